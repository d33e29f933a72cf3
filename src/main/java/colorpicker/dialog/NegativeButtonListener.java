/*
 * Handles the colour picker dialog's cancel button by calling the dialog listener's onCancel with
 * the dialog.
 */
package colorpicker.dialog;

import android.content.DialogInterface;

/**
 * The cancel button reports a cancel.
 */
public final class NegativeButtonListener implements DialogInterface.OnClickListener {

    public final ColorPickerDialog dialog;

    public NegativeButtonListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // This is the same report that back or a touch outside gives, so the listener sees one
        // kind of cancel.
        dialog.listener.onCancel(dialog);
    }
}
