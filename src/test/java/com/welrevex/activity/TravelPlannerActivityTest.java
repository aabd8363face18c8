/*
 * Builds TravelPlannerActivity and feeds progress to its WebChromeClient by hand, because
 * Robolectric's WebView loads no page. It checks the title and the WaveLoadingView along the way.
 * Selecting the home item must finish the activity.
 */
package com.welrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.welrevex.sthlmsubway.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import me.itangqi.waveloadingview.WaveLoadingView;

@RunWith(RobolectricTestRunner.class)
public class TravelPlannerActivityTest {

    @Test
    public void loadsThePlannerAndShowsItsProgress() {
        TravelPlannerActivity activity = Robolectric.buildActivity(TravelPlannerActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        WaveLoadingView wave = activity.findViewById(R.id.waveLoadingView);
        assertEquals("https://sl.se", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
        // Below 100 the title reads Loading... and the wave shows the percentage.
        chrome.onProgressChanged(webView, 40);
        assertEquals("Loading...", activity.getTitle().toString());
        assertEquals(40, wave.getProgress());
        assertEquals(View.VISIBLE, wave.getVisibility());

        // At 100 the title returns to the planner title and the wave is hidden as INVISIBLE, not
        // GONE, so it keeps its place in the layout.
        chrome.onProgressChanged(webView, 100);
        assertEquals(activity.getString(R.string.planner_title), activity.getTitle().toString());
        assertEquals(View.INVISIBLE, wave.getVisibility());

        // android.R.id.home is the item of the up arrow.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
