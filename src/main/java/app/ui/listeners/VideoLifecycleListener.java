/*
 * Video lifecycle callback for the main activity's ads that only passes video end on to the base
 * class; the constructor keeps no activity reference.
 */
package app.ui.listeners;

import com.google.android.gms.ads.VideoController;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPE_Activities.FCPE_MainActivity;

public class VideoLifecycleListener extends VideoController.VideoLifecycleCallbacks {
        public VideoLifecycleListener(FCPE_MainActivity mainActivity) {
        }

        public void onVideoEnd() {
            super.onVideoEnd();
        }
    }
