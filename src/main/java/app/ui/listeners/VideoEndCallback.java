/*
 * Video lifecycle callback whose only override, onVideoEnd, defers to the default
 * VideoLifecycleCallbacks behavior.
 */
package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_SaveActivity;

public class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {
    public VideoEndCallback(FCPE_SaveActivity activity) {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }

}
