/*
 * Connects the view to an ApiManager. Departure requests go to the repository, and its success or
 * error callback is passed straight to the DepartureCallback given at construction. Stopping
 * cancels the repository's requests, and the page URL is a fixed local asset path.
 */
package com.welrevex.activity;

import android.app.Activity;

import com.welrevex.bean.RealTimeDeparture;
import com.welrevex.api.ApiManager;

public class DeparturePresenterImpl implements DeparturePresenter {

    private ApiManager repository;
    private DepartureCallback listener;

    public DeparturePresenterImpl(Activity activity, DepartureCallback listener) {
        this.listener = listener;
        this.repository = new ApiManager();

    }

    @Override
    public void loadDepartures(String site, boolean includeAll, String direction) {
        // Each call makes a new forwarding callback, and every result reaches the same listener
        // that was passed to the constructor.
        repository.fetchDepartures(site, includeAll, direction, new DepartureCallback() {
            @Override
            public void onDepartures(RealTimeDeparture departure) {
                listener.onDepartures(departure);
            }

            @Override
            public void onError(Throwable throwable) {
                listener.onError(throwable);
            }
        });
    }

    @Override
    public void stop() {
        repository.cancelRequests();
    }

    @Override
    public String getUrl() {
        return "file:///android_asset/www/index1.html";
    }
}
