/*
 * Bridges the colour picker to the photo editor's text colour, keeping only the editor reference
 * and doing no filtering or batching of changes.
 */
package app.ui.listeners;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;
import uz.shift.colorpicker.OnColorChangedListener;

public final class TextColorPickListener implements OnColorChangedListener {

    public final FCPE_PhotoEditingActivity2 editor;

    public TextColorPickListener(FCPE_PhotoEditingActivity2 editor) {
        this.editor = editor;
    }

    /**
     * The picked colour is passed unchanged to applyTextColor.
     */
    @Override
    public final void onColorChanged(int color) {
        editor.applyTextColor(color);
    }
}
