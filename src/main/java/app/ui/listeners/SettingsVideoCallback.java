/*
 * Video lifecycle callback for ad videos on the settings screen; its end-of-video handling defers
 * entirely to the base class.
 */
package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_Settings;

public class SettingsVideoCallback extends VideoController.VideoLifecycleCallbacks{
    public SettingsVideoCallback(FCPE_Settings context){
        super();
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
