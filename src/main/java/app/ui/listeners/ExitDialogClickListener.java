/*
 * Click handler that dismisses the given dialog and then finishes the main activity, so the dialog
 * is closed before its host window goes away.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public class ExitDialogClickListener implements View.OnClickListener {

    public final FCPE_MainActivity activity;
    public final Dialog dialog;

    public ExitDialogClickListener(FCPE_MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finish();
    }
}
