/*
 * Holds the smallest and largest size a crop window may take, along with the rectangle it is in
 * now. The crop activity builds one on each touch-down and hands it to CropHandle.
 */
package photo.crop;

import android.graphics.RectF;

/**
 * Size limits of a crop window and the window's current rectangle, as read by CropHandle.
 */
public final class CropConstraints {

    private final float minCropWidth;
    private final float minCropHeight;
    private final float maxCropWidth;
    private final float maxCropHeight;
    /**
     * The rectangle is not copied; the crop activity passes its own cropRect, so moves made on
     * that rectangle show here too.
     */
    private final RectF rect;

    /**
     * In the crop activity the minimum is twice the touch radius each way, and the maximum is the
     * displayed picture's size.
     */
    public CropConstraints(float minCropWidth, float minCropHeight, float maxCropWidth, float maxCropHeight, RectF rect) {
        this.minCropWidth = minCropWidth;
        this.minCropHeight = minCropHeight;
        this.maxCropWidth = maxCropWidth;
        this.maxCropHeight = maxCropHeight;
        this.rect = rect;
    }

    public float getMinCropWidth() {
        return minCropWidth;
    }

    public float getMinCropHeight() {
        return minCropHeight;
    }

    public float getMaxCropWidth() {
        return maxCropWidth;
    }

    public float getMaxCropHeight() {
        return maxCropHeight;
    }

    public RectF getRect() {
        return rect;
    }
}
