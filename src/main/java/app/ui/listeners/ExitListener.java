/*
 * Dialog button handler that always dismisses the dialog and, only when built with finishOnClick
 * equal to 0, also finishes the face activity.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FaceActivity;

public class ExitListener implements DialogInterface.OnClickListener {
        public final FCPE_FaceActivity activity;
        public final int finishOnClick;

        public ExitListener(FCPE_FaceActivity activity, int finishOnClick) {
            this.activity = activity;
            this.finishOnClick = finishOnClick;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Zero means finish; any other value, for example 1, leaves the activity open.
            if (finishOnClick == 0) {
                dialog.dismiss();
                activity.finish();
            } else {
                dialog.dismiss();
            }
        }
    }
