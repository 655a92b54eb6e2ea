/*
 * Lets the user enter, replace or delete the scene card number on file, with the header and the
 * prefilled text depending on whether the card manager already holds a card. The number field
 * drives validateForm through focus and text-change callbacks, and the result enables or greys out
 * the update button. Tapping update sends the number and the last name through the card manager.
 * Deleting first asks for confirmation, then calls the delete request with the current user's
 * customer ID. Each network call shows a loading screen and dismisses it in both its success and
 * failure branches.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.request.DeleteSceneCardRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.LightEditText;
import com.brisavio.caraandroidcore.ui.helper.SceneCardLinkHelper;
import com.brisavio.harveys.R;

public final class UpdateSceneCardActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

  /**
   * Assigned from outside by UpdateSceneCardActivity_MembersInjector, like userManager and
   * deleteSceneCardRequest; onCreate reads it straight away, so it must be set before onCreate
   * runs.
   */
  SceneCardManager sceneCardManager;

  DeleteSceneCardRequest deleteSceneCardRequest;

  private LightEditText sceneCardNumber;
  private LightEditText lastName;
  private BoldButton updateButton;

  private User user;

  UserManager userManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read once here; the delete callback later uses this object's customer ID rather than
    // fetching the user again.
    user = userManager.getUser();

    // Only when a card is on file does the header get a delete action on the right; otherwise it
    // has a back action only.
    if (sceneCardManager.hasSceneCard()) {
      buildHeader(getBaseContext().getResources().getString(R.string.my_scene_card),
          getBaseContext().getResources().getString(R.string.back_icon),
          getBaseContext().getResources().getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
          }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // The delete request is sent from inside the confirmation dialog's callback, so
              // nothing reaches the server until that callback fires.
              showGenericDialog(new CaraCallback<Void>() {
                @Override
                public void callback(Void obj) {
                  showLoadingActivity();
                  deleteSceneCardRequest.deleteSceneCardRequest(
                      user.getCustomerID(), new APICallback<Void>() {
                        @Override
                        public void success(Void obj) {
                          getViewStackManager().dismissLoadingActivity();
                          // Clears the local card state only after the server has confirmed the
                          // delete, so a failed delete leaves the card shown as present.
                          sceneCardManager.setNoCard();
                          // Reports success to whichever activity started this one for a result,
                          // then closes.
                          setResult(Activity.RESULT_OK);
                          finish();
                        }

                        @Override
                        public void failure(CARAError error) {
                          getViewStackManager().dismissLoadingActivity();
                          showErrorDialog(null, error.getRegularMessage());
                        }
                      });
                }
              }, getResources().getString(R.string.are_you_sure),
                  getResources().getString(R.string.are_you_sure_you_want_to_delete_your_scene_card),
                  getResources().getString(R.string.yes),
                  getResources().getString(R.string.no));
            }
          });
    } else {
      buildHeader(getBaseContext().getResources().getString(R.string.my_scene_card),
          getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
          }, null);
    }

    View rootView = View.inflate(this, R.layout.update_scene_card_layout, null);
    setContentView(rootView);

    lastName = (LightEditText) rootView.findViewById(R.id.last_name);
    sceneCardNumber = (LightEditText) rootView.findViewById(R.id.scene_card_number);

    updateButton = (BoldButton) rootView.findViewById(R.id.update_button);

    TextView copy = (TextView) rootView.findViewById(R.id.scene_copy);

    copy.setMovementMethod(LinkMovementMethod.getInstance());
    copy.setText(SceneCardLinkHelper.showSceneCopyWithLinks(this));

    // validateForm runs on focus changes and on every text edit, so the button state follows the
    // field as the user types.
    sceneCardNumber.setOnFocusChangeListener(this);

    sceneCardNumber.addTextChangedListener(this);

    // setText notifies the text watcher added above, so a prefilled number also updates the button
    // state straight away.
    if (sceneCardManager.hasSceneCard()) {
      String card = sceneCardManager.getSceneCardNoPrefix();
      sceneCardNumber.setText(card);
    }

    updateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        updateSceneNumber();
      }
    });
  }

  private void updateSceneNumber() {

    //Scene card number is required
    if (sceneCardNumber.getText().toString().length() == 0) {
      showErrorDialog(null,
          getResources().getString(R.string.please_enter_valid_scene_card));
      return;
    }

    String sceneNumber = sceneCardNumber.getText().toString();
    // The last name is not checked and is sent as typed, even when empty.
    String lastNameText = lastName.getText().toString();
    showLoadingActivity();
    sceneCardManager.setSceneCardRequest(sceneNumber, lastNameText,
        new APICallback<Void>() {

          @Override
          public void success(Void object) {
            getViewStackManager().dismissLoadingActivity();
            setResult(Activity.RESULT_OK);
            finish();
          }

          @Override
          public void failure(CARAError error) {
            getViewStackManager().dismissLoadingActivity();
            getViewStackManager().dismissLoadingActivity();
            // Even after a failure, dismissing the error dialog reports RESULT_OK and closes the
            // screen.
            showErrorDialog(new CaraCallback() {
              @Override
              public void callback(Object obj) {
                setResult(Activity.RESULT_OK);
                finish();
              }
            }, getResources().getString(R.string.scene_error));
          }
        });
  }

  /**
   * Recolours and enables or disables the update button from the number's length: for example, 9
   * characters gives the grey colour and disables it, while exactly 10 characters gives the OK
   * colour and enables it.
   */
  private void validateForm() {
    if (sceneCardNumber.getText().toString().length() == 10 &&
        !sceneCardNumber.getText().toString().equals("604646")) {
      updateButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(),
          R.color.ok_button_color));
      updateButton.setEnabled(true);
      return;
    }

    updateButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(),
        R.color.disabled_grey));
    updateButton.setEnabled(false);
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
  public void onFocusChange(View view, boolean b) {
    validateForm();
  }
}
