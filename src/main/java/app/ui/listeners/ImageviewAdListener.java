/*
 * Reacts to banner ad load results for the image view activity by showing or hiding its ad
 * container. On failure with AppConstants.preferAdmob set, it first starts the activity's
 * loadFacebookAd.
 */
package app.ui.listeners;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_ImageviewActivity;

public class ImageviewAdListener extends AdListener {
        public final FCPE_ImageviewActivity imageviewActivity;

        public ImageviewAdListener(FCPE_ImageviewActivity imageviewActivity) {
            this.imageviewActivity = imageviewActivity;
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError i) {
            if(AppConstants.preferAdmob){
                imageviewActivity.loadFacebookAd();
            }
            // The container is hidden whether or not the fallback load was started.
            imageviewActivity.adContainer.setVisibility(View.GONE);
        }

        @Override
        public void onAdLoaded() {
            imageviewActivity.adContainer.setVisibility(View.VISIBLE);
        }

        /**
         * Opened, clicked and closed events need no UI change here and are empty.
         */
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
