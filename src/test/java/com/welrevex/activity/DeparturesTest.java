/*
 * Runs MainActivity against a local HttpServer that answers the departures path. ApiManager is
 * pointed at it through sl.api.url, and the server records each query. A test taps a station link,
 * waits with Background.finish and reads the texts of the departure rows. The server returns
 * SLUSSEN only for site 9192, and an error reply with StatusCode 4001 for any other site.
 */
package com.welrevex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.welrevex.Background;
import com.welrevex.sthlmsubway.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeparturesTest {

    /**
     * Six departures over five modes, with directions 1 and 2, so both the direction filter and
     * the row order can be checked.
     */
    static final String SLUSSEN = "{\"StatusCode\":0,\"ResponseData\":{\"LatestUpdate\":\"2026-12-16T08:00:00\","
            + "\"Metros\":[" + che("METRO", "19", "Hässelby strand", 1, "3 min") + "," + che("METRO", "17", "Skarpnäck", 2, "Nu") + "],"
            + "\"Buses\":[" + che("BUS", "76", "Ropsten", 1, "5 min") + "," + che("BUS", "2", "Sofia", 2, "1 min") + "],"
            + "\"Trains\":[" + che("TRAIN", "25", "Saltsjöbaden", 2, "8 min") + "],\"Trams\":[],"
            + "\"Ships\":[" + che("SHIP", "82", "Djurgården", 1, "2 min") + "],"
            + "\"StopPointDeviations\":[{\"Deviation\":{\"Text\":\"Lift out of service\"}}]}}";

    HttpServer server;
    List<String> queries = new ArrayList<>();
    MainActivity activity;

    /**
     * JourneyDirection is written as a JSON number, unlike the other fields.
     */
    static String che(String mode, String line, String destination, int direction, String time) {
        return "{\"TransportMode\":\"" + mode + "\",\"LineNumber\":\"" + line + "\",\"Destination\":\"" + destination
                + "\",\"JourneyDirection\":" + direction + ",\"StopAreaName\":\"Slussen\",\"DisplayTime\":\"" + time + "\"}";
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api2/realtimedeparturesV4.json", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            queries.add(query);
            // The & after the id keeps a longer id starting with 9192 from matching. This relies
            // on another parameter following siteid.
            byte[] body = (query.contains("siteid=9192&") ? SLUSSEN
                    : "{\"StatusCode\":4001,\"Message\":\"Unknown site id\",\"ResponseData\":null}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // This is set before the activity is built, and ApiManager reads the property at each
        // request.
        System.setProperty("sl.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api2/");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("sl.api.url");
    }

    void tap(String link) {
        WebView webView = activity.findViewById(R.id.webView);
        // Confirms the page that onCreate loaded before faking a tap on a link in the same folder.
        assertEquals("file:///android_asset/www/index1.html", shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/www/" + link);
    }

    List<String> rows() {
        LinearLayout layout = activity.findViewById(R.id.layout_departures);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            rows.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void tappedStationShowsItsDeparturesAndReloads() throws Exception {
        tap("departures?site=9192");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Background.finish();

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Metros come first, with 17 (Nu) before 19 (3 min), and bus 2 (1 min) comes before 76 (5
        // min), so the expected order differs from the response order.
        assertEquals(Arrays.asList("17  Skarpnäck  Nu", "19  Hässelby strand  3 min", "25  Saltsjöbaden  8 min",
                "82  Djurgården  2 min", "2  Sofia  1 min", "76  Ropsten  5 min", "Lift out of service",
                "Updated 2026-12-16T08:00:00"), rows());
        // The first row, a metro, must carry a left icon, so its transport icon was a non-zero id.
        assertNotNull(((TextView) ((LinearLayout) activity.findViewById(R.id.layout_departures)).getChildAt(0)).getCompoundDrawables()[0]);
        assertTrue(queries.get(0).contains("siteid=9192&bus=true&train=true&tram=true&ship=true"));

        // Advancing the clock by the default 30 s runs the posted reload, which starts a second
        // request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Background.finish();
        assertEquals(2, queries.size());
    }

    @Test
    public void busSettingAndDirectionFilterTheRows() throws Exception {
        // commit() writes at once, so the setting is in place before the tap.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("show_buses", false).commit();
        // ApiManager drops the direction-1 entries 19, 76 and 82. Bus 2 is direction 2 yet is
        // expected to be absent, which leaves it to the show_buses setting.
        tap("departures?site=9192&direction=2");
        Background.finish();
        assertEquals(Arrays.asList("17  Skarpnäck  Nu", "25  Saltsjöbaden  8 min", "Lift out of service",
                "Updated 2026-12-16T08:00:00"), rows());
    }

    @Test
    public void failuresShowTheirMessage() throws Exception {
        tap("departures?site=1");
        Background.finish();
        // The error reply gives one row holding its Message.
        assertEquals(Arrays.asList("Unknown site id"), rows());

        int closedPort;
        // Opening and closing a server socket gives a port that nothing listens on, so the next
        // request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("sl.api.url", "http://127.0.0.1:" + closedPort + "/api2/");
        tap("departures?site=9192");
        Background.finish();
        assertEquals(1, rows().size());
        assertTrue(rows().get(0), rows().get(0).contains("Connection refused"));
    }

    @Test
    public void backOnWaitDialogCancelsTheRequest() throws Exception {
        tap("departures?site=9192");
        // Back cancels the dialog, which stops the presenter and cancels the request before it
        // delivers.
        ShadowDialog.getLatestDialog().onBackPressed();
        Background.finish();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A cancelled task never calls back, so no rows are added.
        assertTrue(rows().isEmpty());
    }

    @Test
    public void menuOpensTheOtherScreens() {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        Class<?>[] screens = {SettingActivity.class, SMSTicketActivity.class, TravelPlannerActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), menu.getItem(i).getIntent().getComponent().getClassName());
        }
    }
}
