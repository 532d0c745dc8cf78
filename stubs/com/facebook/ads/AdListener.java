/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: there
 * is no ad server, so every load fails the way the SDK reports it.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
