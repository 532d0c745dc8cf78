/*
 * Runs the app's full-screen home screen: a Facebook native ad, or a house ad when that fails, a
 * grid of promoted apps read from a JSON list, and a start button that opens
 * Country_category_Activity followed by an interstitial. Each onResume schedules loadAds two
 * seconds later, which starts the StartApp, Unity and IronSource SDKs and builds a fresh Facebook
 * interstitial. showInterstitial later picks whichever network is ready. GetAppList fetches the
 * list off the main thread and fills the public static lists. The shared callstatus field tells
 * its onPostExecute whether to fill the home grid or the exit dialog's grid.
 */
package com.galvitor.girlstools.girlsnumber.friedssearchtool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity.Country_category_Activity;
import com.ironsource.mediationsdk.IronSource;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the listener of the Facebook interstitial built in loadAds, so the
 * InterstitialAdListener callbacks further down belong to that ad, not to the native ad.
 */
public class HomeActivity extends Activity implements InterstitialAdListener {

    /**
     * frame_grid is looked up only in onCreate when online; frame_grid_exit is reassigned from
     * each new exit dialog built in ExitApp.
     */
    RecyclerView frame_grid,frame_grid_exit;
    HttpURLConnection httpURLConnection;
    /**
     * Parallel lists filled by GetAppList: entry i of each holds the subcategory, the icon address
     * and the vid_url of the same enabled item. They are replaced as a whole on each fetch whose
     * success flag is "1".
     */
    public static ArrayList<String> appnamelist,appiconList,appopenlist;
    RelativeLayout AdsMe;
    private NativeAd nativeAd;

    Animation bounce;
    ImageView startApp;
    FrameGridAdapter frameGridAdapter;
    ProgressDialog pDialog;
    /**
     * Set from the first argument given to GetAppList.execute, "home" or "exit", in doInBackground
     * and read back in onPostExecute to choose the grid.
     */
    String callstatus;
    LinearLayout server_ad,moreapptag;
    RelativeLayout noserver_ad,animationview,nativeAdContainer;

    private InterstitialAd fbinterstitialAd;
    /**
     * Created with the activity on the main thread, so it posts to the main looper; it carries
     * only the delayed loadAds from onResume, which onPause clears.
     */
    private final Handler handler = new Handler();

    private Animation mFadeInScale, mFadeOut, mFadeIn;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs loadAds on the main thread two seconds after every resume, so each return to this
        // screen re-runs the SDK initialisations and rebuilds the Facebook interstitial.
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
        super.onDestroy();
    }


    /**
     * Any earlier interstitial is destroyed before the new one replaces it, so at most one
     * Facebook interstitial is held at a time, and it reports to this activity's callbacks.
     */
    private void loadAds() {

        // Monetize Initialization SDKs
        StartAppSDK.init(this, MainAds.Start_Ads, true);
        UnityAds.initialize(this, MainAds.UnityAds, unityAdsListener);
        startIronSourceInitTask();

        //facebook
        if (fbinterstitialAd != null) {
            fbinterstitialAd.destroy();
            fbinterstitialAd = null;
        }
        fbinterstitialAd = new InterstitialAd(this, MainAds.fb_Interstitial);
        fbinterstitialAd.setAdListener(this);

        // initiate loading
        fbinterstitialAd.loadAd();

    }

    /**
     * The advertiser id is read in doInBackground, off the main thread; onPostExecute runs on the
     * main thread and passes it on. A null or empty id falls back to MainAds.IronSourceAds.
     */
    private void startIronSourceInitTask() {
        AsyncTask<Void, Void, String> ironSourceAsyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(HomeActivity.this);
            }

            @Override
            protected void onPostExecute(String advertiserId) {
                String advId = advertiserId;

                // In fallback case - get another id for user
                if (TextUtils.isEmpty(advId)) {
                    advId = MainAds.IronSourceAds;
                }

                initIronSource(MainAds.IronSourceAds, advId);
            }
        };

        ironSourceAsyncTask.execute();
    }

    /**
     * The user id is set before any init call. The app key is initialised once with no unit list,
     * then once each for banner and interstitial; the latter two read MainAds.IronSourceAds, the
     * same value the only caller passes as appKey.
     */
    private void initIronSource(String appKey, String userId) {
        // Be sure to set user ID
        IronSource.setUserId(userId);
        IronSource.init(this, appKey);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.BANNER);
        IronSource.init(this, MainAds.IronSourceAds, IronSource.AD_UNIT.INTERSTITIAL);
    }



    /**
     * One stateless static listener is handed to every UnityAds.initialize call. Its callbacks are
     * all empty, so Unity readiness is only ever checked by polling UnityAds.isReady in
     * showInterstitial.
     */
    public static final UnityAdsListener unityAdsListener = new UnityAdsListener();

    private static class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String zone) {

        }

        @Override
        public void onUnityAdsStart(String zone) {

        }

        @Override
        public void onUnityAdsFinish(String zone, UnityAds.FinishState result) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        nativeAdContainer = findViewById(R.id.nativeAds);

        // The native ad is requested only when a network is available at creation; otherwise its
        // container is hidden and stays hidden for this activity.
        if(CheckInternet.isNetworkAvailable(this)){
            nativeAdContainer.setVisibility(View.VISIBLE);
            AdLoadNative();
        }
        else {
            nativeAdContainer = findViewById(R.id.nativeAds);
            nativeAdContainer.setVisibility(View.GONE);
        }

        // The server grid starts hidden and the placeholder shown; GetAppList swaps them once it
        // finds at least one enabled item.
        server_ad = findViewById(R.id.server_ad);
        server_ad.setVisibility(View.GONE);

        noserver_ad = findViewById(R.id.noserver_ad);
        noserver_ad.setVisibility(View.VISIBLE);
        pDialog =new ProgressDialog(this);


        moreapptag = findViewById(R.id.moreapptag);
        moreapptag.setVisibility(View.GONE);

        // animationview and frame_grid are looked up only on this path, which is also the only
        // place the "home" fetch starts.
        if (isNetworkAvailable()) {
            animationview = findViewById(R.id.animationview);
            frame_grid = findViewById(R.id.style_grid);
            new GetAppList().execute("home");
            bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sample_animation);
            animationview.setAnimation(bounce);

        }

        startApp = findViewById(R.id.startApp);
        startApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                bounce = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.bounce);
                // Amplitude 0.2 and frequency 20 give the fast, quickly damped wobble traced in
                // MyBounceInterpolator.
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
                bounce.setInterpolator(interpolator);
                startApp.startAnimation(bounce);

                    final Intent intent = new Intent(HomeActivity.this, Country_category_Activity.class);
                    startActivity(intent);

                    // Called after startActivity, so the ad opens while the country screen is starting.
                    showInterstitial();
                } else {
                    Toast.makeText(HomeActivity.this, "Please check your network connection...", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    public boolean isNetworkAvailable() {
        return CheckInternet.isNetworkAvailable(this);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly; it always goes through the exit dialog.
        ExitApp();
    }

    /**
     * Each back press inflates a new dialog and, when online, starts a new "exit" fetch whose
     * result fills this dialog's grid. The fetch's progress dialog is shown and cannot be
     * cancelled by the user while it runs.
     */
    public void ExitApp() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.rate_dialog, null);
        dialogBuilder.setView(dialogView);
        Button rate_us = dialogView.findViewById(R.id.btn_rate_us);
        Button cancle = dialogView.findViewById(R.id.btn_cancle);
        TextView upper = dialogView.findViewById(R.id.uppertext);
        frame_grid_exit = dialogView.findViewById(R.id.style_grid_exit);

        if (isNetworkAvailable()) {
            new GetAppList().execute("exit");
        }

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_medium.otf");
        rate_us.setTypeface(tf);
        cancle.setTypeface(tf);
        upper.setTypeface(tf);
        final AlertDialog b = dialogBuilder.create();
        rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rate_us button exits: the default back handling finishes the activity,
                // finish is then called, and the dialog is cancelled last.
                HomeActivity.super.onBackPressed();
                finish();
                b.cancel();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.cancel();
            }
        });
        b.show();
    }

    /**
     * A load error swaps the container for the house ad, and a successful load renders the ad into
     * the container. Only this listener handles the native ad; the activity-level callbacks are
     * not involved.
     */
    private void AdLoadNative(){
        nativeAd = new NativeAd(this,MainAds.fb_Native);

        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                showHouseAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Inflate Native Ad into Container
                View adView = NativeAdView.render(HomeActivity.this, nativeAd, NativeAdView.Type.HEIGHT_300);
                nativeAdContainer= findViewById(R.id.nativeAds);
                nativeAdContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }
    /**
     * Hides the native container and shows the adsme view. A click on it opens a fixed store
     * listing with ACTION_VIEW, handled by whatever app takes that link.
     */
    private  void showHouseAd(){
        nativeAdContainer = findViewById(R.id.nativeAds);
        AdsMe = findViewById(R.id.adsme);
        nativeAdContainer.setVisibility(View.GONE);
        AdsMe.setVisibility(View.VISIBLE);

        AdsMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Build the intent
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=multicast.mirroringtvscreen"));

                // Start the Intent
                startActivity(browserIntent);
            }
        });

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    /**
     * Only dismissal is handled. The shown ad is destroyed and the field cleared, so
     * showInterstitial falls through to the other networks until the next onResume builds a new
     * one.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        fbinterstitialAd.destroy();
        fbinterstitialAd=null;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Networks are tried in a fixed order: a loaded Facebook interstitial, a ready IronSource
     * interstitial, a ready Unity ad, and otherwise StartApp with no readiness check. Every branch
     * shows the same toast first.
     */
    private void showInterstitial() {

        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            Toast.makeText(this,"Ads Load...",Toast.LENGTH_SHORT).show();
            fbinterstitialAd.show();
        }
        else if (IronSource.isInterstitialReady()) {
            Toast.makeText(this,"Ads Load...",Toast.LENGTH_SHORT).show();
            IronSource.showInterstitial();
        }
        else if (UnityAds.isReady()) {
            Toast.makeText(this,"Ads Load...",Toast.LENGTH_SHORT).show();
            UnityAds.show(this);
        } else {
            Toast.makeText(this,"Ads Load...",Toast.LENGTH_SHORT).show();
            StartAppAd.showAd(this);
        }
}

    /**
     * Fetches the promotion list from MainAds.AppList_Url, showing a progress dialog for the
     * duration. A null result, on any exception, leaves all views and lists unchanged.
     */
    private class GetAppList extends AsyncTask<String, Void, String>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog.setMessage("Getting Data ...");
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... strings) {
            InputStream inputStream = null;
            callstatus = strings[0];
            // Starts as a single space, so a successful read always returns text with a leading
            // space, which the JSON parser skips as whitespace.
            String line = " ";
            String result = null;
            try {
                URL url = new URL(MainAds.AppList_Url);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                inputStream = httpURLConnection.getInputStream();
                // The list is JSON, sent as UTF-8, so names and links outside ASCII read as sent.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                // Lines are joined with no separator, so line breaks in the response are dropped.
                while ((result = bufferedReader.readLine()) != null){
                    line = line + result;
                }
                Log.d("Data is.....", line);
                bufferedReader.close();
                inputStream.close();
                httpURLConnection.disconnect();
                return line;

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Also runs when the server answers with an error or the read fails partway, so the
                // connection and its stream are released on every path.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            // Reached only after an exception; onPostExecute then does nothing but close the
            // progress dialog.
            return null;
        }
        @SuppressLint("LongLogTag")
        @Override
        public void onPostExecute(String result) {
            // Dismissed first, so the dialog closes on every outcome, including null and JSON
            // errors.
            pDialog.dismiss();
            if (result != null){
                Log.d("GETTING JSON IS", result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // Only a success value equal to "1" is accepted. A missing key makes getString
                    // throw, and the outer catch leaves the previous lists in place.
                    if (Objects.equals(jsonObj.getString("success"), "1")) {
                        try {
                            // Fresh lists are built, so duplicates from earlier fetches never
                            // accumulate.
                            appnamelist = new ArrayList<String>();
                            appiconList = new ArrayList<String>();
                            appopenlist = new ArrayList<String>();
                            JSONArray jsonArray = jsonObj.getJSONArray("video");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Items whose enabled_status is anything other than exactly "yes"
                                // are skipped.
                                if (jsonObject.getString("enabled_status").equals("yes")) {
                                    appnamelist.add(jsonObject.getString("subcategory"));
                                    String txt_image = jsonObject.getString("subcategory_icon");
                                    // Only spaces are encoded, e.g. "my icon.png" becomes
                                    // "my%20icon.png"; other characters pass through as sent.
                                    appiconList.add(txt_image.replace(" ", "%20"));
                                    appopenlist.add(jsonObject.getString("vid_url"));
                                    Log.d("====>>", "onPostExecute: loadeddddddddddddddd " + appnamelist + appiconList + appopenlist);
                                }
                            }
                            // With no enabled items the views keep their current state. Nothing
                            // here switches back to the placeholder.
                            if (appiconList.size() >= 1) {
                                server_ad.setVisibility(View.VISIBLE);
                                noserver_ad.setVisibility(View.INVISIBLE);
                                moreapptag.setVisibility(View.VISIBLE);
                            }
                            // The home grid uses 4 columns and the exit dialog's grid 3. Any other
                            // callstatus builds no adapter.
                            if (callstatus.equals("home")) {
                                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(HomeActivity.this, 4);
                                frame_grid.setLayoutManager(mLayoutManager);
                                frameGridAdapter = new FrameGridAdapter(HomeActivity.this);

                                Log.d("Data Receive from :::>>>", "" + frameGridAdapter);
                                frame_grid.setAdapter(frameGridAdapter);
                            }
                            if (callstatus.equals("exit")) {
                                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(HomeActivity.this, 3);
                                frame_grid_exit.setLayoutManager(mLayoutManager);
                                frameGridAdapter = new FrameGridAdapter(HomeActivity.this);
                                frame_grid_exit.setAdapter(frameGridAdapter);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Damped cosine: f(t) = 1 − e^(−t/amplitude)·cos(frequency·t). With 0.2 and 20, f(0) = 0. At t
     * ≈ 0.157, where cos is −1, f ≈ 1 + 0.456 = 1.456, an overshoot. At t = 1, f ≈ 1 −
     * 0.0067·0.408 ≈ 0.997, settling near 1.
     */
    class MyBounceInterpolator implements Interpolator {
        private double mAmplitude = 1;
        private double mFrequency = 10;

        MyBounceInterpolator(double amplitude, double frequency) {
            mAmplitude = amplitude;
            mFrequency = frequency;
        }

        @Override
        public float getInterpolation(float time) {
            return (float) (-1 * Math.pow(Math.E, -time/ mAmplitude) *
                    Math.cos(mFrequency * time) + 1);
        }
    }
}
