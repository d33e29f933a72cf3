/*
 * Dialog button handler whose effect is fixed when it is built: with finishOnClick equal to 0 it
 * dismisses the dialog and finishes the activity, and with any other value it only dismisses.
 */
package app.scrapbook.listeners;

import android.content.DialogInterface;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final ScrapbookActivity activity;
    public final int finishOnClick;

    public ExitConfirmListener(ScrapbookActivity activityContext, int finishOnClick) {
        activity = activityContext;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only exactly 0 finishes; for example finishOnClick 1 or -1 leaves the activity running.
        if (finishOnClick == 0) {
            dialog.dismiss();
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
