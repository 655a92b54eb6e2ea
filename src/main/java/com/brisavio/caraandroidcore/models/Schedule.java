/*
 * Holds one day's opening windows parsed from JSON: a date string plus separate store, delivery
 * and pickup Hours, each built from that same date. The query methods compare a Date, or the
 * current clock, against the open and close Dates of the pickup or delivery Hours. They assume
 * that Hours was present in the JSON, because an absent one stays null.
 */
package com.brisavio.caraandroidcore.models;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Schedule{

    private String date;

    private Hours storeHours;
    private Hours deliveryHours;
    private Hours pickupHours;

    /**
     * Nothing is parsed when "date" is missing or null, and each of the three sections is optional
     * on its own.
     */
    Schedule(JSONObject hours){

        try{
            if(!hours.isNull("date")){

                date = hours.getString("date");

                if(!hours.isNull("store")){

                    JSONObject storeHoursObj = hours.getJSONObject("store");
                    storeHours = new Hours(date, storeHoursObj);

                }

                if(!hours.isNull("delivery")){

                    JSONObject deliveryHoursObj = hours.getJSONObject("delivery");
                    deliveryHours = new Hours(date, deliveryHoursObj);
                }

                if(!hours.isNull("pickup")){

                    JSONObject pickupHoursObj = hours.getJSONObject("pickup");
                    pickupHours = new Hours(date, pickupHoursObj);
                }
            }


        }catch (JSONException e){
            // The error is only printed, so fields set before the failing key keep their values
            // and the rest stay null.
            e.printStackTrace();
        }

    }

    public String getDate(){
        return date;
    }

    public Hours getStoreHours(){
        return storeHours;
    }

    public Hours getDeliveryHours(){
        return deliveryHours;
    }

    public Hours getPickupHours(){
        return pickupHours;
    }

    public Date getPickUpOpenTime(){
        return getPickupHours().getOpenDate();
    }
    /**
     * Goes through a calendar, returning a new Date for the same instant as the pickup close date.
     */
    public Date getPickupCloseTime(){
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(pickupHours.getCloseDate());
        return calendar.getTime() ;
    }
    /**
     * Both bounds are exclusive, so a time exactly at opening or closing returns false.
     */
    public boolean isBetweenPickupOpenAndClose(Date time){
        return time.after( getPickUpOpenTime()) && time.before(getPickupCloseTime());
    }
    public boolean isBetweenDriveThrOpenAndClose(Date time){
        return time.after( getDeliveryHours().getOpenDate()) && time.before(getDeliveryHours().getCloseDate());
    }
    public boolean isBeforePickupOpen(Date time){
        return time.before(getPickUpOpenTime());
    }
    /**
     * Inclusive: a time equal to the close date returns true, whereas isBeforePickupClose returns
     * false for it.
     */
    public boolean beforePickUpClose(Date time){
        return !time.after(pickupHours.getCloseDate());
    }
    public boolean pickupAvailable(){
        return getPickupHours().isAvailable();
    }

    /**
     * Subtracts 15 minutes from the close date and checks that the current time is past that mark.
     * With a 21:00 close, both 20:50 and 21:30 return true.
     */
    public boolean isWithinFifteenOfPickupClosing() {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(pickupHours.getCloseDate());
        calendar.add(Calendar.MINUTE, -15);
        Date closeDatePlusFifteen = calendar.getTime();
        return closeDatePlusFifteen.before(new Date() );
    }

    public boolean isWithinFifteenOfDeliveryClosing() {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(deliveryHours.getCloseDate());
        calendar.add(Calendar.MINUTE, -15);
        Date closeDatePlusFifteen = calendar.getTime();
        return closeDatePlusFifteen.before(new Date() );
    }

    public boolean isBeforePickupClose(Date time){
        return time.before(getPickupCloseTime());
    }

    public boolean isBeforeDeliveryClose(Date time){
        return time.before(getDeliveryHours().getCloseDate());
    }

}
