/*
 * Shows a dialog that cannot be cancelled, where the user picks an order day on a DatePicker and
 * then a time from a spinner of slots ten minutes apart. The combined Date goes back through
 * DateCallback. newInstance fills the fields, and onCreate injects the repository and
 * system-parameter objects that getTimeOptions reads. onCreateView wires the picker, the Toggle
 * that swaps between the date and time views, and the buttons. getTimeOptions derives the slots
 * from the store's schedule, the order setup and the lead-time flag, while all listeners share
 * timeOptions, selectedOrderDate, selectedOption, addLeadTime and calendar.
 */
package com.brisavio.caraandroidcore.ui.manager.datetime;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.DateCompareUtils;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.interfaces.Togglable;
import com.brisavio.caraandroidcore.models.Hours;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Schedule;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.Toggle;
import com.brisavio.caraandroidcore.ui.manager.DateCallback;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateTimeDialogFragment extends DialogFragment {
    /**
     * Set to the current time when the view is built, and possibly moved to midnight tomorrow; the
     * apply handler later reuses it to assemble the returned date.
     */
    final private Calendar calendar = Calendar.getInstance();
    /**
     * The spinner listener indexes into this list by position, so it must be the same list the
     * adapter holds, which is why each refresh passes it to setOptions.
     */
    private ArrayList<Date> timeOptions = new ArrayList<>();
    private Spinner timePicker;
    private TimeSpinnerAdapter adapter;
    /**
     * Last slot picked in the spinner; when non-null it supplies the whole date and time that
     * Apply returns.
     */
    private Date selectedOption;
    private Store store;
    private Date selectedOrderDate;
    private DateCallback callback;
    private OrderSetup orderSetup;
    private CaraCallback<Void> cancelCaraCallback;
    /**
     * Whether store prep minutes are added to the open time; the date listener may clear it, and
     * once cleared it stays false for this dialog.
     */
    private boolean addLeadTime;
    /**
     * Filled by the App component injection in onCreate; getTimeOptions dereferences both, so they
     * must be set before any slots are computed.
     */
    OrderSetupRepository orderSetupRepository;
    SystemParametersManager systemParametersManager;

    /**
     * Shared format for the "yyyy-MM-dd HH:mm:ss" strings that the date listener builds and the
     * right toggle formats, both parsed again by setTimeOptions.
     */
    public final static DateFormat DATE_PARSE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CANADA);

    /**
     * Assigns the arguments straight to fields rather than to a Bundle; the selectedOrderDate
     * passed here is replaced by the current time in onCreateView.
     */
    public static DateTimeDialogFragment newInstance(final Date selectedOrderDate,
                                                     final DateCallback callback,
                                                     CaraCallback<Void> cancelCaraCallback,
                                                     final Store store,
                                                     final OrderSetup orderSetup,
                                                     final boolean addLeadTime) {
        DateTimeDialogFragment dateTimeDialogFragment = new DateTimeDialogFragment();
        dateTimeDialogFragment.callback = callback;
        dateTimeDialogFragment.selectedOrderDate = selectedOrderDate;
        dateTimeDialogFragment.store = store;
        dateTimeDialogFragment.orderSetup = orderSetup;
        dateTimeDialogFragment.cancelCaraCallback = cancelCaraCallback;
        dateTimeDialogFragment.addLeadTime = addLeadTime;
        return dateTimeDialogFragment;
    }

    public DateTimeDialogFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because the slot computation there uses the injected
        // objects.
        App.getAppComponent().inject(this);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_DarkActionBar);
        // Back presses and outside touches don't close the dialog; only the cancel and apply
        // buttons dismiss it.
        this.setCancelable(false);
        Crashlytics.log("new " + DateTimeDialogFragment.class.getCanonicalName() + " created");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.date_time_layout, null);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        this.timePicker = (Spinner) view.findViewById(R.id.time_spinner);

        // The adapter starts with an empty list, so the selectedDate call below has nothing to
        // select until real slots are loaded.
        this.adapter = new TimeSpinnerAdapter(getActivity(), new ArrayList<Date>());
        this.timePicker.setAdapter(adapter);
        this.adapter.notifyDataSetChanged();
        selectedDate(timePicker);

        timePicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedOption = timeOptions.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        timePicker.setVisibility(View.GONE);
        final Button cancelButton = (Button) view.findViewById(R.id.cancel_button);
        final Button applyButton = (Button) view.findViewById(R.id.apply_button);
        final Toggle toggle = (Toggle) view.findViewById(R.id.datetime_toggle);
        // The dialog opens on the current moment, and today's slots are computed from it before
        // the day fields are read for the picker.
        calendar.setTime(new Date());
        this.selectedOrderDate = calendar.getTime();
        timeOptions = getTimeOptions(selectedOrderDate, orderSetup, this.addLeadTime, this.store);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

	// If no slots are left today, the dialog moves to midnight tomorrow and recomputes. Day, month
	// and year are refreshed, so the picker opens on the new day.
	if (this.timeOptions.size() == 0) {
            calendar.add(Calendar.DAY_OF_MONTH,1);
            calendar.set(Calendar.HOUR_OF_DAY,0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            this.selectedOrderDate = calendar.getTime();
            // Presets the option to midnight tomorrow so Apply has a value even before the spinner
            // reports a selection.
            this.selectedOption = this.selectedOrderDate;
            timeOptions = getTimeOptions(selectedOrderDate, orderSetup, this.addLeadTime, this.store);
        }

	if (this.timeOptions != null) {
            this.adapter.setOptions(this.timeOptions);
            this.adapter.notifyDataSetChanged();
            selectedDate(timePicker);
        }
        this.selectedOrderDate = calendar.getTime();

        // Picking a day rebuilds that day's slots and switches straight to the time view, unless
        // the day has none.
        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(final DatePicker view, final int year, final int month, final int dayOfMonth) {
                // DatePicker months start at 0, so one is added; dividing by ten gives zero only
                // for single digits, which get a leading zero, so month 2 and day 5 become "03"
                // and "05".
                String month_scrub = "" + (month + 1);
                String day_scrub = "" + dayOfMonth;
                if ((month + 1) / 10 == 0) {
                    month_scrub = "0" + (month + 1);
                }
                if (dayOfMonth / 10 == 0) {
                    day_scrub = "0" + dayOfMonth;
                }
                // The day is anchored at 06:00, which is the time getTimeOptions receives for it.
                String dateTimeString = year + "-" + month_scrub + "-" + day_scrub + " 06:00:00";
                Date selectedDate = null;
                try {
                    selectedDate = DATE_PARSE_FORMAT.parse(dateTimeString);
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
                if (selectedDate != null) {
                    // For a future day, prep minutes are dropped unless the system parameter puts
                    // lead time inside the open time.
                    if (selectedDate.after(new Date()) && !systemParametersManager.hasIncludeLeadTimeInOpenTime()) {
                        addLeadTime = false;
                    }
                    // A day with no slots reports null to the callback and keeps the date view;
                    // the dialog is not dismissed here.
                    if (getTimeOptions(selectedDate, orderSetup, addLeadTime, store).size() == 0) {
                        callback.onDateSelected(null);
                        return;
                    }
                }
                // A failed parse leaves selectedOrderDate null, so setTimeOptions then falls back
                // to now and selects the first slot.
                selectedOrderDate = selectedDate;
                toggle.setLeftOn(false);
                toggle.triggerRight();
                setTimeOptions(dateTimeString);
            }
        });

        // Without a store, no date limits are applied, and neither the toggles nor the cancel and
        // apply buttons get listeners.
        if (this.store == null) {
            return view;
        }

        Date maxDate = null;
        Date minDate = null;
        Schedule todaysSchedule = store.getScheduleForToday();
        // For order type "P" the upper limit is today's store open time and the lower one the
        // first pickup time after now; if that time yields no slots, the lower limit moves to
        // midnight of the next day.
        if ("P".equalsIgnoreCase(orderSetup.getOrderType())) {
            maxDate = todaysSchedule.getStoreHours().getOpenDate();
            minDate = orderSetupRepository.timeManager.getFirstPickUpTimeAfter(new Date(), store);
            if (getTimeOptions(minDate, orderSetup, this.addLeadTime, this.store).size() == 0) {
                Calendar tempCal = Calendar.getInstance();
                tempCal.setTime(minDate);
                tempCal.add(Calendar.DAY_OF_WEEK, 1);
                tempCal.set(Calendar.HOUR_OF_DAY, 0);
                tempCal.set(Calendar.MINUTE, 0);
                tempCal.set(Calendar.SECOND, 0);
                minDate = tempCal.getTime();
            }
        }

        if (maxDate != null && minDate != null) {
            Date today = new Date();
            // When the minimum lies strictly before now, the earlier of the two dates becomes the
            // picker's minimum and the later its maximum; otherwise only the maximum is applied.
            if (!minDate.after(today) && minDate.getTime() != today.getTime()) {
                if (minDate.after(maxDate)) {
                    datePicker.setMaxDate(minDate.getTime());
                    datePicker.setMinDate(maxDate.getTime());
                } else {
                    datePicker.setMaxDate(maxDate.getTime());
                    datePicker.setMinDate(minDate.getTime());
                }
            } else {
                datePicker.setMaxDate(maxDate.getTime());
            }

        }
        // Replaces any minimum set above, so the picker never offers a day before today.
        datePicker.setMinDate(System.currentTimeMillis() - 1000);

        toggle.triggerLeft();
        toggle.setRightOn(false);

        toggle.setLeftToggled(new Togglable() {
            @Override
            public void toggled() {
                timePicker.setVisibility(View.GONE);
                datePicker.setVisibility(View.VISIBLE);
            }
        });

        // Switching to the time view is refused with an error dialog for a day without slots;
        // otherwise the slots are reloaded from the formatted selected date.
        toggle.setRightToggled(new Togglable() {
            @Override
            public void toggled() {
                Date date = new Date();
                if (selectedOrderDate != null) {
                    date = selectedOrderDate;
                }
                if(getTimeOptions(date, orderSetup, addLeadTime, store).size() == 0 ) {
                    ((BaseActivity) getActivity()).showErrorDialog(null, getResources().getString(R.string.invalid_date));
                    return;
                }
                String formattedDate = DATE_PARSE_FORMAT.format(date);
                setTimeOptions(formattedDate);
                timePicker.setVisibility(View.VISIBLE);
                datePicker.setVisibility(View.GONE);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The cancel callback is optional; the dialog closes either way.
                if (cancelCaraCallback != null) {
                    cancelCaraCallback.callback(null);
                }
                dismiss();
            }
        });

        applyButton.setOnClickListener(new ApplyButtonOnClick(datePicker, toggle));

        return view;
    }

    /**
     * Parses the string back to a Date, falling back to now if parsing fails, then recomputes the
     * slots. It restores the spinner to the slot matching selectedOrderDate, or to the first slot
     * when no date is held.
     */
    private void setTimeOptions(String formattedDate) {
        Date dateDate = new Date();
        try {
            dateDate = DATE_PARSE_FORMAT.parse(formattedDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        this.timeOptions = getTimeOptions(dateDate, this.orderSetup, this.addLeadTime, this.store);
        if (this.timeOptions != null) {
            this.adapter.setOptions(this.timeOptions);
            this.adapter.notifyDataSetChanged();
            if (selectedOrderDate != null) {
                selectedDate(timePicker);
            } else {
                timePicker.setSelection(0);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Selects the first slot that DateCompareUtils treats as the same day and time as
     * selectedOrderDate; with no match the spinner keeps its current selection.
     */
    private void selectedDate(Spinner spinner) {
        int index = 0;
        for (final Date timeOption : this.timeOptions) {
            if (DateCompareUtils.sameDayAndTime(timeOption, selectedOrderDate)) {
                spinner.setSelection(index);
                break;
            }
            index++;
        }
    }

    /**
     * Returns an empty list when there is no store, or when the first pickup or delivery time
     * after the given date falls on another day. It is also empty when the date is past that day's
     * closing or those hours are unavailable.
     */
    public ArrayList<Date> getTimeOptions(Date selectedOrderDate, OrderSetup orderSetup, boolean addLeadTime, Store store) {
        String dateString = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).format(selectedOrderDate);
        Schedule schedule;
        // Holds the current time; only slots strictly after it are kept.
        Calendar tenMinCal = Calendar.getInstance();

        final ArrayList<Date> timeOptions = new ArrayList<>();
        if (store == null) {
            return timeOptions;
        }
        // Pickup hours are checked for pickups, and for drive-thru pickups only while the
        // parameter treating delivery hours as drive-through is off; every other order is checked
        // against delivery hours.
        if (orderSetup.isPickup() && (!orderSetup.isDriveThru() || orderSetup.isDriveThru() && !systemParametersManager.hasTreatDeliveryHoursAsDriveThrough())) {
            schedule = store.findScheduleByDate(orderSetupRepository.timeManager.getFirstPickUpTimeAfter(selectedOrderDate, store));
            // The schedule found for the first available time must be for the requested day,
            // compared as "yyyy-MM-dd" strings.
            if (schedule != null && !dateString.equals(schedule.getDate())) {
                return timeOptions;
            } else if (schedule != null) {
                if (selectedOrderDate.after(schedule.getPickupHours().getCloseDate())
                        || !schedule.getPickupHours().isAvailable()) return timeOptions;
            }
        } else {
            schedule = store.findScheduleByDate(orderSetupRepository.timeManager.getFirstDeliveryTimeAfter(selectedOrderDate, store));
            if (schedule != null && !dateString.equals(schedule.getDate())) {
                return timeOptions;
            } else if (schedule != null) {
                if (selectedOrderDate.after(schedule.getDeliveryHours().getCloseDate())
                        || !schedule.getDeliveryHours().isAvailable()) return timeOptions;
            }
        }
        if (schedule != null) {
            Hours hours;
            int prepMinutes;
            // Slot generation uses pickup hours and pickup minutes only for non-drive-thru
            // pickups; drive-thru and delivery orders use delivery hours and delivery minutes.
            if (orderSetup.isPickup() && !orderSetup.isDriveThru()) {
                hours = schedule.getPickupHours();
                prepMinutes = store.getPickUpMinutes();
            } else {
                hours = schedule.getDeliveryHours();
                prepMinutes = store.getDeliveryMinutes();
            }
            if (hours != null) {
                Date openDate = new Date();
                boolean isoffset = false;
                // If the store is already open, slots start from now plus prep minutes; otherwise
                // they start from the opening time, with prep minutes added only when addLeadTime
                // and the lead-time parameter are both set.
                if (openDate.after(hours.getOpenDate())
                        || openDate.getTime() == hours.getOpenDate().getTime()) {
                    isoffset = true;
                } else {
                    openDate = hours.getOpenDate();
                }
                if (addLeadTime && systemParametersManager.hasIncludeLeadTimeInOpenTime()) {
                    isoffset = true;
                }
                Date closeDate = hours.getCloseDate();
                GregorianCalendar closeCal = new GregorianCalendar();
                closeCal.setTime(closeDate);
                // The loop bound is one minute past closing, so a 21:00 close still yields a 21:00
                // slot but not 21:10.
                closeCal.add(Calendar.MINUTE, 1);
                closeDate = closeCal.getTime();
                GregorianCalendar openCal = new GregorianCalendar();
                openCal.setTime(openDate);
                if (isoffset) {
                    openCal.add(Calendar.MINUTE, prepMinutes);
                }

                // round the first time up to the next 10-minute mark
                int marginMin = (openCal.get(Calendar.MINUTE)) % 10;
                // Example: 11:07 plus 15 prep minutes is 11:22, remainder 2, so eight minutes are
                // added and slots run 11:30, 11:40 and on; any seconds carried over from now stay
                // in every slot.
                if (marginMin > 0) openCal.add(Calendar.MINUTE, 10 - marginMin);
                while (!openCal.getTime().after(closeDate)) {
                    Date value = openCal.getTime();
                    if (value.after(tenMinCal.getTime()))
                        timeOptions.add(value);
                    openCal.add(Calendar.MINUTE, 10);
                }
            }
        }
        // With no slots left, the pickup close time is offered for orders that are neither
        // drive-thru nor delivery when pickup closing is within fifteen minutes. Otherwise today's
        // delivery close time is offered if delivery closing is within fifteen minutes.
        if (timeOptions.size() == 0 && schedule != null) {
            if (!orderSetup.isDriveThru() && !orderSetup.isDelivery() && schedule.isWithinFifteenOfPickupClosing()) {
                timeOptions.add(store.getScheduleForToday().getPickupCloseTime());
            } else if (schedule.isWithinFifteenOfDeliveryClosing()) {
                timeOptions.add(store.getScheduleForToday().getDeliveryHours().getCloseDate());
            }
        }

        return timeOptions;
    }

    /**
     * Apply works in two steps: from the date view it only switches to the time view, and from the
     * time view it builds the result and closes.
     */
    private class ApplyButtonOnClick implements View.OnClickListener {

        private final DatePicker datePicker;
        private final Toggle toggle;

        ApplyButtonOnClick(DatePicker datePicker, Toggle toggle) {
            this.datePicker = datePicker;
            this.toggle = toggle;
        }

        public void onClick(final View v) {
            int day;
            int month;
            int year;
            int hour = 0;
            int min = 0;

            if (datePicker.getVisibility() == View.VISIBLE) {
                toggle.setLeftOn(false);
                toggle.triggerRight();
                datePicker.setVisibility(View.GONE);
                timePicker.setVisibility(View.VISIBLE);
            } else {
                // Without a chosen slot the result is midnight of the picker's day; a chosen slot
                // replaces the day as well as the time.
                day = datePicker.getDayOfMonth();
                month = datePicker.getMonth();
                year = datePicker.getYear();

                if (selectedOption != null) {
                    final Calendar optionCal = Calendar.getInstance();
                    optionCal.setTime(selectedOption);
                    hour = optionCal.get(Calendar.HOUR_OF_DAY);
                    min = optionCal.get(Calendar.MINUTE);
                    day = optionCal.get(Calendar.DAY_OF_MONTH);
                    month = optionCal.get(Calendar.MONTH);
                    year = optionCal.get(Calendar.YEAR);
                }
                // Seconds are zeroed on the shared calendar before the date is handed to the
                // callback.
                calendar.set(year, month, day, hour, min, 0);
                if (callback != null) {
                    callback.onDateSelected(calendar.getTime());
                }
                dismissAllowingStateLoss();
            }
        }
    }
}
