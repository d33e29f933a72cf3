// Stand-in for Audience Network's load configurations and their builders (buildLoadAdConfig()
// .withAdListener(..).build()): no ad service is reached, so a load answers the listener's onError
// with a no-fill error on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdConfig {
    private final Ad ad;
    private AdListener listener;

    LoadAdConfig(Ad ad) {
        this.ad = ad;
    }

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }

    void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(ad, AdError.NO_FILL);
        });
    }
}
