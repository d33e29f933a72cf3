/*
 * Dialog button handler that only dismisses the dialog it is attached to; the activity passed to
 * the constructor is not stored and plays no part.
 */
package app.scrapbook.listeners;

import android.content.DialogInterface;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class ExitCancelListener implements DialogInterface.OnClickListener {
    public ExitCancelListener(ScrapbookActivity activityContext) {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
