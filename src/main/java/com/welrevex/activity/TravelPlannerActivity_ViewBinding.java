/*
 * Fills the two view fields of TravelPlannerActivity by looking up their ids in the given source
 * view; the quoted field names label each lookup.
 */
package com.welrevex.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevex.sthlmsubway.R;

import me.itangqi.waveloadingview.WaveLoadingView;

public class TravelPlannerActivity_ViewBinding implements Unbinder {
  public TravelPlannerActivity_ViewBinding(TravelPlannerActivity target, View source) {
    target.mWebView = Utils.c(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mWaveLoadingView = Utils.c(source, R.id.waveLoadingView, "field 'mWaveLoadingView'", WaveLoadingView.class);
  }
}
