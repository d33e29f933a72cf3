package app.ui.listeners;

import android.widget.SeekBar;

import app.sticker.image.StickerView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;

/**
 * Applies the seek bar value as alpha to the selected StickerView.
 */
public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FCPE_PhotoEditingActivity2 activity;

    public AlphaSeekListener(FCPE_PhotoEditingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        try {
            // A null selection or one that is not a StickerView leaves the seek bar without
            // effect.
            if (activity.selectedView != null) {
                if (activity.selectedView instanceof StickerView) {
                    ((StickerView) activity.selectedView).setAlphaProg(progress);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
