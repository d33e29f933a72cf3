/*
 * Button handler for a dialog in the photo editor, where the option fixed at construction picks
 * the action.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;

public class DialogChoiceClickListener implements DialogInterface.OnClickListener {

    public final FCPE_PhotoEditingActivity2 activity;
    public final int option;

    public DialogChoiceClickListener(FCPE_PhotoEditingActivity2 activity, int option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Option 0 closes the dialog and hands off to finishOrShowAd with a null second argument;
        // any other value closes it and starts a new SaveImageTask on the activity.
        if (this.option == 0) {
            dialogInterface.dismiss();
            FCPE_PhotoEditingActivity2.finishOrShowAd(activity, null);
        } else {
            dialogInterface.dismiss();
            activity.new SaveImageTask().execute();
        }
    }
}
