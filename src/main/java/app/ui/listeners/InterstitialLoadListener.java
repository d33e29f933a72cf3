/*
 * Load callback for the editor's interstitial: a loaded ad is stored on the activity in
 * adMobInterstitial, and a failure clears that field.
 */
package app.ui.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;

public class InterstitialLoadListener extends InterstitialAdLoadCallback {

    public final FCPE_PhotoEditingActivity2 activity;

    public InterstitialLoadListener(FCPE_PhotoEditingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd activityInterstitialAd) {
        activity.adMobInterstitial = activityInterstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Clearing the field drops any ad stored earlier; when preferAdmob is set,
        // loadFacebookInterstitial is then tried as the second source.
        activity.adMobInterstitial = null;
        if (AppConstants.preferAdmob) {
            activity.loadFacebookInterstitial();
        }
    }
}
