/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: there
 * is no ad server, so every load fails the way the SDK reports it.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The missing ad server's answer to every load: the listener set by the time the main thread next
 * runs hears a network error.
 */
final class NoAdServer {
    private final Ad ad;
    AdListener listener;

    NoAdServer(Ad ad) {
        this.ad = ad;
    }

    void failLater() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, AdError.NETWORK_ERROR);
                }
            }
        });
    }
}
