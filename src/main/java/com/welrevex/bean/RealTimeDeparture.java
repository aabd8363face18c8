/*
 * Departure response bean that wraps one DepartureResponseData payload and passes on its deviation
 * text and update time, returning empty strings when the payload is null.
 */
package com.welrevex.bean;

import com.welrevex.bean.model.DepartureResponseData;

public class RealTimeDeparture extends BaseBean {

    private DepartureResponseData ResponseData;

    public String getDeviation() {
        if (ResponseData != null) {
            return ResponseData.getDeviation();
        }
        return "";
    }

    public DepartureResponseData getResponseData() {
        return ResponseData;
    }

    public String getUpdateTime() {
        if (ResponseData != null) {
            return ResponseData.getLatestUpdate();
        }
        return "";
    }

}
