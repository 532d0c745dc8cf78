/*
 * Lists ten fixed profile rows and, on a tap, starts Pop_Display with the row's position, with ads
 * shown around every step. On creation it sets up an IronSource banner in ads1 and a Facebook
 * banner in ads2, each with a StartApp fallback and a hidden bar when there is no network. It then
 * rebuilds the shared GirlsDetailsList, exposes it as Girls_Array_List.models and shows it through
 * NewAdapter. Each resume schedules loadAds two seconds later to start Unity Ads and IronSource
 * and load a new Facebook interstitial. Leaving by back or by a row tap calls showInterstitial,
 * which falls through the networks until one can show.
 */
package com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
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
 * Registered as the listener of each Facebook interstitial it creates; of those listener methods,
 * only the dismissal one does any work.
 */
public class List_Activity5 extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Static and shared across instances, so it survives this activity. It is emptied in onCreate
     * before load_detail refills it.
     */
    public static ArrayList<model_of_girls> GirlsDetailsList = new ArrayList<>();
    /**
     * Shared by all instances and never replaced; its methods are empty, so Unity's state is
     * checked only by polling in showInterstitial.
     */
    public final static UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Null until two seconds after the first resume, then rebuilt by each loadAds, destroyed and
     * nulled on dismissal, and destroyed in onDestroy.
     */
    private InterstitialAd fbinterstitialAd;
    /**
     * Assigned only when a connection existed during onCreate; otherwise it stays null.
     */
    private AdView adView;
    /**
     * Holds the pending delayed loadAds; onPause removes everything it has queued.
     */
    private final Handler handler = new Handler();
    ListView listView;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop__main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both banner slots are filled before the list is built, and neither waits for its ad to
        // load.
        AdLoadBanner1();
        AdLoadBanner2();

        // Has to precede load_detail. Otherwise every recreation appends ten more rows to the
        // shared list.
        GirlsDetailsList.clear();
        listView = findViewById(R.id.girls_list);
        load_detail();
        // Only the reference is assigned, so Girls_Array_List.models and this field name one list;
        // the clear on a later onCreate empties both.
        Girls_Array_List.models = GirlsDetailsList;
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new tab_back());

        // The adapter gets that same list, so rows appear in the order load_detail added them.
        NewAdapter adapter = new NewAdapter(this, GirlsDetailsList);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        // A tap is handled by list_click, which passes the row position on.
        listView.setOnItemClickListener(new list_click());
    }

    /**
     * Adds ten entries in a set order, each made of a name, a phone number, a city, a mipmap
     * drawable and two more strings; an entry's index is the position a tap reports, from 0 for
     * the first to 9 for the last.
     */
    public void load_detail() {
        GirlsDetailsList.add(new model_of_girls("Shay", "+61 491 570 156", "Sydney", R.mipmap.aus1, "21","Relationship"));
        GirlsDetailsList.add(new model_of_girls("Koharu", "+61 491 570 157", "Albury", R.mipmap.aus2, "20","Relationship"));
        GirlsDetailsList.add(new model_of_girls("Lea", "+61 491 570 158", "Armidale", R.mipmap.aus3, "22","Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Louise", "+61 491 570 159", "Bathurst",R.mipmap.aus4, "22","Friendship"));
        GirlsDetailsList.add(new model_of_girls("Lina", "+61 491 570 110", "Lithgow",R.mipmap.aus5, "20","Relationship"));
        GirlsDetailsList.add(new model_of_girls("Sakura ", "+61 491 570 258", "Newcastle", R.mipmap.australia, "20","Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Mio ", "+61 491 570 987", "Liverpool", R.mipmap.aus6, "21","Relationship"));
        GirlsDetailsList.add(new model_of_girls("Nozomi ", "+61 491 570 147", "Penrith",R.mipmap.aus7, "19","Friendship"));
        GirlsDetailsList.add(new model_of_girls("Rie", "+61 491 570 223", "Queanbeyan", R.mipmap.aus8, "24","Friendship"));
        GirlsDetailsList.add(new model_of_girls("Charlotte ", "+61 491 570 998", "Wollongong",  R.mipmap.aus9, "22","Online Dating"));
    }

    /**
     * Reached both from the system back key and from the back arrow; the interstitial is requested
     * before finish closes the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
        finish();
    }

    /**
     * Routes the back arrow through onBackPressed so that both exits behave the same way.
     */
    class tab_back implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Top slot: when online, it initializes the IronSource banner unit, creates a banner, adds it
     * to ads1, attaches a listener and loads it, placing a StartApp banner in ads1 if loading
     * fails; when offline, it hides top1 and creates nothing.
     */
    private void AdLoadBanner1() {
        boolean isInternetPresent = CheckInternet.isNetworkAvailable(this);
        if (isInternetPresent) {
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
            RelativeLayout bannerContainer = findViewById(R.id.ads1);
            IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Full width and content height, inserted at index 0 of ads1.
            bannerContainer.addView(banner, 0, layoutParams);
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                    // The fallback changes views, so it runs on the UI thread whatever thread
                    // delivered the failure.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout adLayout = findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(List_Activity5.this);
                            RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                                    ActionBar.LayoutParams.WRAP_CONTENT);
                            // Pins the fallback to the bottom of ads1 instead of RelativeLayout's
                            // default top-left position.
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            adLayout.addView(startAppBanner, bannerParameters);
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
            // Loading begins only once the listener is attached, so a failure reaches the
            // fallback.
            IronSource.loadBanner(banner);
        } else {
            RelativeLayout lay = findViewById(R.id.top1);
            // GONE removes the bar from the layout as well as from view.
            lay.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom slot: when online, a 50 dp Facebook banner is added to ads2 and loaded, and on any
     * error a StartApp banner is added to ads2 aligned to its bottom; when offline, btm1 is hidden
     * and adView stays null.
     */
    private void AdLoadBanner2() {
        boolean isInternetPresent = CheckInternet.isNetworkAvailable(this);
        if (isInternetPresent) {
            adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);
            RelativeLayout adContainer = findViewById(R.id.ads2);
            adContainer.addView(adView);
            adView.loadAd();
            adView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    super.onError(ad, error);
                    RelativeLayout adLayout = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(List_Activity5.this);
                    RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                            ActionBar.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adLayout.addView(startAppBanner, bannerParameters);
                }
            });
        } else {
            RelativeLayout lay = findViewById(R.id.btm1);
            lay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume posts a fresh 2000 ms delay, so coming back from Pop_Display triggers
        // another round of ad loading.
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
     * Runs in this order: Unity init, the asynchronous IronSource setup, then replacement of the
     * Facebook interstitial. Destroying the old interstitial before creating the new one keeps
     * only one instance alive.
     */
    private void loadAds() {
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
       startIronSourceInitTask();
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();
    }

    /**
     * Fetches the advertiser id in doInBackground, away from the main thread, and applies it in
     * onPostExecute on the main thread.
     */
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(List_Activity5.this);
            }

            @Override
            protected void onPostExecute(String idfa) {
                // A null or empty advertiser id is replaced by the app key; any other value is
                // used as is.
                String id = TextUtils.isEmpty(idfa) ? MainAds.IronSourceAds : idfa;
                initIronSource(MainAds.IronSourceAds, id);
            }
        }.execute();
    }

    /**
     * The user id is set before any init call, followed by three inits with the same key: a plain
     * one, then one each for the banner and interstitial units. Here appKey equals
     * MainAds.IronSourceAds at its only call site.
     */
    private void initIronSource(String appKey, String id) {
        IronSource.setUserId(id);
        IronSource.init(this, appKey);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }

    /**
     * Static, so the shared instance holds no activity reference; all four callbacks are empty.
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


    /**
     * Passes the position (0 to 9) as "pos", starts Pop_Display, and only then asks for an
     * interstitial.
     */
    class list_click implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
           Intent intent = new Intent(List_Activity5.this, Pop_Display.class);
            intent.putExtra("pos", position);
            startActivity(intent);
            showInterstitial();
        }
    }

    /**
     * Errors are ignored; the isAdLoaded check in showInterstitial then fails, and the next
     * network is tried.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * Nothing happens on load; readiness is read on demand through isAdLoaded.
     */
    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    /**
     * Releases the ad once it is closed; the null field makes showInterstitial skip Facebook until
     * a later resume runs loadAds.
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
     * Checks Facebook first (the field must be non-null and loaded), then IronSource, then Unity,
     * and falls back to StartApp unconditionally, with the same toast before each. For example, if
     * the Facebook field is null after a dismissal, IronSource is not ready and Unity is ready,
     * Unity is shown.
     */
    private void showInterstitial() {
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(List_Activity5.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            Toast.makeText(List_Activity5.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        } else if (UnityAds.isReady())   {
            Toast.makeText(List_Activity5.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(this);
        } else{
            Toast.makeText(List_Activity5.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(List_Activity5.this);
        }

    }
}
