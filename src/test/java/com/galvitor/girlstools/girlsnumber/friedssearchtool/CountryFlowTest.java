/*
 * Drives the country-category screen and the screens it opens under Robolectric, starting each
 * test from the launcher and the intent sent by Home's start button. Each test taps rows, follows
 * the intents they queue, and checks list rows, the profile screen and its number dialog. The ad
 * tests read what the top and bottom slots hold and use reflection on the private fbinterstitialAd
 * field. That field shows whether the interstitial request, deferred two seconds after resume, has
 * run.
 */
package com.galvitor.girlstools.girlsnumber.friedssearchtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity.Country_category_Activity;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity.List_Activity1;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity.List_Activity2;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity.List_Activity3;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity.List_Activity4;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity.List_Activity5;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity.List_Activity6;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity.List_Activity7;
import com.galvitor.girlstools.girlsnumber.friedssearchtool.Diff_Country.Pop_Display;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import promotionserver.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class CountryFlowTest {
    private PromotionServer server;
    private Activity countries;
    /**
     * Kept so that a second, fresh country screen can be built from the same intent in the leaving
     * test.
     */
    private Intent toCountries;

    @Before
    public void openTheCountryScreen() throws Exception {
        // The "none" category is the one HomeActivityTest shows leaves the no-server layout, so
        // these tests run without a filled promotion grid.
        server = AppRun.serve("src/test/data/promo/apps.tsv", "none");
        Activity home = AppRun.launch();
        home.findViewById(R.id.startApp).performClick();
        // The intent is taken by hand instead of through AppRun.next so that it can be replayed
        // later; getNextStartedActivity consumes it from the queue.
        toCountries = shadowOf(home).getNextStartedActivity();
        countries = AppRun.start(toCountries);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void countryRowsOpenTheirSevenListsAndBackLeaves() {
        // rows and lists are paired by index, so the i-th row must open the i-th List_Activity;
        // reordering one array without the other breaks the check.
        int[] rows = {R.id.indian, R.id.USA, R.id.Canada, R.id.UK, R.id.Australia, R.id.Ireland, R.id.Belgium};
        List<Class<?>> lists = Arrays.asList(List_Activity1.class, List_Activity2.class, List_Activity3.class,
                List_Activity4.class, List_Activity5.class, List_Activity6.class, List_Activity7.class);
        for (int i = 0; i < rows.length; i++) {
            // The same country screen is reused for all seven rows, and each click queues exactly
            // one intent, which AppRun.next consumes before the next row.
            countries.findViewById(rows[i]).performClick();
            Activity list = AppRun.next(countries);
            assertEquals(lists.get(i), list.getClass());
            assertEquals(10, ((ListView) list.findViewById(R.id.girls_list)).getAdapter().getCount());
        }
        // Only the latest toast is read, so this holds as long as the last click or list screen
        // showed "Ads Load...".
        assertEquals("Ads Load...", ShadowToast.getTextOfLatestToast());

        countries.findViewById(R.id.iv_back).performClick();
        assertTrue(countries.isFinishing());
    }

    @Test
    public void aListRowOpensItsProfileAndTheNumberDialog() {
        countries.findViewById(R.id.USA).performClick();
        Activity list = AppRun.next(countries);
        ListView listView = (ListView) list.findViewById(R.id.girls_list);
        // Building the row with a null convertView creates it outside the ListView's layout.
        // Position 1 must match the position passed to performItemClick below.
        View row = listView.getAdapter().getView(1, null, listView);
        assertEquals("Alexia", text(row, R.id.textViewname));
        assertEquals("Springfield", text(row, R.id.textViewelation));
        assertEquals("+1-202-555-0170", text(row, R.id.textViewcity));
        final ImageView photo = (ImageView) row.findViewById(R.id.poproundimg);
        // Polls up to AppRun's ten-second limit, idling the main looper between checks, until the
        // row's photo arrives.
        AppRun.idleUntil(() -> photo.getDrawable() != null);

        // Position and id are both 1; the list's click handler must use this position to pass
        // Alexia's fields to the profile.
        listView.performItemClick(row, 1, 1);
        Activity profile = AppRun.next(list);
        assertTrue(profile instanceof Pop_Display);
        assertEquals("Alexia", text(profile.getWindow().getDecorView(), R.id.gettingname));
        assertEquals("Springfield", text(profile.getWindow().getDecorView(), R.id.gettingcity));
        assertEquals("21", text(profile.getWindow().getDecorView(), R.id.girlage));
        assertEquals("Relationship", text(profile.getWindow().getDecorView(), R.id.girlhoby));
        final ImageView picture = (ImageView) profile.findViewById(R.id.gettingpic);
        // The placeholder is a BitmapDrawable; Glide's loaded photo is not.
        AppRun.idleUntil(() -> picture.getDrawable() != null && !(picture.getDrawable() instanceof BitmapDrawable));

        // The dialog shows the same number that the list row displayed, so the profile must carry
        // it through from the row's data.
        profile.findViewById(R.id.btn_get_number).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        assertEquals("+1-202-555-0170", ((TextView) number.findViewById(R.id.tv_text)).getText().toString());
        number.findViewById(R.id.txtclose).performClick();
        assertFalse(number.isShowing());

        profile.findViewById(R.id.tab_back).performClick();
        assertTrue(profile.isFinishing());
        list.findViewById(R.id.iv_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void adSlotsFallBackToStartAppBannersAndResumeRequestsAnInterstitial() throws Exception {
        ViewGroup top = (ViewGroup) countries.findViewById(R.id.ads1);
        ViewGroup bottom = (ViewGroup) countries.findViewById(R.id.ads2);
        // One idle lets work posted after setup run, such as ad load results delivered after
        // loadAd returns. That leaves each slot with the network's own view at index 0 and a
        // StartApp Banner added after it at index 1.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(top.getChildAt(0) instanceof IronSourceBannerLayout);
        assertTrue(top.getChildAt(1) instanceof Banner);
        assertTrue(bottom.getChildAt(0) instanceof AdView);
        assertTrue(bottom.getChildAt(1) instanceof Banner);

        Field interstitial = Country_category_Activity.class.getDeclaredField("fbinterstitialAd");
        interstitial.setAccessible(true);
        // Null right after setup proves the interstitial is not created on resume itself. Idling
        // two seconds of looper time then runs the delayed request, so the field is set.
        assertNull(interstitial.get(countries));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(interstitial.get(countries));
    }

    @Test
    public void leavingWithinTwoSecondsOfResumeLoadsNoAdsOnTheClosedScreen() throws Exception {
        countries.findViewById(R.id.indian).performClick();
        Intent toList = shadowOf(countries).getNextStartedActivity();
        // The same check runs on two screens: a fresh country screen from the saved intent and the
        // list screen opened by the indian row.
        for (Intent open : Arrays.asList(toCountries, toList)) {
            ActivityController<Activity> screen = AppRun.<Activity>build(open).setup();
            Activity left = screen.get();
            left.findViewById(R.id.iv_back).performClick();
            // The screen is finished and destroyed before the two seconds pass, so the delayed
            // request must see it closing and leave the field null.
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            Field interstitial = left.getClass().getDeclaredField("fbinterstitialAd");
            interstitial.setAccessible(true);
            assertNull(interstitial.get(left));
        }
    }

    @Test
    public void offlineScreensHideTheirAdSlots() {
        // With no active network, CheckInternet reports false for every screen created from here
        // on, including the list opened below.
        AppRun.offline();
        countries.findViewById(R.id.indian).performClick();
        Activity list = AppRun.next(countries);

        assertEquals(View.GONE, list.findViewById(R.id.top1).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.btm1).getVisibility());
        // Offline, no ad view is ever added to the bottom container, in addition to both slots
        // being GONE.
        assertEquals(0, ((ViewGroup) list.findViewById(R.id.ads2)).getChildCount());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
