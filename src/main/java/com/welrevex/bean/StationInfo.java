/*
 * One station entry with name, site id, type and two integer coordinates; only name and site id
 * have getters, and toString prints all five fields.
 */
package com.welrevex.bean;

public class StationInfo {

    private String Name;
    private String SiteId;
    private String Type;
    private int X;
    private int Y;

    public String getName() {
        return Name;
    }

    public String getSiteId() {
        return SiteId;
    }

    @Override
    public String toString() {
        return "StationInfo{" +
                "Name='" + Name + '\'' +
                ", SiteId='" + SiteId + '\'' +
                ", Type='" + Type + '\'' +
                ", X=" + X +
                ", Y=" + Y +
                '}';
    }
}
