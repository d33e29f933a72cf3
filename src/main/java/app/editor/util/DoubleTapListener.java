/*
 * Turns a double tap into an animated zoom on a ScalingImageView toward its target scale, centred
 * on the tap point.
 */
package app.editor.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Utilities.ScalingImageView;

/**
 * Listens for double tap events and scales in ScalingImageView
 */
public class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final ScalingImageView scalingView;

    public DoubleTapListener(ScalingImageView scalingView) {
        this.scalingView = scalingView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ScalingImageView.animateZoom(this.scalingView, e.getX(), e.getY(), this.scalingView.targetScale);
        // Then forwards the same event to the view's own touch handling with -1 as the second
        // argument.
        this.scalingView.processTouch(e, -1);
        return true;
    }
}
