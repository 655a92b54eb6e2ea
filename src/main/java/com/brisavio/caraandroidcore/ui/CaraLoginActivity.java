/*
 * Runs the email login screen. onCreate reads the launch extras and wires listeners that recolour
 * the login button and mark invalid fields. A button tap validates both fields, runs two session
 * requests in a row, then calls loginManager.login. After a successful login, a discount is tried
 * through caaViewModel when canApply allows. movealong then returns a result, starts guest
 * checkout or opens MainActivity, depending on requestCode and isCheckingOut. The forgot-password
 * label opens a text dialog; a valid address there triggers a session request and then a
 * reset-password request. Both validators write the shared error flag, so each result has to be
 * read straight after its call.
 */
package com.brisavio.caraandroidcore.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.GuestCheckoutManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.cart.CaaViewModel;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.custom.FormPasswordField;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.harveys.R;

import javax.inject.Inject;

/**
 * The activity registers itself as the focus and text listener for both form fields, so every
 * keystroke and focus change ends up in validateForm.
 */
public final class CaraLoginActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    /**
     * These fields are filled through CaraLoginActivity_MembersInjector, not by this class;
     * onCreate reads factory, so injection must be done before it runs.
     */
    @Inject GuestCheckoutManager guestCheckoutManager;
    @Inject UserRequestManager userRequestManager;
    @Inject CreateSessionRequest createSessionRequest;
    @Inject LoginManager loginManager;
    @Inject ViewModelProvider.Factory factory;
    @Inject UserManager userManager;

    /**
     * Created in onCreate from the injected factory; after a successful login its canApply decides
     * whether applyCaaDiscount runs before movealong.
     */
    private CaaViewModel caaViewModel;

    private FormField emailField;
    private FormPasswordField passwordField;
    private BoldButton loginButton;

    /**
     * Read from the isCheckingOut extra; when it is true and requestCode is not 1212, a successful
     * login goes on to guestCheckoutManager instead of MainActivity.
     */
    private boolean isCheckingOut = false;
    /**
     * Holds only the result of whichever validator ran last, because validateEmail and
     * validatePassword both overwrite it; it never holds the state of both fields at once.
     */
    private boolean error;
    /**
     * Stays -1 when the launching intent has no requestCode extra; the value 1212 makes movealong
     * return RESULT_OK to the caller instead of navigating.
     */
    private int requestCode = -1;

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned again after a configuration change.
        caaViewModel = ViewModelProviders.of(this, factory).get(CaaViewModel.class);

        String leftImage = getBaseContext().getResources().getString(R.string.back_icon);
        buildHeader(getBaseContext().getResources().getString(R.string.login), leftImage, null,
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The header's back icon only finishes this activity, with no result set.
                    finish();
                }
            }, null);

        View view = View.inflate(this, R.layout.login_activity, null);
        setContentView(view);

        Intent intent = getIntent();
        isCheckingOut = intent.getBooleanExtra("isCheckingOut", false);
        requestCode = getIntent().getIntExtra("requestCode", -1);

        emailField = view.findViewById(R.id.email_address);
        passwordField = view.findViewById(R.id.password);
        RubikLightTextView forgotPasswordLabel = view.findViewById(R.id.forgot_password_label);

        final String enter_your_email_string = getResources().getString(R.string.enter_your_email);
        emailField.setHint(enter_your_email_string);
        // The password hint is set only when the locale's lowercased display name contains "en"
        // (for example "english (canada)"); otherwise the field keeps whatever hint it already
        // has.
        String locale = getResources().getConfiguration().locale.getDisplayName().toLowerCase();
        if (locale.contains("en")) {
            passwordField.setHint(getResources().getString(R.string.enter_your_password));
        }

        forgotPasswordLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = CaraLoginActivity.this.getResources().getString(R.string.forgot_password);
                // The forgot-password dialog reuses the email hint as its message, and the text
                // typed into it is passed to ForgotPasswordCallback.
                CaraLoginActivity.this.getViewStackManager().showTextDialog(title, enter_your_email_string,
                        CaraLoginActivity.this.getResources().getString(R.string.submit),
                        new ForgotPasswordCallback(), "text", CaraLoginActivity.this);
            }
        });

        // The email field takes a standard focus listener, while the password field exposes its
        // own setFocusListener; both lead to onFocusChange.
        emailField.setOnFocusChangeListener(this);
        passwordField.setFocusListener(this);

        emailField.addTextChangedListener(this);
        passwordField.addTextChangedListener(this);

        loginButton = view.findViewById(R.id.login_button);
        // Runs once at startup so the button starts grey while both fields are empty.
        validateForm();

        // validateForm only changes the button's colour, so a tap with empty fields still reaches
        // initCheck, where the validators reject it.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaraLoginActivity.this.initCheck();
            }
        });
    }

    /**
     * Checks only that both fields are non-empty: "a" and "b" already give the ok colour even
     * though initCheck would reject them. It changes neither the error flag nor the fields' error
     * display.
     */
    private void validateForm() {
        if (emailField.getText().toString().length() > 0 && passwordField.getText().toString().length() > 0) {
            loginButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.ok_button_color));
        } else {
            loginButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.disabled_grey));
        }
    }

    /**
     * Skips empty fields, so leaving a blank field does not mark it as an error; a field is
     * flagged only once it holds text.
     */
    private void validateAfterText() {
        if (emailField.getText().length() > 0) validateEmail();
        if (passwordField.getText().length() > 0) validatePassword();
    }

    private void validateEmail() {
        if (!emailField.getText().toString().toLowerCase().matches("^[_a-z0-9-+]+(\\.[_a-z0-9-+]+)*@[a-z0-9-]+(\\.[a-z0-9-]+)*(\\.[a-z]{2,})$")
                || emailField.getText().toString().length() == 0) {
            error = true;
            emailField.showError(true);
        } else {
            error = false;
            emailField.showError(false);
        }
    }

    private void validatePassword() {
        // Accepted lengths are 7 to 15 characters inclusive, so 6 or 16 characters set the error.
        if (passwordField.getText().toString().length() < 7 || passwordField.getText().toString().length() > 15
                || passwordField.getText().toString().length() == 0) {
            error = true;
            passwordField.showError(true);
        } else {
            error = false;
            passwordField.showError(false);
        }
    }

    /**
     * Both validators run so that both fields show their error state; if either failed nothing is
     * sent, otherwise a loading screen covers the chained requests.
     */
    private void initCheck() {
        validateEmail();
        // validatePassword overwrites the flag, so keep the email result
        boolean emailError = error;
        validatePassword();

        if (error || emailError) {
            return;
        }

        showLoadingActivity();

        // On failure the loading screen is dismissed and the having_issues dialog is shown; on
        // success loginAction issues the next session request.
        createSessionRequest.sessionRequest(new APICallback<Void>() {
            @Override
            public void success(Void v) {
                loginAction();
            }

            @Override
            public void failure(CARAError error) {
                getViewStackManager().dismissLoadingActivity();
                getViewStackManager().showDialog(null, getString(R.string.having_issues), null, CaraLoginActivity.this);
            }
        });
    }

    private void loginAction() {
        // Logs the request event, then starts another session request; LoginRequestCallback passes
        // the field contents to loginManager when it succeeds.
        OldAnalyticsManager.trackEvent("Login", "Email Login - Request");

        createSessionRequest.sessionRequest(new LoginRequestCallback());
    }

    /**
     * Last step after login and any discount attempt. The two branches that finish this activity
     * dismiss the loading screen; the guest-checkout branch does not dismiss it here.
     */
    private void movealong() {
        if (requestCode == 1212) {
            getViewStackManager().dismissLoadingActivity();
            setResult(RESULT_OK);
            finish();
        } else {
            if (isCheckingOut) {
                guestCheckoutManager.guestCheckout(CaraLoginActivity.this);
            } else {
                getViewStackManager().dismissLoadingActivity();
                Intent intent = new Intent(CaraLoginActivity.this, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task back to the
                // front and removes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Full validation runs only when a field loses focus, so errors don't flash while the user
        // types; the button colour is refreshed on every focus change.
        if (!b) {
            validateAfterText();
        }
        validateForm();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // All three TextWatcher callbacks recolour the button. In beforeTextChanged the field
        // still holds the old text, so afterTextChanged is the call that reflects the edit.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The requestCode parameter hides the field of the same name, so this code checks the
        // returned code, not the launch extra. Only RESULT_OK with 10001 (open CartActivity, then
        // finish) or 8342 (finish) does anything.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, CartActivity.class));
            finish();
        } else if (requestCode == 8342 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Handles the forgot-password dialog input. As in validateEmail, the text is lowercased
     * before it is checked.
     */
    private class ForgotPasswordCallback implements CaraCallback<String> {

        @Override
        public void callback(String email) {
            // The same pattern and lowercasing as validateEmail. An invalid address closes the
            // text dialog and shows invalid_email; a valid one leaves the dialog alone here and
            // starts a session request.
            if (email.toLowerCase().matches("^[_a-z0-9-+]+(\\.[_a-z0-9-+]+)*@[a-z0-9-]+(\\.[a-z0-9-]+)*(\\.[a-z]{2,})$")) {
                getViewStackManager().showLoadingActivity(CaraLoginActivity.this);
                createSessionRequest.sessionRequest(new SessionRequestcallback(email));
            } else {
                getViewStackManager().dismissTextDialog();
                showErrorDialog(null, getResources().getString(R.string.invalid_email));
            }
        }
    }

    /**
     * Carries the entered email through the session request so that success can pass it to
     * resetPasswordRequest; a failed session shows the same unable_to_reset_password error as a
     * failed reset.
     */
    private class SessionRequestcallback implements APICallback<Void> {
        private final String email;

        SessionRequestcallback(String email) {
            this.email = email;
        }

        @Override
        public void failure(CARAError error) {
            getViewStackManager().dismissLoadingActivity();
            showErrorDialog(null, getResources().getString(R.string.unable_to_reset_password));
        }

        @Override
        public void success(Void v) {
            OldAnalyticsManager.trackEvent("Login", "Password Reset - Request");
            userRequestManager.resetPasswordRequest(email, new APICallback<Void>() {
                @Override
                public void success(Void v) {
                    // The success event records the email address as its label.
                    OldAnalyticsManager.trackEvent("Login", "Password Reset - Success", email);

                    getViewStackManager().dismissLoadingActivity();
                    showGenericDialog(null, getResources().getString(R.string.success),
                            getResources().getString(R.string.email_has_been_sent),
                            getResources().getString(R.string.ok), null);
                }

                @Override
                public void failure(CARAError error) {
                    OldAnalyticsManager.trackEvent("Login", "Password Reset - Fail", error.getLocalizedMessage());

                    getViewStackManager().dismissLoadingActivity();
                    showErrorDialog(null, getResources().getString(R.string.unable_to_reset_password));
                }
            });
        }
    }

    /**
     * Reads the field text when the session request succeeds, not when the button was tapped, so
     * whatever the fields hold at that moment is what gets sent.
     */
    private class LoginRequestCallback implements APICallback<Void> {

        @Override
        public void success(Void v) {
            loginManager.login(emailField.getText().toString(), RecipeAuthType.email,
                passwordField.getText().toString(), new AfterLoginCallback());
        }

        @Override
        public void failure(CARAError error) {
            getViewStackManager().dismissLoadingActivity();
            showErrorDialog(null, getString(R.string.login_failed));
        }

        private class AfterLoginCallback implements APICallback<Void> {

            @Override
            public void success(Void v) {
                OldAnalyticsManager.trackEvent("Login", "Email Login - Success", "");
                // The discount result never blocks login: success and failure of applyCaaDiscount
                // both continue to movealong.
                if (caaViewModel.canApply()) {
                    showLoadingActivity();
                    caaViewModel.applyCaaDiscount(new APICallback<Void>() {
                        @Override
                        public void success(Void v) {
                            movealong();
                        }

                        @Override
                        public void failure(CARAError error) {
                            movealong();
                        }
                    });
                } else {
                    movealong();
                }
            }

            @Override
            public void failure(CARAError error) {
                // Logs the failure message before dismissing the loading screen and showing
                // login_failed.
                OldAnalyticsManager.trackEvent("Login", "Email Login - Fail", error.getMessage());

                getViewStackManager().dismissLoadingActivity();
                getViewStackManager().showDialog(null, getString(R.string.login_failed), null, CaraLoginActivity.this);
            }
        }
    }
}
