/*
 * Closes a given dialog when its view is clicked; RateDialogClickListener attaches it to the close
 * icon of the non-cancelable rate dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_Settings;

public class DialogCancelClickListener implements View.OnClickListener {
         public final Dialog dialog;

        public DialogCancelClickListener(FCPE_Settings settings, Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            try {
                // cancel also runs any cancel listener; if it throws, dismiss is tried so the
                // dialog still closes.
                dialog.cancel();
            } catch (Exception e) {
                dialog.dismiss();
            }

        }
    }
