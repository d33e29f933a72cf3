/*
 * Dialog button handler that sets the stored AlertDialog.Builder to cancelable; the flag applies
 * to dialogs that builder creates afterwards, not to the one that was clicked.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_BuyActivity;

public class RestoreDialogListener implements DialogInterface.OnClickListener{

    public final AlertDialog.Builder builder;

    public RestoreDialogListener(FCPE_BuyActivity activity, AlertDialog.Builder builder){
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.setCancelable(true);
    }
}
