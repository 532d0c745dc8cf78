/*
 * Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: there
 * is no ad server, so every load fails the way the SDK reports it.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final NoAdServer server = new NoAdServer(this);

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener listener) {
        server.listener = listener;
    }

    public void loadAd() {
        // Always fails here; the SDK requests an ad.
        server.failLater();
    }

    public void destroy() {
        server.listener = null;
    }
}
