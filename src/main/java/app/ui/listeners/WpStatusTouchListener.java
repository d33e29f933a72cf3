/*
 * Drives the main screen's status button from raw touches. A press pads the button; a release
 * clears the padding, sets the shared editor mode to 5 and opens the activity's chooser; a cancel
 * only clears the padding.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public final class WpStatusTouchListener implements View.OnTouchListener {
    public final FCPE_MainActivity activity;

    public WpStatusTouchListener(FCPE_MainActivity mainActivity){this.activity=mainActivity;}

    // Padding gives the button a pressed look while it is touched
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.wpStatusButton.setPadding(20,10,20,10);

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.wpStatusButton.setPadding(0,0,0,0);
            EditorState.editorMode = 5;
            activity.openChooser();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.wpStatusButton.setPadding(0,0,0,0);
        }
        // Returning true for every event consumes the whole gesture, so the view's own click
        // handling never runs.
        return true;
    }

}
