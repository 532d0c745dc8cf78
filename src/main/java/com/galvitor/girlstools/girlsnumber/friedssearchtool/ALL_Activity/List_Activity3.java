/*
 * Shows a full-screen list of ten fixed profiles with two banner slots, and opens Pop_Display when
 * a row is tapped. This class keeps its own static GirlsDetailsList, refills it in onCreate,
 * points Girls_Array_List.models at it and binds it to NewAdapter. Each banner slot tries one ad
 * network and adds a StartApp banner on failure, or hides its strip when offline. Interstitials
 * load two seconds after each resume. They are shown on row taps and back presses, in the order
 * Facebook, IronSource, Unity Ads, StartApp.
 */
package com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

public class List_Activity3 extends AppCompatActivity implements InterstitialAdListener {

    /**
     * A single listener shared by all instances; its callbacks do nothing, so Unity Ads readiness
     * is only seen through UnityAds.isReady in showInterstitial.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Static, separate from the list of the same name in List_Activity2, and kept between
     * instances of this activity until onCreate clears it.
     */
    public static ArrayList<model_of_girls> GirlsDetailsList = new ArrayList<>();
    ListView listView;
    ImageView iv_back;
    /**
     * Null until the first delayed load and again after a dismissal; showInterstitial tests for
     * null before using it.
     */
    private InterstitialAd fbinterstitialAd;
    /**
     * Held so onDestroy can release the Facebook banner; null when the device was offline at
     * creation.
     */
    private AdView adView;
    /**
     * Created on the main thread with the activity, so its delayed runnable runs there; it only
     * drives the delayed ad load.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop__main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Each banner method checks the network separately and either fills its container or hides
        // its strip; the list works offline.
        AdLoadBanner1();
        AdLoadBanner2();
        // Must come before load_detail, or rows from an earlier onCreate would stay and the list
        // would hold twenty or more.
        GirlsDetailsList.clear();
        listView = findViewById(R.id.girls_list);
        load_detail();
        // Points Girls_Array_List.models at this class's list, replacing whatever it referred to
        // before; no copy is made.
        Girls_Array_List.models = GirlsDetailsList;
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new tab_back());
        NewAdapter adapterDisplay = new NewAdapter(this, GirlsDetailsList);
        adapterDisplay.notifyDataSetChanged();
        listView.setAdapter(adapterDisplay);
        listView.setOnItemClickListener(new list_click());
    }

    /**
     * Adds ten rows in display order, so list position equals the index a tap sends on. Starting
     * from an empty list it leaves exactly ten entries.
     */
    public void load_detail() {
        GirlsDetailsList.add(new model_of_girls("Ami", "+1-613-555-0155", "Alberta", R.mipmap.can1, "20", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Louise", "+1-613-555-0137", "British Columbia", R.mipmap.can2, "21", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Lisle", "+1-613-555-0122", "Manitoba ", R.mipmap.can3, "19", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Vitoria", "+1-613-555-0169", "New Brunswick", R.mipmap.can4, "24", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Sophia ", "+1-613-555-0154", "Nova Scotia", R.mipmap.can5, "22", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Emma", "+1-613-555-0145", "Ontario", R.mipmap.can6, "20", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Selena ", "+1-613-555-2369", "Prince Edward Island", R.mipmap.can7, "19", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Jenifer ", "+1-613-555-2236", "Quebec", R.mipmap.canada, "21", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Cristin ", "+1-613-555-9874", "Saskatchewan", R.mipmap.can8, "22", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Kate ", "+1-613-555-9644 ", "Nunavut", R.mipmap.can9, "20", "Relationship"));
    }

    /**
     * Starts the detail screen for the tapped row, then asks for an interstitial.
     */
    class list_click implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            Intent intent = new Intent(List_Activity3.this, Pop_Display.class);
            // The zero-based row index is the only extra. Tapping the first row sends pos = 0, the
            // first entry added in load_detail, since the adapter wraps this same list.
            intent.putExtra("pos", i);
            startActivity(intent);
            showInterstitial();
        }
    }

    /**
     * Makes the back icon behave exactly like the system back button, interstitial included.
     */
    class tab_back implements View.OnClickListener {
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Default back handling runs first, then the interstitial request, then finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
        finish();
    }

    /**
     * Puts an IronSource banner at child index 0 of ads1, full width, or hides the top strip top1
     * when offline.
     */
    private void AdLoadBanner1() {
        if (CheckInternet.isNetworkAvailable(this)) {
            // Initialises only the banner unit; initIronSource later repeats the init with a user
            // id once the delayed load runs.
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
            RelativeLayout bannerContainer = this.findViewById(R.id.ads1);
            IronSourceBannerLayout mBanner = IronSource.createBanner(this, ISBannerSize.BANNER);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerContainer.addView(mBanner, 0, layoutParams);
            mBanner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                    // Views may only be touched on the main thread, so the fallback is posted
                    // through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout bannerContainer = List_Activity3.this.findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(List_Activity3.this);
                            RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Pins the StartApp banner to the bottom of ads1; the failed
                            // IronSource view is left in place.
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            bannerContainer.addView(startAppBanner, bannerParameters);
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
            IronSource.loadBanner(mBanner);

        } else {
            // No network: the top strip disappears and no banner object exists to release.
            RelativeLayout lnrbanner = this.findViewById(R.id.top1);
            lnrbanner.setVisibility(View.GONE);

        }
    }

    /**
     * Bottom slot ads2 gets a Facebook banner 50dp tall with a StartApp fallback. When offline it
     * hides btm1 and leaves adView null for onDestroy.
     */
    private void AdLoadBanner2() {
        if (CheckInternet.isNetworkAvailable(this)) {


            adView = new AdView(this, MainAds.fb_Banner, AdSize.BANNER_HEIGHT_50);

            // Find the Ad Container
            RelativeLayout adContainer = findViewById(R.id.ads2);

            // Add the ad view to your activity layout
            adContainer.addView(adView);

            // Request an ad
            adView.loadAd();

            // Set the AdListener
            adView.setAdListener(new AbstractAdListener() {
                // Fires on any load error, and each call adds one more StartApp banner to ads2
                // while the Facebook view stays.
                @Override
                public void onError(Ad ad, AdError error) {
                    super.onError(ad, error);
                    RelativeLayout bannerContainer = List_Activity3.this.findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(List_Activity3.this);
                    RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    bannerContainer.addView(startAppBanner, bannerParameters);
                }
            });
        } else {
            RelativeLayout lnrbanner = this.findViewById(R.id.btm1);
            lnrbanner.setVisibility(View.GONE);

        }
    }

    @Override
    protected void onResume() {
        // Each resume posts loadAds with a two-second delay, so ads are loaded again every time
        // the screen comes back.
        super.onResume();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        }, 2 * 1000);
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
     * Initialises Unity Ads and kicks off the background IronSource setup. It destroys any
     * previous Facebook interstitial before creating and loading a new one, so no more than one is
     * alive at a time.
     */
    private void loadAds() {
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
        startIronSourceInitTask();
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        // The activity is its own listener; only the dismissal callback has a body.
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();

    }

    private void startIronSourceInitTask() {

        // The advertiser id is read in doInBackground, off the main thread; onPostExecute hands it
        // to initIronSource on the main thread.
        AsyncTask<Void, Void, String> initIS = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(List_Activity3.this);
            }

            @Override

            protected void onPostExecute(String advertisingId) {
                // Null or empty ids, both caught by TextUtils.isEmpty, are replaced by the app key
                // before being used as the user id.
                if (TextUtils.isEmpty(advertisingId)) advertisingId = MainAds.IronSourceAds;

                initIronSource(MainAds.IronSourceAds, advertisingId);
            }
        };
        initIS.execute();

    }

    /**
     * Called only with MainAds.IronSourceAds as appKey. It sets the user id, then does a general
     * init and separate banner and interstitial inits.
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
     * After a dismissal the field is null, so showInterstitial moves on to IronSource until
     * loadAds runs again.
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
     * Being a static nested class, it carries no reference to an outer activity, so the shared
     * static instance keeps none alive.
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
     * Picks the first ready network in a fixed order: a loaded Facebook ad, then IronSource, then
     * Unity Ads, and otherwise StartApp with no readiness test. The same toast is shown on every
     * branch. For instance, with fbinterstitialAd present but not loaded and IronSource not ready,
     * Unity Ads is tried next.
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
