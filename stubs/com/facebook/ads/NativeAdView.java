// Stand-in for Audience Network's NativeAdView: renders a native ad as a real, empty View.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView extends View {
    private NativeAdView(Context context) {
        super(context);
    }

    public static View render(Context context, NativeAd nativeAd) {
        return new NativeAdView(context);
    }
}
