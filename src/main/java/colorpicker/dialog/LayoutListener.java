package colorpicker.dialog;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Places the hue cursor and the square's target once the views are measured, then stops
 * listening.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ColorPickerDialog dialog;
    public final View view;

    public LayoutListener(ColorPickerDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        // Runs once the views have sizes, which both updates depend on.
        dialog.updateHueCursor();
        dialog.updateSatBriTarget();
        // Removed after the first call, so later layouts do not move the cursor or target.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
