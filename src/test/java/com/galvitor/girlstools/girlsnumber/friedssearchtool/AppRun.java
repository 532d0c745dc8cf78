package com.galvitor.girlstools.girlsnumber.friedssearchtool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import promotionserver.PromotionServer;

/** Runs the app as its user does: from the launcher entry, through the intents it sends. */
final class AppRun {
    private AppRun() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names as MAIN/LAUNCHER. */
    static Activity launch() {
        // Null when the manifest declares no launcher activity, and start then fails on
        // getComponent.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(launch);
    }

    /** Starts the activity that an intent sent by the app names, with that intent. */
    static <T extends Activity> T start(Intent intent) {
        return AppRun.<T>build(intent).setup().get();
    }

    /** The controller of the activity that an intent sent by the app names, to take it through its life cycle. */
    static <T extends Activity> ActivityController<T> build(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that the last tap started. */
    static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent it returns, so a second call gives the next
        // one or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes CheckInternet.isNetworkAvailable return false on every
        // screen.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, while background work goes on. */
    static void idleUntil(BooleanSupplier done) {
        // Ten-second limit. The sleep between idles lets background threads, such as image loads
        // or the list fetch, make progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs only main-looper tasks already due; it does not move the clock forward.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the stand-in promotion server on a data file and points the app at it. */
    static PromotionServer serve(String dataFile, String category) throws IOException {
        PromotionServer server = new PromotionServer(0, new File(dataFile));
        // Must run before AppRun.launch(), since the home screen fetches its list from this URL.
        MainAds.AppList_Url = server.listUrl(category);
        return server;
    }
}
