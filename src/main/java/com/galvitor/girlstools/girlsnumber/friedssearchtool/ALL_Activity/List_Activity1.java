/*
 * Shows a fixed list of ten entries in a ListView and opens Pop_Display for a tapped row, passing
 * the row position as the int extra "pos". The entries live in the static GirlsDetailsList, which
 * onCreate clears, refills and assigns by reference to Girls_Array_List.models. Ads work as on the
 * country screen: two banners with StartApp fallbacks, a delayed loadAds on each resume, and an
 * interstitial attempt after each row tap and on back.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.Adpter.NewAdapter;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.Array_list.Girls_Array_List;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.CheckInternet;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.Diff_Country.Pop_Display;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.MainAds;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.R;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.model.model_of_girls;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public class List_Activity1 extends AppCompatActivity implements InterstitialAdListener {

    /**
     * The list is static, so it outlives any one instance and is shared with
     * Girls_Array_List.models after onCreate.
     */
    public static ArrayList<model_of_girls> GirlsDetailsList = new ArrayList();
    ListView listView;
    ImageView iv_back;
    /**
     * Shared by every instance; its callbacks are empty, so Unity Ads readiness is only polled in
     * showInterstitial.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Replaced by each loadAds and set to null after dismissal, so it can be null when a row is
     * tapped.
     */
    private InterstitialAd fbinterstitialAd;
    private AdView adView;
    /**
     * Created on the main thread with the activity, so the delayed loadAds runs there.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop__main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
       /*----------------------Ads Manage--------------------------------------------*/
        AdLoadBanner1();
        AdLoadBanner2();
        // Must come before Load_Detail. The static list still holds the previous launch's entries,
        // so without the clear a second launch would show 20 rows instead of 10.
        GirlsDetailsList.clear();
        listView = findViewById(R.id.girls_list);
        Load_Detail();
        // Shares the same list object, not a copy, so Girls_Array_List.models sees exactly the ten
        // entries just loaded.
        Girls_Array_List.models = GirlsDetailsList;
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new tab_back());
        NewAdapter newAdapter = new NewAdapter(List_Activity1.this, GirlsDetailsList);
        newAdapter.notifyDataSetChanged();
        listView.setAdapter(newAdapter);
        // A row tap goes to list_view_clicklister, which sends the tapped position on to
        // Pop_Display.
        listView.setOnItemClickListener(new list_view_clicklister());
    }

    /**
     * Appends ten fixed entries in display order, each made from five strings and one mipmap image
     * resource. The first line added is position 0, so tapping the top row sends pos 0. The
     * strings are stored exactly as written, including any leading spaces.
     */
    public void Load_Detail() {
        GirlsDetailsList.add(new model_of_girls("Riya", "5550100001", "Mumbai", R.mipmap.india1, "20", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Tanvi", "5550100002", "Ahemadabad", R.mipmap.india2, "21", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Nisha", "5550100003", "Surat", R.mipmap.india3, "19", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("kavya", "5550100004", "Chennai", R.mipmap.india4, "24", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Pooja", "5550100005", "Delhi", R.mipmap.india5, "22", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Sneha", "+5550100001", "Kanpur", R.mipmap.india6, "20", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Isha", "+915550100007", "Pune", R.mipmap.india7, "19", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Diya", " +915550100008", "Mumbai", R.mipmap.india8, "21", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Aarti", "\u00a0+915550100009", "Mumbai", R.mipmap.india9, "22", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Leena", " +915550100010", "Haidrabad", R.mipmap.indiaa, "20", "Relationship"));
    }

    @Override
    public void onBackPressed() {
        // The system back key and the iv_back arrow, which tab_back routes here, both end with an
        // interstitial attempt before the screen closes.
        super.onBackPressed();
        showInterstitial();
        finish();
    }

    /**
     * Puts an ironSource banner at the top of ads1, with a StartApp banner added if loading fails.
     * When offline it hides top1 and requests nothing.
     */
    private void AdLoadBanner1() {
        if (CheckInternet.isNetworkAvailable(this)) {
            // ironSource must be initialised for banners before createBanner is called.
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
                    // The failure callback is not assumed to run on the main thread, so the view
                    // change is posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout ads = findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(List_Activity1.this);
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
     * Puts a Facebook banner 50 high in ads2 and keeps it in a field so onDestroy can release it.
     * On error a StartApp banner is added to the same container, and when offline btm1 is hidden.
     */
    private void AdLoadBanner2() {
        if (CheckInternet.isNetworkAvailable(this)) {
            adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    super.onError(ad, adError);
                    RelativeLayout ads = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(List_Activity1.this);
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

    /**
     * An inner, non-static class, so it can start activities and call showInterstitial on this
     * instance. It passes the adapter position unchanged, for example 2 for the third row.
     */
    class list_view_clicklister implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(List_Activity1.this, Pop_Display.class);
            intent.putExtra("pos", position);
            startActivity(intent);
            // The detail screen is started first and the ad attempted after it, so one tap does
            // both.
            showInterstitial();
        }
    }

    /**
     * Routes the arrow through onBackPressed, so it behaves the same as the system back key,
     * including the ad attempt.
     */
    class tab_back implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs two seconds after every resume, so returning from Pop_Display starts a new round of
        // SDK setup and a new Facebook interstitial request.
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
     * Prepares Unity Ads, ironSource and a Facebook interstitial, the sources showInterstitial
     * checks. The previous Facebook interstitial is destroyed first, so at most one is held.
     */
    private void loadAds() {
        UnityAds.initialize(List_Activity1.this, MainAds.UnityAds, unityAdsListener);
        /*---------------------Iron Source------------------------------------------------*/
        startIronSourceInitTask();
        /*--------------------FB---------------------------------------------------------------*/
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        // This activity is the listener, so the dismissal callback clears its own field.
        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();

    }

    /*---------------------------Iron Source--------------------------------------------*/
    private void startIronSourceInitTask() {
        // The advertiser ID is read on a background thread; onPostExecute then does the ironSource
        // setup on the main thread.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(List_Activity1.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                // A null or empty result falls back to the app key, so the user ID becomes
                // MainAds.IronSourceAds.
                String id = TextUtils.isEmpty(advertisingId) ? MainAds.IronSourceAds : advertisingId;
                initIronSource(MainAds.IronSourceAds, id);
            }
        };
        task.execute();
    }

    /**
     * Sets the user ID before the three init calls. Its one caller always passes
     * MainAds.IronSourceAds as appKey.
     */
    private void initIronSource(String appKey, String userId) {

        IronSource.setUserId(userId);
        IronSource.init(List_Activity1.this, appKey);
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
     * A failed load leaves the field non-null but not loaded, so showInterstitial falls through to
     * ironSource.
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
     * The shown ad is released and the field cleared; nothing new is requested until loadAds runs
     * after a later resume.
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
     * Shows the first ready source in the order Facebook, ironSource, Unity Ads; otherwise it
     * calls StartApp, which has no readiness check here. Each branch shows the same toast first.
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
