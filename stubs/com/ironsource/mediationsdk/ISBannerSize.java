/*
 * Stand-in for the IronSource mediation SDK, an ad service that is not rebuilt here: there is no
 * ad server, so banners fail to load and no interstitial is ever ready.
 */
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
