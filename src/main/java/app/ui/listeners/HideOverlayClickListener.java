/*
 * Click handler that hides the main screen's loading bar and lets the window accept touches again.
 */
package app.ui.listeners;

import android.view.View;
import android.view.WindowManager;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public final class HideOverlayClickListener implements View.OnClickListener {

    public final FCPE_MainActivity activity;

    public HideOverlayClickListener(FCPE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Both steps run only while the bar is visible, so clearing FLAG_NOT_TOUCHABLE stays
        // paired with hiding the bar and later clicks do nothing.
        if (activity.loadingBar.getVisibility() == View.VISIBLE) {
            activity.loadingBar.setVisibility(View.GONE);
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }
}
