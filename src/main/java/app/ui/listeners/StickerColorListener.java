/*
 * Color picker callback that passes each chosen color straight to the face activity's
 * applyColorFilter, which handles every pick as it happens.
 */
package app.ui.listeners;

import uz.shift.colorpicker.OnColorChangedListener;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FaceActivity;

public final class StickerColorListener implements OnColorChangedListener {

    public final FCPE_FaceActivity activity;

    @Override
    public final void onColorChanged(int color) {
        activity.applyColorFilter(color);
    }

    public StickerColorListener(FCPE_FaceActivity activity) {
        this.activity = activity;
    }
}
