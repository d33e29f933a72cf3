/*
 * Passes each seek bar progress value to the alpha setting of the selected StickerView, whether
 * the change came from the user or from code; the tracking start and stop callbacks do nothing.
 */
package app.scrapbook.listeners;

import android.widget.SeekBar;

import app.sticker.image.StickerView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ScrapbookActivity activity;

    public OpacitySeekListener(ScrapbookActivity activityContext) {
        super();
        activity = activityContext;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any exception raised while updating the sticker is caught and dropped here, so it never
        // reaches the SeekBar.
        try {
            // With no sticker selected, or a selection that is not a StickerView, the slider
            // changes nothing.
            if (activity.selectedSticker != null && (activity.selectedSticker instanceof StickerView)) {
                ((StickerView) activity.selectedSticker).setAlphaProg(progress);
            }
        } catch (Exception e) {
        }
    }
}
