/*
 * Positive button handler for a rating dialog on the main screen: it records the rate status as
 * "yes", opens this app's Google Play page and closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public class MainRateYesClickListener implements View.OnClickListener {

    public final FCPE_MainActivity activity;
    public final Dialog dialog;

    public MainRateYesClickListener(FCPE_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The status is saved before the store is opened, so it is kept even when no app can
        // handle the link.
        activity.ratePrefsHelper.saveRateStatus("yes");
        Uri uri = Uri.parse(
                "https://play.google.com/store/apps/details?id=" +
                        activity.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // An ActivityNotFoundException becomes a toast instead of a crash, and the dialog is
        // closed in either case.
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity,
                    "Something Went Wrong!!", Toast.LENGTH_LONG).show();
        }
        try {
            dialog.cancel();
        } catch (Exception ignored) {
            dialog.dismiss();
        }
    }
}
