/*
 * Feedback button handler for a dialog on the main screen: it records the rate status as "yes"
 * through ratePrefsHelper, closes the dialog and shows a thank-you toast.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public class FeedbackClickListener implements View.OnClickListener {

    public final FCPE_MainActivity activity;
    public final Dialog dialog;

    public FeedbackClickListener(FCPE_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        activity.ratePrefsHelper.saveRateStatus("yes");

        // If cancel throws, dismiss is called instead, so the dialog still closes.
        try {
            dialog.cancel();
        } catch (Exception ignored) {
            dialog.dismiss();
        }
        Toast.makeText(activity,
                "Thank You For Your Honest Feedback!!",
                Toast.LENGTH_SHORT).show();
        try {
            dialog.cancel();
        } catch (Exception ignored) {
            dialog.dismiss();
        }
    }
}
