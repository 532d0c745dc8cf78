/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: there
 * is no ad server, so every load fails the way the SDK reports it.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** What every load does here: the listener set by the time the main thread next runs hears a network error. */
final class NoAdServer {
    interface ListenerSource {
        AdListener listener();
    }

    static void failLater(final Ad ad, final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onError(ad, AdError.NETWORK_ERROR);
                }
            }
        });
    }
}
