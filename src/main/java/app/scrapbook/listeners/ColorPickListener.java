package app.scrapbook.listeners;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;
import uz.shift.colorpicker.OnColorChangedListener;

public final class ColorPickListener implements OnColorChangedListener {
    public ColorPickListener(ScrapbookActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Receives a picked color and passes it unchanged to setStickerColor on the owning activity.
     */
    @Override
    public final void onColorChanged(int color) {
        this.activity.setStickerColor(color);
    }
    public final ScrapbookActivity activity;
}
