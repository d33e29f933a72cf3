/*
 * Handles the Play Billing reply to a product-details query made from the buy screen. A failed or
 * empty reply only shows an error toast. Otherwise the product with the matching id sets the buy
 * button's price label, and the in-app purchases already owned are checked. If that product is
 * owned, the activity's purchase store is marked, the button is hidden and the screen closes. If
 * it is not owned, the loading bar is hidden and the button is shown and set to start the billing
 * flow for that product.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_BuyActivity;

public class BuyActivitySkuListener implements SkuDetailsResponseListener {
    public final FCPE_BuyActivity activity;

    public BuyActivitySkuListener(FCPE_BuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // Response code 0 is the billing library's OK code. Any other code, or a list with no
        // products, ends handling with a toast and leaves the button as it was.
        if (billingResult.getResponseCode() != 0 || skuDetailsList.isEmpty()) {
            Toast.makeText(activity, "Something Went Wrong! Please Try After Sometime!", Toast.LENGTH_SHORT).show();
            return;
        }

        for (SkuDetails skuDetails : skuDetailsList) {
            // Only the product with this id is acted on; any other entries in the list are
            // skipped.
            if (skuDetails.getSku().equals("funny_clown_photo_editor_rs50")) {
                activity.buyButton.setText(skuDetails.getPrice() + " (85% OFF)");
                String price = skuDetails.getPrice();
                String description = skuDetails.getDescription();
                String trialPeriod = skuDetails.getFreeTrialPeriod();
                String iconUrl = skuDetails.getIconUrl();
                String origAmount = skuDetails.getOriginalPrice();
                String currency = skuDetails.getPriceCurrencyCode();
                String sku = skuDetails.getSku();
                String subscriptionPeriod = skuDetails.getSubscriptionPeriod();
                String title = skuDetails.getTitle();
                String type = skuDetails.getType();

                // Reuses the activity's billing client to list the in-app purchases it reports as
                // owned.
                Purchase.PurchasesResult purchasesResult = activity.billingClient.queryPurchases("inapp");

                List<Purchase> myPurchases = purchasesResult.getPurchasesList();
                // Stays false when the list is null or has no matching purchase, so in those cases
                // the buy button is still shown below.
                boolean purchased = false;
                if (myPurchases != null) {
                    for (Purchase purchase : myPurchases) {
                        if (purchase.getSku().equals("funny_clown_photo_editor_rs50")) {
                            activity.purchaseStore.setPurchased(true);
                            AppConstants.hasAdsEnabled = true;
                            Toast.makeText(activity, "App Is Already Purchased!", Toast.LENGTH_SHORT).show();
                            purchased = true;
                            activity.buyButton.setVisibility(View.GONE);
                            // Closes the buy screen once ownership is found, and the break stops
                            // the scan of further purchases.
                            activity.onBackPressed();
                            break;
                        }
                    }
                } else {
                    Toast.makeText(activity, "Something Went Wrong! Please Try After Sometime!", Toast.LENGTH_SHORT).show();
                }
                // Runs for an unowned product: the loading state ends and the button becomes
                // tappable.
                if (!purchased) {
                    activity.loadingBar.setVisibility(View.GONE);
                    activity.buyButton.setClickable(true);
                    activity.buyButton.setVisibility(View.VISIBLE);
                    activity.buyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The anonymous listener captures this iteration's product details, so
                            // a tap always buys the product matched above.
                            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                            activity.billingClient.launchBillingFlow(activity, params);
                        }
                    });
                }
            }
        }

    }
}
