/*
 * Color-change callback bound to a face-editing activity; on each color change it only requires
 * that the activity reference is non-null, throwing NullPointerException otherwise.
 */
package app.ui.listeners;

import java.util.Objects;

import uz.shift.colorpicker.OnColorChangedListener;
import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_FaceActivity;

public final class FrameColorListener implements OnColorChangedListener {

    public final FCPE_FaceActivity activity;

    @Override
    public final void onColorChanged(final int color) {
        Objects.requireNonNull(activity);
    }

    public FrameColorListener(FCPE_FaceActivity activity) {
        this.activity = activity;
    }
}
