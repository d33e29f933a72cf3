package app.scrapbook.listeners;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public final class ColorPickListener implements f.a.a.a_2 {
    public ColorPickListener(ScrapbookActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Receives a picked index and passes it unchanged to setStickerColor on the owning activity.
     */
    @Override
    public final void a(int index) {
        int defaultFlag = ScrapbookActivity.defaultFlag;
        this.activity.setStickerColor(index);
    }
    public final ScrapbookActivity activity;
}
