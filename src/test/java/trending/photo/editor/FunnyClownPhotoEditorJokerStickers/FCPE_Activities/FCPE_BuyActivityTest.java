/*
 * Checks the purchase screen against a BillingClient whose owned purchase is set through
 * BillingClient.setPurchase. A purchase found at start, or on a buy click, is acknowledged, stored
 * as the isPurchased preference, and sets AppConstants.hasAdsEnabled to true; the screen then
 * closes with RESULT_OK. With no purchase, a buy attempt shows an error toast and changes nothing.
 * A stored flag alone closes the screen at once, and the restore button opens an info dialog.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppConstants;
import app.editor.util.PurchasePreferences;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
public class FCPE_BuyActivityTest {

    /**
     * Purchase JSON holding a product id and a purchase token. Each test builds its own Purchase
     * from it.
     */
    private static final String PURCHASE = "{\"productId\":\"funny_clown_photo_editor_rs50\",\"purchaseToken\":\"tok\"}";

    /**
     * Both values are static, so after each test they are reset to no owned purchase and the ads
     * flag false.
     */
    @After
    public void reset() {
        BillingClient.setPurchase(null);
        AppConstants.hasAdsEnabled = false;
    }

    /**
     * Reads the stored flag straight from the preferences behind PurchasePreferences, defaulting
     * to false.
     */
    private static boolean saved() {
        return new PurchasePreferences(RuntimeEnvironment.getApplication()).preferences.getBoolean("isPurchased", false);
    }

    @Test
    public void showsTheProductWithItsPriceLabelFromTheStandIn() {
        FCPE_BuyActivity buy = Robolectric.buildActivity(FCPE_BuyActivity.class).setup().get();
        assertEquals(View.VISIBLE, buy.buyButton.getVisibility());
        assertEquals(" (85% OFF)", buy.buyButton.getText().toString());
        // The loading bar is hidden once the product is shown.
        assertEquals(View.GONE, buy.loadingBar.getVisibility());
    }

    @Test
    public void aPurchaseAttemptEndsUnpaid() {
        FCPE_BuyActivity buy = Robolectric.buildActivity(FCPE_BuyActivity.class).setup().get();
        // No purchase is set, so the flow ends in the failure toast.
        buy.buyButton.performClick();
        assertEquals("Something Went Wrong! Please Try After Sometime!", ShadowToast.getTextOfLatestToast());
        // Neither the ads flag nor the stored flag changes, and the screen stays open.
        assertFalse(AppConstants.hasAdsEnabled);
        assertFalse(saved());
        assertFalse(buy.isFinishing());
    }

    @Test
    public void aPurchaseMadeInTheStoreIsAcknowledgedSavedAndHidesAds() throws Exception {
        FCPE_BuyActivity buy = Robolectric.buildActivity(FCPE_BuyActivity.class).setup().get();
        Purchase purchase = new Purchase(PURCHASE);
        // The purchase is set after setup, so it is found only when the buy button runs, not
        // during the start-up check.
        BillingClient.setPurchase(purchase);
        buy.buyButton.performClick();
        // Acknowledgement, the stored flag, the ads flag and RESULT_OK all come from this one
        // click.
        assertTrue(purchase.isAcknowledged());
        assertTrue(saved());
        assertTrue(AppConstants.hasAdsEnabled);
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        assertTrue(buy.isFinishing());
    }

    @Test
    public void anOwnedPurchaseIsRestoredOnStart() throws Exception {
        // The purchase is set before setup, so the start-up check finds it, shows the "already
        // purchased" toast and finishes the screen.
        BillingClient.setPurchase(new Purchase(PURCHASE));
        FCPE_BuyActivity buy = Robolectric.buildActivity(FCPE_BuyActivity.class).setup().get();
        assertEquals("App Is Already Purchased!", ShadowToast.getTextOfLatestToast());
        assertTrue(saved());
        assertTrue(AppConstants.hasAdsEnabled);
        assertTrue(buy.isFinishing());
    }

    @Test
    public void anAlreadySavedPurchaseClosesTheScreenAtOnce() {
        // Only the preference is set, with no purchase on the billing client. The screen still
        // closes with RESULT_OK and turns the ads flag on.
        new PurchasePreferences(RuntimeEnvironment.getApplication()).setPurchased(true);
        FCPE_BuyActivity buy = Robolectric.buildActivity(FCPE_BuyActivity.class).setup().get();
        assertTrue(AppConstants.hasAdsEnabled);
        assertEquals(Activity.RESULT_OK, shadowOf(buy).getResultCode());
        assertTrue(buy.isFinishing());
    }

    @Test
    public void restoreShowsTheInfoDialog() {
        FCPE_BuyActivity buy = Robolectric.buildActivity(FCPE_BuyActivity.class).setup().get();
        buy.restoreButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Restore Purchase", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dismissal after the button click is posted to the main looper, so the looper is
        // idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
