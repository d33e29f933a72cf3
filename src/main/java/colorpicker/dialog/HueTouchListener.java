package colorpicker.dialog;

import android.view.MotionEvent;
import android.view.View;

import yuku.ambilwarna.AmbilWarnaSquareAccess;

/**
 * Sets the hue from a touch on the hue strip (360 at the top, 0 at the bottom), then moves the
 * cursor and repaints the square and the new-colour view.
 */
public final class HueTouchListener implements View.OnTouchListener {

    public final ColorPickerDialog dialog;

    public HueTouchListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Other actions, such as cancel, are not consumed and change nothing.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        // y is clamped to the strip's height, so a drag past either end still gives a hue in
        // 0..360.
        float y = Math.max(0.f, Math.min(event.getY(), view.getMeasuredHeight()));
        // For example, height 300 and y 75 give 360 - 90 = 270; y 0 gives 360.
        float hue = 360.f - y * 360.f / view.getMeasuredHeight();
        // 360 is folded to 0, so the top edge and the bottom edge give the same hue.
        dialog.hsv[0] = hue == 360.f ? 0.f : hue;
        AmbilWarnaSquareAccess.setHue(dialog.satBriView, dialog.getHue());
        dialog.updateHueCursor();
        dialog.newColorView.setBackgroundColor(ColorPickerDialog.currentColor(dialog));
        ColorPickerDialog.updateOverlay(dialog);
        return true;
    }
}
