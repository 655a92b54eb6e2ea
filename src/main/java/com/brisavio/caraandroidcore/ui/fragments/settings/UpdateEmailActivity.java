/*
 * Lets the signed-in user change their email. onCreate prefills the field with the current email
 * and sends the field's text and focus events to validateForm, which enables the update button
 * only for a non-empty, changed address. A click runs initCheck, which checks the address format,
 * then asks for a password in a text dialog and compares it with the stored access token. On a
 * match it shows the loading screen and calls userExistsRequest. A success there means the address
 * is taken, while a failure leads to updateAction, which sends the change and, on success, stores
 * the new email and closes the screen.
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
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.harveys.R;

public final class UpdateEmailActivity extends BaseActivity implements
    View.OnFocusChangeListener,
    TextWatcher {

  /**
   * These two fields are package-private so the injector class in this package can assign them,
   * and onCreate reads userManager, so they must be set before it runs.
   */
  UserManager userManager;
  UserRequestManager userRequestManager;

  private FormField emailField;
  private BoldButton updateButton;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    buildHeader(getBaseContext().getResources().getString(R.string.change_my_email),
        getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {
          @Override public void onClick(View v) {
            // The back control in the header just finishes the activity, returning to the previous
            // screen without any request.
            finish();
          }
        }, null);

    View contentView = View.inflate(this, R.layout.update_email_layout, null);
    setContentView(contentView);

    emailField = (FormField) contentView.findViewById(R.id.email_address);
    // The current email prefills the field only when it is non-null and non-empty, and this
    // setText runs before the watcher is attached, so it does not trigger validateForm.
    String emailText = userManager.getUser().getEmail();
    if (emailText != null && emailText.length() > 0) {
      emailField.setText(emailText);
    }

    emailField.setOnFocusChangeListener(this);
    emailField.addTextChangedListener(this);

    updateButton = (BoldButton) contentView.findViewById(R.id.update_button);
    updateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        initCheck();
      }
    });
  }

  /**
   * The button is enabled only when the field is non-empty and differs from the stored email, so
   * leaving the prefilled address unchanged keeps it grey and disabled.
   */
  private void validateForm() {
    if (emailField.getText().toString().length() > 0 && !emailField.getText()
        .toString()
        .equals(userManager.getUser().getEmail())) {
      updateButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.ok_button_color));
      updateButton.setEnabled(true);
    } else {
      updateButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.disabled_grey));
      updateButton.setEnabled(false);
    }
  }

  private void initCheck() {

    // Case-insensitive format check: a dot-separated local part of letters, digits, _, - and +,
    // then @, then domain labels ending in a label of at least two letters; an address whose last
    // label is a single letter fails.
    if (!emailField.getText()
        .toString()
        .matches("(?i)^[_a-z0-9-+]+(\\.[_a-z0-9-+]+)*@[a-z0-9-]+(\\.[a-z0-9-]+)*(\\.[a-z]{2,})$")) {

      // The dialog's callback marks the field as in error, and the return keeps the password
      // prompt from opening for a malformed address.
      showErrorDialog(new CaraCallback() {
                        @Override public void callback(Object response) {
                          emailField.showError(true);
                        }
                      }, getResources().getString(R.string.please_enter_a_valid_email));
      return;
    }

    showTextDialog(getResources().getString(R.string.action_required),
        getResources().getString(R.string.password),
        getResources().getString(R.string.submit), new CaraCallback<String>() {
          @Override public void callback(final String password) {
            // The entered text must equal the stored auth access token exactly; a mismatch only
            // shows an error dialog and nothing is sent.
            if (!password.equals(userManager.getUser().getAuth().getAccessToken())) {
              showErrorDialog(null,
                  getResources().getString(R.string.please_enter_a_valid_password));
            } else {
              showLoadingActivity();
              //do api check on email
              userRequestManager.userExistsRequest(emailField.getText().toString(), new APICallback<Void>() {
                @Override
                public void success(Void obj) {
                  getViewStackManager().dismissLoadingActivity();
                  runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      showErrorDialog(null,
                              getResources().getString(R.string.email_already_exists));
                    }
                  });
                }

                @Override
                public void failure(CARAError error) {
                  // The loading screen shown above stays up here, and updateAction dismisses it in
                  // both of its outcomes.
                  updateAction(password);
                }
              });

            }
          }
        }, "password");
  }

  /**
   * Sends the new email with the confirmed password and the customer ID. On success the local user
   * gets the same address before the screen closes; on failure the error's regular message is
   * shown and the form stays open.
   */
  private void updateAction(String password) {
    userRequestManager.updateEmailRequest(emailField.getText().toString(), password, new APICallback<Void>() {
              @Override
              public void success(Void obj) {
                getViewStackManager().dismissLoadingActivity();
                userManager.setEmail(emailField.getText().toString());
                finish();
              }

              @Override
              public void failure(CARAError error) {
                getViewStackManager().dismissLoadingActivity();
                showErrorDialog(null, error.getRegularMessage());
              }
            }, userManager.getUser().getCustomerID());
  }

  /**
   * Every text and focus event re-runs validateForm, so the button state tracks the field as it is
   * edited.
   */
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
    validateForm();
  }
}
