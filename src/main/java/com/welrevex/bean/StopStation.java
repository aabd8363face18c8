/*
 * Station lookup response that wraps a StationInfo list; it returns the first site id, or the site
 * ids whose names contain a text, and gives an empty result with a debug log when the list is null
 * or empty.
 */
package com.welrevex.bean;

import com.welrevex.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class StopStation extends BaseBean {

    private ArrayList<StationInfo> ResponseData;

    public String getFirstSiteId() {
        if (ResponseData != null && !ResponseData.isEmpty()) {
            return ResponseData.get(0).getSiteId();
        } else {
            DebugLog.logDebug("ResponseData is null or empty");
        }
        return "";
    }

    public List<String> getRailSiteId(String namePart) {
        List<String> res = new ArrayList<>();
        if (ResponseData != null && !ResponseData.isEmpty()) {
            for (int i = 0; i < ResponseData.size(); i++) {
                String railName = ResponseData.get(i).getName();
                String siteId = ResponseData.get(i).getSiteId();
                // The match is a case-sensitive substring test, and the contains check keeps each
                // site id once in first-seen order, so two entries that share a site id give one
                // result.
                if (railName.contains(namePart) && !res.contains(siteId)) {
                    res.add(siteId);
                }
            }
        } else {
            DebugLog.logDebug("ResponseData is null or empty");
        }
        return res;
    }

    public ArrayList<StationInfo> getResponseData() {
        return ResponseData;
    }

    @Override
    public String toString() {
        return "StopStation{" +
                "ResponseData=" + ResponseData +
                '}';
    }
}
