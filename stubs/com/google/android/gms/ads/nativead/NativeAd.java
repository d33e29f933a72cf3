// Stand-in for Google Mobile Ads' NativeAd: this stand-in never delivers one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public abstract com.google.android.gms.ads.MediaContent getMediaContent();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
