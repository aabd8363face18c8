/*
 * Pairs a StopInfo with a Deviation; toString gives only the deviation's text.
 */
package com.welrevex.bean.model;

public class StopPointDeviation {
    StopInfo StopInfo;
    Deviation Deviation;

    @Override
    public String toString() {
        return Deviation == null ? "" : Deviation.toString();
    }
}
