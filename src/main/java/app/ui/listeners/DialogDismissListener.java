/*
 * Dialog button handler that only dismisses the dialog it is attached to; the editor activity
 * passed to the constructor is not kept.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public DialogDismissListener(FCPE_PhotoEditingActivity2 activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
