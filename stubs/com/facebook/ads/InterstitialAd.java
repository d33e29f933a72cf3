// Stand-in for Audience Network's InterstitialAd: loads answer no-fill, so it is never loaded or shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private LoadAdConfig config;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig(this);
    }

    public void loadAd(LoadAdConfig config) {
        this.config = config;
        config.load();
    }

    /** Loads again with the last configuration. */
    public void loadAd() {
        if (config != null) config.load();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
