/*
 * Checks the home screen under Robolectric against the promotion server in three starting states:
 * a "test" list that fills the promotion grid, a "none" list, and a server that is already
 * stopped. The last two keep the no-server layout. Other tests cover the back-press exit dialog,
 * the house ad shown after the native ad fails, and the start button with and without a network. A
 * test that needs the server starts it before launch, because AppRun.serve points
 * MainAds.AppList_Url at it.
 */
package com.galvitor.girlstools.girlsnumber.friedssearchtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvitor.girlstools.girlsnumber.friedssearchtool.ALL_Activity.Country_category_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import promotionserver.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private PromotionServer server;

    /**
     * The offline test never starts a server, so the field can still be null here.
     */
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
        // FLAG_FULLSCREEN is one bit of the window flags, so it is masked out rather than compared
        // whole.
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.startApp).getVisibility());
        // Read right after launch, before the list download finishes, so these show the layout the
        // screen starts with.
        assertEquals(View.VISIBLE, home.findViewById(R.id.noserver_ad).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.server_ad).getVisibility());
    }

    @Test
    public void homeScreenShowsTheEnabledPromotedAppsInFourColumns() throws Exception {
        server = AppRun.serve("src/test/data/promo/apps.tsv", "test");
        Activity home = AppRun.launch();
        final RecyclerView grid = (RecyclerView) home.findViewById(R.id.style_grid);
        // The adapter is set only once the list has been fetched and parsed, so a non-null adapter
        // marks the end of the background load.
        AppRun.idleUntil(() -> grid.getAdapter() != null);

        assertEquals(View.VISIBLE, home.findViewById(R.id.server_ad).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.moreapptag).getVisibility());
        // Unlike the GONE server layout in the no-server state, this one is INVISIBLE and keeps
        // its place in the layout.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.noserver_ad).getVisibility());
        // Four columns come from the GridLayoutManager span count, which the RecyclerView used
        // here turns into setNumColumns.
        assertEquals(4, grid.getNumColumns());
        assertEquals(2, grid.getAdapter().getCount());
        // The expected icon URL is the server's base URL plus an escaped path, so a space in the
        // file name must reach the list as %20.
        assertEquals(server.baseUrl() + "/icons/alpha%20icon.png", HomeActivity.appiconList.get(0));

        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("Alpha", ((TextView) first.findViewById(R.id.app_name)).getText().toString());
        final ImageView icon = (ImageView) first.findViewById(R.id.app_icon);
        AppRun.idleUntil(() -> icon.getDrawable() != null);

        // The second cell's click listener comes from FrameGridAdapter's bind, so its ACTION_VIEW
        // intent carries appopenlist entry 1.
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/gamma", open.getDataString());
    }

    @Test
    public void aListWithoutSuccessLeavesTheNoServerLayout() throws Exception {
        server = AppRun.serve("src/test/data/promo/apps.tsv", "none");
        Activity home = AppRun.launch();
        // The progress dialog closes when the fetch ends whatever the outcome, so waiting on it
        // covers both the rejected and the failed list.
        AppRun.idleUntil(() -> !((HomeActivity) home).pDialog.isShowing());

        assertEquals(View.VISIBLE, home.findViewById(R.id.noserver_ad).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.server_ad).getVisibility());
        assertNull(((RecyclerView) home.findViewById(R.id.style_grid)).getAdapter());
    }

    @Test
    public void anUnreachableServerLeavesTheNoServerLayout() throws Exception {
        server = AppRun.serve("src/test/data/promo/apps.tsv", "test");
        // The server is stopped before launch, so the connection fails, and the screen must end in
        // the same layout as for an unsuccessful list.
        server.stop();
        Activity home = AppRun.launch();
        AppRun.idleUntil(() -> !((HomeActivity) home).pDialog.isShowing());

        assertEquals(View.VISIBLE, home.findViewById(R.id.noserver_ad).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.server_ad).getVisibility());
    }

    @Test
    public void backOpensTheExitDialogWithItsGridAndButtons() throws Exception {
        server = AppRun.serve("src/test/data/promo/apps.tsv", "test");
        Activity home = AppRun.launch();
        AppRun.idleUntil(() -> ((RecyclerView) home.findViewById(R.id.style_grid)).getAdapter() != null);

        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final RecyclerView exitGrid = (RecyclerView) dialog.findViewById(R.id.style_grid_exit);
        AppRun.idleUntil(() -> exitGrid.getAdapter() != null);
        // The exit dialog's grid uses three columns against the home grid's four, but it shows the
        // same two promoted apps.
        assertEquals(3, exitGrid.getNumColumns());
        assertEquals(2, exitGrid.getAdapter().getCount());
        Typeface font = ((TextView) dialog.findViewById(R.id.uppertext)).getTypeface();
        assertNotNull(font);
        // A typeface other than the default shows that a custom font was applied to the dialog's
        // heading.
        assertNotEquals(Typeface.DEFAULT, font);

        dialog.findViewById(R.id.btn_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // A second back press builds a new dialog, which getLatestDialog returns; its btn_rate_us
        // button is the one that finishes the home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate_us).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void failedNativeAdShowsTheHouseAdThatOpensItsStoreLink() throws Exception {
        server = AppRun.serve("src/test/data/promo/apps.tsv", "none");
        Activity home = AppRun.launch();
        final View houseAd = home.findViewById(R.id.adsme);
        // The house ad becomes visible only after the native ad reports its failure
        // asynchronously, so the test polls instead of checking once.
        AppRun.idleUntil(() -> houseAd.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, home.findViewById(R.id.nativeAds).getVisibility());
        houseAd.performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=multicast.mirroringtvscreen", store.getDataString());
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
        // Offline is set before launch, so the native ad slot is hidden and the start button only
        // shows a toast.
        AppRun.offline();
        Activity home = AppRun.launch();

        home.findViewById(R.id.startApp).performClick();

        // Null means the click queued no intent at all.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("Please check your network connection...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.nativeAds).getVisibility());
    }
}
