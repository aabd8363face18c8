/*
 * Maps a line number to a drawable id by switching on the line number string, which must not be
 * null.
 */
package com.welrevex.entities;

import com.welrevex.sthlmsubway.R;

/**
 * Icons by line: metro lines in their line colour, blue buses 1-4 apart from the other buses.
 */
public class TransportIcons {

    public static int getMetroIcon(String lineNumber) {
        switch (lineNumber) {
            case "10":
            case "11":
                return R.drawable.metro_blue;
            case "13":
            case "14":
                return R.drawable.metro_red;
            // Any other line, such as 17 or 19, gets the green icon.
            default:
                return R.drawable.metro_green;
        }
    }

    /**
     * The line number is not used. Every train gets the same icon, and so does every tram below.
     */
    public static int getTrainIcon(String lineNumber) {
        return R.drawable.train;
    }

    public static int getTramIcon(String lineNumber) {
        return R.drawable.tram;
    }

    public static int getBusIcon(String lineNumber) {
        switch (lineNumber) {
            case "1":
            case "2":
            case "3":
            case "4":
                return R.drawable.bus_blue;
            default:
                return R.drawable.bus_red;
        }
    }
}
