/*
 * Lets the user change their password. All three password fields send text and focus events to
 * validateForm, which recolours the update button by whether all three are filled. A click runs
 * initCheck, which checks the current password against the stored access token, then the new
 * password's rules, then the confirmation, flagging only the first failing group. When all pass it
 * shows the loading screen, and updateAction sends the change; on success the new password is
 * stored on the user and the screen closes.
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
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.FormPasswordField;
import com.brisavio.harveys.R;

public final class UpdatePasswordActivity extends BaseActivity implements
    View.OnFocusChangeListener, TextWatcher {

  UserManager userManager;
  UserRequestManager userRequestManager;

  private FormPasswordField originalPasswordField;
  private FormPasswordField passwordField;
  private FormPasswordField confirmPasswordField;
  private BoldButton updateButton;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    buildHeader(getBaseContext().getResources().getString(R.string.change_my_password),
            getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {
              @Override public void onClick(View view) {
                finish();
              }
            }, null);

    View contentView = View.inflate(this, R.layout.update_password_layout, null);
    setContentView(contentView);

    originalPasswordField = (FormPasswordField) contentView.findViewById(R.id.original_password);
    originalPasswordField.setText(R.string.original_password);
    passwordField = (FormPasswordField) contentView.findViewById(R.id.password);
    passwordField.setText(R.string.required_password);
    confirmPasswordField = (FormPasswordField) contentView.findViewById(R.id.confirm_password);
    confirmPasswordField.setText(R.string.confirm_password);
    // Focus is wired through setFocusListener here, while text changes use addTextChangedListener;
    // both end in validateForm.
    originalPasswordField.setFocusListener(this);
    passwordField.setFocusListener(this);
    confirmPasswordField.setFocusListener(this);
    originalPasswordField.addTextChangedListener(this);
    passwordField.addTextChangedListener(this);
    confirmPasswordField.addTextChangedListener(this);
    updateButton = (BoldButton) contentView.findViewById(R.id.update_button);
    updateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        initCheck();
      }
    });
  }

  /**
   * Only the colour changes here and the button stays clickable either way, so initCheck is what
   * stops a request with empty or invalid input.
   */
  private void validateForm() {

    if (originalPasswordField.getText().toString().length() > 0
        && confirmPasswordField.getText().toString().length() > 0
        && passwordField.getText().toString().length() > 0) {
      updateButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.ok_button_color));
    } else {
      updateButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.disabled_grey));
    }
  }

  private void initCheck() {
    // The checks form an else-if chain, so only the first failing group is flagged; a wrong
    // current password hides any problem with the new one.
    boolean error = false;

    // The current-password field must equal the stored auth access token exactly.
    if (!originalPasswordField.getText()
        .toString()
        .equals(userManager.getUser().getAuth().getAccessToken())) {
      error = true;
      originalPasswordField.showError(true);
    } else if (passwordField.getText().toString().length() < 7
        || passwordField.getText().toString().length() > 15
        || !passwordField.getText()
            .toString()
            .matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{7,15}$")
        || passwordField.getText().toString().length() == 0) {
      // Reached when the new password is outside 7 to 15 characters or fails the pattern, which
      // allows only letters and digits and needs at least one of each: abc1234 passes, abcdefg
      // fails for lacking a digit, and abc-1234 fails on the hyphen.
      error = true;
      passwordField.showError(true);

    } else if (!passwordField.getText()
        .toString()
        .equals(confirmPasswordField.getText().toString())) {
      // Reached only when the new password is valid but the confirmation differs, so both fields
      // are flagged.
      error = true;
      passwordField.showError(true);
      confirmPasswordField.showError(true);
    }
    if (error) {
      return;
    }

    // The loading screen is dismissed in both callbacks of updateAction.
    showLoadingActivity();

    updateAction();
  }

  private void updateAction() {

    // Captured as a final string before the request, so the success callback stores exactly the
    // value that was sent even if the field is edited meanwhile.
    final String newPassword = passwordField.getText().toString();

    userRequestManager.updateCustomerPasswordRequest(userManager.getUser().getCustomerID(),
            originalPasswordField.getText().toString(),
            newPassword,
        new APICallback<Void>() {
          @Override public void success(Void obj) {
            // The new password is saved on the local user through setCaraAuth before the loading
            // screen is dismissed and the activity closes.
            userManager.getUser().setCaraAuth(newPassword);
            getViewStackManager().dismissLoadingActivity();
            finish();
          }

          @Override public void failure(CARAError error) {
            getViewStackManager().dismissLoadingActivity();
            // On failure the error's message is shown and all three fields keep their contents for
            // another try.
            showErrorDialog(null, error.getMessage());
          }
        });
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
    validateForm();
  }
}
