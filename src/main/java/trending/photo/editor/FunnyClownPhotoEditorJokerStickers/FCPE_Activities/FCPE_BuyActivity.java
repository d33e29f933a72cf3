/*
 * Sells one in-app product through the Play Billing library and records a completed purchase in
 * PurchasePreferences and in AppConstants.hasAdsEnabled. onCreate checks the stored flag first and
 * leaves at once if it is set; otherwise it builds a BillingClient and starts its connection with
 * an InAppPurchaseQuery. Purchase results arrive in onPurchasesUpdated, and a purchase that is not
 * yet acknowledged takes a second step through purchaseListener. Every path that ends in success
 * leaves through onBackPressed.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import app.ads.AppConstants;
import app.ui.listeners.RestoreDialogListener;
import app.ui.listeners.InAppPurchaseQuery;
import app.editor.util.PurchasePreferences;

import java.util.ArrayList;
import java.util.List;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

public class FCPE_BuyActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public static final int REQUEST_CODE;

    public List<String> productIds = new ArrayList<>();

    public LinearLayout loadingBar;

    public BillingClient billingClient;
    public PurchasePreferences purchaseStore;

    public Button buyButton;
    public TextView restoreButton;

    public ImageView closeButton;

    static {
        REQUEST_CODE = 0;
    }

    @Override
    public void onBackPressed() {
        // Back, the close icon and every success path all report RESULT_OK, so a caller cannot
        // tell a purchase from a dismissal by the result code alone.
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
        // The persisted "isPurchased" flag skips billing entirely: hasAdsEnabled is set to true
        // and the screen closes without connecting to the billing service.
        if (purchaseStore.preferences.getBoolean("isPurchased", false)) {
            if (!AppConstants.hasAdsEnabled) {
                AppConstants.hasAdsEnabled = true;
            }
            buyButton.setVisibility(View.GONE);
            Toast.makeText(this, "App Is Already Purchased!", Toast.LENGTH_SHORT).show();
            onBackPressed();
        } else {
            // The buy button is hidden and made unclickable here, and nothing in this class makes
            // it visible again.
            buyButton.setVisibility(View.GONE);
            buyButton.setClickable(false);

            productIds.add("funny_clown_photo_editor_rs50");

            // This activity is passed as the listener, so purchase results come back to
            // onPurchasesUpdated below.
            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();

            // The connection is asynchronous, and its callbacks go to InAppPurchaseQuery, which is
            // given this activity.
            InAppPurchaseQuery capsules = new InAppPurchaseQuery(this);
            billingClient.startConnection(capsules);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult capsule, List<Purchase> list) {

        int responseCode = capsule.getResponseCode();
        // With code 0 and a list, every purchase is walked, but only the product id added in
        // onCreate is acted on, and only when its purchase state is 1; other ids or states are
        // passed over without a message. Code 0 with a null list falls through to the final else
        // and shows the generic error toast.
        if (responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                String sku = purchase.getSku();
                if (sku.equals("funny_clown_photo_editor_rs50")) {
                    int status = purchase.getPurchaseState();
                    if (status == 1) {
                        // An unacknowledged purchase is not recorded yet: it is acknowledged first
                        // and recording waits for purchaseListener, while an already acknowledged
                        // one is recorded right here.
                        if (!purchase.isAcknowledged()) {
                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseListener);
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
            // Code 7 is handled like a confirmed purchase: the flag is stored and the screen
            // closes, without the list being looked at.
            purchaseStore.setPurchased(true);
            AppConstants.hasAdsEnabled = true;
            Toast.makeText(FCPE_BuyActivity.this, "App Is Already Purchased!", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }else if (responseCode == 4) {
            // Codes 4 and 1, like any other code, only show a toast and leave the screen open.
            Toast.makeText(FCPE_BuyActivity.this, "Item Not available! Update This App!", Toast.LENGTH_SHORT).show();

        }else if (responseCode == 1) {
            Toast.makeText(FCPE_BuyActivity.this, "Please Don't Cancel Transaction!", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(FCPE_BuyActivity.this, "Something Went Wrong! Please Try After Sometime!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Second step for purchases that still needed acknowledging: code 0 records the purchase the
     * same way as the acknowledged branch above, and any other code only shows a toast, storing
     * nothing and leaving the screen open.
     */
    public AcknowledgePurchaseResponseListener purchaseListener = new AcknowledgePurchaseResponseListener() {

        @Override
        public void onAcknowledgePurchaseResponse(BillingResult capsule) {
            if (capsule.getResponseCode() == 0) {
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
