// Stand-in for Audience Network's banner AdSize.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
