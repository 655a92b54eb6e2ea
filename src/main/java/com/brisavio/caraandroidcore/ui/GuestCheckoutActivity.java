/*
 * Collects a guest's email, first name, last name and phone number, registers them as a guest
 * account and then moves on to payment. Every keystroke and focus change on the fields goes to
 * validateForm. That method reformats a phone entry starting with "+" and enables the register
 * button only when all four fields are filled. Pressing the button runs initCheck for stricter
 * checks, then registerUser, an optional CAA card request and validateOrder, each started from the
 * previous step's success callback. A loading screen stays up across that chain and is dismissed
 * on the first failure or when the payment screen is reached.
 */
package com.brisavio.caraandroidcore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.ValidateOrderRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.custom.PhoneFormField;
import com.brisavio.caraandroidcore.ui.fragments.settings.ReciplePhoneNumberTextWatcher;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.harveys.R;

import javax.inject.Inject;

/**
 * The activity is its own focus listener and text watcher, so all four fields share one validation
 * path.
 */
public final class GuestCheckoutActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    /**
     * onCreate uses none of these injected dependencies; only the click and network callbacks read
     * them, so they must be set before the user submits.
     */
    @Inject CurrentOrderManager currentOrderManager;
    @Inject UserManager userManager;
    @Inject UserRequestManager userRequestManager;
    @Inject ValidateOrderRequest validateOrderRequest;
    @Inject RegistrationRequest registrationRequest;
    @Inject ValidateOrderManager validateOrderManager;
    @Inject CardRequestManager cardRequestManager;
    @Inject CreditsManager creditsManager;
    private FormField emailField;
    private FormField firstNameField;
    private FormField lastNameField;
    private PhoneFormField phoneNumberField;

    /**
     * Re-entry guard for validateForm; it is true only while a run is in progress.
     */
    private boolean isValidating = false;
    private BoldButton registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The header's back action only closes this screen; nothing typed into the form is kept.
        buildHeader(getBaseContext().getResources().getString(R.string.guest), getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);

        View inflate = View.inflate(this, R.layout.guest_checkout_layout, null);
        this.setContentView(inflate);

        //Grab all the fields
        this.emailField = inflate.findViewById(R.id.email_address);
        this.firstNameField = inflate.findViewById(R.id.first_name);
        this.lastNameField = inflate.findViewById(R.id.last_name);
        this.phoneNumberField = inflate.findViewById(R.id.phone_number);

        // Focus changes also re-run validation, so the button state is refreshed even when a field
        // is left without typing.
        this.emailField.setOnFocusChangeListener(this);
        this.firstNameField.setOnFocusChangeListener(this);
        this.lastNameField.setOnFocusChangeListener(this);
        this.phoneNumberField.setOnFocusChangeListener(this);

        // Re-validate the form whenever a field changes
        this.emailField.addTextChangedListener(this);
        this.firstNameField.addTextChangedListener(this);
        this.lastNameField.addTextChangedListener(this);
        this.lastNameField.addTextChangedListener(this);

        // This watcher is added before the activity's own, and TextView calls watchers in the
        // order they were added, so it sees each phone change first.
        this.phoneNumberField.addTextChangedListener(new ReciplePhoneNumberTextWatcher());
        this.phoneNumberField.addTextChangedListener(this);


        this.registerButton = inflate.findViewById(R.id.register_button);

        // The button is the only entry point to the stricter checks and to registration.
        this.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initCheck();
            }
        });
    }

    /**
     * Disables the register button if any fields are empty
     */
    private void validateForm() {
        // Makes sure to only call function once since the method is called from multiple
        // overrides and happens multiple times when there could be a character addition
        if (isValidating) return;
        isValidating = true;

        // A value starting with "+" loses its first two characters and gets dashes after the third
        // and sixth remaining digits. For example, "+15551234567" becomes "5551234567", then
        // "555-1234567", then "555-123-4567".
        String inputValue = phoneNumberField.getText().toString();

        if (inputValue.startsWith("+")) {
            // With two characters or fewer there is nothing after the prefix, so the value is left
            // as typed.
            if (inputValue.length() > 2) {
                inputValue = inputValue.substring(2);

                if (inputValue.length() > 3) {
                    inputValue = (inputValue.substring(0, 3) + "-") + inputValue.substring(3);

                    if (inputValue.length() > 7) {
                        inputValue = (inputValue.substring(0, 7) + "-") + inputValue.substring(7);
                    }
                }

                // Listeners are detached around setText so that writing the reformatted value does
                // not call back into this method, then reattached. The rewritten value no longer
                // starts with "+", so later runs leave it alone.
                synchronized (this) {
                    phoneNumberField.setOnFocusChangeListener(null);
                    phoneNumberField.removeTextChangedListener(this);
                    phoneNumberField.setText(inputValue);
                    phoneNumberField.setOnFocusChangeListener(this);
                    phoneNumberField.addTextChangedListener(this);
                }
            }
        }


        // These checks only test presence: any nonempty email and names plus more than nine phone
        // characters (such as the 12 of "555-123-4567") enable the button. Formats are checked
        // later in initCheck.
        boolean isEmailValid = this.emailField.getText().toString().length() > 0;
        boolean isFirstNameValid = this.firstNameField.getText().toString().length() > 0;
        boolean isLastNameValid = this.lastNameField.getText().toString().length() > 0;
        boolean isPhoneValid = this.phoneNumberField.getText().toString().length() > 9;

        if (!isEmailValid || !isFirstNameValid || !isLastNameValid || !isPhoneValid) {
            this.registerButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.disabled_grey));
            this.registerButton.setEnabled(false);
        } else {
            this.registerButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.ok_button_color));
            this.registerButton.setEnabled(true);
        }

        // Cleared at the end with no early return in between, so the next change can validate
        // again.
        isValidating = false;
    }

    /**
     * Initiating check by triggering an additional visual feedback
     */
    private void initCheck() {
        //Exit out of this method if any of the items are not in the correct form
        boolean failed = false;

        final String emailPattern = "(?i)^[_a-z0-9-+]+(\\.[_a-z0-9-+]+)*@[a-z0-9-]+(\\.[a-z0-9-]+)*(\\.[a-z]{2,})$";
        // Each failing field is marked rather than stopping at the first, so the user sees every
        // problem at once.
        if (!this.emailField.getText().toString().matches(emailPattern)) {
            this.emailField.showError(true);
            failed = true;
        }

        if (this.firstNameField.getText().toString().length() == 0) {
            this.firstNameField.showError(true);
            failed = true;
        }

        if (this.lastNameField.getText().toString().length() == 0) {
            this.lastNameField.showError(true);
            failed = true;
        }

        // Accepts 1 to 12 characters; the formatted "555-123-4567" is exactly 12.
        if (this.phoneNumberField.getText().toString().length() == 0 || this.phoneNumberField.getText().toString().length() > 12) {
            this.phoneNumberField.showError(true);
            failed = true;
        }

        if (this.emailField.getText().toString().length() == 0) {
            this.emailField.showError(true);
            failed = true;
        }

        // When any check fails, nothing is sent and no loading screen appears.
        if (failed) {
            return;
        }

        //Show the loading screen for these actions
        showLoadingActivity();

        registerUser(this.emailField.getText().toString(), this.firstNameField.getText().toString(), this.lastNameField.getText().toString(), this.phoneNumberField.getText().toString(), new APICallback<User>() {
            @Override
            public void success(User aUser) {
                // The registered account is marked non-guest but flagged as a checkout guest
                // before it is stored in userManager.
                aUser.setGuest(false);

                // Keep the user as a guest
                aUser.setCheckoutGuest(true);
                // Reads the card number from the user userManager still holds, which on this path
                // is the pre-registration user, because setUser has not run yet.
                String guestCaaCard = userManager.getUser().getCaaCardNumber();
                if (!guestCaaCard.isEmpty()) {
                    // Both outcomes store the new user and continue to validateOrder, so a card
                    // request failure never blocks checkout.
                    cardRequestManager.setCaaCardRequest(aUser.getCustomerID(), guestCaaCard, new APICallback<Void>() {
                        @Override
                        public void success(Void aVoid) {
                            OldAnalyticsManager.trackEvent("Account Preferences", "Update CAA Card from Guest", guestCaaCard);
                            userManager.setUser(aUser);
                            validateOrder();
                        }

                        @Override
                        public void failure(CARAError error) {
                            // Don't fail even if failed
                            userManager.setUser(aUser);
                            validateOrder();
                        }
                    });
                    // Copies the card number onto aUser, the same object the callbacks pass to
                    // setUser.
                    aUser.setCaaCardNumber(guestCaaCard);
                } else {
                    userManager.setUser(aUser);
                    validateOrder();
                }
            }

            @Override
            public void failure(CARAError error) {
                // A registration failure ends the chain here: the loading screen is dismissed, the
                // server message is shown and the form stays filled for another try.
                getViewStackManager().dismissLoadingActivity();
                showErrorDialog(null, error.getRegularMessage());
            }
        });
    }

    /***
     * Validates the order to make sure everything is fine
     */
    private void validateOrder() {
        // Last network step; it takes nothing from this screen's fields.
        validateOrderManager.validateFromCurrentOrder(new APICallback<Order>() {
            @Override
            public void success(Order order) {
                getViewStackManager().dismissLoadingActivity();
                Intent activityIntent = new Intent(GuestCheckoutActivity.this, PaymentActivity.class);
                startActivity(activityIntent);
                // Finishing removes the guest form from the back stack, so pressing Back on the
                // payment screen does not return here.
                finish();
            }

            @Override
            public void failure(CARAError error) {
                getViewStackManager().dismissLoadingActivity();
                showErrorDialog(null, error.getRegularMessage());
            }
        });
    }

    /**
     * Only the four form values vary; the other arguments are fixed blanks, "N" and the guest auth
     * type. The untyped callback parameter passes the caller's APICallback<User> through as is.
     */
    private void registerUser(String email, String firstName, String lastName, String phone, APICallback callback) {
        this.registrationRequest.getRequest(email, "", firstName, lastName, phone, "", "N", RecipeAuthType.guest, "",
                callback);
    }

    /**
     * All three text callbacks and the focus callback run the same validation. The isValidating
     * guard does not skip these repeated runs, because each one finishes before the next starts.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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

    @Override
    public void onFocusChange(View view, boolean b) {
        validateForm();
    }
}
