/*
 * Package-private compile-time constant mode strings, usable as case labels in Che's switch.
 */
package com.welrevex.bean.model;

public class TrafikTransportMode {
    /**
     * for comparison
     */
    final static String
            metro = "METRO",
            train = "TRAIN",
            tram = "TRAM",
            ship = "SHIP",
            bus = "BUS";
}
