/*
 * Shows one entry of Girls_Array_List.models, picked by the "pos" intent extra, as a full-screen
 * detail screen with banners and an interstitial. onCreate fills the views and starts two banners.
 * Each banner adds a StartApp banner if it fails to load, and a container is hidden when there is
 * no network. Each onResume schedules loadAds two seconds later, which sets up Unity Ads and
 * IronSource and loads a Facebook interstitial; onPause cancels that if it has not yet run. The
 * get-number button opens a dialog with the number, then shows the first ready interstitial.
 */
package com.galvitor.girlstools.girlsnumber.friedssearchtool.Diff_Country;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.Array_list.Girls_Array_List;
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
 * Implementing InterstitialAdListener lets the activity itself receive the Facebook interstitial's
 * callbacks through setAdListener(this).
 */
public class Pop_Display extends AppCompatActivity implements InterstitialAdListener {
    private InterstitialAd fbinterstitialAd;
    private AdView adView;
    private final Handler handler = new Handler();
    /**
     * Set true only in onBackPressed; nothing in this class resets it.
     */
    public static boolean fb_main_show1 = false;
    /**
     * One listener instance is shared by every Pop_Display; being a static nested class, it keeps
     * no reference to an activity.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();

    TextView girlname, girlcity, girlage, girlhoby;
    ImageView girlpic;

    /**
     * Index into Girls_Array_List.models; 0 when the intent has no "pos" extra.
     */
    int position;
    String mobile_number;
    ImageView tab_back;
    private Button btn_get_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop__display);
        // Hides the status bar for this window.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both banners start loading before any detail view is filled.
        AdLoadBanner1();
        AdLoadBanner2();
        // An empty models list or a pos outside its range makes each get below throw
        // IndexOutOfBoundsException.
        position = getIntent().getIntExtra("pos", 0);
        girlpic = findViewById(R.id.gettingpic);

        // The bg drawable shows until the image finishes loading.
        Glide.with(this)
                .load(Girls_Array_List.models.get(position).girlimg_glide())
                .placeholder(R.drawable.bg)
                .into(girlpic);

        girlname = findViewById(R.id.gettingname);
        girlname.setText(Girls_Array_List.models.get(position).girl_name());

        girlcity = findViewById(R.id.gettingcity);
        girlcity.setText(Girls_Array_List.models.get(position).girl_city());

        girlage = findViewById(R.id.girlage);
        girlage.setText(Girls_Array_List.models.get(position).girl_age());


        girlhoby = findViewById(R.id.girlhoby);
        girlhoby.setText(Girls_Array_List.models.get(position).girl_hobby());

        // Kept in a field so the button's dialog can show it later.
        mobile_number = Girls_Array_List.models.get(position).girl_mo_number();

        tab_back = findViewById(R.id.tab_back);
        // The back icon goes through onBackPressed, so it sets fb_main_show1 just as the system
        // back key does.
        tab_back.setOnClickListener(new tab_back());


        btn_get_number = findViewById(R.id.btn_get_number);


        btn_get_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                final Dialog dialog = new Dialog(Pop_Display.this);
                dialog.setContentView(R.layout.pop_layout_dialog_add);
                dialog.setCancelable(true);

                TextView textView = dialog.findViewById(R.id.tv_text);
                // String concatenation turns a null number into the text "null" rather than
                // failing.
                textView.setText(""+mobile_number);
                dialog.show();

                dialog.findViewById(R.id.txtclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Runs right after show(), so the ad may appear over the open dialog without
                // waiting for it to close.
                showInterstitial();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The flag is set before finish so it is already true when this screen goes away.
        fb_main_show1 = true;
        finish();
    }

    class tab_back implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Loads an IronSource banner into ads1 when online; offline, the top1 container is hidden
     * instead.
     */
    private void   AdLoadBanner1() {
        if (CheckInternet.isNetworkAvailable(this)) {

            IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);


            RelativeLayout layout = findViewById(R.id.ads1);
            IronSourceBannerLayout banner = IronSource.createBanner(this, ISBannerSize.BANNER);
            // Index 0 puts the banner before any other children of ads1.
            layout.addView(banner, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            banner.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {

                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {

                    // The fallback is added through runOnUiThread, since views must be changed on
                    // the UI thread.
                    Pop_Display.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout layout = findViewById(R.id.ads1);
                            Banner startAppBanner = new Banner(Pop_Display.this);
                            RelativeLayout.LayoutParams bannerParameters =
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            // The IronSource banner stays in the layout; the StartApp banner is
                            // added next to it, aligned to the bottom.
                            layout.addView(startAppBanner, bannerParameters);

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

            // Loading starts only after the listener is set, so a failure reaches the fallback
            // above.
            IronSource.loadBanner(banner);

        } else {
            RelativeLayout bannerContainer = findViewById(R.id.top1);
            bannerContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Loads a 50dp Facebook banner into ads2 when online; offline, the btm1 container is hidden.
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
                    // On any load error, a StartApp banner is added to ads2, aligned to the
                    // bottom.
                    super.onError(ad, adError);
                    RelativeLayout layout = findViewById(R.id.ads2);
                    Banner startAppBanner = new Banner(Pop_Display.this);
                    RelativeLayout.LayoutParams bannerParameters =
                            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layout.addView(startAppBanner, bannerParameters);
                }
            });


        } else {
            RelativeLayout bannerContainer = findViewById(R.id.btm1);
            bannerContainer.setVisibility(View.GONE);
        }
    }





    @Override
    protected void onResume() {
        super.onResume();
        // Ads start 2000 ms after every resume, so returning to the screen loads them again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAds();
            }
        }, 2000);
    }

    @Override
    protected void onPause() {
        // Leaving within the two seconds drops the pending loadAds; the next onResume posts it
        // again.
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

    private void loadAds() {
        // Every call initializes Unity Ads again, starts IronSource setup, and replaces the
        // Facebook interstitial.
        UnityAds.initialize(Pop_Display.this, MainAds.UnityAds, unityAdsListener);
        startIronSourceInitTask();
        // Any earlier interstitial is destroyed first, so at most one is held at a time.
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        // Instantiate an InterstitialAd object.
        fbinterstitialAd = new InterstitialAd(Pop_Display.this, MainAds.fb_Interstitial);

        // Callbacks come back to this activity; of these, only onInterstitialDismissed does any
        // work.
        fbinterstitialAd.setAdListener(this);

        // Load a new interstitial.
        fbinterstitialAd.loadAd();

    }


    private void startIronSourceInitTask() {
        // The advertiser id is read in doInBackground, off the UI thread; onPostExecute then runs
        // initIronSource on the UI thread.
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return IronSource.getAdvertiserId(Pop_Display.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                // A null or empty id makes the app key stand in as the IronSource user id.
                if (TextUtils.isEmpty(advertiserId)) {
                    initIronSource(MainAds.IronSourceAds, MainAds.IronSourceAds);
                } else {
                    initIronSource(MainAds.IronSourceAds, advertiserId);
                }
            }
        };
        task.execute();
    }

    /**
     * Sets the user id, then calls init three times: with no unit, for banners, and for
     * interstitials.
     */
    private void initIronSource(String appKey, String userId) {
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }

    /**
     * Empty, so a failed load leaves fbinterstitialAd non-null but not loaded; showInterstitial
     * then moves on to IronSource.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * The shown ad is destroyed and cleared, so showInterstitial skips Facebook until the next
     * loadAds makes a new one.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        fbinterstitialAd.destroy();
        fbinterstitialAd = null;
    }


    /**
     * Every callback is empty; the listener only meets UnityAds.initialize's signature.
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
     * Tries Facebook, then IronSource, then Unity Ads, and the first one ready is shown. StartApp
     * is called when none of them are ready. The same toast appears in every branch.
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
