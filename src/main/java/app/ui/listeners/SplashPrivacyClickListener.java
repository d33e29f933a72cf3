/*
 * Opens the privacy policy screen from the splash, first filling in a default
 * AppConstants.privacyPolicyUrl when none has been set.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.Activities.FCPE_PPolicyActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SplashScreen;

public final class SplashPrivacyClickListener implements View.OnClickListener {

    public final FCPE_SplashScreen splash;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(splash);
        // Only a null URL is replaced, so a value set earlier is kept; the splash must be
        // non-null, or requireNonNull throws before this point.
        if (AppConstants.privacyPolicyUrl == null) {
            AppConstants.privacyPolicyUrl = "https://sample-studio.example/2019/12/privacy-policy.html";
        }

        splash.startActivity(new Intent(splash, FCPE_PPolicyActivity.class));
    }

    public SplashPrivacyClickListener(FCPE_SplashScreen splash) {
        this.splash = splash;
    }
}
