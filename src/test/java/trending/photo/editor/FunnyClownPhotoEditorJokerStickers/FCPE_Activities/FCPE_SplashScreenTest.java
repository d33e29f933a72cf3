/*
 * Tests three outcomes of the splash screen under Robolectric. With a network, the config request
 * ends and the start button appears. Without one, a dialog offers a retry. A config response fills
 * the static ad settings in AppConstants. The start button appears only after the request ends, so
 * settledSplash polls with real sleeps and main-looper time until it shows. The config test writes
 * statics that outlive it, so resetConfig puts the ad flags back to false and the interstitial id
 * and latest version back to "0" after each test.
 */
package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ads.AppConstants;
import app.ui.listeners.SplashConfigListener;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.R;

@RunWith(RobolectricTestRunner.class)
public class FCPE_SplashScreenTest {

    @After
    public void resetConfig() {
        AppConstants.preferAdmob = AppConstants.showNewApps = AppConstants.showFeaturedApps = false;
        AppConstants.admobInterstitialId = AppConstants.latestVersion = "0";
    }

    private static FCPE_SplashScreen settledSplash() throws InterruptedException {
        FCPE_SplashScreen splash = Robolectric.buildActivity(FCPE_SplashScreen.class).setup().get();
        // Allows up to 400 rounds, about ten seconds. Each sleep gives background threads real
        // time, and each idleFor moves the main looper's clock 25 ms so posted and delayed work
        // runs. It returns even if the button never shows; callers assert that themselves.
        for (int i = 0; i < 400 && splash.startNowText.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        return splash;
    }

    @Test
    public void withANetworkTheFailedConfigRequestShowsStartWhichOpensHomeOnceAllowed() throws Exception {
        FCPE_SplashScreen splash = settledSplash();
        assertEquals(View.VISIBLE, splash.startNowText.getVisibility());

        splash.startNowText.performClick();
        // Without the three permissions, the first click only asks for them with request code 258
        // and keeps the splash open.
        assertEquals(258, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertFalse(splash.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Once the permissions are granted, the same click opens FCPE_MainActivity and finishes
        // the splash.
        splash.startNowText.performClick();
        assertEquals(FCPE_MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutANetworkTheDialogLeadsToRetry() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the active network info and the network list are cleared, so no connectivity check
        // sees a network.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).clearAllNetworks();
        FCPE_SplashScreen splash = Robolectric.buildActivity(FCPE_SplashScreen.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.gotit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, splash.retryButton.getVisibility());
        splash.retryButton.performClick();
        // Retry starts the splash again as a new activity and finishes this one.
        assertEquals(FCPE_SplashScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aConfigResponseSetsTheAdFlagsAndOffersANewerVersion() throws Exception {
        // Settling first lets the splash's own failed request finish, so the response fed below is
        // the last one applied and its dialog is the latest.
        FCPE_SplashScreen splash = settledSplash();
        JSONObject data = new JSONObject().put("policy_link", "https://policy.example/p").put("ad_intertitial", "gi")
                .put("ad_banner", "gb").put("ad_native", "gn").put("fb_intertitial", "fi").put("fb_banner", "fb")
                .put("fb_native", "fn").put("fb_video", "soon").put("version", "15").put("show_ads", "1,3,5");
        // The listener is fed directly with flag "1" and the data object, with no network call.
        new SplashConfigListener(splash).onResponse(new JSONObject().put("flag", "1").put("data", data));

        assertEquals("https://policy.example/p", AppConstants.privacyPolicyUrl);
        assertEquals("gi", AppConstants.admobInterstitialId);
        assertEquals(15000, AppConstants.interstitialIntervalMs);
        assertTrue(AppConstants.preferAdmob && AppConstants.showNewApps && AppConstants.showFeaturedApps);
        assertFalse(splash.launchPrefs.getBoolean("isfirsttime", true));
        // The version in the data leads to an update dialog whose button reads update_now and
        // opens the app's store page.
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.update_now), ((TextView) update.findViewById(R.id.gotit)).getText().toString());
        update.findViewById(R.id.gotit).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + splash.getPackageName(),
                shadowOf(splash).getNextStartedActivity().getDataString());
    }
}
