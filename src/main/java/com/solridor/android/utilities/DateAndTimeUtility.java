package com.solridor.android.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Class times ("hh:mm AM") and class dates ("M/d/yyyy").
 */
public class DateAndTimeUtility {

    /**
     * That time of day today; text that is no time gives the current time.
     */
    public static Calendar getTime(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            Calendar parsed = Calendar.getInstance();
            parsed.setTime(new SimpleDateFormat("hh:mm aaa", Locale.US).parse(time.trim()));
            calendar.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } catch (ParseException | RuntimeException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static Date getDate(String date) {
        try {
            return new SimpleDateFormat("M/d/yyyy", Locale.US).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The English weekday name of a "M/d/yyyy" date, e.g. "Tuesday".
     */
    public static String getDayFromDateString(String date) {
        Date parsed = getDate(date);
        return parsed == null ? null : new SimpleDateFormat("EEEE", Locale.US).format(parsed);
    }
}
