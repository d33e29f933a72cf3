/*
 * Close button handler for a dialog on the main screen: it only closes the dialog, cancelling it
 * and falling back to dismiss if cancel throws; the activity argument is not kept.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public class MainRateCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public MainRateCloseClickListener(FCPE_MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            dialog.cancel();
        } catch (Exception ignored) {
            dialog.dismiss();
        }
    }
}
