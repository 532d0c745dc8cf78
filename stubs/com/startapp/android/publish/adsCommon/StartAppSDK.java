/*
 * Stand-in for the StartApp SDK, an ad service that is not rebuilt here: no ad is fetched or shown.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
