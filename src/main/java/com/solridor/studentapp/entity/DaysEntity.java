package com.solridor.studentapp.entity;

/**
 * A weekday in the day picker and whether it is the selected one.
 */
public class DaysEntity {
    private String day;
    private boolean selected;

    public DaysEntity(String day) {
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
