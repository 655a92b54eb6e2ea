package com.brisavio.caraandroidcore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.FormPasswordField;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.harveys.R;

/**
 * The password reset screen of the app, for when a user has requested a password change by way of
 * email
 */
public final class ResetPasswordActivity extends BaseActivity {

    UserManager userManager;
    UserRequestManager userRequestManager;
    LoginManager loginManager;

    private FormPasswordField passwordField;
    private FormPasswordField confirmPasswordField;

    /**
     * onCreate replaces these defaults with intent extras, and a missing extra leaves them null.
     */
    private String token = "";
    private String email = "";
    
    /**
     * Override of onCreate method, called when the activity is created. It also assigns email
     * and token values for the user who is trying to log in.
     *
     * @param savedInstanceState the saved instance's state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buildHeader(getBaseContext().getResources().getString(R.string.reset_password),
                getBaseContext().getResources().getString(R.string.back_icon), null, view -> {
                    ResetPasswordActivity.this.finish();
                }, null);
        View rootView = View.inflate(this, R.layout.reset_password, null);
        setContentView(rootView);
        // The extra key is spelt "resetpasswoardtoken", and senders must use exactly that string.
        this.token = getIntent().getStringExtra("resetpasswoardtoken");
        // A missing token shows the invalid-link dialog, which finishes the screen when dismissed.
        // The rest of onCreate still runs, so the views are set up.
        if (token == null) {
            showErrorDialog(new CaraCallback() {
                @Override
                public void callback(Object o) {
                    ResetPasswordActivity.this.finish();
                }
            }, getResources().getString(R.string.invalid_link), this);
        }
        // Email is not checked for null and is passed to both requests as given.
        this.email = getIntent().getStringExtra("resetpasswordemail");

        this.passwordField = (FormPasswordField) rootView.findViewById(R.id.password);
        this.confirmPasswordField = (FormPasswordField) rootView.findViewById(R.id.confirm_password);

        BoldButton submitButton = (BoldButton) rootView.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                update();
            }
        });
    }

    /**
     * Show the user an informative error dialog
     *
     * @param callback The callback function
     * @param message The message to be displayed
     * @param context The context
     */
    private void showErrorDialog(final CaraCallback callback, String message, final ResetPasswordActivity context) {
        getViewStackManager().showDialog(callback, message, null, context);
    }

    /**
     * Update the password for a given email, then log the user in with the new password.
     */
    private void update() {

        boolean check = false;

        // Lengths 7 to 15 pass, as on the registration screen. The confirmation is compared only
        // after the length passes.
        if (passwordField.getText().toString().length() < 7 || passwordField.getText().toString().length() > 15) { // Test to see if the password is ok
            this.passwordField.showError(true);
            check = true;
        } else {
            if (!passwordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                // Show error to user
                this.passwordField.showError(true);
                this.confirmPasswordField.showError(true);
                check = true;
            }
        }

        if (check) {
            // There was an error, somewhere
            return;
        }

        showLoadingActivity();

        final String password = passwordField.getText().toString();
        // This resets the password using the emailed token, then logs in with the new password.
        // Either failure dismisses the loading view and shows the error message.
        this.userRequestManager.validatePasswordRequest(email, token, password,
                new APICallback<Void>() {
            @Override
            public void success(Void success) {
                loginManager.login(email, RecipeAuthType.email, password, new APICallback<Void>() {
                    @Override
                    public void success(Void success) {
                        getViewStackManager().dismissLoadingActivity();
                        // MainActivity is opened without finishing this screen.
                        Intent intent = new Intent(ResetPasswordActivity.this, MainActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void failure(CARAError error) {
                        getViewStackManager().dismissLoadingActivity();
                        showErrorDialog(null, error.getMessage(), ResetPasswordActivity.this);
                    }
                });
            }
            @Override
            public void failure(CARAError error) {
                getViewStackManager().dismissLoadingActivity();
                showErrorDialog(null, error.getMessage(), ResetPasswordActivity.this);
            }
        });
    }
}
