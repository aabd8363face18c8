/*
 * Departure payload for a stop, split into per-mode lists plus stop-point deviations and a
 * latest-update string. getCheList merges the non-bus lists enabled by the show_* boolean
 * preferences from MyApplication, each defaulting to true, into one list ordered by line and
 * destination. It then appends buses ordered by stop area, line and destination, so buses always
 * come after the other modes.
 */
package com.welrevex.bean.model;

import com.welrevex.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DepartureResponseData {

    private String LatestUpdate;
    private int DataAge;
    private List<Che> Metros;
    private List<Che> Buses;
    private List<Che> Trains;
    private List<Che> Trams;
    private List<Che> Ships;
    private List<StopPointDeviation> StopPointDeviations;

    /**
     * Sorts in place; it is called on the Buses field, so the stored list is reordered too. All
     * three keys must be non-null, or compareTo throws.
     */
    private void sortBuses(List<Che> buses) {
        Collections.sort(buses, new Comparator<Che>() {
            @Override
            public int compare(Che lhs, Che rhs) {
                int order = lhs.getStopAreaName().compareTo(rhs.getStopAreaName());
                if (order == 0) {
                    order = lhs.getLineNumber().compareTo(rhs.getLineNumber());
                    if (order == 0) {
                        order = lhs.getDestination().compareTo(rhs.getDestination());
                    }
                }
                return order;
            }
        });
    }

    private void sortChes(List<Che> chList) {
        Collections.sort(chList, new Comparator<Che>() {
            @Override
            public int compare(Che lhs, Che rhs) {
                // Line numbers compare as strings, so "13" sorts before "7".
                int order = lhs.getLineNumber().compareTo(rhs.getLineNumber());
                if (order == 0) {
                    order = lhs.getDestination().compareTo(rhs.getDestination());
                }
                return order;
            }
        });
    }

    public List<Che> getCheList() {
        List<Che> ches = new ArrayList<>();
        // Each list read here must be non-null when its preference is on; a disabled mode is
        // skipped without reading its list.
        if (MyApplication.getBooleanPref("show_metros", true)) {
            for (int i = 0; i < Metros.size(); i++) {
                ches.add(Metros.get(i));
            }
        }
        if (MyApplication.getBooleanPref("show_trains", true)) {
            for (int i = 0; i < Trains.size(); i++) {
                ches.add(Trains.get(i));
            }
        }
        if (MyApplication.getBooleanPref("show_trams", true)) {
            for (int i = 0; i < Trams.size(); i++) {
                ches.add(Trams.get(i));
            }
        }
        if (MyApplication.getBooleanPref("show_ships", true)) {
            for (int i = 0; i < Ships.size(); i++) {
                ches.add(Ships.get(i));
            }
        }
        sortChes(ches);
        if (MyApplication.getBooleanPref("show_buses", true)) {
            sortBuses(Buses);
            for (int i = 0; i < Buses.size(); i++) {
                ches.add(Buses.get(i));
            }
        }
        return ches;
    }

    /**
     * Joins each deviation's text with no separator; an empty list gives "", and entries without a
     * Deviation add nothing.
     */
    public String getDeviation() {
        String deviation = "";
        for (int i = 0; i < StopPointDeviations.size(); i++) {
            deviation += StopPointDeviations.get(i).toString();
        }
        return deviation;
    }

    public String getLatestUpdate() {
        return LatestUpdate;
    }
}
