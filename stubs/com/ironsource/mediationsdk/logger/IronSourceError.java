/*
 * Stand-in for the IronSource mediation SDK, an ad service that is not rebuilt here: there is no
 * ad server, so banners fail to load and no interstitial is ever ready.
 */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
