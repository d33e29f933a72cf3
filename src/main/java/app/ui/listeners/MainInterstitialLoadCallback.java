/*
 * Receives the result of an interstitial ad load for the main activity. It stores the ad or clears
 * it, and resets the activity's interstitialLoading flag in both outcomes. On success it hooks a
 * MainAdCallback for full-screen events; on failure with preferAdmob set, it starts
 * loadFbInterstitial.
 */
package app.ui.listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public class MainInterstitialLoadCallback extends InterstitialAdLoadCallback {

        public final FCPE_MainActivity mainActivity;

        public MainInterstitialLoadCallback(FCPE_MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            this.mainActivity.gmsInterstitialAd = null;
            // Both branches reset interstitialLoading, so the flag never stays true after a result
            // arrives.
            this.mainActivity.interstitialLoading = false;
            if (AppConstants.preferAdmob) {
                this.mainActivity.loadFbInterstitial();
            }
        }

        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            this.mainActivity.gmsInterstitialAd = interstitialAd;
            this.mainActivity.interstitialLoading = false;
            // AppConstants.ready is cleared whenever an ad has just been stored.
            AppConstants.ready = false;
            // The callback is set through the field assigned two lines above, so it goes to this
            // same ad.
            this.mainActivity.gmsInterstitialAd.setFullScreenContentCallback(new MainAdCallback(this.mainActivity));
        }
    }
