/*
 * Moves on from the editing activity and then shows any interstitial ads it holds: with a null
 * targetClass the activity finishes, otherwise targetClass is started. Before that it clears
 * AppConstants.ready and calls scheduleReset, setting ready back to true if that throws.
 */
package app.ui.listeners;

import android.content.Intent;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;

public class InterstitialLaunchRunnable implements Runnable {
    public final FCPE_PhotoEditingActivity2 activity;
    public final Class targetClass;

    public InterstitialLaunchRunnable(FCPE_PhotoEditingActivity2 activity, Class targetClass) {
        this.activity = activity;
        this.targetClass = targetClass;
    }

    @Override
    public void run() {
        try {
            AppConstants.ready = false;
            AppConstants.scheduleReset();
        } catch (Exception ignored) {
            AppConstants.ready = true;
        }

        if (targetClass == null) activity.finish();
        else
            activity.startActivity(new Intent(activity, targetClass));

        // adMobInterstitial is shown whenever it is non-null, and facebookInterstitial only when
        // it is loaded and not invalidated, so both can show from one run.
        InterstitialAd interstitialAd = activity.adMobInterstitial;
        if (interstitialAd != null)
            interstitialAd.show(activity);

        if (activity.facebookInterstitial != null) {
            if (activity.facebookInterstitial.isAdLoaded()) {
                if (!activity.facebookInterstitial.isAdInvalidated()) {
                    activity.facebookInterstitial.show();
                }
            }
        }
    }
}
