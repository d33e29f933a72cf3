package colorpicker.dialog;

import android.content.DialogInterface;

/**
 * Back or a touch outside the dialog reports a cancel.
 */
public final class CancelListener implements DialogInterface.OnCancelListener {

    public final ColorPickerDialog dialog;

    public CancelListener(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // listener must be set before the dialog can be cancelled, or this throws.
        dialog.listener.onCancel(dialog);
    }
}
