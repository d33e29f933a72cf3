package app.ui.listeners;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;
import uz.shift.colorpicker.OnColorChangedListener;

public final class EffectSelectListener implements OnColorChangedListener {

    public final FCPE_PhotoEditingActivity2 editor;

    public EffectSelectListener(FCPE_PhotoEditingActivity2 editor) {
        this.editor = editor;
    }

    /**
     * Position is passed unchanged to setStickerColorFilter.
     */
    @Override
    public final void onColorChanged(int position) {
        editor.setStickerColorFilter(position);
    }
}
