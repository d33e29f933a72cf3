package app.ui.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SaveActivity;

/**
 * Stores the loaded interstitial on the save activity and attaches its full-screen callback.
 */
public class SaveAdLoadCallback extends InterstitialAdLoadCallback {
    public final FCPE_SaveActivity activity;

    public SaveAdLoadCallback(FCPE_SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd ad) {
        // Save the reference to the InterstitialAd.
        activity.interstitialAd = ad;

        // ready is cleared as soon as an ad loads.
        AppConstants.ready = false;

        ad.setFullScreenContentCallback(new SaveFullScreenCallback(activity));
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError error) {

        // A failed load clears the stored ad; when preferAdmob is set, loadFbInterstitial is still
        // called with no ad stored.
        activity.interstitialAd = null;

        if (AppConstants.preferAdmob) activity.loadFbInterstitial();

    }
}
