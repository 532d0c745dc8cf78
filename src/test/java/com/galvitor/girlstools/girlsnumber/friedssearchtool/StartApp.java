/*
 * Prints the home screen as an indented tree of visible views once the promotion grid has received
 * its adapter, so the output shows a filled grid rather than the no-server layout.
 */
package com.galvitor.girlstools.girlsnumber.friedssearchtool;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import promotionserver.PromotionServer;

/**
 * Starts the app as its launcher does, under Robolectric, with the stand-in promotion server, and
 * prints what the home screen shows. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The "test" category fills the grid; with a list that fails, the wait below would time
        // out after AppRun's ten seconds.
        PromotionServer server = AppRun.serve("stubs/promotionserver/apps.tsv", "test");
        try {
            Activity home = AppRun.launch();
            final RecyclerView grid = (RecyclerView) home.findViewById(R.id.style_grid);
            AppRun.idleUntil(() -> grid.getAdapter() != null);
            System.out.println("Started " + home.getClass().getSimpleName() + ", promotion list at " + MainAds.AppList_Url);
            print(home.findViewById(android.R.id.content), "");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all its children, so layouts that are GONE or
        // INVISIBLE never reach the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id have getId() equal to View.NO_ID, which is -1, so only positive ids
        // are looked up as resource names.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof ImageView && ((ImageView) view).getDrawable() != null ? " (image)" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + shows);
        // An AdapterView's cells are built from its adapter instead of read as children, because
        // they are only added to the view during layout.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                final View cell = list.getAdapter().getView(i, null, list);
                final ImageView icon = (ImageView) cell.findViewById(R.id.app_icon);
                // Each icon is waited for so that the cell prints "(image)" instead of nothing.
                AppRun.idleUntil(() -> icon.getDrawable() != null);
                print(cell, indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
