/*
 * Shows a fixed list of ten entries in a ListView and surrounds it with ads from several networks.
 * onCreate refills the static GirlsDetailsList, shares it through Girls_Array_List.models and
 * binds it to NewAdapter. Tapping a row opens Pop_Display with the row index as the "pos" extra.
 * The top banner slot uses ironSource and the bottom slot uses Facebook; each falls back to a
 * StartApp banner on failure, or is hidden when CheckInternet reports no network. Interstitials
 * are loaded two seconds after each resume and are shown on row taps and on back, trying Facebook,
 * ironSource, Unity and StartApp in that order.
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
 * The activity is itself the InterstitialAdListener so loadAds can pass this to the Facebook
 * interstitial; of those callbacks only onInterstitialDismissed does anything.
 */
public class List_Activity6 extends AppCompatActivity implements InterstitialAdListener {
    /**
     * Null until the first delayed loadAds runs, and reset to null when an ad is dismissed;
     * showInterstitial checks for null before using it.
     */
    private InterstitialAd fbinterstitialAd;
    /**
     * Assigned only when the network check in AdLoadBanner2 passes, which is why onDestroy guards
     * it against null.
     */
    private AdView adView;
    /**
     * Created while the activity is built on the main thread, so the delayed loadAds posted
     * through it runs on the UI thread.
     */
    private final Handler handler = new Handler();
    ListView listView;
    ImageView iv_back;

    /**
     * Static and shared by every instance; all of its callbacks are empty, so Unity events are
     * ignored.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Static, so the list outlives any one activity and is the same object later handed to
     * Girls_Array_List.models.
     */
    public static ArrayList<model_of_girls> GirlsDetailsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop__main);

        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Banners are requested before the list is built; each method either fills its slot or
        // hides the surrounding layout when offline.
        AdLoadBanner1();

        AdLoadBanner2();


        // Without this clear the static list would grow by ten entries on every creation, for
        // example twenty rows after the activity is opened twice.
        GirlsDetailsList.clear();
        listView = findViewById(R.id.girls_list);
        load_detail();
        // Assigns the reference, not a copy, so any later change to GirlsDetailsList is also seen
        // through Girls_Array_List.models.
        Girls_Array_List.models = GirlsDetailsList;

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new tab_back());
        NewAdapter newAdapter = new NewAdapter(List_Activity6.this, GirlsDetailsList);
        newAdapter.notifyDataSetChanged();
        listView.setAdapter(newAdapter);
        listView.setOnItemClickListener(new list_click());
    }

    /**
     * Appends ten entries in display order; the row index sent as "pos" is the index into this
     * order, so reordering entries changes which entry a tapped row refers to.
     */
    public void  load_detail(){

        GirlsDetailsList.add(new model_of_girls("Caroline", "+353 20 913 7204", "Abbeydorney", R.mipmap.ir1 ,"21", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Abigail", "+353 20 910 3365", "Annacotty", R.mipmap.ir2 ,"20", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Sahra", "+353 20 915 5583", "Balgriffin", R.mipmap.ir3 ,"22", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Anna", "+353 20 915 0283", "Ballintra", R.mipmap.ir4 ,"22", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Cali", "+353 20 913 9060", "Ballycullane", R.mipmap.ir5 ,"20", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Gaathaa", "+353 20 914 4079", "Celbridge", R.mipmap.ir6 ,"20", "Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Gangika", "+353 20 914 2025", "Clonoulty", R.mipmap.ir7 ,"21", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Gilda ", "+353 20 914 5698", "Dunshaughlin", R.mipmap.ir8, "19", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Gracia", "+353 20 914 1147", "Dublin", R.mipmap.ireland, "24", "Friendship"));
        GirlsDetailsList.add(new model_of_girls("Shatha ", "+353 20 914 2236", "Irishtown", R.mipmap.ir9, "22", "Online Dating"));
    }

    /**
     * Starts Pop_Display for the tapped row, then tries to show an interstitial over it.
     */
    class list_click implements AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            Intent intent = new Intent(List_Activity6.this, Pop_Display.class);
            // i is the adapter position, 0 to 9 for the ten entries; tapping the third row sends
            // 2.
            intent.putExtra("pos", i);
            startActivity(intent);
            showInterstitial();

        }
    }

    /**
     * Runs the default back handling, then tries an interstitial and finishes the activity; the
     * on-screen back image reaches this same path through tab_back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        showInterstitial();
        finish();
    } 
    /**
     * Makes the back image behave exactly like the system back key.
     */
    class tab_back implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Fills ads1 with an ironSource banner when the network is up and adds a StartApp banner to
     * the same slot if loading fails; offline it hides top1 instead.
     */
    private void AdLoadBanner1() {
        if (CheckInternet.isNetworkAvailable(this)) {
            // Initialises ironSource for the banner unit here, because the banner is created and
            // loaded right away, ahead of the fuller setup that loadAds triggers later.
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
            RelativeLayout ll = findViewById(R.id.ads1);

            IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Index 0 places the banner first among the slot's children, stretched to the slot's
            // width.
            ll.addView(banner, 0, layoutParams);
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {

                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // The fallback view is added through runOnUiThread, as views may only be
                    // changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout bannerContainer = findViewById(R.id.ads1);
                            Banner startAppBannerad = new Banner(List_Activity6.this);
                            RelativeLayout.LayoutParams bannerParameters =
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Pins the StartApp banner to the bottom edge of the ads1 slot.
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
            // Loading starts only after the listener is attached, so a failure reaches the
            // StartApp fallback above.
            IronSource.loadBanner(banner);
        } else {

            // With no network the whole top banner area is hidden rather than left empty.
            RelativeLayout top = findViewById(R.id.top1);
            top.setVisibility(View.GONE);
        }


    }

    /**
     * Same pattern for the bottom slot: a Facebook banner of height 50 in ads2, a StartApp
     * fallback on error, and btm1 hidden when offline.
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

                    // On a Facebook error a StartApp banner is added aligned to the bottom of
                    // ads2; the failed AdView is not removed from the container.
                    RelativeLayout bannerContainer = findViewById(R.id.ads2);
                    Banner startAppBannerad = new Banner(List_Activity6.this);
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
     * Every resume schedules loadAds after 2000 ms, so coming back from Pop_Display or from an ad
     * prepares a fresh interstitial.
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
     * Initialises Unity Ads, starts the ironSource setup in the background, and replaces any
     * Facebook interstitial with a new one that reports to this activity; it runs only from the
     * delayed handler post.
     */
    private void loadAds() {
        UnityAds.initialize(List_Activity6.this, MainAds.UnityAds, unityAdsListener);

        startIronSourceInitTask();

        // Destroying the previous instance before replacing it releases an ad left over from an
        // earlier resume.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(List_Activity6.this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);
        fbinterstitialAd.loadAd();
    }

    /**
     * Reads the advertiser id on a worker thread, then, back on the UI thread in onPostExecute,
     * initialises ironSource with it as the user id.
     */
    private void startIronSourceInitTask() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(List_Activity6.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                // TextUtils.isEmpty covers both null and "", so either result falls back to
                // MainAds.IronSourceAds as the user id.
                String userId = TextUtils.isEmpty(advertiserId) ? MainAds.IronSourceAds : advertiserId;
                initIronSource(MainAds.IronSourceAds, userId);
            }
        };

        task.execute();
    }

    /**
     * Sets the user id before any init, then initialises with the given key and again for the
     * banner and interstitial units; as called here, appKey is MainAds.IronSourceAds too.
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
     * Dropping the dismissed ad makes showInterstitial skip Facebook and try the other networks
     * until the next loadAds builds a new one.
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
     * Shows at most one interstitial, taking the first ready source in order: a loaded Facebook
     * ad, a ready ironSource interstitial, a ready Unity ad, otherwise StartApp with no readiness
     * check; every branch first shows the same short toast.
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
     * Static nested, so the shared listener keeps no reference to any activity instance.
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
