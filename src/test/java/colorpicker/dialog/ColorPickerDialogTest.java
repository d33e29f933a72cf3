/*
 * Drives ColorPickerDialog through touches on its hue strip and saturation-brightness square, and
 * through its buttons. Each listener call is recorded as text in reports. Each open() builds a
 * fresh activity and a dialog starting at blue, shows it, and idles the main looper so the views
 * are laid out before positions are read.
 */
package colorpicker.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {

    /**
     * Holds listener calls in order: the colour as lowercase hex without leading zeros, or
     * "cancel".
     */
    private final List<String> reports = new ArrayList<>();

    private ColorPickerDialog open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ColorPickerDialog picker = new ColorPickerDialog(activity, 0xff0000ff, new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(ColorPickerDialog dialog, int color) {
                reports.add(Integer.toHexString(color));
            }

            @Override
            public void onCancel(ColorPickerDialog dialog) {
                reports.add("cancel");
            }
        });
        picker.dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /**
     * A down and an up at the same point, with no move between them, make a single tap.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The expected cursor top is the point that fraction down the strip, moved up by half the
     * cursor's height so the cursor is centred on it. For example, a strip at top 0 and 300 high
     * with a 20-high cursor gives 100 − 10 = 90 for a third.
     */
    private static int cursorTop(ColorPickerDialog picker, float fraction) {
        return (int) (picker.hueView.getTop() + fraction * picker.hueView.getMeasuredHeight()
                - picker.cursor.getMeasuredHeight() / 2);
    }

    @Test
    public void okReportsTheColourTouchedOnTheHueStripAndTheSquare() {
        ColorPickerDialog picker = open();
        // Once laid out, the cursor sits at the starting hue 240, a third down the strip.
        assertEquals(cursorTop(picker, 1 / 3f), picker.cursor.getTop());
        // A quarter down the strip is hue 270; the square's right edge, a quarter down, is
        // saturation 1 and brightness 0.75.
        touch(picker.hueView, 1, picker.hueView.getMeasuredHeight() / 4f);
        // An x equal to the measured width is the square's right edge.
        touch(picker.satBriView, picker.satBriView.getMeasuredWidth(), picker.satBriView.getMeasuredHeight() / 4f);
        shadowOf(Looper.getMainLooper()).idle();
        picker.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Hue 270 with value 0.75 gives red 191.25 × 0.5 ≈ 96 (0x60), green 0 and blue 191 (0xbf),
        // which is ff6000bf. A single entry means the touches themselves report nothing until OK.
        assertEquals("[ff6000bf]", reports.toString());
        // After OK the cursor has moved to the touched hue, a quarter of the way down.
        assertEquals(cursorTop(picker, 1 / 4f), picker.cursor.getTop());
    }

    @Test
    public void cancelButtonAndBackReportCancel() {
        // Each open() makes a new dialog that feeds the same list, so each of the two paths adds
        // one entry.
        open().dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        open().dialog.cancel();
        // Cancel and dismiss callbacks arrive through posted messages, so the looper is idled
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel, cancel]", reports.toString());
    }
}
