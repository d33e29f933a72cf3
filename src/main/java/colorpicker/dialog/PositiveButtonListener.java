/*
 * Handles the colour picker dialog's OK button by passing the dialog's current colour to its
 * listener.
 */
package colorpicker.dialog;

import android.content.DialogInterface;

/**
 * OK reports the colour now picked.
 */
public final class PositiveButtonListener implements DialogInterface.OnClickListener {

    public final ColorPickerDialog dialog;

    public PositiveButtonListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // currentColor is called when OK is clicked, so the colour reported is the one in the
        // dialog at that moment.
        dialog.listener.onColorChanged(dialog, ColorPickerDialog.currentColor(dialog));
    }
}
