/*
 * Drives the settings screen under Robolectric: each test clicks one row and checks what the
 * screen started, showed or stored. Each test instance builds one activity. The store address is
 * built from that activity's package name and is the expected link for the rate and share rows.
 * The buy test sets the static ad flag, so the flag is switched back off after every test to keep
 * it from leaking into others.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.Activities.FCPE_PPolicyActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
public class FCPE_SettingsTest {

    /**
     * JUnit makes a new test instance for each test, so every test gets a freshly set-up screen.
     */
    private final FCPE_Settings settings = Robolectric.buildActivity(FCPE_Settings.class).setup().get();
    private final String store = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();

    @After
    public void reset() {
        AppConstants.hasAdsEnabled = false;
    }

    /**
     * Opens the rate dialog and clicks the given answer. Both answers must store "yes" under
     * Ratestatus; "no" is only the default for a missing key, so the check fails if nothing was
     * saved.
     */
    private Dialog answerRate(int answer) {
        settings.findViewById(R.id.rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(answer).performClick();
        assertEquals("yes", settings.ratePrefsHelper.prefs.getString("Ratestatus", "no"));
        return dialog;
    }

    @Test
    public void buyOpensTheBuyScreenFor333AndAPurchaseHidesTheRowAndTheAd() {
        settings.findViewById(R.id.buynow).performClick();
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(333, started.requestCode);
        assertEquals(FCPE_BuyActivity.class.getName(), started.intent.getComponent().getClassName());
        // The ad flag is turned on before the purchase result arrives, so the result is handled
        // with ads enabled and the ad container is expected to hide as well.
        AppConstants.hasAdsEnabled = true;
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, settings.buyButton.getVisibility());
        assertEquals(View.GONE, settings.nativeAdContainer.getVisibility());
    }

    @Test
    public void likingTheAppSavesYesAndOpensTheStore() {
        Dialog dialog = answerRate(R.id.likeit);
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(this.store), store.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notLikingTheAppSavesYesAndThanks() {
        Dialog dialog = answerRate(R.id.notlike);
        assertEquals("Thank You For Your Honest Feedback!!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareSendsTheBannerFileWithTheStoreLinkOnAFreshInstall() {
        settings.findViewById(R.id.share).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does, so the
        // send intent is read from there.
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));
        Uri banner = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(banner.toString().endsWith("/SharingBanner.png"));
        // Besides the uri, the banner file itself must exist in the app-named Share folder on
        // external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), settings.getString(R.string.app_name) + "/Share/SharingBanner.png").exists());
    }

    @Test
    public void policyOpensThePolicyScreenOnThePolicyUrl() {
        settings.findViewById(R.id.policy).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        // The policy screen is built from the very intent the settings screen started, so whatever
        // it needs must come from that intent.
        FCPE_PPolicyActivity policy = Robolectric.buildActivity(FCPE_PPolicyActivity.class, started).setup().get();
        WebView webView = policy.findViewById(R.id.webView);
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(webView).getLastLoadedUrl());
    }
}
