/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: there
 * is no ad server, so every load fails the way the SDK reports it.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final NoAdServer server = new NoAdServer(this);

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        server.listener = listener;
    }

    public void loadAd() {
        server.failLater();
    }

    public boolean isAdLoaded() {
        // Always false here; the SDK reports a loaded ad.
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        server.listener = null;
    }
}
