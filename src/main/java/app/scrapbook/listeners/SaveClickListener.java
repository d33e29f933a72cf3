package app.scrapbook.listeners;

import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class SaveClickListener implements View.OnClickListener {
    public final ScrapbookActivity activity;

    public SaveClickListener(ScrapbookActivity activityContext) {
        activity = activityContext;
    }

    @Override
    public void onClick(View view) {
        // Deselection comes first, so no sticker is selected when saving begins.
        activity.deselectSticker();
        // A new SaveImageTask is created on each click, with an empty argument array.
        activity.new SaveImageTask().execute(new String[0]);
    }
}
