/*
 * Formats dates and times for display in French or English, choosing the pattern and Canadian
 * locale from GlobalUtilities.isFrench on every call. French always uses a 24-hour clock. English
 * 12-hour times lowercase the am/pm marker in some methods and keep "AM"/"PM" in others. Each call
 * creates its own SimpleDateFormat, so no formatter is shared between calls or threads.
 */
package com.brisavio.caraandroidcore.general;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocalizedDateHelper {
    public static String getDisplayTime(Date selectedDate) {
        if (GlobalUtilities.isFrench()) {
            // French uses "H" (0–23), so midnight shows as 0:mm. English is 12-hour with
            // lowercase am/pm, e.g. "9:05am".
            SimpleDateFormat dateFormat = new SimpleDateFormat("H:mm", Locale.CANADA_FRENCH);
            return dateFormat.format(selectedDate);

        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mma", Locale.CANADA);
        // Lowercases the marker, so 9:05 in the evening becomes "9:05pm".
        return dateFormat.format(selectedDate).replace("AM", "am").replace("PM", "pm");
    }

    public static String getDisplayDateForFutureDay(Date selectedDate) {
        if (GlobalUtilities.isFrench()) {
            // French shows the time, then the short weekday, the day and the full month name, and
            // keeps the trailing space from the pattern.
            return new SimpleDateFormat("H:mm 'sur' E, d MMMM ", Locale.CANADA_FRENCH).format(selectedDate);

        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mma 'on' E, MMMM d", Locale.CANADA);
        // Gives the time with a lowercase marker and "on", followed by the short weekday, the full
        // month name and the day.
        return dateFormat.format(selectedDate).replace("AM", "am").replace("PM", "pm");

    }

    public static String getFutureOrderDateTimeString(Date futureDate) {
        SimpleDateFormat futureFormat;
        if (GlobalUtilities.isFrench()) {
            // French puts two spaces between the month and the time, and English keeps uppercase
            // "AM"/"PM" here.
            futureFormat = new SimpleDateFormat("d MMM  H:mm", Locale.CANADA_FRENCH);
        } else {
            futureFormat = new SimpleDateFormat("MMM d h:mm a", Locale.CANADA);

        }
        return futureFormat.format(futureDate);
    }

    public static String getOrderPlacedOnDateString(Date date) {
        if (GlobalUtilities.isFrench()) {
            return new SimpleDateFormat("EEE d MMMM", Locale.CANADA_FRENCH).format(date);

        } else {
            // Reads the day of month back as a number to pick its suffix, so day 22 gives "nd".
            String dom = GlobalUtilities.getDayOfMonthSuffix(Integer.parseInt(new SimpleDateFormat("d", Locale.CANADA).format(date)));
            // Full weekday, full month name and day separated by commas, with the suffix appended
            // directly, so the 3rd ends in "3rd".
            return new SimpleDateFormat("EEEE, MMMM, d", Locale.CANADA).format(date) + dom;
        }
    }

    public static String getStoreHourDateString(Date date) {
        if (GlobalUtilities.isFrench()) {
            return new SimpleDateFormat("H:mm", Locale.CANADA_FRENCH).format(date);
        } else {
            // "h" counts 1–12, so 12:30 in the afternoon shows as "12:30 PM".
            return new SimpleDateFormat("h:mm a", Locale.CANADA).format(date);
        }
    }

    public static String getDayName(Date date) {
        if (GlobalUtilities.isFrench()) {
            // Full weekday name in the chosen language.
            return new SimpleDateFormat("EEEE", Locale.CANADA_FRENCH).format(date);
        } else {
            return new SimpleDateFormat("EEEE", Locale.CANADA).format(date);
        }
    }
}
