/*
 * Shows a web-based journey planner in a WebView with JavaScript and DOM storage on, and a wave
 * progress view that follows page loading. The views are injected by ButterKnife. The chrome
 * client reaches the activity through a weak reference: it shows a loading title while progress
 * comes in, then restores the planner title and hides the wave view at 100. Any options item
 * closes the screen.
 */
package com.welrevex.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevex.sthlmsubway.R;
import com.welrevex.util.DebugLog;

import java.lang.ref.WeakReference;

import me.itangqi.waveloadingview.WaveLoadingView;

public class TravelPlannerActivity extends AppCompatActivity{

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.waveLoadingView)
    WaveLoadingView mWaveLoadingView;
    WeakReference<TravelPlannerActivity> activityRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_planner);
        // Must come after setContentView, since binding looks up the two views in the inflated
        // layout.
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            actionBar.r(true);
            actionBar.t(getString(R.string.planner_title));
        }

        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        activityRef = new WeakReference<>(this);
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Set on every progress step, including the last, where the line below overwrites
                // it.
                activityRef.get().setTitle("Loading...");
                activityRef.get().mWaveLoadingView.setProgressValue(newProgress);
                DebugLog.logDebugWithTag("shanghai", "loading web page " + newProgress);
                if(newProgress == 100){
                    activityRef.get().setTitle(getString(R.string.planner_title));
                    activityRef.get().mWaveLoadingView.setVisibility(View.INVISIBLE);
                }
            }
        });
        mWebView.loadUrl("https://sl.se");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, the up arrow included, finishes the activity.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
