package app.ui.listeners;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;
import uz.shift.colorpicker.OnColorChangedListener;

public final class FilterSelectListener implements OnColorChangedListener {

    public final FCPE_PhotoEditingActivity2 editor;

    public FilterSelectListener(FCPE_PhotoEditingActivity2 editor) {
        this.editor = editor;
    }

    /**
     * Position is passed unchanged to applyTextColor.
     */
    @Override
    public final void onColorChanged(int position) {
        editor.applyTextColor(position);
    }
}
