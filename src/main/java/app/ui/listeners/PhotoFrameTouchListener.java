/*
 * Turns touches on the main activity's photo frame button into press feedback and, on release,
 * into an entry into the editor. It writes the shared EditorState.editorMode before calling
 * openChooser, so the chooser runs with mode 1 already set.
 */
package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public final class PhotoFrameTouchListener implements View.OnTouchListener {
    public final FCPE_MainActivity mainActivity;

    /**
     * Same press feedback as InstaPicTouchListener but on photoFrameButton. Release sets editorMode
     * to 1, and both release and cancel reset the padding to zero.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            mainActivity.photoFrameButton.setPadding(20, 10, 20, 10);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            mainActivity.photoFrameButton.setPadding(0, 0, 0, 0);
            EditorState.editorMode = 1;
            mainActivity.openChooser();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            mainActivity.photoFrameButton.setPadding(0, 0, 0, 0);
        }
        // Returning true for every action, ACTION_DOWN included, is what makes the view keep
        // receiving the later UP or CANCEL of the same gesture; move events change nothing but are
        // consumed too.
        return true;
    }

    public PhotoFrameTouchListener(FCPE_MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
