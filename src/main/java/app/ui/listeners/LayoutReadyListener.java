/*
 * Resizes the face screen's canvas and sticker container to the main image's laid-out size once
 * layout has finished.
 */
package app.ui.listeners;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FaceActivity;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FCPE_FaceActivity activity;
    public final int gravity;

    public LayoutReadyListener(FCPE_FaceActivity activity, int gravity) {
        this.activity = activity;
        this.gravity = gravity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the resize run only once; otherwise every later layout pass
        // would set the params again.
        activity.mainImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = activity.mainImageView.getHeight();
        int width = activity.mainImageView.getWidth();
        // The sticker container takes the image's size and the gravity given to the constructor,
        // while the canvas gets the same size, centred in its parent.
        FrameLayout.LayoutParams aLayoutParams = new FrameLayout.LayoutParams(width, height, gravity);
        RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(width, height);
        relLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        activity.canvasLayout.setLayoutParams(relLayoutParams);
        activity.stickerContainer.setLayoutParams(aLayoutParams);
    }
}
