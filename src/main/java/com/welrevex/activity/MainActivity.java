/*
 * Shows the bundled page that the presenter names and turns taps on its links into departure
 * requests for the link's site and direction. The presenter answers through onDepartures or
 * onError. Both rebuild the row list, close the wait dialog and schedule the reload Runnable, so
 * each result starts the next timer. Only one reload waits at a time, because every load and
 * onPause remove it first. onPause also stops the presenter, and onResume loads the last site
 * again.
 */
package com.welrevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevex.bean.RealTimeDeparture;
import com.welrevex.bean.model.Che;
import com.welrevex.dialog.WaitDialog;
import com.welrevex.sthlmsubway.R;

/**
 * Start screen: the bundled station page, and below it the departures of the station last tapped,
 * loaded again every refresh interval while the screen is shown.
 */
public class MainActivity extends Activity implements DepartureCallback {
    DeparturePresenter presenter;
    WaitDialog waitDialog;
    LinearLayout departuresLayout;
    Handler handler = new Handler();
    String site, direction;
    /**
     * finishLoading posts this same instance on handler, which is what lets removeCallbacks find
     * it and drop it.
     */
    Runnable reload = new Runnable() {
        @Override
        public void run() {
            loadDepartures();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter = new DeparturePresenterImpl(this, this);
        // Back on the wait dialog calls the presenter's stop(), which cancels the request.
        waitDialog = new WaitDialog(this, presenter);
        departuresLayout = findViewById(R.id.layout_departures);

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Station links read departures?site=ID, optionally with &direction=N.
                Uri uri = Uri.parse(url);
                // Both stay null when the link lacks them. A null site makes onResume skip
                // loading, and a null direction is passed on as is.
                site = uri.getQueryParameter("site");
                direction = uri.getQueryParameter("direction");
                loadDepartures();
                // Returning true keeps the WebView on the station page instead of navigating to
                // the link.
                return true;
            }
        });
        webView.loadUrl(presenter.getUrl());
    }

    void loadDepartures() {
        // Drops a reload that is still waiting, so a tap during the interval does not add a second
        // timer.
        handler.removeCallbacks(reload);
        waitDialog.show();
        presenter.loadDepartures(site, true, direction);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // There is nothing to load until a link has been tapped. After that, coming back to the
        // screen refreshes at once instead of waiting for the timer.
        if (site != null) {
            loadDepartures();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(reload);
        presenter.stop();
    }

    @Override
    public void onDepartures(RealTimeDeparture departure) {
        // The old rows go first, so each result replaces the list instead of adding to it.
        departuresLayout.removeAllViews();
        if (departure.isOK()) {
            for (Che che : departure.getResponseData().getCheList()) {
                addRow(che.getLineNumber() + "  " + che.getDestination() + "  " + che.getDisplayTime(), che.getTransportIcon());
            }
            // Icon 0 means no drawable, so these rows carry text only.
            addRow(departure.getDeviation(), 0);
            addRow("Updated " + departure.getUpdateTime(), 0);
        } else {
            addRow(departure.getMessage(), 0);
        }
        finishLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        departuresLayout.removeAllViews();
        // String.valueOf turns a null message into the text null instead of failing.
        addRow(String.valueOf(throwable.getMessage()), 0);
        finishLoading();
    }

    private void addRow(String text, int icon) {
        TextView row = new TextView(this);
        row.setText(text);
        row.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        row.setCompoundDrawablePadding(8);
        departuresLayout.addView(row);
    }

    /**
     * Closes the wait dialog and loads the same site again after the refresh interval.
     */
    private void finishLoading() {
        waitDialog.dismiss();
        String seconds = PreferenceManager.getDefaultSharedPreferences(this).getString("time_interval_key", "30");
        // With the default "30" this posts reload after 30 * 1000 = 30000 ms. The L keeps the
        // product a long.
        handler.postDelayed(reload, Integer.parseInt(seconds) * 1000L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Each item starts its screen through its intent.
        menu.add(R.string.settings).setIntent(new Intent(this, SettingActivity.class));
        menu.add(R.string.sms_ticket).setIntent(new Intent(this, SMSTicketActivity.class));
        menu.add(R.string.planner_title).setIntent(new Intent(this, TravelPlannerActivity.class));
        return true;
    }
}
