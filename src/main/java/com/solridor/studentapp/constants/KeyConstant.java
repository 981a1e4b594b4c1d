package com.solridor.studentapp.constants;

public class KeyConstant {

    /**
     * English weekday names, sent to the server as the class day.
     */
    public static final String[] DAYS_ARRAY = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
}
