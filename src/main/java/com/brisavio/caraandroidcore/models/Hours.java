package com.brisavio.caraandroidcore.models;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains information relating to store hours
 */
public class Hours {

    private Date openDate;
    private Date closeDate;
    private boolean isAvailable;

    /**
     * Constructor for a new hour object
     *
     * @param day        the associated day for this object in yyyy-mm-dd form
     * @param jsonObject the json object containing the hours for the day
     */
    Hours(String day, JSONObject jsonObject) {
        try {
            // Open and close are only set when both keys are present. Otherwise both stay null,
            // and isWithinRange needs them non-null.
            if (!jsonObject.isNull("open") && !jsonObject.isNull("close")) {
                String openTime = day + " " + jsonObject.getString("open");
                String closeTime = day + " " + jsonObject.getString("close");
                // Each time is joined to the day and parsed in 24-hour form, for example day + "
                // 22:30".
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CANADA);
                Date open = sdf.parse(openTime);
                Date close = sdf.parse(closeTime);

                openDate = open;

                // A close earlier than open means the hours run past midnight. With open 22:00 and
                // close 02:00, close becomes 02:00 on the following day.
                if (close.before(openDate)) {
                    GregorianCalendar gc = new GregorianCalendar();
                    gc.setTime(close);
                    gc.add(Calendar.DAY_OF_WEEK, 1);
                    closeDate = gc.getTime();
                } else {
                    closeDate = close;
                }
            } if (!jsonObject.isNull("available")) {
                isAvailable = jsonObject.getBoolean("available");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Retrieve the open date as a date object
     *
     * @return a date object representing the time the store opens
     */
    public Date getOpenDate() {
        return openDate;
    }

    /**
     * Retrieve the close date as a date object
     *
     * @return a date object representing the time the store closes
     */
    public Date getCloseDate() {
        return closeDate;
    }

    /**
     * Retrieve whether or not the store is available at the associated times
     *
     * @return a boolean indicating whether or not the store is available
     */
    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * Method used to determine if a date falls within these operating hours
     *
     * @param checkDate date to compare
     * @return whether or not the date is inclusively within the operating time
     */
    public boolean isWithinRange(Date checkDate) {
        if (openDate == null || closeDate == null) {
            return false;
        }
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(openDate);

        Date openTime = gc.getTime();

        gc.setTime(closeDate);
        // The range is open through close plus one minute, both ends inclusive. With close 02:00,
        // 02:00:59 is still within range and 02:01 is the last instant that counts.
        gc.add(Calendar.MINUTE, 1);
        Date closeTime = gc.getTime();

        // do comparison to make sure checkdate is after or at open time & before or at close time
        return (checkDate.after(openTime) && checkDate.before(closeTime)) ||
                checkDate.getTime() == closeTime.getTime() ||
                checkDate.getTime() == openTime.getTime();

    }

}
