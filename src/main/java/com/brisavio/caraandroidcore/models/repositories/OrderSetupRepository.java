/*
 * Keeps an editable working OrderSetup, which holds the order type, drive-thru flag, order date
 * and store, separate from the one saved on the current order. The constructor builds the working
 * setup from the current order's setup. The setters change only the working setup, and
 * updateOrderType and updateReadyBy check it against the selected store's availability and today's
 * schedule, adjust it, and post status objects to LiveData. hasChanged and
 * changeOrderSetupChangeDisplayString compare the two setups through the text from orderSetupCopy,
 * and saveChanges puts a new OrderSetup built from the working one onto the current order. The
 * selected store is fetched from SelectedStoreRepository on every call.
 */
package com.brisavio.caraandroidcore.models.repositories;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Schedule;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.ui.order.OrderTypeStatus;
import com.brisavio.caraandroidcore.ui.order.ReadyBy;
import com.brisavio.harveys.R;

import java.util.Date;

public class OrderSetupRepository {
    private final GlobalUtilities globalUtilities;
    private final CurrentOrderManager currentOrderManager;
    private final SystemParametersManager systemParametersManager;
    public final TimeManager timeManager;

    /**
     * True only after updateReadyBy has moved the order date to an opening time itself. A later
     * updateReadyBy call then knows it may put the date back to now.
     */
    private boolean calculatedOrderTime = false;
    private OrderSetup workingOrderSetup;
    private SelectedStoreRepository selectedStoreRepository;

    OrderSetupRepository(CurrentOrderManager currentOrderManager, GlobalUtilities globalUtilities, SystemParametersManager systemParametersManager, TimeManager timeManager, SelectedStoreRepository selectedStoreRepository) {
        this.selectedStoreRepository = selectedStoreRepository;
        // This uses the constructor parameter because the currentOrderManager field is not
        // assigned until a few lines below.
        setWorkingOrderSetup(currentOrderManager);
        this.globalUtilities = globalUtilities;
        this.currentOrderManager = currentOrderManager;
        this.systemParametersManager = systemParametersManager;
        this.timeManager = timeManager;
    }

    public Date getOrderDate() {
        return getWorkingOrderSetup().getOrderDate();
    }

    public void setOrderDate(Date date) {
        // A null date means the current instant.
        if (date == null) getWorkingOrderSetup().setOrderDate(new Date());
        else getWorkingOrderSetup().setOrderDate(date);
    }

    public void setPickup(MutableLiveData<OrderTypeStatus> orderTypeLiveData, MediatorLiveData<ReadyBy> readyByLiveData) {
        // Pickup and drive-thru both use order type "P" and differ only by the drive-thru flag.
        // updateOrderType runs before updateReadyBy because it may change that flag, and the
        // ready-by windows depend on it.
        getWorkingOrderSetup().setOrderType("P");
        getWorkingOrderSetup().setDriveThru(false);
        updateOrderType(orderTypeLiveData);
        updateReadyBy(readyByLiveData);
    }

    public void setDriveThru(MutableLiveData<OrderTypeStatus> orderTypeLiveData, MediatorLiveData<ReadyBy> readyByLiveData) {
        getWorkingOrderSetup().setOrderType("P");
        getWorkingOrderSetup().setDriveThru(true);
        updateOrderType(orderTypeLiveData);
        updateReadyBy(readyByLiveData);
    }

    public void saveChanges() {
        OrderSetup workingOrderSetup = getWorkingOrderSetup();
        // A separate OrderSetup instance is saved, so the store set below goes on the saved object
        // and not on the working one.
        OrderSetup copy = new OrderSetup(workingOrderSetup);

        Store selectedStore = selectedStoreRepository.getSelectedStore();
        copy.setStore(selectedStore);
        String message = "setting selected store: " + selectedStore.getStoreNumber() + " cond: " + selectedStore.getCondimentsProductID() + " uten: " + selectedStore.getUtensilsProductID();
        Logger.debug(message);

        currentOrderManager.getCurrentOrder().setOrderSetup(copy);
    }

    public void updateOrderType(MutableLiveData<OrderTypeStatus> orderTypeLiveData) {
        Store store = getStore();

        OrderTypeStatus orderTypeStatus = new OrderTypeStatus();

        boolean pickup = getWorkingOrderSetup().isPickup();
        boolean notDriveThru = !getWorkingOrderSetup().isDriveThru();
        // Plain pickup counts as selected only when the type is pickup and the drive-thru flag is
        // off.
        orderTypeStatus.setPickupSelected(pickup && notDriveThru);

        getWorkingOrderSetup().readyByTimeIsNow();
        orderTypeStatus.isPickupAvailable = store.isPickUpEnabledIND() && store.isAvailableForPickupTodayNowOrLater();

        boolean treatDeliveryHoursAsDriveThrough = systemParametersManager.hasTreatDeliveryHoursAsDriveThrough();
        boolean hasDriveThru = store.hasDriveThru();
        boolean deliveryAvailableLater = store.isDeliveryAvailableLater();
        // Drive-thru is offered only when the system parameter, the store's drive-thru and its
        // later delivery hours all hold.
        boolean isDriveThruEnabled = treatDeliveryHoursAsDriveThrough
                && hasDriveThru
                && deliveryAvailableLater;

        orderTypeStatus.isDriveThruAvailable = isDriveThruEnabled;

        // If drive-thru is chosen but only pickup is available, switch to pickup. If only
        // drive-thru is available, force it. When both or neither are available the choice stays.
        // Example: pickup available, drive-thru not, flag on: the setup becomes pickup.
        if (orderTypeStatus.isPickupAvailable && (!orderTypeStatus.isDriveThruAvailable) && getWorkingOrderSetup().isDriveThru()) {
            getWorkingOrderSetup().setOrderType("P");
            getWorkingOrderSetup().setDriveThru(false);
        } else if ((!orderTypeStatus.isPickupAvailable) && orderTypeStatus.isDriveThruAvailable) {
            getWorkingOrderSetup().setOrderType("P");
            getWorkingOrderSetup().setDriveThru(true);
        }

        // postValue can be called off the main thread, and observers receive the value later on
        // the main thread.
        orderTypeLiveData.postValue(orderTypeStatus);
    }

    private Store getStore() {
        return selectedStoreRepository.getSelectedStore();
    }

    public boolean hasChanged() {
        OrderSetup os = currentOrderManager.getCurrentOrder().getOrderSetup();

        String originalCopy = globalUtilities.orderSetupCopy(os);
        String workingCopy = globalUtilities.orderSetupCopy(getWorkingOrderSetup());
        // Changes that do not show in orderSetupCopy's text, or that differ only in letter case,
        // count as unchanged.
        return !workingCopy.equalsIgnoreCase(originalCopy);
    }

    public String changeOrderSetupChangeDisplayString() {
        Context context = App.getAppContext();
        OrderSetup current = currentOrderManager.getCurrentOrder().getOrderSetup();

        String currentCopy = globalUtilities.orderSetupCopy(current);
        String workingCopy = globalUtilities.orderSetupCopy(getWorkingOrderSetup());

        // An incomplete working setup always gives the incomplete message. Only when both setups
        // are complete and their texts differ exactly does a changed-to or changed-from-to message
        // appear. Otherwise the generic save prompt is used.
        if (!getWorkingOrderSetup().isComplete()) {
            return context.getString(R.string.order_setup_incomplete);
        } else if (current.isComplete() && getWorkingOrderSetup().isComplete() && !workingCopy.equals(currentCopy)) {
            // An empty text for the saved setup gives the shorter "changed to" form.
            if (currentCopy.length() == 0) { //current is empty
                return context.getString(R.string.order_setup_changed_to, globalUtilities.orderSetupCopy(getWorkingOrderSetup()));
            } else {
                return context.getString(R.string.order_setup_changed_from_to, globalUtilities.orderSetupCopy(current), globalUtilities.orderSetupCopy(getWorkingOrderSetup()));
            }
        }
        return context.getString(R.string.do_you_want_save_changes);
    }

    public OrderSetup getWorkingOrderSetup() {
        return workingOrderSetup;
    }

    private void setWorkingOrderSetup(CurrentOrderManager currentOrderManager) {
        workingOrderSetup = new OrderSetup(currentOrderManager.getCurrentOrder().getOrderSetup());
    }

    public boolean isValid() {
        OrderSetup workingOrderSetup = getWorkingOrderSetup();
        // The selected store is written into the working setup before validation, so this check
        // also changes state.
        workingOrderSetup.setStore(selectedStoreRepository.getSelectedStore());
        return workingOrderSetup.isValid();
    }

    public void updateReadyBy(MediatorLiveData<ReadyBy> readyByLiveData) {
        Store selectedStore = getStore();
        
        // Nothing is posted unless the store is detailed and has a schedule for today.
        if (selectedStore.isDetailed()) {
            ReadyBy readyByStatus = new ReadyBy();
            Schedule schedule = selectedStore.getScheduleForToday();
            if (schedule == null) return;

            // Plain pickup is judged by pickup hours. Any other setup is judged by the drive-thru
            // window for now and by delivery close for later.
            if ((getWorkingOrderSetup().isPickup() && !getWorkingOrderSetup().isDriveThru())) {
                readyByStatus.disableNow = !schedule.isBetweenPickupOpenAndClose(new Date());
                readyByStatus.disableLater = !schedule.isBeforePickupClose(new Date());
            } else {
                readyByStatus.disableNow = !schedule.isBetweenDriveThrOpenAndClose(new Date());
                readyByStatus.disableLater = !schedule.isBeforeDeliveryClose(new Date());
            }
            // when now is disabled but later is enabled, move the order time from now to the opening time;
            // once both become available again, a calculated time is reset to now

            if (onlyLaterAvailable(readyByStatus)) {
                if (getWorkingOrderSetup().isPickup() && !getWorkingOrderSetup().isDriveThru()) {
                    // The date moves only if it lies outside the open window, so a later time the
                    // user picked within hours stays. Example: pickup opens at 11:00, it is 9:00
                    // and the date is 12:30, so nothing changes. With a date of 9:00 it becomes
                    // 11:00.
                    if (!schedule.isBetweenPickupOpenAndClose(getOrderDate())) {
                        setOrderDate(selectedStore.getScheduleForToday().getPickUpOpenTime());
                        calculatedOrderTime = true;
                    }
                } else if (!schedule.isBetweenDriveThrOpenAndClose(getOrderDate())) {
                    setOrderDate(selectedStore.getScheduleForToday().getDeliveryHours().getOpenDate());
                    calculatedOrderTime = true;
                }
            } else if (calculatedOrderTime) {
                // The date is reset only when this class set it, so a date the user chose is not
                // replaced by now.
                setOrderDate(new Date());
                calculatedOrderTime = false;
            }
            // Read after any date change above, so isNow matches the date finally used.
            readyByStatus.isNow = getWorkingOrderSetup().readyByTimeIsNow();

            readyByLiveData.postValue(readyByStatus);
        }
    }

    private boolean onlyLaterAvailable(ReadyBy readyByStatus) {
        // Example: disableNow true and disableLater false gives true. If both are true or both are
        // false, the result is false.
        return readyByStatus.disableNow && !readyByStatus.disableLater;
    }

    public boolean readyByTimeIsNow() {
        return getWorkingOrderSetup().readyByTimeIsNow();
    }

    public void setNow() {
        getWorkingOrderSetup().setOrderDate(new Date());
    }
    
}
