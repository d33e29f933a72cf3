/*
 * Feeds each seek bar progress value into the hue setting of the selected StickerView, whether the
 * change came from the user or from code; the tracking start and stop callbacks do nothing.
 */
package app.scrapbook.listeners;

import android.widget.SeekBar;

import app.sticker.image.StickerView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_ScrapBookCollageMaker.ScrapbookActivity;

public class HueSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ScrapbookActivity activity;

    public HueSeekListener(ScrapbookActivity activityContext) {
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
        // Any exception raised while updating the sticker or the picker is caught and dropped
        // here, so it never reaches the SeekBar.
        try {
            // With no sticker selected, or a selection that is not a StickerView, the slider
            // changes nothing.
            if (activity.selectedSticker != null && (activity.selectedSticker instanceof StickerView)) {
                ((StickerView) activity.selectedSticker).setHueProg(progress);
                // A nonzero hue resets the picker's selected color to 0; moving back to progress 0
                // leaves the picker as it is.
                if (progress != 0) {
                    activity.colorPicker.setSelectedColor(0);
                }
            }
        } catch (Exception e) {
        }
    }
}
