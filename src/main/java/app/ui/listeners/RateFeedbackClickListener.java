/*
 * Handles the rate dialog's dislike choice. It records the rate status through ratePrefsHelper
 * with the same "yes" value the like button stores, closes the dialog and thanks the user with a
 * toast.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_Settings;

public class RateFeedbackClickListener implements View.OnClickListener {
        public final FCPE_Settings settings;
        public final Dialog dialog;

        public RateFeedbackClickListener(FCPE_Settings settings, Dialog dialog) {
            this.settings = settings;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            settings.ratePrefsHelper.saveRateStatus("yes");
            try {
                // If cancel throws, dismiss is tried so the dialog still goes away.
                dialog.cancel();
            } catch (Exception e) {
                dialog.dismiss();
            }
            Toast.makeText(settings, "Thank You For Your Honest Feedback!!",
                    Toast.LENGTH_SHORT)
                    .show();
            try {
                dialog.cancel();
            } catch (Exception e) {
                dialog.dismiss();
            }
        }
    }
