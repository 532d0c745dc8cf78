/*
 * Shows a full-screen list of ten fixed profiles with two banner slots, and opens Pop_Display when
 * a row is tapped. onCreate refills the static GirlsDetailsList, publishes that same list object
 * through Girls_Array_List.models and binds it to NewAdapter. Each banner slot tries one ad
 * network and adds a StartApp banner if loading fails; when there is no network it hides its strip
 * instead. Two seconds after each resume, interstitials are loaded. They are shown on row taps and
 * back presses, trying Facebook, then IronSource, then Unity Ads, then StartApp.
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

public class List_Activity2 extends AppCompatActivity implements InterstitialAdListener {

    /**
     * One shared instance for every activity instance; its callbacks are empty, so Unity Ads
     * readiness is only learned by polling UnityAds.isReady in showInterstitial.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Static, so it outlives any one activity instance and keeps its rows between instances until
     * onCreate clears it.
     */
    public static ArrayList<model_of_girls> GirlsDetailsList = new ArrayList<>();
    ListView listView;
    ImageView iv_back;
    /**
     * The current Facebook interstitial: null before the first delayed load and after a dismissal,
     * which showInterstitial checks before use.
     */
    private InterstitialAd fbinterstitialAd;
    /**
     * Kept as a field so onDestroy can release it; it stays null when AdLoadBanner2 found no
     * network.
     */
    private AdView adView;
    /**
     * Created with the activity on the main thread, so posted runnables run there; it is used only
     * for the delayed ad load.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop__main);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Each banner call checks connectivity on its own and either fills its container or hides
        // its strip; the list below needs no network.
        AdLoadBanner1();
        AdLoadBanner2();
        // Clear before filling, or a second onCreate would append another ten rows after the ten
        // left by the first.
        GirlsDetailsList.clear();
        listView = findViewById(R.id.girls_list);
        Load_Detail();
        // Assigns the reference, not a copy, so Girls_Array_List.models and GirlsDetailsList are
        // the same list object from here on.
        Girls_Array_List.models = GirlsDetailsList;
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new tab_back());
        NewAdapter adapterDisplay = new NewAdapter(this, GirlsDetailsList);
        adapterDisplay.notifyDataSetChanged();
        listView.setAdapter(adapterDisplay);
        listView.setOnItemClickListener(new listview_click());
    }

    /**
     * Appends ten rows in display order; the position of a row in this list is the index a tap
     * sends on. Starting from an empty list it yields exactly ten entries.
     */
    public void Load_Detail() {
        GirlsDetailsList.add(new model_of_girls("Susen", "+1-202-555-0171", "Washington", R.mipmap.usa1, "20", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Alexia", "+1-202-555-0170", "Springfield", R.mipmap.usa2, "21", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Rosa", "+1-202-555-0181 ", "Franklin ", R.mipmap.usaa, "19", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Carly", "+1-202-555-0196", "Lebanon", R.mipmap.usa4, "24", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Lola ", "+1-202-555-0177", "Clinton", R.mipmap.usa5, "22", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Erin", "+1-202-555-0126", "Greenville", R.mipmap.usa6, "20", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Lila ", "+1-202-555-1126", "Bristol", R.mipmap.usa7, "19", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Jenna ", "+1-202-555-2569", "Fairview", R.mipmap.usa8, "21", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Kiera ", "+1-202-555-8985", "Salem", R.mipmap.usa9, "22", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Kate ", "1-202-555-8864 ", "Madison", R.mipmap.usa3, "20", "Relationship"));

    }

    /**
     * Opens the detail screen for the tapped row, then asks for an interstitial on top of it.
     */
    class listview_click implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            Intent intent = new Intent(List_Activity2.this, Pop_Display.class);
            // Only the zero-based row index is sent. For example, tapping the third row sends pos
            // = 2, the third entry added in Load_Detail, because the adapter is built from that
            // same list.
            intent.putExtra("pos", i);
            startActivity(intent);
            showInterstitial();
        }
    }

    /**
     * Sends the on-screen back icon through onBackPressed, so both ways back request the same
     * interstitial.
     */
    class tab_back implements View.OnClickListener {
        public void onClick(View v) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first; the interstitial is requested after it and before
        // finish.
        super.onBackPressed();
        showInterstitial();
        finish();
    }

    /**
     * Fills the top container ads1 with an IronSource banner, or hides the top strip top1 when
     * offline. The banner is inserted at child index 0 and sized to the container's full width.
     */
    private void AdLoadBanner1() {
        if (CheckInternet.isNetworkAvailable(this)) {
            // Only the banner unit is initialised here; the fuller init with a user id happens
            // later, in initIronSource, after the delayed load.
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
                    // Views may only be changed on the main thread, so the fallback banner is
                    // added through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout bannerContainer = List_Activity2.this.findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(List_Activity2.this);
                            RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // The StartApp banner is pinned to the bottom of ads1; the IronSource
                            // view that failed stays in the container.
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
            // Offline, no banner object is created, so nothing here needs releasing later.
            RelativeLayout lnrbanner = this.findViewById(R.id.top1);
            lnrbanner.setVisibility(View.GONE);

        }
    }

    /**
     * Same pattern for the bottom container ads2 with a Facebook banner 50dp tall. Offline it
     * hides btm1 and leaves adView null, which onDestroy checks.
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
                // Runs for any load error. Each call adds another StartApp banner to ads2, next to
                // the Facebook view, which is not removed.
                @Override
                public void onError(Ad ad, AdError error) {
                    super.onError(ad, error);
                    RelativeLayout bannerContainer = List_Activity2.this.findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(List_Activity2.this);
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
        super.onResume();
        // Every resume schedules loadAds two seconds later, so ads are loaded again each time the
        // screen returns to the front.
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
     * Initialises Unity Ads and starts the background IronSource setup. It also swaps the Facebook
     * interstitial for a new one, destroying the old one first so at most one stays alive here.
     */
    private void loadAds() {
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
        startIronSourceInitTask();
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        // The activity itself receives the interstitial callbacks; of these, only
        // onInterstitialDismissed does anything.
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();

    }

    private void startIronSourceInitTask() {

        // doInBackground fetches the advertiser id off the main thread; onPostExecute then runs
        // initIronSource back on the main thread.
        AsyncTask<Void, Void, String> initIS = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(List_Activity2.this);
            }

            @Override

            protected void onPostExecute(String advertisingId) {
                // TextUtils.isEmpty is true for null and for an empty string, and either case
                // falls back to the app key as the user id.
                if (TextUtils.isEmpty(advertisingId)) advertisingId = MainAds.IronSourceAds;

                initIronSource(MainAds.IronSourceAds, advertisingId);
            }
        };
        initIS.execute();

    }

    /**
     * At its only caller appKey is MainAds.IronSourceAds. It sets the user id first, then runs a
     * general init followed by explicit banner and interstitial inits.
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

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Dropping the shown ad makes showInterstitial skip Facebook until loadAds creates a new
        // one.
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
     * Static nested, so the static shared instance holds no reference to any activity.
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
     * Shows the first network that is ready: Facebook if its current ad has loaded, else
     * IronSource, else Unity Ads, else StartApp unconditionally. Every branch shows the same toast
     * first. For example, after a dismissal fbinterstitialAd is null, so the first test is false
     * without a call and IronSource is checked next.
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
