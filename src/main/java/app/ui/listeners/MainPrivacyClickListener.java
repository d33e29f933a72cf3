/*
 * Opens the privacy policy screen from the main activity. It first fills in a default
 * AppConstants.privacyPolicyUrl when none has been set, so the URL is non-null by the time
 * FCPE_PPolicyActivity starts.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.Activities.FCPE_PPolicyActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public final class MainPrivacyClickListener implements View.OnClickListener {
    public final FCPE_MainActivity mainActivity;

    public final void onClick(View view) {
        // A URL that is already set is kept; only null triggers the default.
        if (AppConstants.privacyPolicyUrl == null) {
            AppConstants.privacyPolicyUrl = "https://apps.example/privacy-policy.html";
        }
        mainActivity.startActivity(new Intent(mainActivity, FCPE_PPolicyActivity.class));
    }

    public MainPrivacyClickListener(FCPE_MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
