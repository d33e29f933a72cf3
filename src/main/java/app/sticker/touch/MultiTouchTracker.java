/*
 * Tracks a two-finger gesture for StickerTouchListener, which drives it and reads its fields
 * directly. The caller picks the primary and secondary pointer ids and stores a copy of an earlier
 * event in previousEvent. It then calls updateGesture, which computes the vector between the two
 * fingers, their midpoint, and the summed pressures of the current and previous events. reset
 * recycles both stored events and clears ids and flags; invalid stays set after a missing pointer
 * until the next reset.
 */
package app.sticker.touch;

import android.view.MotionEvent;
import android.view.View;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_BestStickerArt.ImageStickerView.listener.Vector2D;

public class MultiTouchTracker {
    public final Listener listener;
    public MotionEvent previousEvent;
    public boolean primaryMostRecent;
    public int primaryPointerId;
    public int secondaryPointerId;
    public Vector2D span = new Vector2D();
    public boolean inProgress;
    public boolean invalid;
    public MotionEvent currentEvent;
    public float midX;
    public float midY;
    public float pressureSum;
    public float previousPressureSum;

    public interface Listener {
    }

    public static class NoOpListener implements Listener {
    }

    public MultiTouchTracker(Listener listener) {
        this.listener = listener;
    }

    /**
     * Returns the first pointer index that is neither excludedIndex nor the index of pointerId, or
     * -1; e.g. with three pointers, pointerId at index 1 and excludedIndex 0, it returns 2.
     * Passing -1 excludes nothing extra.
     */
    public final int findOtherPointer(MotionEvent motionEvent, int pointerId, int excludedIndex) {
        int pointerCount = motionEvent.getPointerCount();
        int findPointerIndex = motionEvent.findPointerIndex(pointerId);
        for (int i = 0; i < pointerCount; i++) {
            if (i != excludedIndex && i != findPointerIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Recycling returns the pooled MotionEvent copies, and the fields are nulled so they are not
     * recycled twice; primaryMostRecent keeps its value.
     */
    public final void reset() {
        if (previousEvent != null) {
            previousEvent.recycle();
            this.previousEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            this.currentEvent = null;
        }
        this.inProgress = false;
        this.primaryPointerId = -1;
        this.secondaryPointerId = -1;
        this.invalid = false;
    }

    /**
     * previousEvent must be non-null before the call or findPointerIndex throws NullPointerException.
     */
    public final void updateGesture(View view, MotionEvent motionEvent) {
        if (currentEvent != null) {
            currentEvent.recycle();
        }
        this.currentEvent = MotionEvent.obtain(motionEvent);
        this.span.set(0.0f, 0.0f);
        int previousPrimaryIndex = previousEvent.findPointerIndex(this.primaryPointerId);
        int previousSecondaryIndex = previousEvent.findPointerIndex(this.secondaryPointerId);
        int primaryIndex = motionEvent.findPointerIndex(this.primaryPointerId);
        int secondaryIndex = motionEvent.findPointerIndex(this.secondaryPointerId);
        // If either pointer is absent from either event, the gesture is marked invalid and span
        // stays at zero.
        if (previousPrimaryIndex < 0 || previousSecondaryIndex < 0 || primaryIndex < 0 || secondaryIndex < 0) {
            this.invalid = true;
            return;
        }
        previousEvent.getX(previousPrimaryIndex);
        previousEvent.getY(previousPrimaryIndex);
        previousEvent.getX(previousSecondaryIndex);
        previousEvent.getY(previousSecondaryIndex);
        float x = motionEvent.getX(primaryIndex);
        float y = motionEvent.getY(primaryIndex);
        // span points from the primary finger to the secondary one and mid lies halfway along it:
        // primary (100, 200) and secondary (300, 100) give span (200, -100) and mid (200, 150).
        float spanX = motionEvent.getX(secondaryIndex) - x;
        float spanY = motionEvent.getY(secondaryIndex) - y;
        this.span.set(spanX, spanY);
        this.midX = spanX * 0.5f + x;
        this.midY = spanY * 0.5f + y;
        motionEvent.getEventTime();
        previousEvent.getEventTime();
        float pressure = motionEvent.getPressure(primaryIndex);
        this.pressureSum = motionEvent.getPressure(secondaryIndex) + pressure;
        float previousPressure = previousEvent.getPressure(previousPrimaryIndex);
        this.previousPressureSum = previousEvent.getPressure(previousSecondaryIndex) + previousPressure;
    }
}
