package com.galvitor.girlstools.girlsnumber.friedssearchtool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check shared by every screen before it loads ads.
 */
public class CheckInternet {

    /**
     * True when the active network is connected or still connecting; isConnectedOrConnecting also
     * counts a link still being set up as connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, as AppRun.offline()
        // sets up, and that must give false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
