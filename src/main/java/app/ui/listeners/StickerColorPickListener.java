/*
 * Forwards each colour the colour picker reports to the photo editor's setStickerColorFilter.
 */
package app.ui.listeners;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;
import uz.shift.colorpicker.OnColorChangedListener;

public final class StickerColorPickListener implements OnColorChangedListener {

    /**
     * The editor that receives every colour; it is fixed at construction.
     */
    public final FCPE_PhotoEditingActivity2 editor;

    public StickerColorPickListener(FCPE_PhotoEditingActivity2 editor) {
        this.editor = editor;
    }

    /**
     * The picked colour is passed unchanged to setStickerColorFilter.
     */
    @Override
    public final void onColorChanged(int color) {
        editor.setStickerColorFilter(color);
    }
}
