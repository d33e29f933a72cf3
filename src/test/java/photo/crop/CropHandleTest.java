/*
 * Checks CropHandle against a crop rectangle inside the 50..400 square limit. It covers how the
 * finger's offset from the dragged edges is recorded, and how the clamp methods hold edges at a
 * minimum size, at the limit, and to an aspect ratio.
 */
package photo.crop;

import static org.junit.Assert.assertEquals;

import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropHandleTest {

    final RectF limit = new RectF(50, 50, 400, 400);

    @Test
    public void offsetKeepsTheMovedEdgesAtTheirDistanceFromTheFinger() {
        CropConstraints constraints = new CropConstraints(50, 50, 400, 400, new RectF(100, 100, 300, 250));
        CropHandle corner = new CropHandle(0, constraints, 110, 105);
        // The offset is the edge minus the finger: left 100 − 110 = −10 and top 100 − 105 = −5.
        assertEquals(-10, corner.offset.x, 0);
        assertEquals(-5, corner.offset.y, 0);
        CropHandle centre = new CropHandle(8, constraints, 190, 170);
        // For the centre handle the offset is taken from the rectangle's centre (200, 175): 200 −
        // 190 = 10 and 175 − 170 = 5. Handle 9 gets no offset at all.
        assertEquals(10, centre.offset.x, 0);
        assertEquals(5, centre.offset.y, 0);
        CropHandle unknown = new CropHandle(9, constraints, 190, 170);
        assertEquals(0, unknown.offset.x, 0);
        assertEquals(0, unknown.offset.y, 0);
    }

    @Test
    public void edgesStopAtTheMinimumSizeAndSnapToTheLimit() {
        RectF rect = new RectF(100, 100, 300, 250);
        CropHandle handle = new CropHandle(4, new CropConstraints(50, 50, 400, 400, rect), 100, 150);
        handle.clampLeft(rect, 280, limit, 5, 0, false, false);
        // Asked for 280, the left edge stops at 250, which is 50 short of the right edge at 300.
        assertEquals(250, rect.left, 0);
        // Pulled 20 past the limit: the edge sits on it and the offset takes half the overshoot.
        handle.clampLeft(rect, 30, limit, 5, 0, false, false);
        assertEquals(50, rect.left, 0);
        // The finger started on the edge at 100, so the offset was 0 before the overshoot.
        assertEquals(10, handle.offset.x, 0);
        handle.clampBottom(rect, 120, limit, 1000, 5, 0, false, false);
        // With the top at 100, a bottom asked for at 120 stops at 150, again 50 away.
        assertEquals(150, rect.bottom, 0);
    }

    @Test
    public void aRatioKeepsTheImpliedHeightInsideTheLimitAndFitsTheWidth() {
        RectF rect = new RectF(100, 150, 300, 250);
        CropHandle handle = new CropHandle(6, new CropConstraints(50, 50, 400, 400, rect), 300, 200);
        handle.clampRight(rect, 500, limit, 1000, 5, 1, false, true);
        // Ratio 1 ties the height to the width. A width of 250 from left 100 gives a height of
        // 250, which from the top at 150 reaches the limit's bottom at 400.
        assertEquals(350, rect.right, 0);

        RectF toFit = new RectF(0, 0, 300, 100);
        handle.fitWidthToRatio(toFit, new RectF(100, 0, 400, 400), 2);
        // A height of 100 at ratio 2 means a width of 200. The left edge moves in to the bounds'
        // left at 100, which puts the right edge at 300.
        assertEquals(new RectF(100, 0, 300, 100), toFit);
    }
}
