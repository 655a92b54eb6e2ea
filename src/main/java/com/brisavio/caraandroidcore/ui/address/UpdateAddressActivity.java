/*
 * Edits one of the current user's saved delivery addresses, chosen by its index in the launch
 * intent. onCreate loads that address, prefills the shared address form from the base activity,
 * and wires the update button and a delete button. An update runs as a chain: the form is read
 * into the fields below, the address is first sent for validation, and only on success is the
 * update request sent with the same values plus the address id, contact name and building name.
 * Each end path dismisses the loading screen, closing the activity on success and showing the
 * error message on failure.
 */
package com.brisavio.caraandroidcore.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.BaseAddress;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.AddressType;
import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.models.Province;
import com.brisavio.caraandroidcore.models.address.Street;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.address.base.BaseAddressActivity;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public final class UpdateAddressActivity extends BaseAddressActivity {
    /**
     * Request values live in fields, not locals, because the validation callback reads them later
     * to send identical values in the update; requestAction rewrites each one on every run.
     */
    private int addressTypeID;
    private String contactName = "";
    private String buildingName = "";
    private String streetNumberSuffix = "";
    private int cityID;
    private String buzzerNumber = "";
    private String streetNumber = "";
    private String streetUnit = "";
    private String cityName = "";
    private int provinceID;
    private String postalCode = "";
    private String streetName = "";
    private String instructions = "";
    private int rankID;
    private String addressVerified = "";
    /**
     * The address being edited, taken from the user's list in onCreate; its id selects the record
     * for both delete and update.
     */
    private DeliveryAddress address;
    @Inject UserManager userManager;
    @Inject UserRequestManager userRequestManager;
    @Inject DataManager dataManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // -1 marks a missing extra and closes the screen at once; any other value must be a valid
        // index into the user's delivery addresses.
        int position = intent.getIntExtra("address_position", -1);
        if (position == -1) { finish(); return; }

        final User currentUser = userManager.getUser();

        // The cast requires the stored address to be a DeliveryAddress; this same object is what
        // deleteAddress removes after a successful delete.
        address = (DeliveryAddress) currentUser.getDeliveryAddresses().get(position).getAddress();

        getDeleteAddress().setVisibility(View.GONE);
        getDeleteAddress().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is sent from the dialog's callback, so it goes out only when
                // showGenericDialog invokes that callback.
                showGenericDialog(new CaraCallback<Void>() {
                    @Override
                    public void callback(Void value) {
                        showLoadingActivity();
                        userRequestManager.deleteCustomerAddressRequest(currentUser.getCustomerID(), address.getAddressID(), new APICallback<ArrayList<BaseAddress>>() {
                            @Override
                            public void success(ArrayList<BaseAddress> metodosResponse) {
                                // The local copy is removed only after the server reports success,
                                // so a failed delete keeps the address in the user's list.
                                userManager.getUser().deleteAddress(address);
                                getViewStackManager().dismissLoadingActivity();
                                finish();
                            }
                            @Override
                            public void failure(CARAError error) {
                                getViewStackManager().dismissLoadingActivity();
                                showErrorDialog(null, error.getRegularMessage());
                            }
                        });
                    }
                }, getResources().getString(R.string.are_you_sure), getResources().getString(R.string.are_you_sure_you_want_to_delete_this_address), getResources().getString(R.string.yes), getResources().getString(R.string.no));
            }
        });
        getAddAddressButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAction();
            }
        });

        showFields(address);

        String updateAddress = getResources().getString(R.string.update_address);
        getAddAddressButton().setText(updateAddress);
    }

    private void showFields(DeliveryAddress address) {
        // The address type is looked up by id; when it is not found, none of the form fields are
        // filled.
        AddressType type = dataManager.findAddressType(address.getAddressTypeID());
        if (type != null) {
            String addressName = type.getAddressType();
            showFields(addressName);
            // Type names are compared with localized string resources, so a branch matches only
            // when the stored name equals the text for the device's language. Hotel, university
            // and hospital all fill the room field, and apartment also fills the access code.
            if (addressName.equals(getBaseContext().getString(R.string.apartment))) {
                getApartmentNumberField().setText(address.getStreetUnit());
                getAccessCodeField().setText(address.getBuzzerNumber());
            } else if (addressName.equals(getBaseContext().getString(R.string.hotel))) {
                getRoomNumberField().setText(address.getStreetUnit());
            } else if (addressName.equals(getBaseContext().getString(R.string.office))) {
                FormField suiteLocationField = getSuiteLocationField();
                address.getAddress();
                suiteLocationField.setText(address.getStreetUnit());
            } else if (addressName.equals(getBaseContext().getString(R.string.townhouse))) {
                getUnitNumberField().setText(address.getStreetUnit());
            } else if (addressName.equals(getBaseContext().getString(R.string.university))) {
                getRoomNumberField().setText(address.getStreetUnit());
            } else if (addressName.equals(getBaseContext().getString(R.string.hospital))) {
                getRoomNumberField().setText(address.getStreetUnit());
            }

            getStreetAddressField().setVisibility(View.VISIBLE);
            getCityField().setVisibility(View.VISIBLE);
            getProvinceField().setVisibility(View.VISIBLE);
            getInstructionsField().setVisibility(View.VISIBLE);

            // The province comes from dataManager by id, and that one object is both stored as the
            // selection and shown by its name.
            Province selectedProvince = dataManager.findProvince(address.getProvince().getProvinceID());
            setSelectedProvince(selectedProvince);
            setSelectedAddressType(type);

            getAddressTypeField().setText(type.getAddressType());
            // The street field receives the full street address as one string; requestAction later
            // splits it apart again through Street.
            getStreetAddressField().setText(address.getFullStreetAddress());
            getCityField().setText(address.getCityName());
            getProvinceField().setText(selectedProvince.getProvinceName());
            getPostalCodeField().setText(address.getPostalCode());
            getInstructionsField().setText(address.getInstructions());
            getBuildingNameField().setText(address.getBuildingName());
        }
    }

    public void requestAction() {
        // A true result from validate ends the request here, before the loading screen is shown.
        if (super.validate()){
            return;
        }
        showLoadingActivity();
        addressTypeID = getSelectedAddressType().getAddressTypeID();
        contactName = getContactNameField().getText().toString();
        buildingName = getBuildingNameField().getText().toString();
        // Values are reset before parsing so nothing from an earlier attempt carries over; cityID,
        // rankID and addressVerified are always sent as 0 or empty from this method.
        streetNumberSuffix = "";
        streetName = getStreetAddressField().getText().toString();
        cityID = 0;
        buzzerNumber = "";
        streetUnit = "";
        // The trimmed street text is parsed by Street, and its unit, suffix, name and number
        // replace the raw values.
        Street street = new Street(streetName.trim());
        streetUnit = street.getUnit();
        streetNumberSuffix = street.getSuffix();
        streetName = street.getName();

        // Formats with a fixed locale, so a parsed number of 123 is sent as "123" regardless of
        // the device locale.
        streetNumber = String.format(Locale.CANADA, "%d", street.getNumber());
        cityName = getCityField().getText().toString();
        provinceID = getSelectedProvince().getProvinceID();
        postalCode = getPostalCodeField().getText().toString();
        instructions = getInstructionsField().getText().toString();
        rankID = 0;
        addressVerified = "";

        // A type-specific field replaces the unit parsed from the street text. Hospital reads the
        // room field, as hotel and university do.
        if (getSelectedAddressType().getAddressType().equals(getBaseContext().getString(R.string.apartment))) {
            // Apartment is the only type that sends a buzzer number; for every other type it stays
            // empty.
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

        // A non-empty cross street is appended after a pipe, but only while its field is visible:
        // "Side door" with "Main St" becomes "Side door|Main St".
        if (getCrossStreetField().getVisibility() == View.VISIBLE && getCrossStreetField().getText().toString().length() > 0) {
            instructions += "|" + getCrossStreetField().getText().toString();
        }

        // Validation is sent first with an empty leading string; the update below goes out only
        // from its success callback.
        userRequestManager.validateCustomerAddressRequest("",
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
                streetNumberSuffix,
                new APICallback<DeliveryAddress>() {
                    @Override
                    public void success(DeliveryAddress addressesResponse) {
                        // The update repeats the validated values and adds the customer id, the id
                        // of the address being edited, contactName and buildingName, none of which
                        // validation receives.
                        userRequestManager.updateCustomerAddressRequest(userManager.getUser().getCustomerID(),
                                address.getAddressID(),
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
                                new APICallback() {
                                    @Override
                                    public void success(Object metodosResponse) {
                                        // Success closes the screen without setting a result for
                                        // the caller.
                                        getViewStackManager().dismissLoadingActivity();
                                        finish();
                                    }
                                    @Override
                                    public void failure(CARAError error) {
                                        getViewStackManager().dismissLoadingActivity();
                                        showErrorDialog(null, error.getRegularMessage());
                                    }
                                });
                    }
                    @Override
                    public void failure(CARAError error) {
                        // Either failure leaves the activity open with the form as typed, so the
                        // user can correct it and tap update again.
                        getViewStackManager().dismissLoadingActivity();
                        showErrorDialog(null, error.getRegularMessage());
                    }
                });
    }
}
