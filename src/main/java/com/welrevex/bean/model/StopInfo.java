/*
 * Stop description holding mode, area name, area number and line group.
 */
package com.welrevex.bean.model;

public class StopInfo {
    private String TransportMode;
    private String StopAreaName;
    private int StopAreaNumber;
    private String GroupOfLine;
}
