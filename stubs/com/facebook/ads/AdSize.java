/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: there
 * is no ad server, so every load fails the way the SDK reports it.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
