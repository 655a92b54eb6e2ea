/*
 * Collects a delivery address from the form, has the server validate it, then either keeps it on
 * the user and current order for a guest or saves it to the signed-in customer's account. The
 * resulting address goes back to the caller as a FlowManager guid in the result Intent. onCreate
 * reads the launching Intent's requestCode and an optional GoogleAddress (looked up by guid) to
 * prefill city, postal code, street and province, and sets the default address type. The add
 * button runs requestAction, which copies the fields into instance fields and then chains the
 * validate request and, for non-guests, the add request. Server error codes decide between
 * returning an already-saved match, offering the address list, or showing an error dialog.
 */
package com.brisavio.caraandroidcore.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.BaseAddress;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.AddressType;
import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.models.GoogleAddress;
import com.brisavio.caraandroidcore.models.Province;
import com.brisavio.caraandroidcore.models.address.Street;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.address.base.BaseAddressActivity;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Form fields, the selected province and address type, validate(), showFields() and the loading
 * and dialog helpers are all inherited; this class only fills and reads them.
 */
public final class AddAddressActivity extends BaseAddressActivity {

    /**
     * Injected fields; flowManager and dataManager are read in onCreate, so they must be populated
     * by the time it reaches the address lookup.
     */
    @Inject UserManager userManager;
    @Inject UserRequestManager userRequestManager;
    @Inject CallCenterNumber callcenterNumber;
    @Inject CurrentOrderManager currentOrderManager;
    @Inject FlowManager flowManager;
    @Inject DataManager dataManager;

    /**
     * Each requestAction overwrites every one of these request fields, and the same values are
     * passed to both the validate and the add request, so the two calls describe the same address.
     */
    private String contactName = "";
    private String buildingName = "";
    private String streetNumberSuffix = "";
    private String buzzerNumber = "";
    private String streetNumber = "";
    private String streetUnit = "";
    private String cityName = "";
    private String postalCode = "";
    private String streetName = "";
    private String instructions = "";
    private String addressVerified = "";

    private int provinceID;
    private int cityID;
    private int addressTypeID;
    private int rankID;

    /**
     * Stays -1 unless the "requestCode" extra is present; it is compared with
     * Constants.ADD_ADDRESS_RESULT to choose how add failures are handled.
     */
    private int requestCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestCode = getIntent().getIntExtra("requestCode", -1);

        String address_guid = getIntent().getStringExtra("address_guid");
        // The cast expects the FlowManager object to be a GoogleAddress; when the lookup gives
        // null, nothing is prefilled and the user types the whole address.
        GoogleAddress address = (GoogleAddress) flowManager.getObject(address_guid);

        if (address != null) {
            cityName = address.getCity();
            postalCode = address.getPostalCode();

            getCityField().setText(address.getCity());
            getPostalCodeField().setText(address.getPostalCode());
            getStreetAddressField().setText(address.getFormattedStreetAddress());
            // The province is matched through DataManager from the Google province value; with no
            // match, the province field stays empty and no province is selected.
            Province province = dataManager.findProvince(address.getProvince());
            if(province != null) {
                setSelectedProvince(province);
                getProvinceField().setText(province.getProvinceName());
            }
        }

        // Address type id 1 is the default, and showFields shows the extra inputs that belong to
        // that type's name.
        AddressType addresstype = dataManager.findAddressType(1);
        getAddressTypeField().setText(addresstype.getAddressType());
        setSelectedAddressType(addresstype);
        showFields(addresstype.getAddressType());

        getAddAddressButton().setText(getResources().getString(R.string.add_an_address));
        getAddAddressButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAction();
            }
        });
    }

    public void requestAction() {
        // No request is sent and no loading screen is shown when the inherited validate() returns
        // true; only a false result lets the submission go on.
        if (super.validate())
            return;

        // Every callback path below, success or failure, dismisses this loading screen before it
        // returns a result or shows a dialog.
        showLoadingActivity();

        this.contactName = getContactNameField().getText().toString();
        this.buildingName = getBuildingNameField().getText().toString();
        this.streetNumberSuffix = "";
        this.addressTypeID = getSelectedAddressType().getAddressTypeID();

        // check if street address contains apt number
        String streetAddress = getStreetAddressField().getText().toString();
        this.streetName = streetAddress;
        this.cityID = 0;
        this.buzzerNumber = "";
        this.streetNumber = "";
        this.streetUnit = "";
        // Street splits the trimmed text into unit, suffix, name and number. For an address type
        // not matched in the chain below, the unit parsed here is the one that gets sent.
        Street processedStreetAddress = new Street(streetAddress.trim());
        this.streetUnit = processedStreetAddress.getUnit();
        this.streetNumberSuffix = processedStreetAddress.getSuffix();
        this.streetName = processedStreetAddress.getName();
        // Formatting with a fixed Locale.CANADA keeps the digits ASCII whatever the device locale
        // is, e.g. number 123 becomes "123".
        this.streetNumber = String.format(Locale.CANADA, "%d", processedStreetAddress.getNumber());

        this.cityName = getCityField().getText().toString();
        // Needs a selected province, either found in onCreate or chosen on the form, because the
        // result is dereferenced directly.
        this.provinceID = getSelectedProvince().getProvinceID();
        this.postalCode = getPostalCodeField().getText().toString();
        this.instructions = getInstructionsField().getText().toString();

        // From this screen, cityID, rankID and addressVerified always go out as 0 or empty.
        this.rankID = 0;
        this.addressVerified = "";

        // The selected type name is compared with localized string resources, so matching follows
        // the app's current language. The matched field replaces the unit parsed from the street
        // text, and apartments also send the access code as buzzer number.
        if (getSelectedAddressType().getAddressType().equals(getBaseContext().getString(R.string.apartment))) {
            buzzerNumber = getAccessCodeField().getText().toString();
            streetUnit = getApartmentNumberField().getText().toString();
        } else if (getSelectedAddressType().getAddressType().equals(getBaseContext().getString(R.string.hotel))) {
            streetUnit = getRoomNumberField().getText().toString();
        } else if (getSelectedAddressType().getAddressType().equals(getBaseContext().getString(R.string.office))) {
            streetUnit = getSuiteLocationField().getText().toString();
        } else if (getSelectedAddressType().getAddressType().equals(getBaseContext().getString(R.string.townhouse))) {
            streetUnit = getUnitNumberField().getText().toString();
        } else if (getSelectedAddressType().getAddressType().equals(getBaseContext().getString(R.string.university))) {
            streetUnit = getRoomNumberField().getText().toString();
        } else if (getSelectedAddressType().getAddressType().equals(getBaseContext().getString(R.string.hospital))) {
            streetUnit = getRoomNumberField().getText().toString();
        }

        // The first request only validates; its success value validAddress is what the guest path
        // keeps and what the error handlers compare against.
        userRequestManager.validateCustomerAddressRequest("", addressTypeID, buzzerNumber, streetNumber,
                streetName,
                streetUnit, cityID, cityName, provinceID, postalCode, instructions, rankID,
                addressVerified, streetNumberSuffix,
                new APICallback<DeliveryAddress>() {
            @Override
            public void success(final DeliveryAddress validAddress) {
                // Guests skip saving: the validated address becomes the preferred address and the
                // order's delivery address, and it is returned right away.
                if (userManager.getUser().isGuest()) {
                    getViewStackManager().dismissLoadingActivity();
                    userManager.getUser().setPreferredDeliveryAddress(validAddress);
                    currentOrderManager.getCurrentOrder().getOrderSetup().setDeliveryAddress(validAddress);

                    Intent intent = new Intent();
                    String guid = flowManager.putObject(validAddress);
                    intent.putExtra("address_guid", guid);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else {

                    // For a signed-in customer, the form values (not validAddress) are saved,
                    // together with contact and building name, which validation never received.
                    userRequestManager.addCustomerAddressRequest(userManager.getUser().getCustomerID(),
                            "",
                            addressTypeID,
                            buzzerNumber,
                            streetNumber,
                            streetName,
                            streetUnit,
                            cityID,
                            cityName,
                            provinceID,
                            postalCode,
                            instructions,
                            rankID,
                            addressVerified,
                            contactName,
                            buildingName,
                            streetNumberSuffix,
                            new APICallback<BaseAddress>() {
                                @Override
                                public void success(final BaseAddress _address) {
                                    getViewStackManager().dismissLoadingActivity();
                                    // The user's list is copied before appending, and the new list
                                    // is set back through setDeliveryAddresses.
                                    ArrayList<BaseAddress> addresses = new ArrayList<>(userManager.getUser().getDeliveryAddresses());
                                    addresses.add(_address);
                                    userManager.getUser().setDeliveryAddresses(addresses);

                                    Intent intent = new Intent();
                                    String guid = flowManager.putObject(_address);
                                    intent.putExtra("address_guid", guid);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                @Override
                                public void failure(CARAError error) {
                                    getViewStackManager().dismissLoadingActivity();

                                    // CUSTAPI121 gets special handling only when this screen was
                                    // opened with Constants.ADD_ADDRESS_RESULT; with any other
                                    // request code, it falls through to the generic
                                    // invalid-address dialog at the end.
                                    if (error.getErrorCode().equals("CUSTAPI121") && requestCode == Constants.ADD_ADDRESS_RESULT) {
                                        boolean hasExistingAddress = false;
                                        User currentUser = userManager.getUser();

                                        // Looks for a saved address whose postal code and full
                                        // street address both equal validAddress's. The first
                                        // match is returned in place of a new one; the same postal
                                        // code with a different street does not count.
                                        for (BaseAddress anAddress : currentUser.getDeliveryAddresses()) {

                                            if (anAddress.getAddress().getPostalCode().equals(validAddress.getPostalCode()) &&
                                                anAddress.getAddress().getFullStreetAddress().equals(validAddress.getFullStreetAddress())) {

                                                hasExistingAddress = true;

                                                Intent intent = new Intent();
                                                String guid = flowManager.putObject(anAddress);
                                                intent.putExtra("address_guid", guid);
                                                setResult(RESULT_OK, intent);
                                                finish();
                                                // Stopping at the first match means setResult and
                                                // finish run once.
                                                break;
                                            }


                                        }

                                        if (!hasExistingAddress) {
                                            // invalid_address_1 is a format string that takes the
                                            // call-center number.
                                            String errorMessage = String.format(App.getAppContext().getResources().getString(R.string.invalid_address_1), callcenterNumber.getCallCenterNumber(null));
                                            showErrorDialog(null, errorMessage);
                                        }

                                    } else if (error.getErrorCode().equals("CUSTAPI186")) {

                                        // With ADD_ADDRESS_RESULT, a two-button dialog shows the
                                        // max_addresses text. Continue opens AddressListActivity,
                                        // not in editing mode, carrying validAddress, and its
                                        // result comes back through onActivityResult with code
                                        // 10001. Cancel returns RESULT_OK with no data.
                                        if (requestCode == Constants.ADD_ADDRESS_RESULT) {
                                            String okText = getResources().getString(R.string.continu);
                                            String cancelText = getResources().getString(R.string.cancel);

                                            showGenericDialog(new CaraCallback<Void>() {
                                                @Override
                                                public void callback(Void aVoid) {
                                                    Intent intent = new Intent(AddAddressActivity.this, AddressListActivity.class);
                                                    String guid = flowManager.putObject(validAddress);
                                                    intent.putExtra("address_guid", guid);
                                                    intent.putExtra("editing", false);
                                                    AddAddressActivity.this.startActivityForResult(intent, 10001);
                                                }
                                            }, new CaraCallback<Void>() {
                                                @Override
                                                public void callback(Void aVoid) {
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            }, getResources().getString(R.string.error), getResources().getString(R.string.max_addresses), okText, cancelText);

                                        }
                                        else {
                                            // For other request codes there is no choice: closing
                                            // the max_addresses dialog returns RESULT_OK with no
                                            // data.
                                            String errorMessage = getResources().getString(R.string.max_addresses);

                                            showErrorDialog(new CaraCallback() {
                                                @Override
                                                public void callback(Object o) {
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }
                                            }, errorMessage);

                                        }

                                    }
                                    else {
                                        String errorMessage = String.format(App.getAppContext().getResources().getString(R.string.invalid_address_1), callcenterNumber.getCallCenterNumber(null));
                                        showErrorDialog(null, errorMessage);
                                    }
                                }
                            });
                    }
                }

                @Override
                public void failure(CARAError error) {
                    getViewStackManager().dismissLoadingActivity();
                    // When validation fails, the screen stays open with the server's message so
                    // the user can correct the form.
                    showErrorDialog(null, error.getRegularMessage());
                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
