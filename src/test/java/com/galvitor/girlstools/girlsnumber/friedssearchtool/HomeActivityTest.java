package com.galvitor.girlstools.girlsnumber.friedssearchtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity.Country_category_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import promotionserver.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private PromotionServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void launcherOpensTheHomeScreenFullScreen() throws Exception {
        server = AppRun.serve("src/test/data/promo/apps.tsv", "none");
        Activity home = AppRun.launch();

        assertTrue(home instanceof HomeActivity);
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.startApp).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.noserver_ad).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.server_ad).getVisibility());
    }

    @Test
    public void startButtonOpensTheCountryScreenAndTriesAnInterstitial() throws Exception {
        server = AppRun.serve("src/test/data/promo/apps.tsv", "none");
        Activity home = AppRun.launch();

        home.findViewById(R.id.startApp).performClick();

        assertTrue(AppRun.next(home) instanceof Country_category_Activity);
        assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startButtonOfflineOnlyAsksForANetwork() {
        AppRun.offline();
        Activity home = AppRun.launch();

        home.findViewById(R.id.startApp).performClick();

        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please check your network connection...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.nativeAds).getVisibility());
    }
}
