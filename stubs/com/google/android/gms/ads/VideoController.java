// Stand-in for Google Mobile Ads' VideoController: no video plays, so the callbacks are never called.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
