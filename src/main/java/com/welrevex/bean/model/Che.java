/*
 * One departure at a stop: transport mode, stop area, line, destination, timetabled, expected and
 * display times, journey data and deviations. Besides its getters, it maps the mode string to an
 * icon resource from TransportIcons in two steps, first mode to tag and then tag to lookup. equals
 * and hashCode use the same ten fields, so departures that differ only in journey number, line
 * group, stop point designation or deviations count as equal.
 */
package com.welrevex.bean.model;

import com.welrevex.entities.TransportIcons;

import java.util.ArrayList;

public class Che {

    protected String TransportMode;
    protected String StopAreaName;
    protected int StopAreaNumber;
    protected int StopPointNumber;
    protected String LineNumber;
    protected String Destination;
    protected String TimeTabledDateTime;
    protected String DisplayTime;
    protected String ExpectedDateTime;
    protected String StopPointDesignation;
    protected String GroupOfLine;
    protected int JourneyNumber;
    protected int JourneyDirection;
    protected ArrayList<Deviation> Deviations;

    public String getDestination() {
        return Destination;
    }

    /**
     * Returns the stored list itself, so changes made by a caller reach this object.
     */
    public ArrayList<Deviation> getDeviations() {
        return Deviations;
    }

    public String getDisplayTime() {
        return DisplayTime;
    }

    public String getExpectedDateTime() {
        return ExpectedDateTime;
    }

    public String getGroupOfLine() {
        return GroupOfLine;
    }

    public int getJourneyDirection() {
        return JourneyDirection;
    }

    public int getJourneyNumber() {
        return JourneyNumber;
    }

    public String getLineNumber() {
        return LineNumber;
    }

    public String getStopAreaName() {
        return StopAreaName;
    }

    public int getStopAreaNumber() {
        return StopAreaNumber;
    }

    public String getStopPointDesignation() {
        return StopPointDesignation;
    }

    public int getStopPointNumber() {
        return StopPointNumber;
    }

    public String getTimeTabledDateTime() {
        return TimeTabledDateTime;
    }


    public int getTransportIcon() {

        // 0 metro, 1 train, 2 tram, 3 ship, 4 bus
        int tag = -1;
        // TransportMode must be non-null, because a switch on a null String throws
        // NullPointerException; matching against the TrafikTransportMode constants is exact and
        // case-sensitive, so a lower-case "metro" leaves the tag at -1.
        switch (TransportMode) {
            case TrafikTransportMode.metro:
                tag = 0;
                break;

            case TrafikTransportMode.train:
                tag = 1;
                break;

            case TrafikTransportMode.tram:
                tag = 2;
                break;

            case TrafikTransportMode.bus:
                tag = 4;
                break;

            case TrafikTransportMode.ship:
                tag = 3;
                break;

        }
        int resID = -1;
        switch (tag) {
            case 0:
                resID = TransportIcons.getMetroIcon(getLineNumber());
                break;
            case 1:
                resID = TransportIcons.getTrainIcon(getLineNumber());
                break;
            case 2:
                resID = TransportIcons.getTramIcon(getLineNumber());
                break;
            case 4:
                resID = TransportIcons.getBusIcon(getLineNumber());
                break;
            case 3:
                resID = TransportIcons.getBusIcon(getLineNumber());
                break;
            // Any tag without its own case, including -1 from an unmatched mode, falls back to the
            // bus icon for the line number.
            default:
                resID = TransportIcons.getBusIcon(getLineNumber());
                break;
        }
        return resID;
    }

    public String getTransportMode() {
        return TransportMode;
    }

    @Override
    public int hashCode() {
        // This is a 31-multiplier hash over the same ten fields that equals compares, and null
        // strings add 0. Example: with every string null, both stop numbers 0 and JourneyDirection
        // 1, each step turns 0 into 31*0+0 until the last, which gives 1.
        int result = 0;
        result = 31 * result + (getTransportMode() != null ? getTransportMode().hashCode() : 0);
        result = 31 * result + (getStopAreaName() != null ? getStopAreaName().hashCode() : 0);
        result = 31 * result + getStopAreaNumber();
        result = 31 * result + getStopPointNumber();
        result = 31 * result + (getLineNumber() != null ? getLineNumber().hashCode() : 0);
        result = 31 * result + (getDestination() != null ? getDestination().hashCode() : 0);
        result = 31 * result + (getTimeTabledDateTime() != null ? getTimeTabledDateTime().hashCode() : 0);
        result = 31 * result + (getExpectedDateTime() != null ? getExpectedDateTime().hashCode() : 0);
        result = 31 * result + (getDisplayTime() != null ? getDisplayTime().hashCode() : 0);
        result = 31 * result + getJourneyDirection();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the check is instanceof, a subclass instance can equal a plain Che with the same
        // fields; the int fields are compared first, then each string, where null equals only
        // null.
        if (!(o instanceof Che)) return false;

        Che che = (Che) o;

        if (getStopAreaNumber() != che.getStopAreaNumber()) return false;
        if (getStopPointNumber() != che.getStopPointNumber()) return false;
        if (getJourneyDirection() != che.getJourneyDirection()) return false;
        if (getTransportMode() != null ? !getTransportMode().equals(che.getTransportMode()) : che.getTransportMode() != null)
            return false;
        if (getStopAreaName() != null ? !getStopAreaName().equals(che.getStopAreaName()) : che.getStopAreaName() != null)
            return false;
        if (getLineNumber() != null ? !getLineNumber().equals(che.getLineNumber()) : che.getLineNumber() != null)
            return false;
        if (getDestination() != null ? !getDestination().equals(che.getDestination()) : che.getDestination() != null)
            return false;
        if (getTimeTabledDateTime() != null ? !getTimeTabledDateTime().equals(che.getTimeTabledDateTime()) : che.getTimeTabledDateTime() != null)
            return false;
        if (getExpectedDateTime() != null ? !getExpectedDateTime().equals(che.getExpectedDateTime()) : che.getExpectedDateTime() != null)
            return false;
        // This inverts the last field check twice: it is true only when both display times are
        // null or when they are equal.
        return !(getDisplayTime() != null ? !getDisplayTime().equals(che.getDisplayTime()) : che.getDisplayTime() != null);

    }
}
