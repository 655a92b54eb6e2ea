/*
 * Builds the sign-up form and keeps the register button's colour in step with whether the required
 * fields are filled. On submit it validates every field, opens a server session and then posts the
 * registration. Each field's focus and text listeners route back to this activity, which recolours
 * the button on every change and shows per-field error icons when a field loses focus. After a
 * successful registration it may first attach a guest's CAA card number to the new customer, then
 * stores the returned user and leaves the screen in one of three ways chosen by the launching
 * intent's extras. The injected managers and requests are read only from listeners and callbacks,
 * so they must be set before the user acts.
 */
package com.brisavio.caraandroidcore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.GuestCheckoutManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.checkout.ChooseYourLoginActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.custom.FormPasswordField;
import com.brisavio.caraandroidcore.ui.custom.PhoneFormField;
import com.brisavio.caraandroidcore.ui.fragments.settings.ReciplePhoneNumberTextWatcher;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.manager.activities.picker.PickCallback;
import com.brisavio.harveys.R;

/**
 * The registration screen for the app, sending a registration request to the server and
 * saving the user object received as a response.
 */
public final class RegistrationActivity extends BaseActivity implements View.OnFocusChangeListener,
        TextWatcher {

    UserManager userManager;
    SalesforceManager salesforceManager;

    UserRequestManager userRequestManager;
    RegistrationRequest registrationRequest;
    CreateSessionRequest createSessionRequest;
    DataManager dataManager;
    GuestCheckoutManager guestCheckoutManager;

    CardRequestManager cardRequestManager;

    private FormField emailField;
    private FormField firstNameField;
    private FormField lastNameField;
    private FormPasswordField passwordField;
    private PhoneFormField phoneNumberField;
    private FormField titleField;
    private FormField phoneExtensionField;
    private CheckBox subscribe;
    private BoldButton registerButton;

    /**
     * Read from the "isCheckingOut" intent extra and false when absent; it selects the checkout
     * exit in initUser and the target screen of the already-have-an-account link.
     */
    private boolean isCheckingOut;
    /**
     * Stays -1 when the launching intent carries no "requestCode" extra; only the value 1212
     * changes how initUser leaves the screen.
     */
    private int requestCode = -1;
    /**
     * OnCreate method of this screen, it sets up the view's fields to be that of the XML.
     *
     * @param savedInstanceState the saved instance's state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buildHeader(getBaseContext().getResources().getString(R.string.sign_up),
                getBaseContext().getResources().getString(R.string.back_icon), null,
                view -> RegistrationActivity.this.finish(), null);

        View rootView = View.inflate(this, R.layout.registration_layout, null);

        setContentView(rootView);

        isCheckingOut = getIntent().getBooleanExtra("isCheckingOut", false);
        requestCode = getIntent().getIntExtra("requestCode", -1);

        // UI setup
        emailField = (FormField) rootView.findViewById(R.id.email_address);
        firstNameField = (FormField) rootView.findViewById(R.id.first_name);
        lastNameField = (FormField) rootView.findViewById(R.id.last_name);
        passwordField = (FormPasswordField) rootView.findViewById(R.id.password);
        passwordField.setText(R.string.required_password);
        phoneNumberField = (PhoneFormField) rootView.findViewById(R.id.phone_number);
        // The tag lets onFocusChange tell the phone field from the others, so phone validation can
        // be forced even when that field is empty.
        phoneNumberField.setTag("phone");
        titleField = (FormField) rootView.findViewById(R.id.title);
        phoneExtensionField = (FormField) rootView.findViewById(R.id.extension);
        subscribe = (CheckBox) rootView.findViewById(R.id.subscribe);
        TextView array = (TextView) rootView.findViewById(R.id.recieve_email_copy);
        String restaurantName = getString(R.string.app_name);
        String emailSubscriptionText = getResources().getString(R.string.i_would_like_to_receive_emails_from_swiss_chalet);
        // The subscription text resource is a format string whose placeholder is filled with the
        // app name.
        emailSubscriptionText = String.format(emailSubscriptionText, restaurantName);
        array.setText(emailSubscriptionText);
        subscribe.setChecked(false);

        emailField.setOnFocusChangeListener(this);
        firstNameField.setOnFocusChangeListener(this);
        lastNameField.setOnFocusChangeListener(this);
        passwordField.setFocusListener(this);

        phoneExtensionField.setOnFocusChangeListener(this);
        phoneNumberField.setOnFocusChangeListener(this);

        // This activity's TextWatcher is also attached to the phone field, so editing the phone
        // recolours the register button.
        phoneNumberField.addTextChangedListener(new ReciplePhoneNumberTextWatcher());
        phoneNumberField.addTextChangedListener(this);

        emailField.addTextChangedListener(this);
        firstNameField.addTextChangedListener(this);
        lastNameField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);
        phoneExtensionField.addTextChangedListener(this);
        titleField.addTextChangedListener(this);
        TextView importContactsLabel = (TextView) rootView.findViewById(R.id.import_contacts_label);
        registerButton = (BoldButton) rootView.findViewById(R.id.register_button);
        // Colours the button once before any input, so an empty form starts grey; registerButton
        // must be assigned on the line above first, since validateForm dereferences it.
        validateForm();
        String text = getBaseContext().getResources().getString(R.string.already_have_an_account);
        SpannableString ss = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view){
                Intent intent;
                if (isCheckingOut) {
                    intent = new Intent(RegistrationActivity.this, ChooseYourLoginActivity.class);
                }
                else {
                    intent = new Intent(RegistrationActivity.this, FTEActivity.class);
                }
                // The flag is passed under the key "checkingOut", while this screen reads its own
                // flag from "isCheckingOut".
                intent.putExtra("checkingOut", isCheckingOut);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint textPaint){
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
            }
        };
        // The span starts two characters past the first "?", skipping the mark and the character
        // after it: for a text such as "Already have an account? Sign in", indexOf gives 23 and
        // the span starts at 25, so only "Sign in" is clickable; with no "?" the span starts at
        // index 1.
        ss.setSpan(clickableSpan, text.indexOf("?") + 1 + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView alreadyHaveAnAccount = (TextView) rootView.findViewById(R.id.already_have_an_account);
        alreadyHaveAnAccount.setText(ss);
        alreadyHaveAnAccount.setMovementMethod(LinkMovementMethod.getInstance());

        importContactsLabel.setOnClickListener(new OnImportContactsClickListener());

        titleField.setCallback(new CaraCallback<Void>() {
            @Override
            public void callback(Void aVoid) {
                // The picker lists dataManager's titles; choosing one writes it into the title
                // field and closes the picker, and the second callback clears the title field's
                // focus.
                showPickerActivity(dataManager.getTitles(), getResources().getString(R.string.choose_titles), new PickCallback() {
                    @Override
                    public void onItemSelected(Object item) {
                        String type = (String)item;
                        titleField.setText(type);
                        getViewStackManager().dismissPickerActivity();
                    }
                }, true, true, new CaraCallback() {
                    @Override
                    public void callback(Object o) {
                        titleField.getEditText().clearFocus();
                    }
                });
            }
        });

        // set on click listeners
        registerButton.setOnClickListener(new OnClickRegister());
    }

    /**
     * Validate whether user has enter all information correctly or not
     * if yes, register button will set its background as original design
     * Otherwise, background of register button will set as grey
     */
    private void validateForm() {

        // Every required field must be non-empty and the phone exactly 12 characters; title and
        // extension play no part. Colour is the only effect, and clicks still reach
        // OnClickRegister, which validates again.
        String phoneNumber = phoneNumberField.getText().toString();

        if (emailField.getText().toString().length() > 0) {
            if (firstNameField.getText().toString().length() > 0) {
                if (lastNameField.getText().toString().length() > 0) {
                    if (passwordField.getText().toString().length() > 0) {
                        if (phoneNumber.length() == 12) {

                            // The early return keeps the grey fallback below from overwriting the
                            // ready colour.
                            registerButton.setBackgroundColor(ContextCompat
                                    .getColor(App.getAppContext(), R.color.ok_button_color));
                            return;
                        }
                    }
                }
            }
        }

        registerButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(),
                R.color.disabled_grey));
    }

    /**
     * Validate if email, first name, last name, password and phone number follow this regular expression or not.
     * If not, icon will be displayed in each fail field.
     *
     * @param validatePhone A boolean describing whether to validate the phone number or not
     */
    private void validateAfterText(boolean validatePhone) {
        // Only non-empty fields are checked, so moving past an untouched field shows no error; the
        // validators run for their error icons and their results are dropped.
        if (emailField.getText().length() > 0) {
            isEmailValid();
        }
        if (firstNameField.getText().length() > 0) {
            isFirstNameValid();
        }
        if (lastNameField.getText().length() > 0) {
            isLastNameValid();
        }
        if (passwordField.getText().length() > 0) {
            isPasswordValid();
        }
        // The phone is checked when non-empty, or when validatePhone is true, which onFocusChange
        // passes only for the view tagged "phone", so leaving the phone field empty flags it.
        if (phoneNumberField.getText().length() > 0 || validatePhone) {
            isPhoneNumberValid();
        }
    }

    /**
     * Verify the email field
     *
     * @return          The status as to whether this field was valid or not
     */
    private boolean isEmailValid() {
        String ePattern = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$";
        boolean valid = emailField.getText().toString().matches(ePattern)
                && emailField.getText().toString().length() != 0;
        emailField.showError(!valid);

        return valid;
    }

    /**
     * Verify the password field
     *
     * @return          The status as to whether this field was valid or not
     */
    private boolean isPasswordValid() {
        // The local flag is true when the password is invalid, meaning under 7 or over 15
        // characters, so lengths 7 through 15 pass; the error icon takes the flag directly and the
        // method returns its negation.
        boolean valid = (passwordField.getText().toString().length() < 7
                || passwordField.getText().toString().length() > 15)
                || passwordField.getText().toString().length() == 0;
        passwordField.showError(valid);

        return !valid;
    }

    /**
     * Verify the first name field
     *
     * @return          The status as to whether this field was valid or not
     */
    private boolean isFirstNameValid() {
        // Letters in any script are accepted, with single spaces, hyphens or apostrophes between
        // them. As above, the local flag holds the error state.
        boolean valid = !(firstNameField.getText().toString().matches("^\\p{L}+([ '-]\\p{L}+)*$")
                && firstNameField.getText().toString().length() != 0);
        firstNameField.showError(valid);
        return !valid;
    }

    /**
     * Verify the last name field
     *
     * @return          The status as to whether this field was valid or not
     */
    private boolean isLastNameValid() {
        // Uses the same rule as the first name: "Anne-Marie" and "O'Neil" pass, while "J0hn" and
        // two spaces in a row fail. The flag is true on error and is returned negated.
        boolean valid = !(lastNameField.getText().toString().matches("^\\p{L}+([ '-]\\p{L}+)*$")
                && lastNameField.getText().toString().length() != 0);
        lastNameField.showError(valid);
        return !valid;
    }

    /**
     * Verify the phone number field
     *
     * @return          The status as to whether this field was valid or not
     */
    private boolean isPhoneNumberValid() {
        String pnum = phoneNumberField.getText().toString();
        // The flag is true on error. The number passes only with exactly 12 characters and no "+",
        // so "416-555-0123" passes and "+14165550123", also 12 characters, fails.
        boolean valid = pnum.length() != 12 || pnum.isEmpty() || pnum.contains("+");
        phoneNumberField.showError(valid);

        return !valid;
    }

    /**
     * Send the registration request to the server and wait for its response, then save this
     * response; it also shows error, if any, to the user
     */
    private void registrationAction() {
        OldAnalyticsManager.trackEvent("Login", "Register New Account - Request");

        // Sent as "Y" or "N" from the checkbox, which onCreate leaves unchecked.
        String subscription = "N";
        if (subscribe.isChecked()) {
            subscription = "Y";
        }

        // Arguments go in the order email, title, first name, last name, phone, extension,
        // subscription, auth type, password; title and extension may be empty because nothing
        // checks them.
        this.registrationRequest.getRequest(emailField.getText().toString(),
                titleField.getText().toString(), firstNameField.getText().toString(),
                lastNameField.getText().toString(), phoneNumberField.getText().toString(),
                phoneExtensionField.getText().toString(), subscription,
                RecipeAuthType.email, passwordField.getText().toString(), new APICallback<User>() {
            @Override
            public void success(final User user) {

                // The card number comes from the user held before registration replaces it, so a
                // guest's stored CAA card can move to the new customer ID.
                String caaCardNumber = userManager.getUser().getCaaCardNumber();

                // Only guests with a non-empty card number take this path; success or failure of
                // the card call both continue to initUser.
                if (userManager.isGuest() && !caaCardNumber.isEmpty()) {
                    cardRequestManager.setCaaCardRequest(user.getCustomerID(), caaCardNumber, new APICallback<Void>() {
                        @Override
                        public void success(Void success) {
                            OldAnalyticsManager.trackEvent("Account Preferences", "Update CAA Card from registration", caaCardNumber);
                            initUser(user);
                        }

                        @Override
                        public void failure(CARAError error) {
                            // Still let the guest create a new account even if they can't add a card
                            initUser(user);
                        }
                    });
                } else {
                    initUser(user);
                }
            }

            @Override
            public void failure(final CARAError error) {
                // The server message is recorded, the loading screen removed, and a generic name
                // message shown when the server message is empty.
                OldAnalyticsManager.trackEvent("Login", "Register New Account - Fail", error.getRegularMessage());
                getViewStackManager().dismissLoadingActivity();
                if (error.getRegularMessage().isEmpty()) {
                    showErrorDialog(null, getString(R.string.enter_valid_name));
                } else {
                    showErrorDialog(null, error.getRegularMessage());
                }
            }
        });
    }

    /**
     * Stores the new user, then picks the exit. Request code 1212 returns RESULT_OK to the caller;
     * a checkout flow hands this activity to guest checkout and closes. Otherwise it opens
     * MainActivity with CLEAR_TOP, which finishes any activities above an existing MainActivity in
     * the task.
     */
    private void initUser(User user) {
        OldAnalyticsManager.trackEvent("Login", "Register New Account - Success", user.getEmail());

        this.userManager.setUser(user);

        if (requestCode == 1212) {
            this.getViewStackManager().dismissLoadingActivity();
            setResult(Activity.RESULT_OK);
            finish();
        } else if (isCheckingOut) {
            this.guestCheckoutManager.guestCheckout(this);
            finish();
        } else {
            this.getViewStackManager().dismissLoadingActivity();
            Intent intent = new Intent(RegistrationActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // A false flag means the view lost focus. Field errors are shown only then, while the
        // button colour is refreshed on both gain and loss.
        if (!b) {
            validateAfterText("phone".equals(view.getTag()));
        }
        validateForm();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // All three watcher callbacks recolour the button; here the text still holds its old
        // value, so the later callbacks settle the final colour.
        validateForm();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        validateForm();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        validateForm();
    }

    private class OnImportContactsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        }
    }

    private class OnClickRegister implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // isAllFormsValid stops at the first invalid field, so only validators up to that one
            // refresh their error icons, and nothing is sent.
            if (!isAllFormsValid()) return;
            showLoadingActivity();

            // A session is created before registration, and registrationAction runs only on its
            // success; each failure path dismisses the loading screen shown above.
            createSessionRequest
                    .sessionRequest(new APICallback<Void>() {
                        @Override
                        public void success(Void success) {
                            registrationAction();
                        }

                        @Override
                        public void failure(CARAError error) {
                            getViewStackManager().dismissLoadingActivity();
                            showErrorDialog(null, "Unknown Error");
                        }
                    });
        }
    }

    /**
     * Checks run in form order (email, first name, last name, password, phone) and short-circuit
     * at the first failure.
     */
    private boolean isAllFormsValid() {
        return isEmailValid() && isFirstNameValid() && isLastNameValid() && isPasswordValid()
                && isPhoneNumberValid();
    }

}
