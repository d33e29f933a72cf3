package app.ui.listeners;

import android.widget.SeekBar;

import app.sticker.image.StickerView;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_PhotoEditingActivity2;

/**
 * Applies the seek bar value as hue to the selected StickerView.
 */
public class HueSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final FCPE_PhotoEditingActivity2 activity;

    public HueSeekListener(FCPE_PhotoEditingActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

        try {
            // A null selection or one that is not a StickerView is ignored.
            if (activity.selectedView != null) {
                if (activity.selectedView instanceof StickerView) {
                    ((StickerView) activity.selectedView).setHueProg(progress);
                    // A nonzero hue resets the color panel to index 0: the sticker panel for
                    // "STICKER" items and the frame panel otherwise. Progress 0 leaves both panels
                    // alone.
                    if (progress != 0) {
                        if (((StickerView) activity.selectedView).getComponentInfo().type.equals("STICKER")) {
                            activity.stickerColorPanel.setSelectedColor(0);
                        } else {
                            activity.frameColorPanel.setSelectedColor(0);
                        }
                    }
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
