/*
 * Lets the user pick a store, an order type (pickup or drive-thru) and a ready time (now or a
 * later date), then saves that setup onto the current order. Startup first deals with location: it
 * asks for permission or checks the device location settings, and then subscribes to the view
 * model's short store list. Observers copy the view model's LiveData into the toggles, the store
 * rows and the closed-store message, while toggle and row callbacks write back into the view
 * model. The save button first sends the order to the server. Only after that succeeds are the
 * checks run, and the screen then either goes on to payment or returns RESULT_OK. The close button
 * asks before it drops unsaved changes.
 */
package com.brisavio.caraandroidcore.ui.order;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.interfaces.Togglable;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.manager.OrderUpdateManager;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Schedule;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredActivity;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.cart.OrderViewModel;
import com.brisavio.caraandroidcore.ui.custom.Toggle;
import com.brisavio.caraandroidcore.ui.manager.DateCallback;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.caraandroidcore.ui.stores.StoreActivity;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Date;

import javax.inject.Inject;

/*
    when the activity is launched, a live data object from the orderSetupViewModel will be returned by the module and will call different observers once it has received back data
 */
public class OrderSetupActivity extends BaseActivity {

    /**
     * Store rows for the picker. onActivityResult and the observers call notifyDataSetChanged on
     * it after the selection or the list changes.
     */
    private OrderSetupAdapter adapter;
    public static final LatLng NO_LOCATION_SERVICES_DEFAULT_COORDS = new LatLng(43.7014356, -79.4192482);

    /**
     * Supplies the order that the save button sends to the server and that onSaveOrderSetup
     * validates.
     */
    @Inject
    CurrentOrderManager currentOrderManager;

    @Inject
    ViewModelProvider.Factory factory;

    @Inject
    Brand brand;

    /**
     * Holds the selected store, order type, ready-by state and future time as LiveData. The
     * observers below mirror these into the views, and the toggles and the adapter write to them.
     */
    private OrderSetupViewModel model;

    private TextView errorMessage;
    private View when;
    private View how;
    private Toggle orderTypeToggle;
    private Toggle readyByToggle;
    /**
     * Read from the "mustValidate" intent extra, which defaults to false. When true, a successful
     * save runs order validation and opens PaymentActivity instead of returning RESULT_OK.
     */
    private boolean mustValidate;

    @Inject
    OrderUpdateManager orderUpdateManager;

    @Inject
    FlowManager flowManager;

    @Inject
    StoreListLocationTracker storeListLocationTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.order_setup_layout);

        super.onCreate(savedInstanceState);

        buildHeader(getString(R.string.order_setup), getString(R.string.close_icon), null, new OnClickClose(), null);

        // Built through the injected factory and scoped to this activity, so the adapter and the
        // observers all share this one instance.
        model = ViewModelProviders.of(this, factory).get(OrderSetupViewModel.class);

        mustValidate = getIntent().getBooleanExtra("mustValidate", false);

        errorMessage = findViewById(R.id.error_message);
        when = findViewById(R.id.when);
        how = findViewById(R.id.how);
        orderTypeToggle = findViewById(R.id.order_type_toggle);
        readyByToggle = findViewById(R.id.ready_toggle);


        Button button = findViewById(R.id.order_setup_button);
        RecyclerView locationPicker = (RecyclerView) findViewById(R.id.location_picker);
        // The adapter gets the view model so that a row click can set the selection directly.
        this.adapter = new OrderSetupAdapter(this, model);
        locationPicker.setHasFixedSize(true);
        locationPicker.setLayoutManager(new LinearLayoutManager(this));
        locationPicker.setAdapter(adapter);

        // A default request, used only so the settings client can report whether device location
        // is usable. No location updates are requested here.
        LocationRequest locationRequest = LocationRequest.create();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        // Without permission, the store list is loaded later from onRequestPermissionsResult, once
        // the user has answered.
        if (!hasLocationPermissions()) {
            ActivityCompat.requestPermissions(OrderSetupActivity.this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION},
                    Constants.REQUEST_CODE_PERMISSIONS);
        } else {

            Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(OrderSetupActivity.this).checkLocationSettings(builder.build());
            task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
                @Override
                public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                    Logger.debug("entering on failure");
                    // Usable location loads the store list. Otherwise only the loading screen is
                    // dismissed, and the list stays empty.
                    if (locationSettingsResponse.getLocationSettingsStates().isLocationUsable()) {
                        getShortStores();

                    } else {
                        dismissLoadingActivity();
                    }
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    Logger.debug("entering on failure");
                    // A resolvable failure shows the system location settings dialog. Its result
                    // arrives in onActivityResult as request 22, which reloads stores. If the
                    // dialog cannot be sent, or the failure is not resolvable, stores load at once.
                    if (e instanceof ResolvableApiException) {
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            resolvable.startResolutionForResult(OrderSetupActivity.this, 22);

                        } catch (IntentSender.SendIntentException e2) {
                            getShortStores();
                        }
                    } else {
                        getShortStores();
                    }
                }
            });
        }


        // Each observer is tied to this activity's lifecycle and pushes one piece of view-model
        // state into the views.
        model.getReadyBy().observe(this, new ReadyByObserver());
        model.getOrderType().observe(this, new OrderTypeObserver());
        model.getSelectedStore().observe(this, new StoreChangeObserver());
        model.getFutureOrderTime().observe(this, new OrderTimeObserver());

        button.setOnClickListener(new SaveOrderSetupOnClick());
        TextView orderTypeLabel = findViewById(R.id.order_type_label);

        orderTypeLabel.setText(R.string.pick_up_this_order_at);

        // Left is pickup and right is drive-thru. OrderTypeObserver depends on this pairing when
        // it turns the sides on and off.
        this.orderTypeToggle.setLeftToggled(new PickupToggled());
        this.orderTypeToggle.setRightToggled(new DriveThruToggled());
        // The location callbacks above arrive after onCreate returns, so this loading screen is
        // already up when they dismiss it.
        showLoadingActivity();

        // Left is now and right is later. OrderTimeObserver replaces the right button's title with
        // the chosen time.
        this.readyByToggle.setLeftToggled(new NowToggled());
        this.readyByToggle.setRightToggled(new LaterToggled());

        TextView showMoreButton = findViewById(R.id.show_more);
        showMoreButton.setOnClickListener(new ShowMoreOnClick());
    }

    /**
     * Can be reached from the permission result, the settings dialog result or a settings failure.
     * Each call registers a new StoreListChangeObserver on the list returned by the view model.
     */
    private void getShortStores() {
        model.getShortStoresList().observe(OrderSetupActivity.this, new StoreListChangeObserver());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("onActivityResult " + requestCode + " " + resultCode);
        // Results that carry no data are ignored, so neither branch below runs for them.
        if (data == null) return;

        // Request 22 is the location settings dialog started in onCreate. The store list loads
        // once that dialog returns.
        if (requestCode == 22) getShortStores();

        if (requestCode == Constants.CHOOSE_STORE_RESULT) {
            // The chosen store arrives as a key in the "store guid" extra. The Store itself is
            // looked up in the FlowManager singleton and made the selection, and then the rows are
            // redrawn.
            String guid = data.getStringExtra("store guid");
            Store store = (Store) FlowManager.getInstance().getObject(guid);
            model.setSelectedStoreExternal(store);
            adapter.notifyDataSetChanged();
        }


    }

    /**
     * Error 0 fills the adapter and dismisses loading. Error 1 dismisses loading and shows the
     * no-internet dialog. Any other code leaves both untouched, and the rows are redrawn in every
     * non-null case.
     */
    private class StoreListChangeObserver implements Observer<StoreListWrapper> {
        @Override
        public void onChanged(@Nullable StoreListWrapper data) {

            if (data == null) return;

            if (data.error == 0) {
                adapter.setStoreList(data.storeList);
                getViewStackManager().dismissLoadingActivity();
            } else if (data.error == 1) {
                getViewStackManager().dismissLoadingActivity();
                showErrorDialog(null, getString(R.string.no_internet));

            }

            adapter.notifyDataSetChanged();
        }
    }

    private void displayErrorMessage(int messageStringId) {
        errorMessage.setText(messageStringId);
        errorMessage.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the sections' space in the layout, so the screen does not
     * shift while the closed-store message shows.
     */
    private void hideWhenHow() {
        when.setVisibility(View.INVISIBLE);
        how.setVisibility(View.INVISIBLE);

    }

    private void hideErrorMessage() {
        // GONE frees the message's space, so the when and how sections take its place.
        errorMessage.setVisibility(View.GONE);
    }

    private void showWhenHow() {
        when.setVisibility(View.VISIBLE);
        how.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults is not checked, so the list is requested whether or not permission was
        // granted.
        if (requestCode == Constants.REQUEST_CODE_PERMISSIONS) {
            getShortStores();
        }
    }

    private boolean hasLocationPermissions() {
        return CaraLocationManager.hasLocationPermissions(this);
    }

    /**
     * Runs when the selection changes, for example after a row click or a store chosen in
     * StoreActivity. The rows redraw to move the highlight, and the closed-store message is
     * refreshed.
     */
    private class StoreChangeObserver implements Observer<Store> {
        @Override
        public void onChanged(@Nullable Store store) {
            if (store == null) {
                Logger.debug("Null storeChangeObserver");
                return;
            }
            Logger.debug("storeChangeObserver store: " + store.getStoreNumber() + " is detailed: " + store.isDetailed());
            Logger.debug("is open: " + store.isOpenTodayNowOrLaterForEither());

            adapter.notifyDataSetChanged();

            updateErrorMessage();
        }
    }

    /**
     * Opens the date-time picker at the current time for the selected store and the current setup.
     * The chosen date is applied on the UI thread.
     */
    private class LaterToggled implements Togglable {
        @Override
        public void toggled() {

            Date orderDate = new Date();

            showDateTimeActivity(orderDate, new OnLaterDateSelected(), null, model.getSelectedStore().getValue(), model.getOrderSetup(), true);
        }

        private class OnLaterDateSelected implements DateCallback {
            @Override
            public void onDateSelected(final Date date) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A null date means no later time was picked, so ready-by returns to now.
                        // The picker closes in both cases.
                        if (date == null) {
                            model.setNow();
                        } else {
                            model.setLaterDate(date);
                        }
                        getViewStackManager().dismissDateTimeActivity();
                    }
                });
            }
        }
    }

    /**
     * Passes this activity as the host, along with the store and setup the picker uses.
     */
    public void showDateTimeActivity(Date date, DateCallback dateCallback, CaraCallback<Void> callback, Store store, OrderSetup orderSetup, boolean showArrowUpWhenCallbackIsNull) {

        getViewStackManager().showDateTimeActivity(date, dateCallback, callback, store, orderSetup, showArrowUpWhenCallbackIsNull, this);

    }

    /**
     * Disables now or later where they are not offered, then turns on exactly one side: later
     * whenever isNow is false.
     */
    private class ReadyByObserver implements Observer<ReadyBy> {
        @Override
        public void onChanged(@Nullable ReadyBy readyBy) {
            if (readyBy == null) return;

            readyByToggle.disableLeft(readyBy.disableNow);
            readyByToggle.disableRight(readyBy.disableLater);

            readyByToggle.setLeftOn(readyBy.isNow);
            readyByToggle.setRightOn(!readyBy.isNow);
        }
    }


    private class LoginLabelOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(OrderSetupActivity.this, CaraLoginActivity.class);
            // CLEAR_TOP brings back a login activity that is already in the task and closes the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * The sides are first set from the selection, and availability then overrides them. Example:
     * pickup is selected but unavailable, so the left side is disabled and the right is forced on.
     * If both are unavailable, the drive-thru branch runs last, so the left ends up on, and
     * updateErrorMessage hides the when and how sections.
     */
    private class OrderTypeObserver implements Observer<OrderTypeStatus> {
        @Override
        public void onChanged(@Nullable OrderTypeStatus orderTypeStatus) {
            if (orderTypeStatus == null) return;

            if (orderTypeStatus.isPickupSelected()) {
                orderTypeToggle.setLeftOn(true);
                orderTypeToggle.setRightOn(false);

            } else {
                orderTypeToggle.setRightOn(true);
                orderTypeToggle.setLeftOn(false);

            }

            handleGuestDelivery(orderTypeStatus);

            boolean disablePickup = !orderTypeStatus.isPickupAvailable;
            boolean disableDriveThru = !orderTypeStatus.isDriveThruAvailable;
            orderTypeToggle.disableLeft(disablePickup);
            orderTypeToggle.disableRight(disableDriveThru);

            if (disablePickup) {
                orderTypeToggle.setLeftOn(false);
                orderTypeToggle.setRightOn(true);
            }

            if (disableDriveThru) {
                orderTypeToggle.setRightOn(false);
                orderTypeToggle.setLeftOn(true);
            }

            updateErrorMessage();
        }

        private void handleGuestDelivery(OrderTypeStatus orderTypeStatus) {
            // Shows the login label and wires its click, but only for a guest with a delivery
            // order.
            if (orderTypeStatus.isDelivery &&
                    model.isGuest()) {

                TextView loginLabel = OrderSetupActivity.this.findViewById(R.id.login_label);
                loginLabel.setOnClickListener(new LoginLabelOnClick());
                loginLabel.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Opens the store search with the "searching" flag. The chosen store comes back through
     * onActivityResult under CHOOSE_STORE_RESULT.
     */
    private class ShowMoreOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(OrderSetupActivity.this, StoreActivity.class);

            intent.putExtra("searching", true);

            startActivityForResult(intent, Constants.CHOOSE_STORE_RESULT);

        }
    }

    private class NowToggled implements Togglable {
        @Override
        public void toggled() {
            model.setNow();
        }
    }

    /**
     * Shows the chosen future time on the later button, or the plain later label when there is
     * none.
     */
    private class OrderTimeObserver implements Observer<String> {

        @Override
        public void onChanged(@Nullable String dateString) {
            if (dateString == null) {
                readyByToggle.setRightButtonTitle(getString(R.string.later));
            } else {
                readyByToggle.setRightButtonTitle(dateString);
            }
        }
    }

    /**
     * The toggle callbacks only write to the view model. OrderTypeObserver is what sets the toggle
     * sides from the order-type LiveData.
     */
    private class PickupToggled implements Togglable {
        @Override
        public void toggled() {
            model.setPickup();
        }
    }

    private class DriveThruToggled implements Togglable {
        @Override
        public void toggled() {
            model.setDriveThru();
        }
    }

    /**
     * The order is sent to the server with its current date and the selected store. Local checks
     * and saving happen only after success, and failure is logged and shown in an error dialog.
     */
    private class SaveOrderSetupOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Sends the current order with its own date and with the store selected at click time.
            // The local checks wait for the server's answer.
            orderUpdateManager.updateOrder(currentOrderManager.getCurrentOrder(), new APICallback<Void>() {
                @Override
                public void success(Void successObject) {
                    onSaveOrderSetup();
                }

                @Override
                public void failure(@Nullable CARAError error) {
                    Logger.debug("update order failed");
                    showErrorDialog(null, getString(R.string.no_internet));
                }
            }, currentOrderManager.getCurrentOrder().getOrderDate(), model.getSelectedStore().getValue());


        }


    }

    /**
     * Checks run in order: products, then store presence, then whether the store can serve the
     * order, then the view model's own validity. Only the final branch saves and leaves normally.
     */
    private void onSaveOrderSetup() {

        Store store = this.model.getSelectedStore().getValue();

        this.model.updateNowTime();

        Order order = currentOrderManager.getCurrentOrder();

        // Failing products take priority: changes are still saved and ActionRequiredActivity takes
        // over, so the store checks below never run in that case.
        if (!order.validateProducts()) {

            model.saveChanges();
            Intent intent = new Intent(this, ActionRequiredActivity.class);
            // The order is handed over through FlowManager, and its key is passed as
            // "oldOrderGUID". finish removes this screen from the back stack.
            String key = flowManager.putObject(order);
            intent.putExtra("fromQuickOrder", false);
            intent.putExtra("oldOrderGUID", key);
            startActivity(intent);
            finish();
        } else {

            String orderSetupIncompleteMessage = getString(R.string.order_setup_incomplete);

            // No selected store means the setup is incomplete. The message is logged to
            // Crashlytics and shown.
            if (store == null) {
                Crashlytics.log(orderSetupIncompleteMessage);
                showErrorDialog(null, orderSetupIncompleteMessage);
            } else if ((model.getOrderType().getValue().isPickupSelected() && !store.isPickUpEnabledIND()) ||
                       !store.isActive() ||
                       (brand.is(Brand.HARVEYS) && !store.isOpenTodayNowOrLaterForEither())) {
                // Reached when pickup is selected at a store without pickup, when the store is
                // inactive, or, under the brand check only, when the store is not open today now
                // or later for either type.
                String exceptionString = getString(R.string.no_delivery);
                Crashlytics.log(exceptionString);
                showErrorDialog(null, exceptionString);
            } else if (!model.isValidOrderSetup()) {
                showErrorDialog(null, orderSetupIncompleteMessage);
                Crashlytics.log(orderSetupIncompleteMessage + "!model.isValidOrderSetup()");
            } else {

                // Loading stays up in the mustValidate path until validation answers. In the other
                // path the activity finishes right away.
                showLoadingActivity();
                model.saveChanges();
                if (mustValidate) {

                    // Scoped to this activity like the setup view model. Null responses are
                    // skipped, so loading stays until a real response arrives.
                    OrderViewModel orderViewModel = ViewModelProviders.of(OrderSetupActivity.this, factory).get(OrderViewModel.class);
                    orderViewModel.validateOrder().observe(OrderSetupActivity.this, new Observer<OrderViewModel.OrderValidationResponse>() {
                        @Override
                        public void onChanged(@Nullable OrderViewModel.OrderValidationResponse orderValidationResponse) {
                            if (orderValidationResponse == null) return;

                            getViewStackManager().dismissLoadingActivity();

                            if (orderValidationResponse.isOk()) {
                                Intent intent = new Intent(OrderSetupActivity.this, PaymentActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                showErrorDialog(null, orderValidationResponse.error);
                                Crashlytics.log(orderValidationResponse.error);
                            }
                        }
                    });
                } else {
                    // RESULT_OK tells the caller that the setup was saved.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }
    }

    /**
     * Only order-type availability decides the outcome. When both pickup and drive-thru are
     * unavailable, the closed-store message shows and when and how are hidden. A null status
     * counts as available.
     */
    private void updateErrorMessage() {
        OrderTypeStatus orderTypeStatus = model.getOrderType().getValue();

        boolean pickupAndDriveThruAreClosed = orderTypeStatus != null &&
                !orderTypeStatus.isPickupAvailable &&
                !orderTypeStatus.isDriveThruAvailable;

        Store store = model.getSelectedStore().getValue();

        if (store == null || store.getScheduleForToday() == null) {
            // do nothing
        } else {

            Date now = new Date();

            Schedule schedule = store.getScheduleForToday();

            if (model.getOrderSetup().isPickup()) {
                schedule.isBetweenPickupOpenAndClose(now);
            }

            schedule.isBetweenDriveThrOpenAndClose(now);
        }


        if (pickupAndDriveThruAreClosed) {
            displayErrorMessage(R.string.this_store_is_closed_choose_another_store);
            hideWhenHow();
        } else {
            hideErrorMessage();
            showWhenHow();
        }
    }

    /**
     * With unsaved changes, a dialog lists them. Its first callback finishes without saving or
     * setting a result. Its second saves, sets RESULT_OK and finishes. With no changes the screen
     * simply closes.
     */
    private class OnClickClose implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            if (model.hasChanged()) {
                String changes = model.getChangedDisplayString();

                showGenericDialog(new CaraCallback<Void>() {
                                      @Override
                                      public void callback(Void callbackObject) {

                                          finish();

                                      }
                                  },

                        new CaraCallback<Void>() {
                            @Override
                            public void callback(Void callbackObject) {
                                model.saveChanges();
                                setResult(RESULT_OK);
                                finish();
                            }
                        },

                        getResources().getString(R.string.do_you_want_save_changes),
                        changes,
                        getResources().getString(R.string.cancel),
                        getResources().getString(R.string.keep_changes));
            } else {
                finish();
            }
        }


    }


}
