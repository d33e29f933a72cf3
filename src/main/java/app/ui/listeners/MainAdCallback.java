/*
 * Full-screen content callback for the main screen's interstitial: showing the ad clears the
 * activity's gmsInterstitialAd, and dismissing it marks AppConstants not ready and calls
 * scheduleReset.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public class MainAdCallback extends FullScreenContentCallback {

    public final FCPE_MainActivity activity;

    public MainAdCallback(FCPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // If either step throws, ready is set back to true, so the flag is not left false with no
        // reset scheduled.
        try {
            AppConstants.ready = false;
            AppConstants.scheduleReset();
        } catch (Exception e) {
            AppConstants.ready = true;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.gmsInterstitialAd = null;
    }
}
