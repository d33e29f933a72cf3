// Stand-in for Audience Network's AudienceNetworkAds: there is no network to initialize.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
