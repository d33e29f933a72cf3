/*
 * Video lifecycle callback for ads built with a SavedStatusActivity; the constructor ignores its
 * argument and the end-of-video hook only defers to the base class.
 */
package app.statussaver;

import com.google.android.gms.ads.VideoController;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_WpStatusSaver.SavedStatusActivity;

public class StatusVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public StatusVideoCallback(SavedStatusActivity savedStatusActivity) {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
