package colorpicker.dialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Sets saturation (left to right) and brightness (bottom to top) from a touch on the square, then
 * moves the target and repaints the new-colour view.
 */
public final class SatBriTouchListener implements View.OnTouchListener {

    public final ColorPickerDialog dialog;

    public SatBriTouchListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Other actions, such as cancel, are not consumed and change nothing.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return false;
        }
        // Clamped to the square, so saturation and brightness stay in 0..1 when a drag leaves it.
        float x = Math.max(0.f, Math.min(event.getX(), view.getMeasuredWidth()));
        float y = Math.max(0.f, Math.min(event.getY(), view.getMeasuredHeight()));
        // For example, width 200 and x 50 give saturation 0.25; height 200 and y 50 give
        // brightness 0.75.
        dialog.hsv[1] = x / view.getMeasuredWidth();
        dialog.hsv[2] = 1.f - y / view.getMeasuredHeight();
        dialog.updateSatBriTarget();
        dialog.newColorView.setBackgroundColor(ColorPickerDialog.currentColor(dialog));
        ColorPickerDialog.updateOverlay(dialog);
        return true;
    }
}
