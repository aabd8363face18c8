/*
 * Maps a stop search reply with Gson and checks the site id lookups, including an empty reply.
 */
package com.welrevex.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StopStationTest {

    @Test
    public void searchResponseGivesSiteIds() {
        StopStation stations = new Gson().fromJson("{\"StatusCode\":0,\"ResponseData\":["
                + "{\"Name\":\"Slussen (Stockholm)\",\"SiteId\":\"9192\",\"Type\":\"Station\",\"X\":18071650,\"Y\":59319542},"
                + "{\"Name\":\"Gamla stan (Stockholm)\",\"SiteId\":\"9193\"},"
                + "{\"Name\":\"Slussen\",\"SiteId\":\"9192\"}]}", StopStation.class);
        assertEquals("9192", stations.getFirstSiteId());
        // Two names contain Slussen, both with 9192, and the id is expected once, so duplicates
        // are dropped.
        assertEquals(Arrays.asList("9192"), stations.getRailSiteId("Slussen"));
        // Ids keep the order of the matching entries: 9192, then 9193.
        assertEquals(Arrays.asList("9192", "9193"), stations.getRailSiteId("(Stockholm)"));

        StopStation empty = new Gson().fromJson("{\"StatusCode\":0,\"ResponseData\":[]}", StopStation.class);
        // With no entries, the first id is the empty string and the search gives an empty list.
        assertEquals("", empty.getFirstSiteId());
        assertTrue(empty.getRailSiteId("Slussen").isEmpty());
    }
}
