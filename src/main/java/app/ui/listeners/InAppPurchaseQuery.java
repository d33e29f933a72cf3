package app.ui.listeners;

import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_BuyActivity;

@SuppressWarnings("deprecation")
public class InAppPurchaseQuery implements c.a.a.a.e_2 {

    public final FCPE_BuyActivity activity;

    public InAppPurchaseQuery(FCPE_BuyActivity context) {
        this.activity = context;
    }

    // Once billing setup succeeds, queries the details of the in-app products
    @Override
    public void a(c.a.a.a.g_2 billingResult) {
        // Only a zero response code continues; any other setup result is ignored without feedback
        // to the user.
        if (billingResult.a == 0) {
            if (activity.billingClient.a()) {
                List<String> productIds = activity.productIds;
                ArrayList<String> skuList = new ArrayList<>(productIds);
                c.a.a.a.c_2 billingClient = activity.billingClient;
                SkuDetailsResultListener listener = new SkuDetailsResultListener(activity);
                c.a.a.a.d_2 clientImpl = (c.a.a.a.d_2) billingClient;
                // A client that is not ready reports to the listener with a null list instead of
                // querying.
                if (!clientImpl.a()) {
                    listener.a(c.a.a.a.t.l, null);
                } else if (TextUtils.isEmpty("inapp")) {
                    c.c.b.b.e.g.a_2.b("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    listener.a(c.a.a.a.t.f, null);
                } else {
                    ArrayList skuParams = new ArrayList();
                    // An empty product id aborts the whole query with an exception rather than
                    // skipping that id.
                    for (String sku : skuList) {
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuParams.add(new c.a.a.a.v(sku));
                    }
                    // The query is scheduled with a 30000 ms timeout; a null future means it could
                    // not be scheduled, so the listener gets the client's error result at once.
                    if ((Future) clientImpl.e(new c.a.a.a.o(clientImpl, "inapp", skuParams, listener), 30000L, new c.a.a.a.y(listener)) == null) {
                        listener.a(clientImpl.b(), null);
                    }
                }
            }
            else{
                Toast.makeText(activity,"Something Went Wrong! Please Try After Sometime!",Toast.LENGTH_SHORT).show();
            }
        }
    }

}
