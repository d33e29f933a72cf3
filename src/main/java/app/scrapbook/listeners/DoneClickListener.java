/*
 * Deselects the current sticker and only then starts a CaptureLayoutTask with an empty argument
 * array, creating a new task object on every tap.
 */
package app.scrapbook.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class DoneClickListener implements View.OnClickListener {
    public final ScrapbookActivity activity;

    public DoneClickListener(ScrapbookActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        activity.deselectSticker();
        activity.new CaptureLayoutTask().execute(new String[0]);
    }
}
