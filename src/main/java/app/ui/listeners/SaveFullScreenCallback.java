/*
 * Full-screen callbacks for the save screen's interstitial: once the ad is shown, the activity's
 * interstitialAd reference is cleared, since an interstitial can only be shown once.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SaveActivity;

public class SaveFullScreenCallback extends FullScreenContentCallback {
    public final FCPE_SaveActivity activity;

    public SaveFullScreenCallback(FCPE_SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        //reset state
        try {
            // On dismissal ready is cleared and scheduleReset is called; if either throws, ready
            // falls back to true.
            AppConstants.ready = false;
            AppConstants.scheduleReset();
        } catch (Exception ignored) {
            AppConstants.ready = true;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        activity.interstitialAd = null;
    }
}
