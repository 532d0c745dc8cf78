/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: there
 * is no ad server, so every load fails the way the SDK reports it.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NETWORK_ERROR = new AdError("Network Error");

    private final String message;

    private AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
