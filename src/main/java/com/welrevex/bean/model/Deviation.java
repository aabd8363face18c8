/*
 * One deviation notice with consequence, importance level and text; toString gives the text, or an
 * empty string when it is null.
 */
package com.welrevex.bean.model;

public class Deviation {
    private String Consequence;
    private int ImportanceLevel;
    private String Text;

    public String getConsequence() {
        return Consequence;
    }

    public int getImportanceLevel() {
        return ImportanceLevel;
    }

    public String getText() {
        return Text;
    }

    @Override
    public String toString() {
        return Text == null ? "" : Text;
    }
}
