package app.ui.listeners;

import android.view.MotionEvent;
import android.view.View;

import app.editor.util.EditorState;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

/**
 * Touch handler for instaPicButton. The chooser opens on release, never on press.
 */
public final class InstaPicTouchListener implements View.OnTouchListener {
    public final FCPE_MainActivity mainActivity;

    /**
     * Padding gives press feedback. Down (0) insets the button, up (1) sets editorMode to 3 and
     * opens the option, and cancel (3) only resets the padding. Every event is consumed.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            mainActivity.instaPicButton.setPadding(20, 15, 20, 10);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Release and cancel leave different top padding, 5 and 10.
            mainActivity.instaPicButton.setPadding(0, 5, 0, 0);
            // A static value, set before openChooser so the call runs with mode 3.
            EditorState.editorMode = 3;
            mainActivity.openChooser();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            mainActivity.instaPicButton.setPadding(0, 10, 0, 0);
        }
        return true;
    }

    public InstaPicTouchListener(FCPE_MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
