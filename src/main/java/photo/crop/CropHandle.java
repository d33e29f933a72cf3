/*
 * One instance serves one drag of a crop handle. The constructor records how far the touch sits
 * from the edges the handle moves. The clamp methods each take a proposed edge position and write
 * it into outRect after applying elastic resistance, snapping within elasticLimit of limitRect,
 * the min and max size, and, when ratio is above zero, the width-over-height ratio. Each clamp
 * call writes one edge, so moving two edges takes two calls. fitWidthToRatio and fitHeightToRatio
 * reshape a rect about its centre to a ratio and push it back inside a container.
 */
package photo.crop;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Holds the touch offset and the size limits of a crop rectangle handle while it's being moved,
 * and adjusts the edges of the crop rectangle within those limits.
 */
public final class CropHandle {

    static {
        new Matrix();
    }

    /**
     * Touch-to-edge distance set by the constructor; the clamp methods shift x or y further
     * whenever a proposed edge passes a bound.
     */
    public final PointF offset = new PointF();

    /**
     * Handle kind: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, 4 left, 5 top,
     * 6 right, 7 bottom, 8 centre.
     */
    public final int handle;
    /**
     * Copied from the constraints at construction, so later changes to those constraints do not
     * affect this handle.
     */
    public final float minWidth;
    public final float minHeight;
    public final float maxWidth;
    public final float maxHeight;

    public CropHandle(int handle, CropConstraints cropConfig, float touchX, float touchY) {
        this.handle = handle;

        this.minWidth = cropConfig.getMinCropWidth();
        this.minHeight = cropConfig.getMinCropHeight();
        this.maxWidth = cropConfig.getMaxCropWidth();
        this.maxHeight = cropConfig.getMaxCropHeight();

        final RectF cropRect = cropConfig.getRect();

        final float offsetX, offsetY;

        // Distance between the touch point and the edges moved by this handle
        switch (handle) {
            case 8: {
                offsetX = cropRect.centerX() - touchX;
                offsetY = cropRect.centerY() - touchY;
                break;
            }

            // Edge handles move one axis only, so the other offset is zero.
            case 5: {
                offsetX = 0F;
                offsetY = cropRect.top - touchY;
                break;
            }

            case 4: {
                offsetX = cropRect.left - touchX;
                offsetY = 0F;
                break;
            }

            case 6: {
                offsetX = cropRect.right - touchX;
                offsetY = 0F;
                break;
            }

            case 7: {
                offsetX = 0F;
                offsetY = cropRect.bottom - touchY;
                break;
            }

            case 3: {
                offsetX = cropRect.right - touchX;
                offsetY = cropRect.bottom - touchY;
                break;
            }

            case 1: {
                offsetX = cropRect.right - touchX;
                offsetY = cropRect.top - touchY;
                break;
            }

            case 2: {
                offsetX = cropRect.left - touchX;
                offsetY = cropRect.bottom - touchY;
                break;
            }

            // Example: rect left 100, top 50 and a touch at (110, 60) give offset (-10, -10), so
            // the touch plus the offset lands on the corner.
            case 0: {
                offsetX = cropRect.left - touchX;
                offsetY = cropRect.top - touchY;
                break;
            }

            // Unknown kinds leave a zero offset, so the edges jump straight to the touch point.
            default: {
                offsetX = 0F;
                offsetY = 0F;
            }
        }

        offset.x = offsetX;
        offset.y = offsetY;
    }

    /**
     * Writes the clamped newLeft to outRect.left and reads but never changes the other edges.
     * isTop and isBottom say whether the top or bottom edge follows to keep the ratio, which
     * limits how wide the rect may grow.
     */
    public final void clampLeft(RectF outRect, float newLeft,
                                  RectF limitRect, float elasticLimit,
                                  float ratio, boolean isTop, boolean isBottom) {
        // Elastic pull past the view edge at 0: the overshoot shrinks by 1.05 and offset.x grows
        // by that over 1.1. For example, newLeft -21 becomes -20 and offset.x rises by about 18.2.
        if (newLeft < 0F) {
            newLeft = newLeft / 1.05F;
            offset.x -= newLeft / 1.1F;
        }
        // Overshoot past limitRect.left adds half of it to offset.x. The snap that follows also
        // catches any overshoot, since a negative distance is below elasticLimit. For example,
        // with limit 0 and elasticLimit 10, a newLeft of 8 or -20 both give 0.
        if (newLeft < limitRect.left) {

            offset.x -= (newLeft - limitRect.left) / 2F;
        }  newLeft = newLeft  - limitRect.left < elasticLimit ? limitRect.left : newLeft  ;

        // Width limits are measured from the fixed right edge; e.g. right 300, minWidth 50 and
        // newLeft 280 give newLeft 250.
        if (outRect.right - newLeft < minWidth) {
            newLeft = outRect.right - minWidth;
        }

        if (outRect.right - newLeft > maxWidth) {
            newLeft = outRect.right - maxWidth;
        }

        // Snapped again because the width limits can move the edge back to within elasticLimit of
        // the bound.
        if (newLeft - limitRect.left < elasticLimit) {
            newLeft = limitRect.left;
        }

        // Height is width over ratio and is held within minHeight and maxHeight without moving
        // left past limitRect.left. For example, ratio 2, right 300 and newLeft 100 give height
        // 100, and with minHeight 120 and limitRect.left 0, newLeft moves to 60.
        if (ratio > 0F) {

            float newHeight = (outRect.right - newLeft) / ratio;

            if (newHeight < minHeight) {

                newLeft = Math.max(limitRect.left, outRect.right - minHeight * ratio);

                newHeight = (outRect.right - newLeft) / ratio;
            }

            if (newHeight > maxHeight) {

                newLeft = Math.max(limitRect.left, outRect.right - maxHeight * ratio);

                newHeight = (outRect.right - newLeft) / ratio;
            }

            // With both top and bottom following, the height can be at most limitRect.height(), so
            // the width is capped at that times ratio.
            if (isTop && isBottom) {
                newLeft = Math.max(
                    newLeft,
                    Math.max(limitRect.left, outRect.right - limitRect.height() * ratio)
                );

            } else {

                // A following top edge sits at bottom minus newHeight; if that would pass
                // limitRect.top, the width is cut to what fits between the bottom and
                // limitRect.top.
                if (isTop && (outRect.bottom - newHeight < limitRect.top)) {

                    newLeft = Math.max(
                        limitRect.left,
                        outRect.right - (outRect.bottom - limitRect.top) * ratio
                    );

                    newHeight = (outRect.right - newLeft) / ratio;
                }

                if (isBottom && (outRect.top + newHeight > limitRect.bottom)) {

                    newLeft = Math.max(newLeft, Math.max(
                        limitRect.left,
                        outRect.right - (limitRect.bottom - outRect.top) * ratio
                    ));
                }
            }
        }

        outRect.left = newLeft;
    }

    /**
     * Mirror of clampLeft for the right edge, bounded above by limitRect.right and by
     * viewWidth.
     */
    public final void clampRight(RectF outRect, float newRight,
                                   RectF limitRect, int viewWidth,
                                   float elasticLimit,
                                   float ratio, boolean isTop, boolean isBottom) {

        // Elastic pull past viewWidth: the overshoot is divided by 1.05, and the reduced overshoot
        // over 1.1 is taken from offset.x. For example, viewWidth 1000 and newRight 1021 give
        // 1020, and offset.x falls by about 18.2.
        if (newRight > viewWidth) {
            newRight = viewWidth + (newRight - viewWidth) / 1.05F;
            offset.x -= (newRight - viewWidth) / 1.1F;
        }
        if (newRight > limitRect.right) {
            offset.x -= (newRight - limitRect.right) / 2F;
        }

        // Snaps to limitRect.right when within elasticLimit of it or beyond it; the width checks
        // then measure from outRect.left.
        newRight = limitRect.right - newRight < elasticLimit ? limitRect.right : newRight;
        if (newRight - outRect.left < minWidth) {
            newRight = outRect.left + minWidth;
        }

        if (newRight - outRect.left > maxWidth) {
            newRight = outRect.left + maxWidth;
        }

        if (limitRect.right - newRight < elasticLimit) {
            newRight = limitRect.right;
        }

        // Height is width over ratio, and its limits move newRight but never past limitRect.right.
        if (ratio > 0F) {
            float newHeight = (newRight - outRect.left) / ratio;

            if (newHeight < minHeight) {

                newRight = Math.min(limitRect.right, outRect.left + minHeight * ratio);

                newHeight = (newRight - outRect.left) / ratio;
            }

            if (newHeight > maxHeight) {

                newRight = Math.min(limitRect.right, outRect.left + maxHeight * ratio);

                newHeight = (newRight - outRect.left) / ratio;
            }

            if ((isTop && isBottom)) {

                newRight = Math.min(newRight, Math.min(
                    limitRect.right, outRect.left + limitRect.height() * ratio
                ));

            } else {
                if (isTop && (outRect.bottom - newHeight < limitRect.top)) {

                    newRight = Math.min(
                        limitRect.right,
                        outRect.left + (outRect.bottom - limitRect.top) * ratio
                    );

                    newHeight = (newRight - outRect.left) / ratio;
                }

                if (isBottom && (outRect.top + newHeight > limitRect.bottom)) {

                    newRight = Math.min(newRight, Math.min(
                        limitRect.right,
                        outRect.left + (limitRect.bottom - outRect.top) * ratio
                    ));
                }
            }
        }

        outRect.right = newRight;
    }

    /**
     * Vertical counterpart of clampLeft that writes outRect.top only, bounded by the view top at 0
     * and by limitRect.top. hasLeft and hasRight say whether the left or right edge follows to
     * keep the ratio.
     */
    public final void clampTop(RectF outRect, float newTop,
                                 RectF limitRect, float elasticLimit,
                                 float ratio, boolean hasLeft, boolean hasRight) {

        if (newTop < 0F) {
            // Elastic
            newTop = newTop / 1.05F;
            offset.y -= newTop / 1.1F;
        }
        if (newTop < limitRect.top) {
            // Elastic
            offset.y -= (newTop - limitRect.top) / 2F;
        }
        newTop = newTop - limitRect.top < elasticLimit ? limitRect.top : newTop;

        if (outRect.bottom - newTop < minHeight) {
            newTop = outRect.bottom - minHeight;
        }

        if (outRect.bottom - newTop > maxHeight) {
            newTop = outRect.bottom - maxHeight;
        }

        if (newTop - limitRect.top < elasticLimit) {
            newTop = limitRect.top;
        }

        if (ratio > 0F) {

            // Width is height times ratio. For example, ratio 0.5, bottom 400 and newTop 200 give
            // width 100, and minWidth 120 then moves newTop to 160 when limitRect.top is at most
            // 160.
            float newWidth = (outRect.bottom - newTop) * ratio;

            if (newWidth < minWidth) {

                newTop = Math.max(limitRect.top, outRect.bottom - minWidth / ratio);

                newWidth = (outRect.bottom - newTop) * ratio;
            }

            if (newWidth > maxWidth) {

                newTop = Math.max(limitRect.top, outRect.bottom - maxWidth / ratio);

                newWidth = (outRect.bottom - newTop) * ratio;
            }

            // Both side edges following caps the height at limitRect.width() over ratio.
            if (hasLeft && hasRight) {

                newTop = Math.max(
                    newTop,
                    Math.max(limitRect.top, outRect.bottom - limitRect.width() / ratio)
                );

            } else {
                // Left hand size constraint
                if (hasLeft && (outRect.right - newWidth < limitRect.left)) {

                    newTop = Math.max(
                        limitRect.top,
                        outRect.bottom - (outRect.right - limitRect.left) / ratio
                    );

                    newWidth = (outRect.bottom - newTop) * ratio;
                }

                if (hasRight && (outRect.left + newWidth > limitRect.right)) {
                    newTop = Math.max(newTop, Math.max(
                        limitRect.top,
                        outRect.bottom - (limitRect.right - outRect.left) / ratio
                    ));
                }
            }
        }

        outRect.top = newTop;
    }

    /**
     * Mirror of clampTop for the bottom edge, bounded by limitRect.bottom and by viewHeight.
     */
    public final void clampBottom(RectF outRect, float newBottom,
                                    RectF limitRect, int viewHeight,
                                    float elasticLimit, float ratio, boolean hasLeft, boolean hasRight) {
        // Elastic pull past viewHeight, computed as in clampRight but shifting offset.y.
        if (newBottom > viewHeight) {
            newBottom = viewHeight + (newBottom - viewHeight) / 1.05F;
            offset.y -= (newBottom - viewHeight) / 1.1F;
        }
        if (newBottom > limitRect.bottom) {
            offset.y -= (newBottom - limitRect.bottom) / 2F;
        }
        newBottom = limitRect.bottom - newBottom < elasticLimit ? limitRect.bottom : newBottom;

        if (newBottom - outRect.top < minHeight) {
            newBottom = outRect.top + minHeight;
        }
        if (newBottom - outRect.top > maxHeight) {
            newBottom = outRect.top + maxHeight;
        }
        if (limitRect.bottom - newBottom < elasticLimit) {
            newBottom = limitRect.bottom;
        }

        if (ratio > 0F) {
            // Width and side-edge limits move newBottom but never past limitRect.bottom.
            float newWidth = (newBottom - outRect.top) * ratio;

            if (newWidth < minWidth) {

                newBottom = Math.min(limitRect.bottom, outRect.top + minWidth / ratio);

                newWidth = (newBottom - outRect.top) * ratio;
            }

            if (newWidth > maxWidth) {

                newBottom = Math.min(limitRect.bottom, outRect.top + maxWidth / ratio);

                newWidth = (newBottom - outRect.top) * ratio;
            }

            if (hasLeft && hasRight) {
                newBottom = Math.min(newBottom, Math.min(limitRect.bottom, outRect.top + limitRect.width() / ratio));

            } else {
                // Left hand size constraint
                if (hasLeft && (outRect.right - newWidth < limitRect.left)) {
                    newBottom = Math.min(
                        limitRect.bottom,
                        outRect.top + (outRect.right - limitRect.left) / ratio
                    );

                    newWidth = (newBottom - outRect.top) * ratio;
                }

                // Right hand size constraint
                if (hasRight && (outRect.left + newWidth > limitRect.right)) {
                    newBottom = Math.min(newBottom, Math.min(
                        limitRect.bottom,
                        outRect.top + (limitRect.right - outRect.left) / ratio
                    ));
                }
            }
        }

        outRect.bottom = newBottom;
    }

    /**
     * Sets the width to height times ratio about the same centre: inset removes dx from each side,
     * and a negative dx widens the rect. For example, width 200, height 100 and ratio 1.5 give dx
     * 25 and width 150. The rect is then shifted, not resized, back inside containingRect.
     */
    public final void fitWidthToRatio(RectF toFit, RectF containingRect, float ratio) {
        final float dx = (toFit.width() - toFit.height() * ratio) / 2F;
        toFit.inset(dx, 0F);

        if (toFit.left < containingRect.left) {
            toFit.offset(containingRect.left - toFit.left, 0F);
        }
        // Runs after the left check, so a rect wider than containingRect ends aligned to its right
        // edge and extends past its left.
        if (toFit.right > containingRect.right) {
            toFit.offset(containingRect.right - toFit.right, 0F);
        }
    }

    /**
     * Vertical form of fitWidthToRatio with target height width over ratio. For example, width
     * 150, height 200 and ratio 1.5 give dy 50 and height 100. A rect taller than containingRect
     * ends aligned to its bottom.
     */
    public final void fitHeightToRatio(RectF toFit, RectF containingRect, float ratio) {
        final float dy = (toFit.height() - toFit.width() / ratio) / 2F;
        toFit.inset(0F, dy);

        if (toFit.top < containingRect.top) {
            toFit.offset(0F, containingRect.top - toFit.top);
        }
        if (toFit.bottom > containingRect.bottom) {
            toFit.offset(0F, containingRect.bottom  - toFit.bottom);
        }
    }

    /**
     * Returns the change in x per unit change in y, the inverse of rise over run. Equal y values
     * give an infinite result or NaN under float division rather than an exception.
     */
    public static float computeSlope(float x1, float y1, float x2, float y2) {
        return (x2 - x1) / (y2 - y1);
    }
}
