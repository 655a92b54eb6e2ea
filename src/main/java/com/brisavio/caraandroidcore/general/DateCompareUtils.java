/*
 * Tells whether two dates fall in the same minute by formatting both in the default time zone and
 * comparing the text.
 */
package com.brisavio.caraandroidcore.general;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateCompareUtils {

    public static boolean sameDayAndTime(Date nextDayHour, Date dateNow) {

        // Seconds and milliseconds are dropped, so 10:15:05 and 10:15:59 on the same day compare
        // equal.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm a", Locale.CANADA);
        String dateNowString = fmt.format(dateNow);
        String startDateString = fmt.format(nextDayHour);
        return startDateString.equals(dateNowString);
    }
}
