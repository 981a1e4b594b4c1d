package com.solridor.studentapp.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Server timestamps ("yyyy-MM-dd'T'HH:mm:ss", UTC) shown in local time.
 */
public class DateUtils {

    public static final SimpleDateFormat DATE_FORMAT_ = new SimpleDateFormat("MMM d, yyyy");
    public static final SimpleDateFormat SIMPLE_FORMAT = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * The timestamp as a Date, or null when it is empty or not a timestamp.
     */
    public static Date parseTimeStamp(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(timestamp);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The day of the date: "Today", "Yesterday" or e.g. "May 7, 2024"; "" for null.
     */
    public static String getLastSeenTimeString(Date date) {
        if (date == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        if (isSameDay(day, today)) {
            return "Today";
        }
        today.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(day, today)) {
            return "Yesterday";
        }
        return DATE_FORMAT_.format(date);
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The local time of day of the timestamp, e.g. "09:00 AM"; "" when it is no timestamp.
     */
    public static String parseAndFormat(String timestamp) {
        Date date = parseTimeStamp(timestamp);
        return date == null ? "" : new SimpleDateFormat("hh:mm a").format(date);
    }

    /**
     * The timestamp as a Date; now when it is no timestamp.
     */
    public static Date changeUTCToLocal(String timestamp) {
        Date date = parseTimeStamp(timestamp);
        return date == null ? new Date() : date;
    }
}
