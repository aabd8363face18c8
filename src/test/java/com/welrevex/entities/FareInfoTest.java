/*
 * Checks the code and the price together for each combination of fare, zones and boundary.
 */
package com.welrevex.entities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FareInfoTest {

    static void assertFare(String code, int price, boolean full, boolean a, boolean b, boolean c, boolean boundary) {
        FareInfo fare = new FareInfo();
        fare.setZoneFlags(full, a, b, c, boundary);
        assertEquals(code, fare.getFareCode());
        // The code serves as the failure message, naming the case that failed.
        assertEquals(code, price, fare.getPrice());
    }

    @Test
    public void codesAndPricesFollowFareZonesAndBoundary() {
        assertFare("HA", 36, true, true, false, false, false);
        assertFare("HAB", 54, true, true, true, false, false);
        assertFare("HABC", 72, true, true, true, true, false);
        assertFare("RC", 20, false, false, false, true, false);
        assertFare("RBC", 30, false, false, true, true, false);
        assertFare("RABC", 40, false, true, true, true, false);
        // The boundary adds one zone's price: 54 + 36 = 90 at full price, and 20 + 20 = 40 reduced
        // below.
        assertFare("HABL", 90, true, true, true, false, true);
        assertFare("RAL", 40, false, true, false, false, true);
    }
}
