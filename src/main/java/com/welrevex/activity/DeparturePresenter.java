package com.welrevex.activity;

/**
 * Loads departures for a site and gives the page location to display.
 */
public interface DeparturePresenter extends b.a_2{

    void loadDepartures(String site, boolean short_form, String direction);

    String getUrl();
}
