/*
 * Builds a screen listing ten fixed entries and wraps it in banner and interstitial ads from
 * several ad networks. onCreate clears and refills the static GirlsDetailsList, hands the same
 * list to Girls_Array_List.models and shows it through NewAdapter. A row tap starts Pop_Display
 * with the tapped index under "pos". At creation the top slot gets an ironSource banner and the
 * bottom slot a Facebook banner, each with a StartApp fallback, or the area is hidden when
 * offline. Two seconds after each resume the interstitials are prepared, and showInterstitial uses
 * the first ready one on row taps and on back.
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

/**
 * Serves as the Facebook InterstitialAdListener so loadAds can register this; only the dismissal
 * callback has a body.
 */
public class List_Activity7 extends AppCompatActivity implements InterstitialAdListener {
    /**
     * Stays null until the first delayed loadAds and is nulled again after a dismissal, which
     * showInterstitial tolerates through its null check.
     */
    private InterstitialAd fbinterstitialAd;
    /**
     * Only set when AdLoadBanner2 finds a network, so it may still be null in onDestroy.
     */
    private AdView adView;
    /**
     * Bound to the main thread's looper since the activity is created there, so loadAds runs on
     * the UI thread.
     */
    private final Handler handler = new Handler();
    ListView listView;
    ImageView iv_back;

    /**
     * One static listener for all instances; every callback is empty, so Unity events have no
     * effect here.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Static and separate from the list of other activities; the same object is later referenced
     * by Girls_Array_List.models.
     */
    public static ArrayList<model_of_girls> GirlsDetailsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop__main);
        // Full-screen flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both banners are requested before the list is set up; offline, each hides its own layout
        // instead.
        AdLoadBanner1();

        AdLoadBanner2();

        // Clearing first keeps the count at ten; without it a second creation would show twenty
        // rows.
        GirlsDetailsList.clear();
        listView = findViewById(R.id.girls_list);
        load_detail();
        // Shares the reference rather than copying, so both names point at one list.
        Girls_Array_List.models = GirlsDetailsList;

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new tab_back());
        // The adapter reads the same list object, so its rows follow the order built by
        // load_detail.
        NewAdapter newAdapter = new NewAdapter(List_Activity7.this, GirlsDetailsList);
        newAdapter.notifyDataSetChanged();
        listView.setAdapter(newAdapter);
        listView.setOnItemClickListener(new list_click());
    }

    /**
     * Opens Pop_Display for the tapped row and then tries to show an interstitial on top of it.
     */
    class list_click implements AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            Intent intent = new Intent(List_Activity7.this, Pop_Display.class);
            // i runs from 0 to 9 here; tapping the first row sends 0.
            intent.putExtra("pos", i);
            startActivity(intent);
            showInterstitial();

        }
    }

    /**
     * Adds ten entries in the order the list displays them; a row's "pos" value is its index in
     * this sequence.
     */
    public void load_detail() {

        GirlsDetailsList.add(new model_of_girls("Shayah", "+32-474-12-34-56", "Bilzen", R.mipmap.bel1, "21", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Camilla", "+32-474-12-34-57", "Blankenberge", R.mipmap.bel2, "20", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Bambi", "+32-474-12-34-72", " Limburg", R.mipmap.bel3, "22", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Barrett", "+32-474-12-34-25", " Hainaut", R.mipmap.bel4, "22", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Shawnee", "+32-474-12-34-33", "Namur", R.mipmap.bel5, "20", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Bayou", "+32-474-12-34-22", "East Flanders", R.mipmap.bel6, "20", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Catalina", "+32-474-12-34-06", "Namur", R.mipmap.bel7, "21", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Galya ", "+32-474-12-34-08", "Hainaut", R.mipmap.belgium, "19", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Shingai", "+32-474-12-34-21", "Genk", R.mipmap.bel8, "24", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Garcelle ", "+32-474-12-34-41", "Antwerp", R.mipmap.bel9, "22", "Online Dating"));
    }
    /**
     * Routes the back image through onBackPressed so both exits share the interstitial and finish
     * steps.
     */
    class tab_back implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }
    /**
     * Default back handling first, then an interstitial attempt, then finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        showInterstitial();
        finish();
    }

    /**
     * With a network, adds an ironSource banner to ads1 and swaps in a StartApp banner there on
     * load failure; without one, hides top1.
     */
    private void AdLoadBanner1() {
        if (CheckInternet.isNetworkAvailable(this)) {
            // Banner unit is initialised here because the banner is created and loaded
            // immediately, before loadAds runs its own setup.
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
            RelativeLayout ll = findViewById(R.id.ads1);

            IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Inserted at index 0 of ads1, matching the parent's width and wrapping its height.
            ll.addView(banner, 0, layoutParams);
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {

                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // The StartApp view is added on the UI thread through runOnUiThread, since
                    // views may only change there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout bannerContainer = findViewById(R.id.ads1);
                            Banner startAppBannerad = new Banner(List_Activity7.this);
                            RelativeLayout.LayoutParams bannerParameters =
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Aligns the fallback banner to the bottom of ads1.
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            bannerContainer.addView(startAppBannerad, bannerParameters);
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
            // The request is made after the listener is set, so a failed load reaches the
            // fallback.
            IronSource.loadBanner(banner);
        } else {

            // Offline, the top ad area is removed from layout entirely.
            RelativeLayout top = findViewById(R.id.top1);
            top.setVisibility(View.GONE);
        }


    }

    /**
     * Bottom slot counterpart: Facebook 50-height banner in ads2, StartApp on error, btm1 hidden
     * without a network.
     */
    private void AdLoadBanner2() {

        if (CheckInternet.isNetworkAvailable(this)) {
            adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout bannerContainer = findViewById(R.id.ads2);
            bannerContainer.addView(adView);
            adView.loadAd();

            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    super.onError(ad, error);

                    // The StartApp banner is added next to the failed AdView, which stays in ads2.
                    RelativeLayout bannerContainer = findViewById(R.id.ads2);
                    Banner startAppBannerad = new Banner(List_Activity7.this);
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bannerContainer.addView(startAppBannerad, bannerParameters);

                }
            });
        } else {

            RelativeLayout btm = findViewById(R.id.btm1);
            btm.setVisibility(View.GONE);
        }
    }

    /**
     * Schedules loadAds 2000 ms after every resume, so each return to this screen prepares new
     * interstitials.
     */
    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(new Runnable() {
            @Override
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
     * Starts Unity Ads, kicks off the background ironSource setup, then discards any old Facebook
     * interstitial and loads a new one with this activity as listener.
     */
    private void loadAds() {
        UnityAds.initialize(List_Activity7.this, MainAds.UnityAds, unityAdsListener);

        startIronSourceInitTask();

        // The earlier instance from a previous resume is destroyed before the field is
        // overwritten.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(List_Activity7.this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();
    }

    /**
     * The advertiser id is read off the UI thread; onPostExecute then runs on the UI thread to
     * initialise ironSource.
     */
    private void startIronSourceInitTask() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(List_Activity7.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                // Null or empty ids both fall back to the app key; for example a null result gives
                // MainAds.IronSourceAds as the user id.
                String userId = TextUtils.isEmpty(advertiserId) ? MainAds.IronSourceAds : advertiserId;
                initIronSource(MainAds.IronSourceAds, userId);
            }
        };

        task.execute();
    }

    /**
     * User id is set first, then init runs with the given key and once more per unit for banner
     * and interstitial; here appKey always equals MainAds.IronSourceAds.
     */
    private void initIronSource(String appKey, String userId) {

        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }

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
     * Clears the field so, until the next loadAds, showInterstitial moves straight to ironSource,
     * Unity or StartApp.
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
     * Picks one source: a loaded Facebook ad, else a ready ironSource interstitial, else a ready
     * Unity ad, else StartApp unchecked; every branch shows the same toast first.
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

    /**
     * Being static, this listener holds no reference to an activity instance.
     */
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
}
