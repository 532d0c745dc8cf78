/*
 * Shows a fixed list of ten profile rows and opens Pop_Display for the tapped one, with ads placed
 * around both actions. onCreate fills two banner slots (IronSource in ads1 and Facebook in ads2),
 * each swapped for a StartApp banner on failure, or its bar hidden when offline. It then empties
 * and refills the static GirlsDetailsList, hands that list to Girls_Array_List.models and binds it
 * to the ListView through NewAdapter. Two seconds after each resume, loadAds starts Unity Ads and
 * IronSource and loads a fresh Facebook interstitial. Row taps and back presses both end in
 * showInterstitial, which uses the first network with an ad ready.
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
 * Also serves as the Facebook interstitial listener, so loadAds can pass this; only the dismissal
 * callback has a body.
 */
public class List_Activity4 extends AppCompatActivity implements InterstitialAdListener {

    /**
     * Static, so it outlives this activity and is shared by every instance; onCreate clears it
     * before refilling, which keeps it at exactly ten rows.
     */
    public static ArrayList<model_of_girls> GirlsDetailsList = new ArrayList<>();
    /**
     * One listener object for every instance; its callbacks are empty, so Unity readiness is
     * learned only by polling UnityAds.isReady in showInterstitial.
     */
    public final static UnityAdsListener unityAdsListener = new UnityAdsListener();
    /**
     * Null until the first delayed loadAds, replaced on each later one and nulled after a
     * dismissal; showInterstitial treats null as having no Facebook ad.
     */
    private InterstitialAd fbinterstitialAd;
    /**
     * Stays null when there was no connection at creation, which is why onDestroy checks it.
     */
    private AdView adView;
    /**
     * Created with the activity on the main thread, so the loadAds it posts runs there too.
     */
    private final Handler handler = new Handler();
    ListView listView;
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop__main);
        // The full-screen flag hides the status bar on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Each banner method checks connectivity separately, so one slot can load while the other
        // is hidden.
        AdLoadBanner1();
        AdLoadBanner2();

        // Without this, a recreated activity would append a second set of ten rows to the shared
        // list, and positions 10 to 19 would repeat earlier entries.
        GirlsDetailsList.clear();
        listView = findViewById(R.id.girls_list);
        load_detail();
        // This assigns the same list object, not a copy, so index N in Girls_Array_List.models is
        // the row shown at position N here.
        Girls_Array_List.models = GirlsDetailsList;
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new tab_back());

        NewAdapter adapter = new NewAdapter(this, GirlsDetailsList);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new list_click());
    }

    /**
     * Appends ten entries in a fixed order, each with a name, a phone number, a city, a mipmap
     * image and two short strings; that order decides each row's position, from 0 to 9.
     */
    public void load_detail() {
        GirlsDetailsList.add(new model_of_girls("Lerry", "+44 1632 960055", "Bath", R.mipmap.uk1, "21", "Relationship"));
        GirlsDetailsList.add(new model_of_girls("Emma", "+44 1632 960857", "Birmingham", R.mipmap.uk2, "20","Relationship"));
        GirlsDetailsList.add(new model_of_girls("Olivia", "+44 1632 960732", "Bradford", R.mipmap.uk3, "22","Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Sophia", "+44 1632 960189", "Bristol",R.mipmap.uk4, "22","Friendship"));
        GirlsDetailsList.add(new model_of_girls("Isabella", "+44 1632 960247", "Chester",R.mipmap.uk5, "20","Relationship"));
        GirlsDetailsList.add(new model_of_girls("Mia ", "+44 1632 975656", "Coventry", R.mipmap.uk6, "20","Online Dating"));
        GirlsDetailsList.add(new model_of_girls("Charlotte ", "+44 1632 960022", "Durham", R.mipmap.uk7, "21","Relationship"));
        GirlsDetailsList.add(new model_of_girls("Abigail ", "+44 1632 960014", "Leeds", R.mipmap.uk, "19","Friendship"));
        GirlsDetailsList.add(new model_of_girls("Emily", "+44 1632 960088", "Lancaster", R.mipmap.uk8, "24","Friendship"));
        GirlsDetailsList.add(new model_of_girls("Sabela ", "+44 1632 960422", "City of London", R.mipmap.uk9, "22","Online Dating"));
    }

    /**
     * The back arrow also arrives here through tab_back, so both ways out try to show an
     * interstitial before the activity finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
        finish();
    }

    class tab_back implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    /**
     * Top banner: when online, it registers the IronSource banner unit, creates a banner, places
     * it in ads1 and loads it, adding a StartApp banner to the same container if loading fails;
     * when offline, it hides the whole top1 bar instead.
     */
    private void AdLoadBanner1() {
        boolean isInternetPresent = CheckInternet.isNetworkAvailable(this);
        if (isInternetPresent) {
            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
            RelativeLayout bannerContainer = findViewById(R.id.ads1);
            IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Index 0 puts the banner ahead of any children ads1 already holds, at full width.
            bannerContainer.addView(banner, 0, layoutParams);
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError ironSourceError) {
                    // Views may be changed only on the UI thread, so the fallback is posted there
                    // instead of being built directly in the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout adLayout = findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(List_Activity4.this);
                            RelativeLayout.LayoutParams bannerParameters = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                                    ActionBar.LayoutParams.WRAP_CONTENT);
                            // Without this rule RelativeLayout would place the fallback at the top
                            // left of ads1.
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
            // Loading starts after the listener is attached, so a failure reaches the fallback
            // code above.
            IronSource.loadBanner(banner);
        } else {
            RelativeLayout lay = findViewById(R.id.top1);
            // GONE also removes the bar's space from the layout, so the rest of the screen can use
            // it.
            lay.setVisibility(View.GONE);
        }
    }

    /**
     * Bottom banner: when online, a Facebook banner 50 dp high goes into ads2 and loads, with a
     * StartApp banner added to ads2 on error; when offline, the btm1 bar is hidden. Setting the
     * adView field here lets onDestroy release it.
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
                    Banner startAppBanner = new Banner(List_Activity4.this);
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

    /**
     * Each resume schedules loadAds 2000 ms later, so returning from Pop_Display loads ads again.
     */
    @Override
    protected void onResume() {
        super.onResume();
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
     * Rebuilds the Facebook interstitial each time: the old one is destroyed and dropped first, so
     * at most one instance is alive, and the new one reports to this activity.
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
     * The advertiser id is read in doInBackground, off the main thread; onPostExecute then
     * configures IronSource with it back on the main thread.
     */
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(List_Activity4.this);
            }

            @Override
            protected void onPostExecute(String idfa) {
                // TextUtils.isEmpty covers both null and "", and either case falls back to the app
                // key; for example "" becomes MainAds.IronSourceAds.
                String id = TextUtils.isEmpty(idfa) ? MainAds.IronSourceAds : idfa;
                initIronSource(MainAds.IronSourceAds, id);
            }
        }.execute();
    }

    /**
     * Sets the user id first, then initializes IronSource with the key once in general and once
     * each for the banner and interstitial units. The interstitial unit is the one
     * showInterstitial polls with isInterstitialReady. At its only call site appKey is
     * MainAds.IronSourceAds.
     */
    private void initIronSource(String appKey, String id) {
        IronSource.setUserId(id);
        IronSource.init(this, appKey);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }

    /**
     * Being static, the shared instance holds no reference to any activity; every callback ignores
     * its event.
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
     * Starts Pop_Display with the tapped row index (0 to 9) under the "pos" extra, then shows an
     * interstitial over the new screen.
     */
    class list_click implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(List_Activity4.this, Pop_Display.class);
            intent.putExtra("pos", position);
            startActivity(intent);
            showInterstitial();
        }
    }

    /**
     * Load failures are ignored: isAdLoaded then stays false, and showInterstitial moves on to the
     * next network.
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
     * Frees the shown ad and nulls the field, so showInterstitial skips Facebook until the next
     * loadAds, which needs another resume.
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
     * Tries the networks in a fixed order: a loaded Facebook interstitial, then IronSource, then
     * Unity, and StartApp last with no readiness check; every branch shows the same toast first.
     * For example, with no Facebook ad and IronSource ready, IronSource is shown and Unity is
     * never asked.
     */
    private void showInterstitial() {
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(List_Activity4.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        } else if (IronSource.isInterstitialReady()) {
            Toast.makeText(List_Activity4.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        } else if (UnityAds.isReady())   {
            Toast.makeText(List_Activity4.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            UnityAds.show(this);
        } else{
            Toast.makeText(List_Activity4.this, "Ads Load...", Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(List_Activity4.this);
        }

    }
}
