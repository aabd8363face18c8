/*
 * Turns the choices stored by setZoneFlags into a price, the SMS code and the text shown to the
 * user. Every getter derives its result from the five flags each time it is called.
 */
package com.welrevex.entities;

/**
 * SL's SMS ticket: the code sent to the SMS number and its price in SEK. The code is H (full
 * price) or R (reduced), then the zones A, B, C, then L when the county boundary is crossed.
 */
public class FareInfo {

    // Price for one, two and three zones. Crossing the county boundary adds one zone's price.
    private static final int[] FULL_PRICES = {36, 54, 72};
    private static final int[] REDUCED_PRICES = {20, 30, 40};

    private boolean full, zoneA, zoneB, zoneC, boundary;

    public void setZoneFlags(boolean full, boolean zoneA, boolean zoneB, boolean zoneC, boolean boundary) {
        this.full = full;
        this.zoneA = zoneA;
        this.zoneB = zoneB;
        this.zoneC = zoneC;
        this.boundary = boundary;
    }

    /**
     * Only the number of zones affects the price, so A and C alone are priced as two zones.
     */
    private String getZones() {
        return (zoneA ? "A" : "") + (zoneB ? "B" : "") + (zoneC ? "C" : "");
    }

    public int getPrice() {
        int[] prices = full ? FULL_PRICES : REDUCED_PRICES;
        // At least one zone must be set, or the index is -1. Example: full price, A and B, with
        // the boundary, gives 54 + 36 = 90.
        return prices[getZones().length() - 1] + (boundary ? prices[0] : 0);
    }

    public String getFareName() {
        return full ? "full price" : "reduced price";
    }

    public String getZoneText() {
        // \B matches between two letters, so "ABC" reads "A+B+C".
        return "zone " + getZones().replaceAll("\\B", "+") + (boundary ? " crossing the county boundary" : "");
    }

    public String getFareCode() {
        return (full ? "H" : "R") + getZones() + (boundary ? "L" : "");
    }

    public String getSupportPhone() {
        return "0767201010";
    }
}
