/*
 * Touch handler for the main screen's scrapbook button: pressing adds padding for a pressed look,
 * and lifting sets EditorState.editorMode to 4 before calling openChooser.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public final class ScrapbookTouchListener implements View.OnTouchListener {

    public final FCPE_MainActivity activity;

    public ScrapbookTouchListener(FCPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            activity.scrapbookButton.setPadding(20, 10, 20, 10);
        } else if (me.getAction() == MotionEvent.ACTION_UP) {
            activity.scrapbookButton.setPadding(0, 0, 0, 0);
            // The mode is set first so it is already in place when openChooser runs; a cancelled
            // gesture only restores padding, and returning true consumes every event.
            EditorState.editorMode = 4;
            activity.openChooser();
        } else if (me.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.scrapbookButton.setPadding(0, 0, 0, 0);
        }
        return true;
    }
}
