/*
 * Runnable that, if the main screen's loading bar is visible, hides it and clears
 * FLAG_NOT_TOUCHABLE so the window takes touches again; otherwise nothing happens, so running it
 * late or twice changes nothing.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowManager;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public class HideViewRunnable implements Runnable {

    public final FCPE_MainActivity activity;

    public HideViewRunnable(FCPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingBar.getVisibility() == View.VISIBLE) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
