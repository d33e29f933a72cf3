/*
 * Handles the Google Play Billing setup result for the buy screen. On a successful setup with a
 * ready client, it copies the activity's product ids into an in-app SKU details query and passes
 * the results to a BuyActivitySkuListener bound to the same activity. It reads the activity's
 * billingClient and productIds fields, so both must be set before the connection is started with
 * this listener.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_BuyActivity;

public class InAppPurchaseQuery implements BillingClientStateListener {

    public final FCPE_BuyActivity activity;

    public InAppPurchaseQuery(FCPE_BuyActivity context) {
        this.activity = context;
    }

    // Once billing setup succeeds, queries the details of the in-app products
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Code 0 is the OK response; any other code falls through with no toast and no retry.
        if (billingResult.getResponseCode() == 0) {
            if (activity.billingClient.isReady()) {
                List<String> productIds = activity.productIds;
                ArrayList<String> skuList = new ArrayList<>(productIds);
                BillingClient billingClient = activity.billingClient;
                BuyActivitySkuListener listener = new BuyActivitySkuListener(activity);
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType("inapp").build();
                billingClient.querySkuDetailsAsync(params, listener);
            }
            else{
                Toast.makeText(activity,"Something Went Wrong! Please Try After Sometime!",Toast.LENGTH_SHORT).show();
            }
        }
    }

}
