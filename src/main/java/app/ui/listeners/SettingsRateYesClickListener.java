/*
 * Handles the rate dialog's like choice. It stores "yes" through ratePrefsHelper, opens the app's
 * store details page, and then closes the dialog whether or not the page could be opened.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_Settings;

public class SettingsRateYesClickListener implements View.OnClickListener {
        public final FCPE_Settings settings;
        public final Dialog dialog;

        public SettingsRateYesClickListener(FCPE_Settings settings, Dialog dialog) {
            this.settings = settings;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            settings.ratePrefsHelper.saveRateStatus("yes");
            final String appPackageName = settings.getPackageName();
            // The id parameter comes from getPackageName, so the page always matches the installed
            // app's own package.
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                settings.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(settings, "Something Went Wrong!!",
                        Toast.LENGTH_LONG).show();
            }
            try {
                dialog.cancel();
            } catch (Exception e) {
                dialog.dismiss();
            }

        }
    }
