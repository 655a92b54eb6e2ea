/*
 * Static helpers for screen density, resources, distance, language, dates and card masking, plus
 * one instance method that builds the order setup header text. orderSetupCopy combines them: it
 * picks a now, today, tomorrow or later message by trying the date checks in that order, then
 * fills in the time and address. For a delivery ordered for now it consults the injected system
 * parameters through isGuarantee, which also writes the guarantee flag back onto the delivery
 * address. deviceLanguage decides French or English for every formatted string.
 */
package com.brisavio.caraandroidcore.general;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Schedule;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.harveys.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class GlobalUtilities {

    /**
     * Read only by isGuarantee, so the static helpers work without an instance.
     */
    private final SystemParametersManager systemParametersManager;

    public GlobalUtilities(SystemParametersManager systemParametersManager) {
        this.systemParametersManager = systemParametersManager;
    }

    public static String getAssetType() {
        // The cast truncates, so a density of 1.5 becomes 1 and gets no suffix, while 2.0 and 3.0
        // both yield "@2x".
        int dens = (int) App.getAppContext().getResources().getDisplayMetrics().density;
        if (dens > 2 || dens == 2) {
            return "@2x";
        } else {
            return "";
        }
    }

    public static int getColor(Context context, int id) {
        // API 23 and up resolve through ContextCompat, and older versions call the Resources
        // methods directly.
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static Drawable getDrawable(Context context, int id) {
        if (Build.VERSION.SDK_INT >= 23) {
            return ContextCompat.getDrawable(context, id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    public static boolean shouldShowBuildInfo() {
        return false;
    }

    public static String getBuildInfo() {
        return "harveysProdApi18 2775";
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180 / Math.PI);
    }

    /**
     * Great-circle distance by the spherical law of cosines, with a null endpoint treated as
     * latitude 0, longitude 0. The result is in statute miles unless unit is "K" for kilometres or
     * "N" for nautical miles. Any other unit string, including lowercase, yields miles.
     */
    public static double distance(LatLng from, LatLng to, String unit) {

        if (from == null) {
            from = new LatLng(0, 0);
        }

        if (to == null) {
            to = new LatLng(0, 0);
        }

        double lat1 = from.latitude;
        double lon1 = from.longitude;
        double lat2 = to.latitude;
        double lon2 = to.longitude;

        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        // Converts the arc in degrees to nautical miles at 60 per degree, then to statute miles at
        // about 1.15 per nautical mile.
        dist = dist * 60 * 1.1515;
        // unit must be non-null because equals is called on it.
        if (unit.equals("K")) {
            dist = dist * 1.609344;
        } else if (unit.equals("N")) {
            dist = dist * 0.8684;
        }

        return (dist);
    }

    public static String deviceLanguage() {
        // getDisplayLanguage names the language in the default locale, so only a French default
        // locale yields "français", and every other language falls back to English.
        if (Locale.getDefault().getDisplayLanguage().equals("français")) {
            return "FR";
        } else {
            return "EN";
        }
    }

    public static String imagePathLanguage() {
        // Gives "_fr" or "_en".
        return "_" + deviceLanguage().toLowerCase();
    }

    public static String getDayOfMonthSuffix(final int n) {
        // 11, 12 and 13 return "th" before the last-digit check, so 12 gives "th", while 22 gives
        // "nd" and 21 gives "st".
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    public static boolean isToday(Date order) {

        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);

        // Compares against 23:59:59 today, with milliseconds left as they were. There is no lower
        // bound, so any earlier time, including past days, returns true.
        if (order.before(cal.getTime())) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean isStoreHoursToday(Date order, Store store, Boolean pickup) {
        Schedule schedule = store.getScheduleForToday();
        // With no schedule for today, the order cannot fall within today's hours.
        if (schedule == null) {
            return false;
        }

        // Unboxed Boolean, and orderSetupCopy always passes a non-null value.
        if (pickup) {
            if (order.before(schedule.getPickupHours().getCloseDate())) {
                return true;
            } else {
                return false;
            }
        } else {
            if (order.before(schedule.getDeliveryHours().getCloseDate())) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean isTomorrow(Date order) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        // Adding to DAY_OF_WEEK moves the calendar forward one day, giving 23:59:59 tomorrow. Like
        // isToday it has no lower bound, so orderSetupCopy must test today first.
        cal.add(Calendar.DAY_OF_WEEK, 1);

        if (order.before(cal.getTime())) {
            return true;
        } else {
            return false;
        }
    }

    public static int dayDifference(Date earlierDate, Date latterDate) {
        // Counts whole 24-hour periods, truncated toward zero: dates 36 hours apart give 1, and a
        // latter date before the earlier one gives a negative count.
        return (int) ((latterDate.getTime() - earlierDate.getTime()) / (1000 * 60 * 60 * 24));

    }

    public static boolean isFrench() {
        return deviceLanguage().equalsIgnoreCase("FR");
    }

    public static String maskNumber(String fullNumber){
        int visibleDigits = 4;
        // Strips every non-digit, then stars all but the last four digits, so "4111 1111 1111
        // 1234" becomes "************1234".
        String value = fullNumber.replaceAll("\\D", "");
        int limit = value.length() - visibleDigits;
        String glyph = StringUtils.repeat('*', 0 + limit);
        return StringUtils.overlay(value, glyph, 0, limit);
    }

    private boolean isGuarantee(DeliveryAddress delAddress){

        // Order matters: a delivery time of exactly 51 minutes clears the flag, then the system
        // parameter can set it again, so the parameter wins. When neither applies, the address
        // keeps its stored value.
        if(delAddress.getDeliveryStore().getDeliveryMinutes() == 51){
            delAddress.setGuarantee(false);
        }

        if (systemParametersManager.hasApplyQuotedGuaranteeIND()) {
            delAddress.setGuarantee(true);
        }

        return delAddress.getGuarantee();
    }

    public String orderSetupCopy(OrderSetup orderSetup) {
        Context context = App.getAppContext();
        Store store = orderSetup.getStore();
        // The lead time appears only in the now message when no ASAP copy is chosen.
        int leadTime = orderSetup.getLeadTime(store);
        Date selectedDate = orderSetup.getOrderDate();
        String address = orderSetup.getAddressString();

        Calendar c = Calendar.getInstance();
        c.add(Calendar.MINUTE, 1);

        String readyByTime = LocalizedDateHelper.getDisplayTime(selectedDate);

        // Drive-thru orders count as non-pickup here, so isStoreHoursToday checks them against
        // delivery hours.
        Boolean pickup = orderSetup.isPickup() && !orderSetup.isDriveThru();

        if (orderSetup.readyByTimeIsNow()) {
            String nowMessage = orderSetup.isDelivery() ? context.getString(R.string.order_setup_now_delivery) : context.getString(R.string.order_setup_now_pickup);

            // Because of the short circuit, isGuarantee runs only for delivery orders, so only
            // their address has the flag rewritten. A delivery without the guarantee gets the ASAP
            // message, which carries only the address.
            if(orderSetup.isDelivery() && !isGuarantee(orderSetup.getDeliveryAddress())){
                // Every branch appends a space and the same fixed character after the formatted
                // message.
                return String.format(context.getResources().getString(R.string.order_setup_now_asap), address) + " " + Character.toString('\uf107');
            } else {
                return String.format(nowMessage, leadTime, address) + " " + Character.toString('\uf107');
            }

        } else if (isStoreHoursToday(selectedDate, store, pickup)) {
            // Reached when the order is not for now and the selected time is before today's
            // closing time for the relevant service.
            String todayMessage = orderSetup.isDelivery() ? context.getResources().getString(R.string.order_setup_today_delivery) : context.getResources().getString(R.string.order_setup_today_pickup);
            return String.format(todayMessage, readyByTime, address) + " " + Character.toString('\uf107');

        } else if (isTomorrow(selectedDate)) {
            // Covers times after today's close up to 23:59:59 tomorrow.
            String tomorrowMessage = orderSetup.isDelivery() ? context.getResources().getString(R.string.order_setup_tomorrow_delivery) : context.getResources().getString(R.string.order_setup_tomorrow_pickup);
            return String.format(tomorrowMessage, readyByTime, address) + " " + Character.toString('\uf107');

        } else {
            // Any later order uses the full date and time as the first format argument, not the
            // bare time.
            String formattedDate = LocalizedDateHelper.getDisplayDateForFutureDay(selectedDate);
            String laterMessage = orderSetup.isDelivery() ? context.getResources().getString(R.string.order_setup_later_delivery) : context.getResources().getString(R.string.order_setup_later_pickup);

            return String.format(laterMessage, formattedDate, address) + " " + Character.toString('\uf107');
        }
    }
}
