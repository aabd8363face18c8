/*
 * Loads departures for a site and direction, supplies a page URL, and can be cancelled as a wait
 * dialog listener.
 */
package com.welrevex.activity;

import com.welrevex.dialog.WaitDialog;

public interface DeparturePresenter extends WaitDialog.CancelListener {

    void loadDepartures(String site, boolean includeAll, String direction);

    String getUrl();
}
