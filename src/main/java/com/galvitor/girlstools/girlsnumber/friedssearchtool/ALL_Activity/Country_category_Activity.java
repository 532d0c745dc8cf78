/*
 * Shows a screen of seven country tiles and a back arrow; tapping a tile starts one of seven list
 * activities and then tries to show a full-screen ad. Two banners load in onCreate, ironSource
 * into ads1 and Facebook into ads2, and a failed load is replaced by a StartApp banner in the same
 * container; with no network the surrounding container is hidden instead. Each onResume schedules
 * loadAds two seconds later, which sets up Unity Ads and ironSource and requests a new Facebook
 * interstitial. showInterstitial then shows the first of those sources that is ready, with
 * StartApp as the last resort.
 */
package com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.CheckInternet;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.MainAds;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.R;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * The activity is its own click listener for the arrow and all seven tiles, and also the listener
 * of the Facebook interstitial it holds.
 */
public class Country_category_Activity extends AppCompatActivity implements View.OnClickListener, InterstitialAdListener {

    LinearLayout indian, USA, Canada, UK, Australia, Ireland, Belgium;
    ImageView iv_back;
    /**
     * One instance is shared by every activity instance; its callbacks are empty, so Unity Ads
     * readiness is only known by polling UnityAds.isReady in showInterstitial.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Set to true on each tile tap and not read or cleared in this class; being static, it keeps
     * that value across activity instances.
     */
    public static boolean fb_main_show = false;
    /**
     * Replaced on each loadAds run and set to null after the ad is dismissed, so it can be null
     * when a tile is tapped.
     */
    private InterstitialAd fbinterstitialAd;
    private AdView adView;
    /**
     * Created with the activity on the main thread, so the delayed loadAds runnable runs on that
     * thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the banner methods run, because they look up ads1, ads2,
        // top1 and btm1 in it.
        setContentView(R.layout.category_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
       /*----------------------Ads Manage--------------------------------------------*/
        AdLoadBanner1();
        AdLoadBanner2();
        findview();
    }

    /**
     * Looks up the back arrow and the seven tiles and sends their clicks to onClick; each ID must
     * exist in category_activity, or findViewById returns null and the setOnClickListener call
     * throws.
     */
    private void findview() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        indian = findViewById(R.id.indian);
        indian.setOnClickListener(this);
        USA = findViewById(R.id.USA);
        USA.setOnClickListener(this);
        Canada = findViewById(R.id.Canada);
        Canada.setOnClickListener(this);
        UK = findViewById(R.id.UK);
        UK.setOnClickListener(this);
        Australia = findViewById(R.id.Australia);
        Australia.setOnClickListener(this);
        Ireland = findViewById(R.id.Ireland);
        Ireland.setOnClickListener(this);
        Belgium = findViewById(R.id.Belgium);
        Belgium.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view ID. Each tile maps to one list activity, for example the Canada
        // tile opens List_Activity3. An ID with no case does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.indian:
                fb_main_show = true;
                // The list screen is started first and the ad attempted afterwards, so one tap
                // both navigates and triggers an ad.
                startActivity(new Intent(this, List_Activity1.class));
                showInterstitial();
                break;
            case R.id.USA:
                fb_main_show = true;
                startActivity(new Intent(this, List_Activity2.class));
                showInterstitial();
                break;
            case R.id.Canada:
                fb_main_show = true;
                startActivity(new Intent(this, List_Activity3.class));
                showInterstitial();
                break;
            case R.id.UK:
                fb_main_show = true;
                startActivity(new Intent(this, List_Activity4.class));
                showInterstitial();
                break;
            case R.id.Australia:
                fb_main_show = true;
                startActivity(new Intent(this, List_Activity5.class));
                showInterstitial();
                break;
            case R.id.Ireland:
                fb_main_show = true;
                startActivity(new Intent(this, List_Activity6.class));
                showInterstitial();
                break;
            case R.id.Belgium:
                fb_main_show = true;
                startActivity(new Intent(this, List_Activity7.class));
                showInterstitial();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the arrow, which onClick routes here, go through this
        // method, so every exit from the screen also attempts an interstitial.
        super.onBackPressed();
        showInterstitial();
        finish();
    }

    /**
     * Adds an ironSource banner at index 0 of ads1 and loads it; if the load fails, a StartApp
     * banner aligned to the bottom of ads1 is added. Without a network nothing is requested and
     * the top1 container is hidden.
     */
    private void AdLoadBanner1() {
        if (CheckInternet.isNetworkAvailable(this)) {
            // Banner initialisation has to come before createBanner; loadAds initialises
            // ironSource again later, this time with a user ID.
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
            RelativeLayout ads1 = findViewById(R.id.ads1);
            IronSourceBannerLayout ironsourceBanner = IronSource.createBanner(this, ISBannerSize.BANNER);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ads1.addView(ironsourceBanner, 0, layoutParams);
            ironsourceBanner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {

                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // The failure callback is not assumed to arrive on the main thread, so the
                    // view change is posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout ads = findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(Country_category_Activity.this);
                            final RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            ads.addView(startAppBanner, bannerParameters);
                        }
                    });

                }

                @Override
                public void onBannerAdClicked() {

                }

                @Override
                public void onBannerAdScreenPresented() {

                }

                @Override
                public void onBannerAdScreenDismissed() {

                }

                @Override
                public void onBannerAdLeftApplication() {

                }
            });
            IronSource.loadBanner(ironsourceBanner);

        } else {
            RelativeLayout RL = findViewById(R.id.top1);
            RL.setVisibility(View.GONE);

        }
    }


    /**
     * Same pattern for the bottom slot: a Facebook banner 50 high in ads2, with a StartApp banner
     * added on error, or btm1 hidden when offline. The AdView is kept in a field so onDestroy can
     * release it.
     */
    private void AdLoadBanner2() {
        if (CheckInternet.isNetworkAvailable(this)) {
            adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                // The Facebook view stays in ads2, and the StartApp banner is added next to it.
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    RelativeLayout ads = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(Country_category_Activity.this);
                    final RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    ads.addView(startAppBanner, bannerParameters);
                }
            });

        } else {
            RelativeLayout RL = findViewById(R.id.btm1);
            RL.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs two seconds after every resume, so coming back from a list screen starts a new
        // round of SDK setup and a new Facebook interstitial request.
        handler.postDelayed(new Runnable() {
            public void run() {
                loadAds();
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving within the two seconds drops the pending loadAds; the next onResume posts it again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // The ads hold this activity, so they are released with it.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Prepares the three sources that showInterstitial checks: Unity Ads, ironSource through a
     * background advertiser-ID lookup, and Facebook. Any earlier Facebook interstitial is
     * destroyed first, so only one is held at a time.
     */
    private void loadAds() {
        UnityAds.initialize(Country_category_Activity.this, MainAds.UnityAds, unityAdsListener);
        /*---------------------Iron Source------------------------------------------------*/
        startIronSourceInitTask();
        /*--------------------FB---------------------------------------------------------------*/
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        // The activity is registered as the listener, so onInterstitialDismissed below clears this
        // instance's field.
        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();

    }

    /*---------------------------Iron Source--------------------------------------------*/
    private void startIronSourceInitTask() {
        // Fetches the advertiser ID off the main thread, then initialises ironSource back on the
        // main thread in onPostExecute.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(Country_category_Activity.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // TextUtils.isEmpty treats both null and "" as empty, so a failed lookup makes the
                // user ID equal to MainAds.IronSourceAds.
                String id = TextUtils.isEmpty(advertisingId) ? MainAds.IronSourceAds : advertisingId;
                initIronSource(MainAds.IronSourceAds, id);
            }
        };
        task.execute();
    }

    /**
     * Sets the user ID before the init calls, then initialises with the app key and again for the
     * banner and interstitial units. Its one caller always passes MainAds.IronSourceAds as appKey.
     */
    private void initIronSource(String appKey, String userId) {

        IronSource.setUserId(userId);
        IronSource.init(Country_category_Activity.this, appKey);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);

    }

    /*-------------------------------------UnityAdsListener-----------------------------------------------------------*/

    private static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        }
    }

    /**
     * A failed Facebook interstitial leaves the field set but not loaded, so showInterstitial
     * moves on to ironSource.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    /**
     * The shown ad is destroyed and the field cleared. A new one is requested only by the next
     * loadAds, two seconds after a later onResume.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }


    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Checks Facebook, then ironSource, then Unity Ads, and shows the first that reports ready;
     * StartApp is the final branch and has no readiness check. Every branch shows the same toast
     * first, and the null check covers the time before the first loadAds and after a dismissal.
     */
    private void showInterstitial() {
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        } else if (UnityAds.isReady()) {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(this);
        } else {
            Toast.makeText(this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(this);
        }
    }
}
