/*
 * Touch handler for the photo editor button. Pressing adds padding as visual feedback. Releasing
 * removes it, sets EditorState.editorMode to 2 and calls openChooser. A cancelled gesture only
 * removes the padding.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public final class PhotoEditorTouchListener implements View.OnTouchListener {
    public final FCPE_MainActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Objects.requireNonNull(activity);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            activity.photoEditorButton.setPadding(20, 10, 20, 10);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {

            activity.photoEditorButton.setPadding(0, 0, 0, 0);

            EditorState.editorMode = 2;
            activity.openChooser();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.photoEditorButton.setPadding(0, 0, 0, 0);
        }
        // Returning true consumes every event, moves included, so the view's own touch handling
        // never runs and no separate click callback fires.
        return true;
    }

    public PhotoEditorTouchListener(FCPE_MainActivity activity) {
        this.activity = activity;
    }
}
