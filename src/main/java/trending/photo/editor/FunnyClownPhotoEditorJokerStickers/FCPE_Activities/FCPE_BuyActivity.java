package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.a.a.a.a0;
import c.a.a.a.g_2;
import c.a.a.a.h;
import c.a.a.a.n;
import c.a.a.a.s;
import c.a.a.a.t;
import c.a.a.a.w;
import c.a.a.a.x;

import com.android.billingclient.api.Purchase;

import app.ads.AppConstants;
import app.ui.listeners.RestoreDialogListener;
import app.ui.listeners.InAppPurchaseQuery;
import app.editor.util.PurchasePreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class FCPE_BuyActivity extends AppCompatActivity implements h {

    public static final int REQUEST_CODE;

    public List<String> productIds = new ArrayList<>();

    public LinearLayout loadingBar;

    public c.a.a.a.c_2 billingClient;
    public PurchasePreferences purchaseStore;

    public Button buyButton;
    public TextView restoreButton;

    public ImageView closeButton;

    static {
        REQUEST_CODE = 0;
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_buy);

        purchaseStore = new PurchasePreferences(this);

        buyButton = (Button) findViewById(R.id.clicktobuy);
        restoreButton = (TextView) findViewById(R.id.resorepurchase);
        closeButton = (ImageView) findViewById(R.id.closebuy);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(FCPE_BuyActivity.this);
                builder.setTitle("Restore Purchase");
                builder.setMessage("Please Add That Gmail Id To PlayStore Which You Had Been Using While Purchasing This App.");
                builder.setPositiveButton("Okay", new RestoreDialogListener(FCPE_BuyActivity.this, builder));
                builder.show();
            }
        });

        loadingBar = (LinearLayout) findViewById(R.id.loadingbar);
        loadingBar.setVisibility(View.VISIBLE);
        if (purchaseStore.preferences.getBoolean("isPurchased", false)) {
            if (!AppConstants.hasAdsEnabled) {
                AppConstants.hasAdsEnabled = true;
            }
            buyButton.setVisibility(View.GONE);
            Toast.makeText(this, "App Is Already Purchased!", Toast.LENGTH_SHORT).show();
            onBackPressed();
        } else {
            buyButton.setVisibility(View.GONE);
            buyButton.setClickable(false);

            productIds.add("funny_clown_photo_editor_rs50");

            billingClient = new c.a.a.a.d_2(null, this, this);

            InAppPurchaseQuery capsules = new InAppPurchaseQuery(this);
            c.a.a.a.d_2 client = (c.a.a.a.d_2) billingClient;
            if (client.a()) {
                c.c.b.b.e.g.a_2.a("BillingClient", "Service connection is valid. No need to re-initialize.");
                capsules.a(t.k);
                return;
            }
            int i = client.a;
            if (i == 1) {
                c.c.b.b.e.g.a_2.b("BillingClient", "Client is already in the process of connecting to billing service.");
                capsules.a(t.d);
                return;
            } else if (i == 3) {
                c.c.b.b.e.g.a_2.b("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                capsules.a(t.l);
                return;
            } else {
                client.a = 1;
                x broadcastManager = client.d;
                w receiverManager = broadcastManager.b;
                Context context = broadcastManager.a;
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                if (!receiverManager.b) {
                    context.registerReceiver(receiverManager.c_4.b, intentFilter);
                    receiverManager.b = true;
                }
                c.c.b.b.e.g.a_2.a("BillingClient", "Starting in-app billing setup.");
                client.g = new s(client, capsules);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> queryIntentServices = client.e.getPackageManager().queryIntentServices(intent, 0);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String serviceName = serviceInfo.name;
                        if (!"com.android.vending".equals(packageName) || serviceName == null) {
                            c.c.b.b.e.g.a_2.b("BillingClient", "The device doesn't have valid Play Store.");
                        } else {
                            ComponentName componentName = new ComponentName(packageName, serviceName);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", client.b);
                            if (client.e.bindService(intent2, client.g, 1)) {
                                c.c.b.b.e.g.a_2.a("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            c.c.b.b.e.g.a_2.b("BillingClient", "Connection to Billing service is blocked.");
                        }
                    }
                }
                client.a = 0;
                c.c.b.b.e.g.a_2.a("BillingClient", "Billing service unavailable on device.");
                capsules.a(t.c);
            }
        }
    }

    public void R(g_2 capsule, List<Purchase> list) {

        int responseCode = capsule.a;
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                String sku = purchase.c.optString("productId");
                if (sku.equals("funny_clown_photo_editor_rs50")) {
                    int purchaseState = purchase.c.optInt("purchaseState", 1);
                    int status = purchaseState != 4 ? 1 : 2;
                    if (status == 1) {
                        if (!purchase.c.optBoolean("acknowledged", true)) {
                            final JSONObject jo = purchase.c;
                            final String purchaseToken = jo.optString("token", jo.optString("purchaseToken"));

                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            c.a.a.a.a_2 acknowledgePurchaseParams = new c.a.a.a.a_2();
                            acknowledgePurchaseParams.a = purchaseToken;
                            final c.a.a.a.b_2 listener = purchaseListener;
                            if (!((c.a.a.a.d_2) billingClient).a()) {
                                g_2 closeCapsule = t.l;
                                listener.a(closeCapsule);
                            } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                                c.c.b.b.e.g.a_2.b("BillingClient", "Please provide a valid purchase token.");
                                g_2 tokenCapsule = t.i;
                                listener.a(tokenCapsule);
                            } else if (!((c.a.a.a.d_2) billingClient).l) {
                                g_2 unSupportCapsule = t.b;
                                listener.a(unSupportCapsule);
                            } else if (((c.a.a.a.d_2) billingClient).e(new n((c.a.a.a.d_2) billingClient, acknowledgePurchaseParams, listener), 30000L, new a0(listener)) == null) {
                                g_2 exCapsule = ((c.a.a.a.d_2) billingClient).b();
                                listener.a(exCapsule);
                            }
                        } else {
                            AppConstants.hasAdsEnabled = true;
                            purchaseStore.setPurchased(true);
                            Toast.makeText(this, "Congratulations... Purchase is Successful!", Toast.LENGTH_SHORT).show();
                            buyButton.setVisibility(View.GONE);
                            onBackPressed();
                        }
                    }
                }
            }
        } else if (responseCode == 7) {
            purchaseStore.setPurchased(true);
            AppConstants.hasAdsEnabled = true;
            Toast.makeText(FCPE_BuyActivity.this, "App Is Already Purchased!", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }else if (responseCode == 4) {
            Toast.makeText(FCPE_BuyActivity.this, "Item Not available! Update This App!", Toast.LENGTH_SHORT).show();

        }else if (responseCode == 1) {
            Toast.makeText(FCPE_BuyActivity.this, "Please Don't Cancel Transaction!", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(FCPE_BuyActivity.this, "Something Went Wrong! Please Try After Sometime!", Toast.LENGTH_SHORT).show();
        }
    }

    public c.a.a.a.b_2 purchaseListener = new c.a.a.a.b_2() {

        @Override
        public void a(g_2 capsule) {
            if (capsule.a == 0) {
                purchaseStore.setPurchased(true);
                AppConstants.hasAdsEnabled = true;
                Toast.makeText(FCPE_BuyActivity.this, "Congratulations... Purchase is Successful!", Toast.LENGTH_SHORT).show();
                buyButton.setVisibility(View.GONE);
                onBackPressed();
            } else {
                Toast.makeText(FCPE_BuyActivity.this, "SORRY! Something Went Wrong! Don't Worry! Will refund your Money within a 3 to 7 days!", Toast.LENGTH_SHORT).show();
            }
        }
    };
}
