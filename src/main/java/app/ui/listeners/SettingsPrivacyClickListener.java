/*
 * Settings screen counterpart of MainPrivacyClickListener: it assigns the default
 * AppConstants.privacyPolicyUrl only while the field is null, then launches FCPE_PPolicyActivity
 * from the settings activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.AppConstants;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.Activities.FCPE_PPolicyActivity;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_Settings;

public class SettingsPrivacyClickListener implements View.OnClickListener {
        public final FCPE_Settings settings;

        public SettingsPrivacyClickListener(FCPE_Settings FCPE_Settings) {
            this.settings = FCPE_Settings;
        }

        @Override
        public void onClick(View v) {
            // A URL set earlier, for example by the main screen's listener, is left unchanged.
            if (AppConstants.privacyPolicyUrl == null) {
                AppConstants.privacyPolicyUrl = "https://apps.example/privacy-policy.html";
            }
            settings.startActivity(new Intent(settings, FCPE_PPolicyActivity.class));
        }

    }
