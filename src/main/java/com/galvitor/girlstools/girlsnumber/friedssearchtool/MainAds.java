/*
 * Holds ad network ids, a developer name and the promotion list address as public, mutable static
 * strings. HomeActivity reads the Facebook, StartApp, Unity and IronSource values and AppList_Url.
 */
package com.galvitor.girlstools.girlsnumber.friedssearchtool;

public class MainAds {


    public static String MoreApps ="Example+Developer";


    public static String admob_Banner = "ca-app-pub-3940256099942544/6300978111";
    public static String admob_Interstitial = "ca-app-pub-3940256099942544/1033173712";
    public static String admob_Native = "ca-app-pub-3940256099942544/2247696110";

    public static String fb_Banner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fb_Interstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String fb_Native = "YOUR_FB_NATIVE_PLACEMENT_ID";

    public static String Start_Ads = "YOUR_STARTAPP_APP_ID";

    public static String UnityAds = "YOUR_UNITY_GAME_ID";

    /**
     * Serves both as the IronSource app key and as the user id when no advertiser id is available.
     */
    public static String IronSourceAds = "YOUR_IRONSOURCE_APP_KEY";

    /**
     * Address of the promotion list that HomeActivity's GetAppList reads.
     */
    public static String AppList_Url = "https://apppromotion.sample-host.example/api/video_subcategory.php?category=test";
}
