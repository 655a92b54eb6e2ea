/*
 * Builds the delivery address form. onCreate inflates the layout, looks up each FormField,
 * registers this activity as text and focus listener, hides the type-specific fields and wires the
 * address type and province fields to a picker. Picking an address type calls showFields, which
 * shows only the fields and labels for that type; picking a province stores it and moves focus on
 * to the postal code. Each watched text or focus change runs validateForm, which colours the
 * submit button by whether the five core fields have text, while validate marks empty required
 * fields with errors. Code outside this class reaches the views and the chosen province and type
 * through the public getters and setters.
 */
package com.brisavio.caraandroidcore.ui.address.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.models.AddressType;
import com.brisavio.caraandroidcore.models.Province;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.manager.activities.picker.PickCallback;
import com.brisavio.harveys.R;

import javax.inject.Inject;

/**
 * Acts as its own TextWatcher and focus listener so that one handler, validateForm, reacts to
 * changes in any registered field.
 */
public class BaseAddressActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {


	/**
	 * Supplies the address type and province lists for the pickers; it is read only when a picker
	 * opens, so it must be set before the user taps either field.
	 */
	@Inject
	DataManager dataManager;


	/**
	 * Of these fields, validateForm requires text in address type, street address, city, province
	 * and postal code; apartment number is also required by validate, but only for the apartment
	 * type.
	 */
	private FormField addressTypeField;
	private FormField apartmentNumberField;
	private FormField streetAddressField;
	private FormField accessCodeField;
	private FormField cityField;
	private FormField provinceField;
	private FormField postalCodeField;

	private FormField contactNameField;
	private FormField instructionsField;


	/**
	 * Room, suite and unit fields are shown or hidden per address type by showFields, and the
	 * building name field is shown only when the chosen type supplies a building label.
	 */
	private FormField crossStreetField;
	private FormField roomNumberField;
	private FormField suiteLocationField;
	private FormField unitNumberField;
	private FormField buildingNameField;

	/**
	 * Set by the province picker, or through the setter; stays null until one of these runs.
	 */
	private Province selectedProvince;
	/**
	 * Set by the address type picker together with the text shown in addressTypeField; null until
	 * a type is picked or set.
	 */
	private AddressType selectedAddressType;

	private BoldButton addAddressButton;
	private RubikLightTextView deleteAddress;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The header title is the delivery address string and its left button finishes the
		// activity.
		buildHeader(getBaseContext().getResources().getString(R.string.delivery_address),
				getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						BaseAddressActivity.this.finish();
					}
				},
				null);
		View baseView = View.inflate(this, R.layout.address_layout, null);
		this.setContentView(baseView);

		addressTypeField = (FormField) baseView.findViewById(R.id.address_type);
		apartmentNumberField = (FormField) baseView.findViewById(R.id.apartment_number);
		streetAddressField = (FormField) baseView.findViewById(R.id.street_address);
		accessCodeField = (FormField) baseView.findViewById(R.id.access_code);
		cityField = (FormField) baseView.findViewById(R.id.city);
		provinceField = (FormField) baseView.findViewById(R.id.province);
		postalCodeField = (FormField) baseView.findViewById(R.id.postal_code);
		contactNameField = (FormField) baseView.findViewById(R.id.contact_name);
		instructionsField = (FormField) baseView.findViewById(R.id.instructions);
		buildingNameField = (FormField) baseView.findViewById(R.id.building_name);

		// Each of these six fields re-runs validateForm on every edit; contact name is the only
		// one whose text validateForm does not check.
		postalCodeField.addTextChangedListener(this);
		addressTypeField.addTextChangedListener(this);
		streetAddressField.addTextChangedListener(this);
		cityField.addTextChangedListener(this);
		provinceField.addTextChangedListener(this);
		contactNameField.addTextChangedListener(this);

		// Focus changes on these four also re-run validateForm; address type and province are
		// filled by the pickers through setText, which the text watcher already covers.
		postalCodeField.setOnFocusChangeListener(this);
		streetAddressField.setOnFocusChangeListener(this);
		cityField.setOnFocusChangeListener(this);
		contactNameField.setOnFocusChangeListener(this);

		crossStreetField = (FormField) baseView.findViewById(R.id.cross_street);
		roomNumberField = (FormField) baseView.findViewById(R.id.room_number);
		suiteLocationField = (FormField) baseView.findViewById(R.id.suite_location);
		unitNumberField = (FormField) baseView.findViewById(R.id.unit_number);

		// The delete link and every type-specific field start hidden; showFields reveals the right
		// ones once a type is picked, and the link stays reachable through getDeleteAddress.
		deleteAddress = (RubikLightTextView) baseView.findViewById(R.id.delete_address);
		deleteAddress.setVisibility(View.GONE);
		getApartmentNumberField().setVisibility(View.GONE);
		getAccessCodeField().setVisibility(View.GONE);
		getRoomNumberField().setVisibility(View.GONE);
		getSuiteLocationField().setVisibility(View.GONE);
		getUnitNumberField().setVisibility(View.GONE);

		// Tapping the address type field opens a picker over the types from dataManager, titled
		// with the address type string.
		getAddressTypeField().setCallback(new CaraCallback<Void>() {
			@Override
			public void callback(@Nullable Void data) {
				showPickerActivity(dataManager.getAddressTypes(), getResources().getString(R.string.address_type), new PickCallback() {

					@Override
					public void onItemSelected(Object item) {
						AddressType addressType = (AddressType) item;
						selectedAddressType = addressType;
						// Shows the fields for the chosen type first, then writes the type's name
						// into the field, which runs validateForm through the text watcher; focus
						// then moves to the apartment number field even when that field stays
						// hidden for the chosen type.
						showFields(addressType.getAddressType());
						getAddressTypeField().setText(addressType.getAddressType());
						getAddressTypeField().getEditText().clearFocus();
						getApartmentNumberField().getEditText().requestFocus();
						getViewStackManager().dismissPickerActivity();

					}
				}, true, true, new CaraCallback() {
					@Override
					public void callback(@Nullable Object data) {
						getAddressTypeField().clearFocus();
					}
				});
			}
		});

		getProvinceField().setCallback(new CaraCallback<Void>() {
			@Override
			public void callback(@Nullable Void data) {
				showPickerActivity(dataManager.getProvinceList(), getResources().getString(R.string.add_new_address),
						new PickCallback() {

					@Override
					public void onItemSelected(Object item) {
						// Keeps the Province object for later use and shows its name in the field,
						// which runs validateForm, then moves focus on to the postal code field.
						Province province = (Province) item;
						selectedProvince = province;
						getProvinceField().setText(province.getProvinceName());
						getProvinceField().getEditText().clearFocus();
						getPostalCodeField().getEditText().requestFocus();
						getViewStackManager().dismissPickerActivity();
					}
				}, true, true, new CaraCallback() {
					@Override
					public void callback(@Nullable Object data) {
						// Unlike the address type case, focus is cleared on the inner EditText
						// rather than on the FormField itself.
						getProvinceField().getEditText().clearFocus();
					}
				});
			}
		});

		// The submit button is looked up only here, after the listeners are attached; validateForm
		// dereferences it, so no watched field may change its text before this line.
		addAddressButton = (BoldButton) baseView.findViewById(R.id.enter_address);
	}

	/**
	 * Marks every empty required field with an error instead of stopping at the first one. It
	 * returns true when at least one field was empty, so true means the form is not valid.
	 */
	public boolean validate() {
		boolean isError = false;

		if(getAddressTypeField().getText().toString().length() == 0){
			getAddressTypeField().showError(true);
			isError = true;
		}

		// Apartment number counts as required only when the address type text equals the localized
		// apartment string; for any other type an empty apartment number passes.
		if(addressTypeField.getText().toString().equals(getBaseContext().getString(R.string.apartment))){
			if(getApartmentNumberField().getText().toString().length() == 0){
				getApartmentNumberField().showError(true);
				isError = true;
			}
		}
		if(getStreetAddressField().getText().toString().length() == 0){
			getStreetAddressField().showError(true);
			isError = true;
		}
		if(getCityField().getText().toString().length() == 0){
			getCityField().showError(true);
			isError = true;
		}
		if(getProvinceField().getText().toString().length() == 0){
			getProvinceField().showError(true);
			isError = true;
		}
		if(getPostalCodeField().getText().toString().length() == 0){
			getPostalCodeField().showError(true);
			isError = true;
		}
		return isError;
	}

	/**
	 * Compares the picked type's display text with localized strings. Each branch sets the
	 * visibility of the apartment, access code, room, suite and unit fields and, for types that
	 * have a building, the building label, hint and whether it is required. For example, the hotel
	 * type shows room number, labels the building field with the hotel name string and makes it
	 * required, while the apartment type shows apartment number and access code and leaves the
	 * building name optional. Text that matches no branch leaves those five fields as they were.
	 */
	public void showFields(String addressType) {

		// Stays empty for house, other and unmatched text, and an empty label is what hides the
		// building name field below.
		String buildingEditLabel = "";

		if (addressType.equals(this.getBaseContext().getString(R.string.apartment))) {
			getApartmentNumberField().setVisibility(View.VISIBLE);
			getAccessCodeField().setVisibility(View.VISIBLE);
			getRoomNumberField().setVisibility(View.GONE);
			getSuiteLocationField().setVisibility(View.GONE);
			getUnitNumberField().setVisibility(View.GONE);
			buildingEditLabel = getBaseContext().getString(R.string.apartment_name);

			getBuildingNameField().setHintAndTitle(buildingEditLabel);
			getBuildingNameField().setRequired(false);

			getApartmentNumberField().setHint(getResources().getString(R.string.apartment_number_hint));
			getBuildingNameField().setHint(getResources().getString(R.string.apartment_name_hint));
		}
		else if (addressType.equals(this.getBaseContext().getString(R.string.house))) {
			getApartmentNumberField().setVisibility(View.GONE);
			getAccessCodeField().setVisibility(View.GONE);
			getRoomNumberField().setVisibility(View.GONE);
			getSuiteLocationField().setVisibility(View.GONE);
			getUnitNumberField().setVisibility(View.GONE);
		}
		else if (addressType.equals(this.getBaseContext().getString(R.string.hotel))) {
			getApartmentNumberField().setVisibility(View.GONE);
			getAccessCodeField().setVisibility(View.GONE);
			getRoomNumberField().setVisibility(View.VISIBLE);
			getSuiteLocationField().setVisibility(View.GONE);
			getUnitNumberField().setVisibility(View.GONE);
			buildingEditLabel = getBaseContext().getString(R.string.hotel_name);

			getBuildingNameField().setHintAndTitle(buildingEditLabel);
			getBuildingNameField().setRequired(true);

			getBuildingNameField().setHint(getResources().getString(R.string.hotel_name_hint));
			getRoomNumberField().setHint(getResources().getString(R.string.hotel_room_hint));
		}
		else if (addressType.equals(this.getBaseContext().getString(R.string.office))) {
			getApartmentNumberField().setVisibility(View.GONE);
			getAccessCodeField().setVisibility(View.GONE);
			getRoomNumberField().setVisibility(View.GONE);
			getSuiteLocationField().setVisibility(View.VISIBLE);
			getUnitNumberField().setVisibility(View.GONE);

			buildingEditLabel = getBaseContext().getString(R.string.company_name);

			getBuildingNameField().setHintAndTitle(buildingEditLabel);
			getBuildingNameField().setRequired(true);

			getSuiteLocationField().setHint(getResources().getString(R.string.office_suit_hint));
		}
		else if (addressType.equals(this.getBaseContext().getString(R.string.townhouse))) {
			getApartmentNumberField().setVisibility(View.GONE);
			getAccessCodeField().setVisibility(View.GONE);
			getRoomNumberField().setVisibility(View.GONE);
			getSuiteLocationField().setVisibility(View.GONE);
			getUnitNumberField().setVisibility(View.VISIBLE);
			buildingEditLabel = getBaseContext().getString(R.string.townhouse_name);

			getBuildingNameField().setHintAndTitle(buildingEditLabel);
			getBuildingNameField().setRequired(false);

			getUnitNumberField().setHint(getResources().getString(R.string.townhouse_unit_hint));
			getBuildingNameField().setHint(getResources().getString(R.string.townhouse_name_hint));
		}
		else if (addressType.equals(this.getBaseContext().getString(R.string.university))) {
			getApartmentNumberField().setVisibility(View.GONE);
			getAccessCodeField().setVisibility(View.GONE);
			getRoomNumberField().setVisibility(View.VISIBLE);
			getSuiteLocationField().setVisibility(View.GONE);
			getUnitNumberField().setVisibility(View.GONE);
			buildingEditLabel = getBaseContext().getString(R.string.university_name);

			getBuildingNameField().setHintAndTitle(buildingEditLabel);
			getBuildingNameField().setRequired(true);

			getBuildingNameField().setHint(getResources().getString(R.string.university_name_hint));
			getRoomNumberField().setHint(getResources().getString(R.string.university_room_hint));
		}
		else if (addressType.equals(this.getBaseContext().getString(R.string.hospital))) {
			getApartmentNumberField().setVisibility(View.GONE);
			getAccessCodeField().setVisibility(View.GONE);
			getRoomNumberField().setVisibility(View.VISIBLE);
			getSuiteLocationField().setVisibility(View.GONE);
			getUnitNumberField().setVisibility(View.GONE);
			buildingEditLabel = getBaseContext().getString(R.string.hospital_name);

			getBuildingNameField().setHintAndTitle(buildingEditLabel);
			getBuildingNameField().setRequired(true);

			getBuildingNameField().setHint(getResources().getString(R.string.hospital_name_hint));
			getRoomNumberField().setHint(getResources().getString(R.string.hospital_room_hint));
		}
		else if (addressType.equals(this.getBaseContext().getString(R.string.other))) {
			getApartmentNumberField().setVisibility(View.GONE);
			getAccessCodeField().setVisibility(View.GONE);
			getRoomNumberField().setVisibility(View.GONE);
			getSuiteLocationField().setVisibility(View.GONE);
			getUnitNumberField().setVisibility(View.GONE);
		}

		if (buildingEditLabel.length() > 0) {
			getBuildingNameField().setVisibility(View.VISIBLE);
		}
		else {
			getBuildingNameField().setVisibility(View.GONE);
		}

		// These hints and visibilities apply to every type, including unmatched text.
		getStreetAddressField().setHint(getResources().getString(R.string.street_name_hint));
		getCityField().setHint(getResources().getString(R.string.city_hint));
		getProvinceField().setHint(getResources().getString(R.string.please_select));
		getPostalCodeField().setHint(getResources().getString(R.string.postal_code_hint));
		getInstructionsField().setHint(getResources().getString(R.string.home_instruction_hint));

		getStreetAddressField().setVisibility(View.VISIBLE);
		getCityField().setVisibility(View.VISIBLE);
		getProvinceField().setVisibility(View.VISIBLE);
		getInstructionsField().setVisibility(View.VISIBLE);
	}


	/**
	 * Exposes the BoldButton as a plain Button; it is the button that validateForm colours and
	 * enables.
	 */
	public Button getAddAddressButton() {
		return addAddressButton;
	}


	public FormField getAddressTypeField() {
		return addressTypeField;
	}

	public FormField getApartmentNumberField() {
		return apartmentNumberField;
	}

	public FormField getStreetAddressField() {
		return streetAddressField;
	}

	public FormField getAccessCodeField() {
		return accessCodeField;
	}

	public FormField getCityField() {
		return cityField;
	}

	public FormField getProvinceField() {
		return provinceField;
	}

	public FormField getPostalCodeField() {
		return postalCodeField;
	}

	public FormField getContactNameField() {
		return contactNameField;
	}

	public FormField getInstructionsField() {
		return instructionsField;
	}

	public FormField getCrossStreetField() {
		return crossStreetField;
	}

	public FormField getRoomNumberField() {
		return roomNumberField;
	}

	public FormField getSuiteLocationField() {
		return suiteLocationField;
	}

	public FormField getUnitNumberField() {
		return unitNumberField;
	}

	public Province getSelectedProvince() {
		return selectedProvince;
	}

	public void setSelectedProvince(Province selectedProvince) {
		this.selectedProvince = selectedProvince;
	}

	public AddressType getSelectedAddressType() {
		return selectedAddressType;
	}

	public void setSelectedAddressType(AddressType selectedAddressType) {
		this.selectedAddressType = selectedAddressType;
	}

	public RubikLightTextView getDeleteAddress() {
		return deleteAddress;
	}

	/**
	 * All three TextWatcher callbacks run validateForm. beforeTextChanged sees the text before the
	 * edit, but afterTextChanged runs last, so the final button state reflects the new text.
	 */
	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
		validateForm();
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		validateForm();
	}

	@Override
	public void afterTextChanged(Editable editable) {
		validateForm();
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		validateForm();
	}


	/**
	 * When address type, street, city, province and postal code all have text, the button gets the
	 * ok colour and is enabled. Otherwise only the disabled grey colour is applied, and setEnabled
	 * is not called in that branch.
	 */
	private void validateForm() {
		//Enable Submit Button

		if (addressTypeField.getText().toString().length() > 0 &&
				streetAddressField.getText().toString().length() > 0 &&
				cityField.getText().toString().length() > 0 &&
				provinceField.getText().toString().length() > 0 &&
				postalCodeField.getText().toString().length() > 0) {

			addAddressButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.ok_button_color));
			addAddressButton.setEnabled(true);
		} else {
			addAddressButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.disabled_grey));
		}
	}

	public FormField getBuildingNameField() {
		return buildingNameField;
	}
}
