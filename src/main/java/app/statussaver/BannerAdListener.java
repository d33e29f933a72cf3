package app.statussaver;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AppConstants;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_WpStatusSaver.WpActivity;

public class BannerAdListener extends AdListener {
    public final WpActivity activity;

    /**
     * Keeps the activity so ad results can toggle its Google banner container.
     */
    public BannerAdListener(WpActivity wpActivity) {
        activity = wpActivity;
    }

    @Override
    public void onAdLoaded() {
        activity.googleAdContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // On a failed load, the fallback ad loads only when the AppConstants.preferAdmob flag is
        // set.
        if (AppConstants.preferAdmob)
            activity.loadFacebookAd();

        // The failed ad view is hidden whether or not a fallback is tried.
        activity.googleAdContainer.setVisibility(View.GONE);

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {

    }

}
