/*
 * Dialog button handler that only dismisses the dialog and leaves the face screen open; the
 * activity passed in is not kept.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FaceActivity;

public class StayListener implements DialogInterface.OnClickListener {

    public StayListener(FCPE_FaceActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
