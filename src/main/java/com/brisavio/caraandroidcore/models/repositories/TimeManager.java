/*
 * Computes the earliest delivery or pickup time for a store from its schedules. Both public
 * methods walk the store's Schedule entries in order and return at the first schedule that yields
 * a time. They add the store's lead minutes and round up to a multiple of ten through
 * roundToNearestTen. systemParametersManager decides whether lead time is added when the answer is
 * an opening time, and brand decides, through getScheduleList, whether pickup looks only at
 * today's schedule.
 */
package com.brisavio.caraandroidcore.models.repositories;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.models.Schedule;
import com.brisavio.caraandroidcore.models.Store;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class TimeManager {

    private final SystemParametersManager systemParametersManager;

    private final Brand brand;

    public TimeManager(SystemParametersManager systemParametersManager, Brand brand) {
        this.systemParametersManager = systemParametersManager;
        this.brand = brand;
    }

    /**
     * Returns null when the store is null, has no schedules, or none of its schedules yields a
     * time.
     */
    public Date getFirstDeliveryTimeAfter(Date date, Store store) {
        if (store != null && store.getStoreSchedule().size() > 0) {

            for (Schedule storeSchedule : store.getStoreSchedule()) {

                if (!storeSchedule.getDeliveryHours().isAvailable()) {
                    continue;
                }

                GregorianCalendar open = new GregorianCalendar();
                open.setTime(storeSchedule.getDeliveryHours().getOpenDate());
                // Moving opening back one minute lets a date exactly at opening pass the strict
                // after() test.
                open.add(Calendar.MINUTE, -1);

                Date pickupClose = storeSchedule.getPickupCloseTime();
                if (date.after(open.getTime()) && date.before(pickupClose)) {

                    GregorianCalendar first = new GregorianCalendar();
                    first.setTime(date);

                    // For example, 11:53 plus 30 delivery minutes gives 12:23, which rounds to
                    // 12:30; if that is not before pickup close, the loop moves on to the next
                    // schedule.
                    first.add(Calendar.MINUTE, store.getDeliveryMinutes());
                    roundToNearestTen(first);

                    if (storeSchedule.beforePickUpClose(first.getTime())) {
                        return first.getTime();
                    }

                } else if (storeSchedule.getDeliveryHours().isWithinRange(date)) {
                    // The date lies outside that window but inside delivery hours, so the answer
                    // is the delivery opening time, with lead minutes added only when the system
                    // parameter asks for it.
                    GregorianCalendar regularOpen = new GregorianCalendar();
                    regularOpen.setTime(storeSchedule.getDeliveryHours().getOpenDate());

                    if (systemParametersManager.hasIncludeLeadTimeInOpenTime()) {
                        regularOpen.add(Calendar.MINUTE, store.getDeliveryMinutes());
                    }

                    return roundToNearestTen(regularOpen);
                }
            }
        }
        return null;
    }

    /**
     * Unlike the delivery method, the candidate starts from the current time, not from
     * selectedDate, which only chooses the branch. With a null store or no matching schedule, the
     * current time is returned.
     */
    public Date getFirstPickUpTimeAfter(Date selectedDate, Store store) {

        List<Schedule> scheduleList = getScheduleList(store);

        for (Schedule schedule : scheduleList) {

            if (!schedule.pickupAvailable()) {
                continue;
            }

            Calendar calendar = GregorianCalendar.getInstance();
            calendar.add(Calendar.MINUTE, store.getPickUpMinutes());

            // Inside pickup hours: now plus the lead time, rounded, is used only if it is still
            // before close.
            if (schedule.isBetweenPickupOpenAndClose(selectedDate)) {
                roundToNearestTen(calendar);

                if (schedule.beforePickUpClose(calendar.getTime())) {
                    return calendar.getTime();
                }

            } else {

                if (schedule.isBeforePickupOpen(selectedDate)) {
                    calendar.setTime(schedule.getPickUpOpenTime());

                    if (systemParametersManager.hasIncludeLeadTimeInOpenTime()) {
                        calendar.add(Calendar.MINUTE, store.getPickUpMinutes());
                    }
                    return roundToNearestTen(calendar);
                }
            }
        }
        return new Date();
    }

    /**
     * Rounds up rather than to the nearest ten and changes the calendar itself: 12:47 becomes
     * 12:50, 12:58 rolls over to 13:00 and 12:50 stays as it is. Seconds and milliseconds are left
     * untouched. Callers that ignore the return value rely on this change.
     */
    private Date roundToNearestTen(Calendar calendar) {
        int minutes = calendar.get(Calendar.MINUTE);
        int roundedMinutes = minutes % 10;

        if (roundedMinutes > 0) {
            calendar.add(Calendar.MINUTE, 10 - roundedMinutes);
        }
        return calendar.getTime();
    }

    private List<Schedule> getScheduleList(Store store) {
        List<Schedule> scheduleList = new ArrayList<>();

        if (store == null) {
            return scheduleList;
        }

        // For this one brand only today's schedule is used, so a store with no schedule today
        // gives an empty list and the current-time fallback.
        if (brand.is(Brand.HARVEYS)) {
            Schedule todaySchedule = store.getScheduleForToday();

            if (todaySchedule != null) {
                scheduleList.add(todaySchedule);
            }
        } else {
            scheduleList = store.getStoreSchedule();
        }
        return scheduleList;
    }
}
