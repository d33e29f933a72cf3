// Stand-in for Google Mobile Ads' VideoController: only its lifecycle callback type is used.
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
