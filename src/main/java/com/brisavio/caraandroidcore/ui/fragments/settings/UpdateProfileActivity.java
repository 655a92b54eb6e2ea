/*
 * Lets the user edit their title, names and phone number. onCreate prefills the fields from the
 * current user, wires text and focus events, and opens a picker of titles from dataManager when
 * the title field calls back. validateForm enables the update button only while first name, last
 * name and phone are non-empty, and leaving a field runs the per-field validators so errors show
 * early. The validators share the error flag, which initCheck collects before updateAction sends
 * every value to updateCustomerDetailsRequest. UpdateDeetailsCallback closes with RESULT_OK on
 * success or shows the error.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.UserPhoneNumber;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.custom.PhoneFormField;
import com.brisavio.caraandroidcore.ui.manager.activities.picker.PickCallback;
import com.brisavio.harveys.R;

import java.util.ArrayList;

public final class UpdateProfileActivity extends BaseActivity implements
        View.OnFocusChangeListener, TextWatcher {

    UserManager userManager;
    DataManager dataManager;
    private BoldButton registerButton;
    private FormField titleField;
    private FormField firstNameField;
    private FormField lastNameField;
    private PhoneFormField phoneNumberField;
    private FormField phoneExtField;
    /**
     * Set by whichever validator ran last, and each one overwrites it, so on its own it reflects
     * only one field.
     */
    private boolean error;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildHeader(getBaseContext().getResources().getString(R.string.update_profile),
                getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        }, null);

        View contentView = View.inflate(this, R.layout.update_profile_layout, null);
        setContentView(contentView);

        User user = userManager.getUser();

        firstNameField = (FormField) contentView.findViewById(R.id.first_name);
        lastNameField = (FormField) contentView.findViewById(R.id.last_name);
        phoneNumberField = (PhoneFormField) contentView.findViewById(R.id.phone_number);
        titleField = (FormField) contentView.findViewById(R.id.title) ;
        phoneExtField = (FormField) contentView.findViewById(R.id.extension) ;
        // A stored title of None leaves the title field empty instead of showing that text.
        if (!user.getName().getTitle().equals("None")) {
            titleField.setText(user.getName().getTitle());
        }
        firstNameField.setText(user.getName().getFirst());
        lastNameField.setText(user.getName().getLast());
        phoneNumberField.setText(user.getPrimaryPhone());
        phoneExtField.setText(user.getPrimaryPhoneExt());

        // Focus listeners go on first name, last name and phone, and text watchers on first name,
        // last name and title. The phone field therefore updates the button on focus changes
        // rather than on each keystroke, and the extension field triggers neither.
        firstNameField.setOnFocusChangeListener(this);
        lastNameField.setOnFocusChangeListener(this);
        phoneNumberField.setOnFocusChangeListener(this);
        firstNameField.addTextChangedListener(this);
        lastNameField.addTextChangedListener(this);
        titleField.addTextChangedListener(this);

        registerButton = (BoldButton) contentView.findViewById(R.id.update_button);
        // The title is chosen from dataManager's titles. Picking one sets the text, which fires
        // the text watcher, dismisses the picker and clears focus; the other callback only clears
        // focus from the edit text.
        titleField.setCallback(new CaraCallback<Void>() {
            @Override public void callback(Void title) {
                showPickerActivity(dataManager.getTitles(), getResources().getString(R.string.choose_titles),
                        new PickCallback() {
                            @Override public void onItemSelected(Object string) {
                                String title = (String) string;
                                titleField.setText(title);
                                getViewStackManager().dismissPickerActivity();
                                titleField.clearFocus();
                            }
                        }, true, true, new CaraCallback() {
                            @Override public void callback(Object response) {
                                titleField.getEditText().clearFocus();
                            }
                        });
            }
        });

        // Runs once after prefilling so the button reflects the loaded data; a user whose stored
        // phone is empty starts with the button disabled.
        validateForm();

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCheck();
            }
        });
    }

    /**
     * Called when a watched field loses focus. Empty fields are skipped, so leaving a blank field
     * shows no error yet, while validateForm keeps the button disabled.
     */
    private void validateAfterText() {
        if (firstNameField.getText().length() > 0) {
            validateFirstName();
        }

        if (lastNameField.getText().length() > 0) {
            validateLastName();
        }

        if (phoneNumberField.getText().length() > 0) {
            validatePhoneNumber();
        }
    }

    /**
     * Names must be letters of any script (\p{L}) in groups joined by a single space, apostrophe
     * or hyphen: Mary-Jane and O'Neil pass, while a trailing hyphen, a double space or a digit
     * fails.
     */
    private void validateFirstName() {
        if (firstNameField.getText().toString().length() == 0 || !firstNameField.getText()
            .toString().matches("^\\p{L}+([ '-]\\p{L}+)*$")) {
            error = true;
            firstNameField.showError(true);
        } else {
            error = false;
            firstNameField.showError(false);
        }
    }

    private void validateLastName() {
        if (lastNameField.getText().toString().length() == 0 || !lastNameField.getText()
                .toString().matches("^\\p{L}+([ '-]\\p{L}+)*$")) {
            error = true;
            lastNameField.showError(true);
        } else {
            error = false;
            lastNameField.showError(false);
        }
    }

    /**
     * Only length is checked, 1 to 12 characters, with no check on which characters are used; a
     * 13-character entry fails.
     */
    private void validatePhoneNumber() {
        if (phoneNumberField.getText().toString().length() == 0 || phoneNumberField.getText()
            .toString().length() > 12) {
            error = true;
            phoneNumberField.showError(true);

        } else {
            error = false;
            phoneNumberField.showError(false);
        }
    }

    private void initCheck() {

        // each validator overwrites the flag, so collect the results
        validateFirstName();
        // With an invalid first name and a valid last name and phone, error ends false after the
        // last call, but hasError keeps the first result, true; all three run, so every bad field
        // is flagged at once.
        boolean hasError = error;
        validateLastName();
        hasError |= error;
        validatePhoneNumber();
        hasError |= error;

        if (hasError) {
            return;
        }

        showLoadingActivity();

        updateAction();

    }

    /**
     * Builds the request from the field texts as typed. The extension is paired with the number in
     * a one-element list, and the subscription flag is read from the current user, so it is sent
     * back unchanged.
     */
    private void updateAction() {
        String userPhoneNumber = phoneNumberField.getText().toString();
        String userPhoneExt = phoneExtField.getText().toString();
        String userTitle = titleField.getText().toString();
        String userFirstName = firstNameField.getText().toString();
        String userLastName = lastNameField.getText().toString();
        UserPhoneNumber primaryPhoneNumber = new UserPhoneNumber(userPhoneNumber, userPhoneExt);
        int customerId = userManager.getUser().getCustomerID();
        boolean isSubscribe = userManager.getUser().isSubscribe();
        ArrayList<UserPhoneNumber> phoneNumbers = new ArrayList<>();
        phoneNumbers.add(primaryPhoneNumber);
        userManager.updateCustomerDetailsRequest(userTitle,
                userFirstName,
                userLastName,
                customerId,
                isSubscribe,
                new UpdateDeetailsCallback(),
                phoneNumbers);
    }

    /**
     * Both outcomes dismiss the loading screen that initCheck showed; success reports RESULT_OK to
     * the starting activity before finishing.
     */
    private class UpdateDeetailsCallback implements APICallback<Void> {
        @Override
        public void success(Void obj) {
            getViewStackManager().dismissLoadingActivity();
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void failure(CARAError error) {
            getViewStackManager().dismissLoadingActivity();
            // On failure the error's message is shown and the edits stay in place for another try.
            showErrorDialog(null, error.getMessage());
        }
    }

    /**
     * Checks only that the three required fields are non-empty, leaving format to the validators;
     * the title and extension may be empty.
     */
    private void validateForm() {
        if (firstNameField.getText().toString().length() > 0
            && lastNameField.getText().toString().length() > 0
                && phoneNumberField.getText().toString().length() > 0) {
            registerButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(),
                R.color.ok_button_color));
            registerButton.setEnabled(true);
        } else {
            registerButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(),
                R.color.disabled_grey));
            registerButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        validateForm();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        validateForm();
    }

    @Override
    public void afterTextChanged(Editable s) {
        validateForm();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus runs the per-field validators before the button update, while gaining focus
        // only refreshes the button.
        if (!hasFocus) {
            validateAfterText();
        }
        validateForm();
    }
}
