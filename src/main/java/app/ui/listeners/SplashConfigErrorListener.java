package app.ui.listeners;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SplashScreen;

/**
 * Volley error listener for the splash screen. Volley delivers it on the main thread, so views can
 * be touched here.
 */
public class SplashConfigErrorListener implements com.android.volley.Response.ErrorListener {

    public final FCPE_SplashScreen splashScreen;

    public SplashConfigErrorListener(FCPE_SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    /**
     * With no network, only the dialog is shown. Otherwise the ad settings fall back to
     * placeholder IDs and a 10000 ms interval, and startup continues.
     */
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        error.printStackTrace();
        // Offline, the ad settings keep their earlier values and the start button is not shown
        // from here.
        if (!AppConstants.isNetworkAvailable(splashScreen)) {
            splashScreen.showNoNetDialog(Boolean.TRUE);
        } else {
            AppConstants.preferAdmob = false;
            AppConstants.interstitialPlacementId = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
            AppConstants.fbBannerPlacementId = "YOUR_FB_BANNER_PLACEMENT_ID";
            AppConstants.fbNativePlacementId = "YOUR_FB_NATIVE_PLACEMENT_ID";
            // 10000 ms is ten seconds.
            AppConstants.interstitialIntervalMs = 10000;
            splashScreen.showStartNowButton();
        }
    }
}
