/*
 * Moves, rotates and selects a sticker view by touch. Each event first feeds a two-finger state
 * machine on a MultiTouchTracker, whose TransformCallback saves the finger vector when a second
 * finger lands; later moves rotate the view by the angle between that saved vector and the current
 * one. Next, when a sticker's border is hidden, a touch on a fully transparent pixel is refused so
 * it reaches the views below. The remaining events select the view on down and drag it with one
 * finger. On release, the rotation snaps to the nearest right angle when within 5 degrees.
 */
package app.sticker.touch;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import app.sticker.image.StickerView;
import app.sticker.text.TextStickerView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.ImageStickerView.listener.Vector2D;

public class StickerTouchListener implements View.OnTouchListener {
    /**
     * Id of the pointer that drives one-finger dragging; -1 when there is none.
     */
    public int activePointerId = -1;
    public TouchCallbacks callbacks = null;
    /**
     * Set when a down lands on a transparent pixel; the following moves and the up are then
     * refused too, so the whole touch passes through.
     */
    public boolean downOnTransparent = false;
    /**
     * Last finger position in the view's own coordinates, used as the origin for dragging.
     */
    public float lastX;
    public float lastY;
    public float minScale = 8.0f;
    /**
     * Copy of the view's drawing cache, taken on each hit-tested down and read by the later pixel
     * checks.
     */
    public Bitmap pixelBitmap = null;
    /**
     * When false, two-finger gestures are still tracked but never change the view's rotation.
     */
    public boolean rotationEnabled = false;
    /**
     * scaleStep and minScale are not used.
     */
    public float scaleStep = 0.5f;
    /**
     * The tracker is created with a TransformCallback as its listener, which onTouch relies on
     * when it casts it back.
     */
    public MultiTouchTracker tracker = new MultiTouchTracker(new TransformCallback());

    public interface TouchCallbacks {
    }

    /**
     * Holds the midpoint and finger vector from the moment the current finger pair was set, the
     * reference for rotation.
     */
    public class TransformCallback extends MultiTouchTracker.NoOpListener {
        public float startX;
        public float startY;
        public Vector2D startSpan = new Vector2D();

        public TransformCallback() {
        }

        /**
         * Copies the tracker's midpoint and span, so it must follow updateGesture for the values
         * to describe the new pair.
         */
        public boolean saveState(View view, MultiTouchTracker multiTouchTracker) {
            this.startX = multiTouchTracker.midX;
            this.startY = multiTouchTracker.midY;
            this.startSpan.set(multiTouchTracker.span);
            return true;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            // A new first finger always starts from a clean tracker, which also clears any invalid
            // flag left by an earlier gesture.
            tracker.reset();
        }
        // While invalid, the tracker is skipped and no rotation happens until the next
        // first-finger down.
        if (!tracker.invalid) {
            if (tracker.inProgress) {
                switch (actionMasked) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tracker.reset();
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        tracker.updateGesture(view, motionEvent);
                        // Rotation applies only while the fingers press with more than 0.67 of the
                        // pressure in the stored earlier event; e.g. a previous sum of 1.0 and a
                        // current sum of 0.6 skip this move.
                        if (!(tracker.pressureSum / tracker.previousPressureSum <= 0.67f)) {
                            TransformCallback callback = (TransformCallback) tracker.listener;
                            Vector2D previousSpan = callback.startSpan;
                            Vector2D currentSpan = tracker.span;
                            previousSpan.normalize();
                            currentSpan.normalize();
                            // atan2 gives each vector's direction in radians and the factor
                            // converts the difference to degrees: a saved vector (1, 0) and a
                            // current one (0, 1) give 90. The reference vector stays the one saved
                            // when the pair was set.
                            float angle = (float) ((Math.atan2(currentSpan.y, currentSpan.x) - Math.atan2(previousSpan.y, previousSpan.x)) * 57.29577951308232);
                            if (this.rotationEnabled) {
                                float newRotation = view.getRotation() + angle;
                                // Keeps the rotation within -180 to 180; e.g. 170 plus 20 gives
                                // 190, which is stored as -170.
                                if (newRotation > 180.0f) {
                                    newRotation -= 360.0f;
                                } else if (newRotation < -180.0f) {
                                    newRotation += 360.0f;
                                }
                                view.setRotation(newRotation);
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // Another finger restarts the gesture with a new pair: of the old pair,
                        // the pointer set most recently is kept as primary, and the new finger
                        // becomes secondary.
                        int previousPrimary = tracker.primaryPointerId;
                        int previousSecondary = tracker.secondaryPointerId;
                        tracker.reset();
                        tracker.previousEvent = MotionEvent.obtain(motionEvent);
                        tracker.primaryPointerId = !tracker.primaryMostRecent ? previousSecondary : previousPrimary;
                        tracker.secondaryPointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                        tracker.primaryMostRecent = false;
                        // If the kept id is missing from this event or equals the new finger's id,
                        // the first other pointer present becomes primary.
                        if (motionEvent.findPointerIndex(tracker.primaryPointerId) < 0 || tracker.primaryPointerId == tracker.secondaryPointerId) {
                            tracker.primaryPointerId = motionEvent.getPointerId(tracker.findOtherPointer(motionEvent, tracker.secondaryPointerId, -1));
                        }
                        tracker.updateGesture(view, motionEvent);
                        ((TransformCallback) tracker.listener).saveState(view, tracker);
                        tracker.inProgress = true;
                        break;
                    }
                    case MotionEvent.ACTION_POINTER_UP: {
                        int pointerCount = motionEvent.getPointerCount();
                        int actionIndex = motionEvent.getActionIndex();
                        int pointerId = motionEvent.getPointerId(actionIndex);
                        boolean gestureEnded;
                        // With three or more fingers, lifting one of the pair swaps in another
                        // finger that is still down and restarts the reference; lifting a finger
                        // outside the pair changes nothing.
                        if (pointerCount > 2) {
                            int primary = tracker.primaryPointerId;
                            if (pointerId == primary) {
                                int otherPointer = tracker.findOtherPointer(motionEvent, tracker.secondaryPointerId, actionIndex);
                                if (otherPointer >= 0) {
                                    tracker.primaryPointerId = motionEvent.getPointerId(otherPointer);
                                    tracker.primaryMostRecent = true;
                                    tracker.previousEvent = MotionEvent.obtain(motionEvent);
                                    tracker.updateGesture(view, motionEvent);
                                    ((TransformCallback) tracker.listener).saveState(view, tracker);
                                    tracker.inProgress = true;
                                    gestureEnded = false;
                                } else {
                                    gestureEnded = true;
                                }
                            } else if (pointerId != tracker.secondaryPointerId) {
                                gestureEnded = false;
                            } else {
                                int otherPointer = tracker.findOtherPointer(motionEvent, primary, actionIndex);
                                if (otherPointer >= 0) {
                                    tracker.secondaryPointerId = motionEvent.getPointerId(otherPointer);
                                    tracker.primaryMostRecent = false;
                                    tracker.previousEvent = MotionEvent.obtain(motionEvent);
                                    tracker.updateGesture(view, motionEvent);
                                    ((TransformCallback) tracker.listener).saveState(view, tracker);
                                    tracker.inProgress = true;
                                    gestureEnded = false;
                                } else {
                                    gestureEnded = true;
                                }
                            }
                            // Whichever branch ran, the stored event is replaced by this one and
                            // the gesture recomputed, so the next move compares against the state
                            // at the lift.
                            tracker.previousEvent.recycle();
                            tracker.previousEvent = MotionEvent.obtain(motionEvent);
                            tracker.updateGesture(view, motionEvent);
                        } else {
                            // With only two fingers, a lift always ends the gesture.
                            gestureEnded = true;
                        }
                        if (gestureEnded) {
                            // The finger still down becomes the sole primary, so a third finger
                            // landing later pairs with it; its position goes into midX and midY,
                            // which reset leaves untouched.
                            tracker.updateGesture(view, motionEvent);
                            int remainingPointer = tracker.primaryPointerId;
                            if (pointerId == remainingPointer) {
                                remainingPointer = tracker.secondaryPointerId;
                            }
                            int remainingIndex = motionEvent.findPointerIndex(remainingPointer);
                            tracker.midX = motionEvent.getX(remainingIndex);
                            tracker.midY = motionEvent.getY(remainingIndex);
                            tracker.reset();
                            tracker.primaryPointerId = remainingPointer;
                            tracker.primaryMostRecent = true;
                        }
                        break;
                    }
                }
            } else {
                switch (actionMasked) {
                    case MotionEvent.ACTION_DOWN:
                        // With one finger down only its id is recorded; tracking starts once a
                        // second finger lands.
                        tracker.primaryPointerId = motionEvent.getPointerId(0);
                        tracker.primaryMostRecent = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        tracker.reset();
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        if (tracker.previousEvent != null) {
                            tracker.previousEvent.recycle();
                        }
                        // Any earlier copy is recycled before a new one is taken, so pooled events
                        // are not leaked.
                        tracker.previousEvent = MotionEvent.obtain(motionEvent);
                        int actionIndex = motionEvent.getActionIndex();
                        int primaryIndex = motionEvent.findPointerIndex(tracker.primaryPointerId);
                        int secondaryPointer = tracker.secondaryPointerId = motionEvent.getPointerId(actionIndex);
                        // If the recorded primary is missing or is the finger that just landed,
                        // the first other finger takes its place.
                        if (primaryIndex < 0 || primaryIndex == actionIndex) {
                            tracker.primaryPointerId = motionEvent.getPointerId(tracker.findOtherPointer(motionEvent, secondaryPointer, -1));
                        }
                        tracker.primaryMostRecent = false;
                        tracker.updateGesture(view, motionEvent);
                        ((TransformCallback) tracker.listener).saveState(view, tracker);
                        tracker.inProgress = true;
                        break;
                    }
                }
            }
        }
        // A touch on a transparent pixel of the sticker is passed on to the views below.
        boolean ignoreTouch;
        try {
            // A sticker showing its border takes every touch, so only stickers with a hidden
            // border let touches pass through.
            if (((StickerView) view).getBorderVisibility()) {
                ignoreTouch = false;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && this.downOnTransparent) {
                ignoreTouch = true;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && this.downOnTransparent) {
                this.downOnTransparent = false;
                if (this.pixelBitmap != null) {
                    this.pixelBitmap.recycle();
                }
                ignoreTouch = true;
            } else {
                // The raw screen point minus the view's screen origin, rotated back by the view's
                // rotation, gives a point in the unrotated view.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int rawX = (int) (motionEvent.getRawX() - ((float) location[0]));
                int rawY = (int) (motionEvent.getRawY() - ((float) location[1]));
                float rotation = view.getRotation();
                Matrix matrix = new Matrix();
                matrix.postRotate(-rotation);
                float[] point = {(float) rawX, (float) rawY};
                matrix.mapPoints(point);
                int localX = (int) point[0];
                int localY = (int) point[1];
                // On down, the drawing cache is copied to a bitmap and the point is divided by
                // scaleX, e.g. 100 at scale 2 becomes 50; the y value is also divided by scaleX.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    this.downOnTransparent = false;
                    view.setDrawingCacheEnabled(true);
                    this.pixelBitmap = Bitmap.createBitmap(view.getDrawingCache());
                    localX = (int) (((float) this.pixelBitmap.getWidth()) / (((float) this.pixelBitmap.getWidth()) * view.getScaleX()) * ((float) localX));
                    localY = (int) (((float) this.pixelBitmap.getHeight()) / (((float) this.pixelBitmap.getHeight()) * view.getScaleX()) * ((float) localY));
                    view.setDrawingCacheEnabled(false);
                }
                if (localX >= 0 && localY >= 0 && localX <= this.pixelBitmap.getWidth() && localY <= this.pixelBitmap.getHeight()) {
                    // A pixel value of 0, fully transparent, refuses the touch; a point outside
                    // the bitmap is handled normally.
                    ignoreTouch = this.pixelBitmap.getPixel(localX, localY) == 0;
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        this.downOnTransparent = ignoreTouch;
                    }
                } else {
                    ignoreTouch = false;
                }
            }
        } catch (Exception e) {
            // Any failure, such as a view that is not a StickerView or a bitmap that was never
            // taken, falls back to handling the touch.
            ignoreTouch = false;
        }
        if (ignoreTouch) {
            // Returning false lets the event reach the views below.
            return false;
        }
        int rawAction = motionEvent.getAction();
        int action = motionEvent.getActionMasked() & rawAction;
        // On down, the host's onStickerSelected is notified, the view is raised above its siblings
        // and shown as selected, and the drag origin is recorded; callbacks must be a StickerView
        // for the cast.
        if (action == MotionEvent.ACTION_DOWN) {
            if (this.callbacks != null) {
                StickerView.StickerListener listener = ((StickerView) this.callbacks).listener;
                if (listener != null) {
                    listener.onStickerSelected(view);
                }
            }
            view.bringToFront();
            if (view instanceof StickerView) {
                ((StickerView) view).setBorderVisibility(true);
            } else if (view instanceof TextStickerView) {
                ((TextStickerView) view).select();
            }
            this.lastX = motionEvent.getX();
            this.lastY = motionEvent.getY();
            this.activePointerId = motionEvent.getPointerId(0);
        } else if (action != MotionEvent.ACTION_UP) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action != MotionEvent.ACTION_CANCEL) {
                    if (action != MotionEvent.ACTION_POINTER_UP) {
                        return true;
                    }
                    // The pointer index comes from the raw action bits. If the lifted finger was
                    // driving the drag, the other of the first two fingers takes over from its own
                    // position, so the drag continues without a jump.
                    int pointerIndex = (MotionEvent.ACTION_POINTER_INDEX_MASK & rawAction) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if (motionEvent.getPointerId(pointerIndex) != this.activePointerId) {
                        return true;
                    }
                    int otherIndex = pointerIndex == 0 ? 1 : 0;
                    this.lastX = motionEvent.getX(otherIndex);
                    this.lastY = motionEvent.getY(otherIndex);
                    this.activePointerId = motionEvent.getPointerId(otherIndex);
                } else {
                    // Cancel stops the drag.
                    this.activePointerId = -1;
                }
            } else {
                int findPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                // A move whose drag pointer is not present, including after a cancel set it to -1,
                // is consumed without moving the view.
                if (findPointerIndex == -1) {
                    return true;
                }
                // onTouchStarted is called on every move that has a valid pointer, not only the
                // first.
                if (this.callbacks != null) {
                    StickerView.StickerListener listener = ((StickerView) this.callbacks).listener;
                    if (listener != null) {
                        listener.onTouchStarted(view);
                    }
                }
                float x = motionEvent.getX(findPointerIndex);
                float y = motionEvent.getY(findPointerIndex);
                // During a two-finger gesture, moves only rotate and never drag.
                if (this.tracker.inProgress) {
                    return true;
                }
                // getX is relative to the view, which moves with the finger, so the distance from
                // the down point is the step to add; mapVectors applies the view's rotation and
                // scale so the step follows the finger on screen.
                float[] delta = {x - this.lastX, y - this.lastY};
                view.getMatrix().mapVectors(delta);
                view.setTranslationX(view.getTranslationX() + delta[0]);
                view.setTranslationY(view.getTranslationY() + delta[1]);
            }
        } else {
            // Up clears the drag pointer and notifies onTouchReleased before the rotation is
            // snapped.
            this.activePointerId = -1;
            if (this.callbacks != null) {
                StickerView.StickerListener listener = ((StickerView) this.callbacks).listener;
                if (listener != null) {
                    listener.onTouchReleased(view);
                }
            }
            // The rotation snaps to 0, ±90 or ±180 when within 5 degrees of it, e.g. 87 becomes 90
            // and -176 becomes -180, while 45 is left alone.
            float snappedRotation = view.getRotation();
            if (Math.abs(90.0f - Math.abs(snappedRotation)) <= 5.0f) {
                snappedRotation = snappedRotation > 0.0f ? 90.0f : -90.0f;
            }
            if (Math.abs(0.0f - Math.abs(snappedRotation)) <= 5.0f) {
                snappedRotation = snappedRotation > 0.0f ? 0.0f : -0.0f;
            }
            if (Math.abs(180.0f - Math.abs(snappedRotation)) <= 5.0f) {
                snappedRotation = snappedRotation > 0.0f ? 180.0f : -180.0f;
            }
            view.setRotation(snappedRotation);
        }
        return true;
    }
}
