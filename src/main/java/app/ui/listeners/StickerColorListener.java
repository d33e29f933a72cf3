package app.ui.listeners;

import lib.color.picker.IndexChangeListener;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FaceActivity;

/**
 * Forwards each color index chosen in the picker to applyColorFilter on the face activity.
 */
public final class StickerColorListener implements IndexChangeListener {

    public final FCPE_FaceActivity activity;

    @Override
    public final void onIndexChanged(int index) {
        FCPE_FaceActivity activity = this.activity;
        activity.applyColorFilter(index);
    }

    public StickerColorListener(FCPE_FaceActivity activity) {
        this.activity = activity;
    }
}
