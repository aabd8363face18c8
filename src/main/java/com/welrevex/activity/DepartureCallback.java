/*
 * Receives either a real-time departure result or the error that replaced it.
 */
package com.welrevex.activity;

import com.welrevex.bean.RealTimeDeparture;

public interface DepartureCallback {
    public void onDepartures(RealTimeDeparture departure);

    public void onError(Throwable throwable);
}
