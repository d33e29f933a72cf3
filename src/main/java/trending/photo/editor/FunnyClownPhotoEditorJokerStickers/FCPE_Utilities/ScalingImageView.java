package trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Utilities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.editor.util.DoubleTapListener;

/**
 * ImageView of the image viewer that zooms on pinch (between 1 and targetScale) and on double tap
 * (DoubleTapListener: in to targetScale at the tapped point, or back out to 1); one finger pans
 * while zoomed.
 */
public class ScalingImageView extends ImageView {

    /**
     * Upper bound for pinch zoom; double tap zooms to this value too.
     */
    public float targetScale = 3f;
    public float currentScale = 1f;
    public float lastX, lastY;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;

    public ScalingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new DoubleTapListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pivot moves only while unzoomed: moving it at a scale above 1 would make the
                // scaled image jump under the fingers.
                if (currentScale == 1f) {
                    setPivotX(detector.getFocusX());
                    setPivotY(detector.getFocusY());
                }
                // Clamped to [1, targetScale]; e.g. scale 2.5 with a factor of 1.5 gives 3.75,
                // which stops at 3.
                setScale(Math.max(1f, Math.min(targetScale, currentScale * detector.getScaleFactor())));
                return true;
            }
        });
    }

    /**
     * Animates the zoom around (x, y): to scale when the view is not zoomed, else back to 1.
     */
    public static void animateZoom(final ScalingImageView view, float x, float y, float scale) {
        if (view.currentScale == 1f) {
            view.setPivotX(x);
            view.setPivotY(y);
        }
        // Any scale above 1 animates back to 1, so the scale argument only matters when starting
        // unzoomed.
        ValueAnimator animator = ValueAnimator.ofFloat(view.currentScale, view.currentScale > 1f ? 1f : scale);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setScale((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void setScale(float scale) {
        currentScale = scale;
        setScaleX(scale);
        setScaleY(scale);
        // Back at scale 1 the pan offset is cleared so the image returns to its place.
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    /**
     * Pans by the finger's move while zoomed and one finger is down; pointerCount -1 only moves
     * the anchor that the next move is measured from.
     */
    public void processTouch(MotionEvent event, int pointerCount) {
        if (pointerCount == 1 && currentScale > 1f && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        // Raw coordinates, because the pan moves the view and view-relative positions would shift
        // with it; updated on every event, so a move is measured from the previous event or the
        // touch-down.
        lastX = event.getRawX();
        lastY = event.getRawY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, including those the gesture detector consumes.
        scaleDetector.onTouchEvent(event);
        // Events the gesture detector reports as handled skip processTouch, anchor update
        // included.
        if (!gestureDetector.onTouchEvent(event)) {
            processTouch(event, event.getPointerCount());
        }
        // Always true: without consuming ACTION_DOWN the view would not get the later moves.
        return true;
    }
}
