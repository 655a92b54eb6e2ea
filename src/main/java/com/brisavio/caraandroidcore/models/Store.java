/*
 * Holds one store's identity, address, tax, tender, fee and ordering settings, and its dated
 * schedules, all parsed from JSON. The JSONObject constructor reads only the number, name and
 * coordinates. update then merges a detailed payload field by field, and until it supplies
 * "hours", every schedule lookup returns null and the availability checks return false. The
 * schedule list is shared by findScheduleByDate, the today and tomorrow helpers and
 * getWeekSchedule, which sorts it in place. Equality and hashing use only the store number.
 */
package com.brisavio.caraandroidcore.models;

import com.brisavio.caraandroidcore.interfaces.BaseAddress;
import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store implements BaseAddress {
    /**
     * Sorted by date whenever update replaces it. While it is empty, isDetailed is false and every
     * date lookup finds nothing.
     */
    private List<Schedule> storeSchedule = new ArrayList<>();
    /**
     * 9999 is the placeholder number that defaultStore uses and isDefault tests for. update never
     * changes this field.
     */
    private int storeNumber = 9999;
    private String storeName = "";
    private Address address = new Address();
    private String taxJurisdiction = "";
    /**
     * Stored as a fraction because update divides the payload's integer by 100, so 13 becomes
     * 0.13. It stays -1 until a payload supplies it.
     */
    private float taxDefaultPercentage = -1;
    private ArrayList<Integer> tenders = new ArrayList<>();
    private boolean active = true;
    private int deliveryFeeProductID = -1;
    private int surchargeProductID = -1;
    private String distanceString;
    private int pickUpMinutes = -1;
    private int deliveryMinutes = -1;
    /**
     * Besides a real product ID, this may hold -1 initially, -2 after clearCondimentsProductId or
     * -3 after removeExtra. isNonOrderableStoreProduct compares against whatever value is held.
     */
    private int condimentsProductID = -1;
    /**
     * Uses the same -1, -2 and -3 values as condimentsProductID, set here by the utensils methods
     * and removeExtra.
     */
    private int utensilsProductID = -1;
    private int maxDeferredOrderDays = -1;
    /**
     * Read with getInt, so a fractional payload value is truncated, for example 12.9 becomes 12.
     */
    private int deliveryThresholdAmount;
    private int pickupThresholdAmount;
    private boolean supportsDriveThru;
    private boolean isPrimary;
    private boolean isMostRecent;
    private boolean curbsideEnabled = false;

    private boolean deliveryEnabledIND;
    private double pickupFlatAmount;
    private double deliveryFlatAmount;
    private double minDeliveryAmount;
    private double minPickupAmount;
    private boolean allowMinDeliveryAmountIND;
    private boolean allowMinPickupAmountIND;
    private String phoneNumber;
    private boolean pickUpEnabledIND;

    public boolean isDetailed() {
        // Only update's "hours" branch or the copy constructor fills the schedule list. So this
        // turns true once a payload with at least one hours entry has been applied.
        return storeSchedule.size() > 0;
    }

    public void removeExtra(int productID) {
        // Only one extra is marked. If the same ID is both the condiments and the utensils
        // product, only condiments becomes -3.
        if (condimentsProductID == productID)
            setCondimentsProductID(-3);
        else if (utensilsProductID == productID)
            setUtensilsProductID(-3);
    }

    public void clearCondimentsProductId() {
        setCondimentsProductID(-2);
    }

    public void clearUtensilsProductId() {
        setUtensilsProductID(-2);
    }

    public Store() {
    }

    public Store(int storeNumber) {
        this.storeNumber = storeNumber;
    }

    /**
     * The Address and the tender list get fresh copies. The schedule list is new but holds the
     * same Schedule objects, so changing a Schedule shows in both stores.
     */
    public Store(Store store) {
        this.storeNumber = store.storeNumber;
        this.storeName = store.storeName;
        this.address =  new Address(store.address);
        this.taxJurisdiction =  store.taxJurisdiction;
        this.taxDefaultPercentage = store.taxDefaultPercentage;
        this.tenders = new ArrayList<>(store.tenders);
        this. deliveryThresholdAmount = store.deliveryThresholdAmount;
        this.pickupThresholdAmount = store.pickupThresholdAmount;
        this.isPrimary = store.isPrimary;
        this.isMostRecent = store.isMostRecent;
        this.active =  store.active;
        this.deliveryEnabledIND = store.deliveryEnabledIND;
        this.setPickUpEnabledIND(store.pickUpEnabledIND);
        this.pickupFlatAmount = store.pickupFlatAmount;
        this.deliveryFlatAmount = store.deliveryFlatAmount;
        this.minDeliveryAmount = store.minDeliveryAmount;
        this.minPickupAmount = store.minPickupAmount;
        this.allowMinDeliveryAmountIND = store.allowMinDeliveryAmountIND;
        this.allowMinPickupAmountIND = store.allowMinPickupAmountIND;
        this.deliveryFeeProductID = store.deliveryFeeProductID;
        this.surchargeProductID =  store.surchargeProductID;
        this.storeSchedule.clear();
        this.storeSchedule.addAll(store.storeSchedule);
        this.pickUpMinutes = store.pickUpMinutes;
        this.deliveryMinutes = store.deliveryMinutes;
        this.setCondimentsProductID(store.condimentsProductID);
        this.setUtensilsProductID(store.utensilsProductID);
        this.phoneNumber = store.phoneNumber;
        this.supportsDriveThru = store.supportsDriveThru;
        this.maxDeferredOrderDays = store.maxDeferredOrderDays;
        this.curbsideEnabled = store.curbsideEnabled;
    }

    // convenience constructor
    public Store(JSONObject payload) {
        // Fields are read in order, so a JSONException, such as a non-numeric storeNumber, stops
        // parsing and leaves later fields at their defaults. The exception is logged, not thrown.
        try {
            if (!payload.isNull("storeNumber")) {
                storeNumber = payload.getInt("storeNumber");
                // The store number doubles as the address ID, which keeps the address tied to this
                // store.
                getAddress().setAddressID(storeNumber);
            }

            if (!payload.isNull("storeName")) {
                storeName = payload.getString("storeName");
                getAddress().setAddressName(storeName);
            }

            // Location is set only when both coordinates are present. A payload with only one of
            // them leaves the location unchanged.
            if (!payload.isNull("latitude") && !payload.isNull("longitude")) {
                double latitude = payload.getDouble("latitude");
                double longitude = payload.getDouble("longitude");
                getAddress().setLocation(new LatLng(latitude, longitude));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with the placeholder number 9999, so isDefault is true for the result.
     */
    public static Store defaultStore() {
        return new Store(9999);
    }

    /**
     *
     * Update the {@link Store} object with deail parse from the JSONObject
     * <pre>
     *     {@code
     *     // Sample detail for store detail JSON response
     *      {
     *              deliveryEnabledIND: "N"
     *              customFields[
     *                         {
     *                           name: "CurbsideEnabled"
     *                           value: "Y"
     *                           datatype: "B"
     *                           }
     *              ]
     *              pickupFlatAmount: 0
     *              deliveryMinutes: 60
     *              pickUpEnabledIND: "N"
     *              hours[
     *                  {
     *                      title: "ON COUNTER",
     *                      date: "2017-04-03",
     *                      isException: "N",
     *                      openCloseHours[
     *                          {
     *                              open: "05:30",
     *                              close: "19:00"
     *                          }
     *                      ],
     *                      type: "PUBLIC"
     *                  },
     *              ]
     *              allowMinDeliveryAmountIND: "Y"
     *              condimentsProductID: 13022
     *              minPickupAmount: 0
     *              utensilsProductID: 13020
     *              storeNumber: 80003
     *              minDeliveryAmount: 0
     *              storeStatus: "Y"
     *              allowMinPickupAmountIND: "N"
     *            }
     *     }
     * </pre>
     * @param payload data model in JSONObject format
     */
    public void update(JSONObject payload) {
        // Each key overwrites its field only when present and non-null. A JSONException stops the
        // method midway: fields already applied stay changed and the error is only logged.
        try {

            // The address parts start empty and are all written back below. A payload missing
            // street, number, city, province, postal code or unit therefore clears that part of
            // the address instead of keeping the old value.
            String units = "";
            if (!payload.isNull("unit")) {
                units = payload.getString("unit");
            }

            if (!payload.isNull("storeName")) {
                storeName = payload.getString("storeName");
                getAddress().setAddressName(storeName);
            }

            String streetNumber = "";
            if (!payload.isNull("streetNumber")) {
                streetNumber = payload.getString("streetNumber");
            }

            String streetName = "";
            if (!payload.isNull("street")) {
                streetName = payload.getString("street");
            }

            if (!payload.isNull("phoneNumber")) {
                phoneNumber = payload.getString("phoneNumber");
            }

            String city = "";
            if (!payload.isNull("city")) {
                city = payload.getString("city");
            }

            if (!payload.isNull("deliveryMinutes")) {
                deliveryMinutes = payload.getInt("deliveryMinutes");
            }

            if (!payload.isNull("pickUpMinutes")) {
                pickUpMinutes = payload.getInt("pickUpMinutes");
            }

            String province = "";
            if (!payload.isNull("province")) {
                province = payload.getString("province");
            }

            String postalCode = "";
            if (!payload.isNull("postalCode")) {
                postalCode = payload.getString("postalCode");
            }

            if (!payload.isNull("latitude") && !payload.isNull("longitude")) {
                double latitude = payload.getDouble("latitude");
                double longitude = payload.getDouble("longitude");
                getAddress().setLocation(new LatLng(latitude, longitude));
            }

            address.setStreetName(streetName);
            address.setStreetNumber(streetNumber);
            address.setCityName(city);
            address.setProvince(province);
            address.setPostalCode(postalCode);
            address.setStreetUnit(units);

            if (!payload.isNull("deliveryThresholdAmount")) {
                deliveryThresholdAmount = payload.getInt("deliveryThresholdAmount");
            }

            if (!payload.isNull("driveThruOfferedIND")) {
                // Only the exact string "Y" gives true; "y", "N" or any other value gives false.
                // The same rule applies to every IND flag below.
                supportsDriveThru = payload.getString("driveThruOfferedIND").equals("Y");
            }

            if (!payload.isNull("storeStatus")) {
                active = payload.getString("storeStatus").equals("Y");
            }

            if (!payload.isNull("pickupThresholdAmount")) {
                pickupThresholdAmount = payload.getInt("pickupThresholdAmount");
            }

            // Each hours entry becomes a Schedule, and the list is sorted by its yyyy-MM-dd date
            // before it replaces storeSchedule.
            if (!payload.isNull("hours")) {
                JSONArray hours = payload.getJSONArray("hours");
                List<Schedule> schedules = new ArrayList<>();
                for (int i = 0; i < hours.length(); ++i)
                    schedules.add(new Schedule(hours.getJSONObject(i)));
                // Entries with no date sort first, then the rest by parsed date in ascending
                // order.
                Collections.sort(schedules, new Comparator<Schedule>() {
                    @Override
                    public int compare(Schedule o1, Schedule o2) {
                        // Test for date null in object
                                if (o1.getDate() == null) {
                                    // Two null dates compare equal, and a null date sorts before
                                    // any dated entry.
                                    return o2.getDate() == null ? 0 : -1;
                                } else if (o2.getDate() == null) {
                                    return 1;
                                }

                                Date d1 = new Date(), d2 = new Date();
                                try {
                                    String date1 = o1.getDate();
                                    String date2 = o2.getDate();
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
                                    if (o1.getDate() != null) {
                                        d1 = simpleDateFormat.parse(date1);
                                    } else {
                                        d1 = new Date();
                                    }

                                    if (o2.getDate() != null) {
                                        d2 = simpleDateFormat.parse(date2);
                                    } else {
                                        d2 = new Date();
                                    }

                                } catch (ParseException e) {
                                    // If either date fails to parse, both become the current time,
                                    // so the pair compares as about equal instead of aborting the
                                    // sort.
                                    d1 = new Date();
                                    d2 = new Date();
                                }
                        return d1.compareTo(d2);
                    }
                });
                // Replaces the old entries, so a second update with "hours" leaves only the new
                // ones. findScheduleByDate returns the first match.
                storeSchedule.clear();
                storeSchedule.addAll(schedules);
            }

            if (!payload.isNull("taxJurisdiction")) {
                taxJurisdiction = payload.getString("taxJurisdiction");
            }

            if (!payload.isNull("taxDefaultPercentage")) {
                // Read as an integer, so 13 becomes 0.13f, and a fractional value such as 13.5 is
                // first truncated to 13.
                int input = payload.getInt("taxDefaultPercentage");
                taxDefaultPercentage = input / 100f;
            }

            if (!payload.isNull("tenders")) {
                JSONArray tendersArray = payload.getJSONArray("tenders");
                // The list is replaced only when "tenders" is present. Entries without a numeric
                // tenderID get the -1 fallback from optInt and are skipped.
                tenders.clear();
                for (int i = 0; i < tendersArray.length(); i++) {
                    JSONObject tenderObject = tendersArray.getJSONObject(i);
                    final int ERROR_TENDER_ID = -1;
                    int tenderID = tenderObject.optInt("tenderID", ERROR_TENDER_ID);
                    if (tenderID != ERROR_TENDER_ID) {
                        tenders.add(tenderID);
                    }
                }
            }
            if (!payload.isNull("deliveryEnabledIND")) {
                deliveryEnabledIND = payload.getString("deliveryEnabledIND").equals("Y");
            }
            if (!payload.isNull("pickUpEnabledIND")) {
                setPickUpEnabledIND(payload.getString("pickUpEnabledIND").equals("Y"));
            }
            if (!payload.isNull("pickupFlatAmount")) {
                pickupFlatAmount = payload.getDouble("pickupFlatAmount");
            }
            if (!payload.isNull("minDeliveryAmount")) {
                minDeliveryAmount = payload.getDouble("minDeliveryAmount");
            }
            if (!payload.isNull("minPickupAmount")) {
                minPickupAmount = payload.getDouble("minPickupAmount");
            }
            if (!payload.isNull("allowMinDeliveryAmountIND")) {
                allowMinDeliveryAmountIND = payload.getString("allowMinDeliveryAmountIND").equals("Y");
            }
            if (!payload.isNull("allowMinPickupAmountIND")) {
                allowMinPickupAmountIND = payload.getString("allowMinPickupAmountIND").equals("Y");
            }
            if (!payload.isNull("deliveryFeeProductID")) {
                deliveryFeeProductID = payload.getInt("deliveryFeeProductID");
            }
            if (!payload.isNull("surchargeProductID")) {
                surchargeProductID = payload.getInt(("surchargeProductID"));
            }
        /* extras */
            if (!payload.isNull("condimentsProductID")) {
                // Goes through the setters, so a payload value overwrites any -2 or -3 set earlier
                // by the clear or remove methods.
                setCondimentsProductID(payload.getInt("condimentsProductID"));
            }
            if (!payload.isNull("utensilsProductID")) {
                setUtensilsProductID(payload.getInt("utensilsProductID"));
            }
            if (!payload.isNull("deliveryFlatAmount")) {
                deliveryFlatAmount = payload.getDouble("deliveryFlatAmount");
            }
            if (!payload.isNull("maxDeferredOrderDays")) {
                maxDeferredOrderDays = payload.getInt("maxDeferredOrderDays");
            }
            // Stops at the first field named CurbsideEnabled, so later duplicates are ignored. A
            // payload without that field keeps the previous curbside setting.
            if (!payload.isNull("customFields")) {
                JSONArray customFields = payload.getJSONArray("customFields");
                for (int i = 0; i < customFields.length(); ++i) {
                    JSONObject field = customFields.getJSONObject(i);
                    if (!field.isNull("name")) {
                        if (field.getString("name").equals("CurbsideEnabled")) {
                            // A missing "value" key throws here, and the outer catch logs it.
                            // Because this is the last step, no other field is skipped.
                            curbsideEnabled = field.getString("value").equals("Y");
                            break;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through findScheduleByDate, so between midnight and 04:00 this returns the previous
     * day's schedule.
     */
    public Schedule getScheduleForToday() {
        Date today = new Date();
        return findScheduleByDate(today);
    }

    public Schedule getScheduleForTomorrow() {
        Date today = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        // The day is added before the 04:00 rule applies. At 01:00 the result is shifted back a
        // day, so this returns today's schedule rather than tomorrow's.
        calendar.add(Calendar.DATE, 1);
        Date tomorrow = calendar.getTime();
        return findScheduleByDate(tomorrow);
    }

    /**
     * Formats the date as yyyy-MM-dd and returns the first schedule whose date string matches, or
     * null if none does. A null argument means now.
     */
    public Schedule findScheduleByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        } else {
            date = calendar.getTime();
        }

        /* If current time is before 4:00am, then get yesterdays sched*/
        if (calendar.get(Calendar.HOUR_OF_DAY) < 4) {
            // Times before 04:00 count as the previous day. For example, 02:30 looks up
            // yesterday's date string, while 04:00 looks up today's.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            date = calendar.getTime();
        }

        // The Calendar and the formatter both use the device's default time zone, so the string is
        // the local calendar day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
        String dateStr = dateFormat.format(date);
        for (Schedule s: storeSchedule) {
            // Null entries in the list are skipped.
            if (s != null && dateStr.equals(s.getDate()))
                return s;
        }
        return null;
    }

    /**
     * Three conditions must all hold: a schedule exists for the day, its pickup hours are
     * available, and the given time falls within them. Under the 04:00 rule, a 02:00 time is
     * checked against the previous day's hours.
     */
    boolean isAvailableForPickup(Date pickupDate) {
        Schedule pickupDateSchedule = findScheduleByDate(pickupDate);
        return pickupDateSchedule != null
                && (pickupDateSchedule.getPickupHours().isAvailable())
                && (pickupDateSchedule.getPickupHours().isWithinRange(pickupDate));
    }

    /**
     * Same three checks as isAvailableForPickup, applied to the delivery hours.
     */
    boolean isAvailableForDelivery(Date deliveryDate) {
        Schedule deliveryDateSchedule = findScheduleByDate(deliveryDate);
        return deliveryDateSchedule != null
                && (deliveryDateSchedule.getDeliveryHours().isAvailable())
                && (deliveryDateSchedule.getDeliveryHours().isWithinRange(deliveryDate));
    }

    //no other store equals
    @Override
    public boolean equals(Object obj) {
        // Compares only store numbers, so two stores with different names or schedules are equal.
        // hashCode returns that same number, which keeps hash-based collections consistent.
        return obj instanceof Store && (getStoreNumber() == ((Store) obj).getStoreNumber());
    }

    @Override
    public int hashCode() {
        return storeNumber;
    }

    public int getStoreNumber() {
        return storeNumber;
    }

    public String getStoreName() {
        return storeName;
    }

    @Override
    public Address getAddress() {
        return address;
    }

    public float getTaxDefaultPercentage() {
        return taxDefaultPercentage;
    }

    /**
     * Returns the live list, not a copy, so callers that modify it change this store's tenders.
     */
    public ArrayList<Integer> getTenders() {
        return tenders;
    }

    /**
     * Returns the live list, which getWeekSchedule and update reorder or replace.
     */
    public List<Schedule> getStoreSchedule() {
        return storeSchedule;
    }

    /**
     * Sorts the stored list in place, nulls first and then by date, and returns that same list
     * rather than a copy.
     */
    public List<Schedule> getWeekSchedule() {
        Collections.sort(this.storeSchedule, new Comparator<Schedule>() {
            @Override
            public int compare(Schedule o1, Schedule o2) {
                if (o1.getDate() == null || o2.getDate() == null) {
                    return o1.getDate() == null ? (o2.getDate() == null ? 0 : -1) : 1;
                }
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
                Date date1 = new Date();
                Date date2 = new Date();
                try {
                    date1 = simpleDateFormat.parse(o1.getDate());
                    date2 = simpleDateFormat.parse(o2.getDate());
                } catch (ParseException e) {
                    // A parse failure is only logged and leaves the failed date at the current
                    // time. If the first date fails, the second is never parsed and also stays at
                    // now.
                    e.printStackTrace();
                }

                return date1.compareTo(date2);
            }
        });

        return this.storeSchedule;
    }

    public boolean isPickUpEnabledIND() {
        return pickUpEnabledIND;
    }

    /**
     * Private, so it is set only by update and the copy constructor.
     */
    private void setPickUpEnabledIND(boolean pickUpEnabledIND) {
        this.pickUpEnabledIND = pickUpEnabledIND;
    }

    public double getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public double getMinPickupAmount() {
        return minPickupAmount;
    }

    public boolean isAllowMinDeliveryAmountIND() {
        return allowMinDeliveryAmountIND;
    }

    public boolean isAllowMinPickupAmountIND() {
        return allowMinPickupAmountIND;
    }

    public int getDeliveryFeeProductID() {
        return deliveryFeeProductID;
    }

    public int getSurchargeProductID() {
        return surchargeProductID;
    }

    public int getPickUpMinutes() {
        return pickUpMinutes;
    }

    public int getDeliveryMinutes() {
        return deliveryMinutes;
    }

    public int getCondimentsProductID() {
        return condimentsProductID;
    }

    public void setCondimentsProductID(int condimentsProductID) {
        this.condimentsProductID = condimentsProductID;
    }

    public int getUtensilsProductID() {
        return utensilsProductID;
    }

    public void setUtensilsProductID(int utensilsProductID) {
        this.utensilsProductID = utensilsProductID;
    }

    /**
     * True only while the store number is the 9999 placeholder.
     */
    public boolean isDefault() {
        return storeNumber == 9999;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getNonNullPhoneNumber() {
        // Gives an empty string instead of null when no phone number has been parsed.
        return phoneNumber == null ? "" : phoneNumber;
    }

    public boolean isNonOrderableStoreProduct(int productID) {
        // Checks the four store-level product IDs from the detail payload. An ID cleared to -2 or
        // -3 no longer matches the real product.
        return deliveryFeeProductID == productID || surchargeProductID == productID || condimentsProductID == productID || utensilsProductID == productID;
    }

    /**
     * True when today's delivery hours are available and close later than now. The opening time is
     * not checked, so a time before opening still returns true.
     */
    private boolean isAvailableForDeliveryTodayNowOrLater () {
        Date now = new Date();
        Schedule schedule = getScheduleForToday();
        // A missing schedule or missing delivery hours count as unavailable instead of throwing.
        if (schedule == null || schedule.getDeliveryHours() == null)
            return  false;
        boolean isOpenDay = schedule.getDeliveryHours().isAvailable();
        boolean isBeforeClose = isBeforeClose(now, schedule.getDeliveryHours());
        return isOpenDay && isBeforeClose;
    }

    public boolean isAvailableForPickupTodayNowOrLater() {
        Date now = new Date();
        Schedule schedule = getScheduleForToday();
        if (schedule == null)
            return false;

        boolean isOpenDay = schedule.getPickupHours().isAvailable();
        boolean isBeforeClose = isBeforeClose(now, schedule.getPickupHours());
        return isOpenDay && isBeforeClose;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Both checks always run, and the result is true if either delivery or pickup is still
     * possible today.
     */
    public boolean isOpenTodayNowOrLaterForEither () {
        boolean deliveryIsAvailable = isAvailableForDeliveryTodayNowOrLater();
        boolean pickupIsAvailable = isAvailableForPickupTodayNowOrLater();
        return deliveryIsAvailable || pickupIsAvailable;
    }

    public int getPickupThresholdAmount() {
        return pickupThresholdAmount;
    }

    public int getDeliveryThresholdAmount() {
        return deliveryThresholdAmount;
    }

    public String getDistanceString() {
        return distanceString;
    }

    public void setDistanceString(String distanceString) {
        this.distanceString = distanceString;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setPrimary(boolean primary) {
        this.isPrimary = primary;
    }

    public boolean isMostRecent() {
        return isMostRecent;
    }

    public void setMostRecent(boolean mostRecent) {
        this.isMostRecent = mostRecent;
    }

    public boolean hasDriveThru() {
        return supportsDriveThru;
    }

    /**
     * Runs the same checks as the private isAvailableForDeliveryTodayNowOrLater, but is public.
     */
    public boolean isDeliveryAvailableLater () {
        Date now = new Date();
        Schedule schedule = getScheduleForToday();
        if (schedule == null || schedule.getDeliveryHours() == null)
            return  false;
        boolean isOpenDay = schedule.getDeliveryHours().isAvailable();
        boolean isBeforeClose = isBeforeClose(now, schedule.getDeliveryHours());
        return isOpenDay && isBeforeClose;
    }

    private boolean isBeforeClose(Date now, Hours hours) {
        // A missing close time counts as closed. The comparison is strict, so exactly at closing
        // time the result is false.
        return hours.getCloseDate() != null && hours.getCloseDate().after(now);

    }

    public boolean isCurbsideEnabled() {
        return curbsideEnabled;
    }

    public boolean supportsCreditCard(){
        for(Integer tenderID : tenders) {
            // Returns true as soon as any tender ID is 21, 22 or 23. An empty tender list gives
            // false.
            if(tenderID == 21 || tenderID == 22 || tenderID == 23) {
                return true;
            }
        }
        return false;
    }
}
