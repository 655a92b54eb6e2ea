/*
 * Lets the user enter, change or delete the CAA card number stored on the current User, finishing
 * with RESULT_OK whenever the stored number changes. onCreate reads the User once from UserManager
 * and builds a header that offers a delete action only when a number is already saved. It wires
 * the text field so every edit or focus change runs validateForm, which enables or greys out the
 * update button. Pressing update goes through updateCaaCardNumber: signed-in users save through
 * CardRequestManager first, guests skip the network, and both paths end in done.
 */
package com.brisavio.caraandroidcore.ui.caa;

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
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.LightEditText;
import com.brisavio.harveys.R;

import javax.inject.Inject;

/**
 * Acts as its own focus and text listener for the card field, so every callback from that field
 * leads to validateForm.
 */
public final class UpdateCaaCardActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    @Inject UserManager userManager;
    @Inject CardRequestManager cardRequestManager;
    @Inject CurrentOrderManager currentOrderManager;

    /**
     * Taken once in onCreate; the delete path and the remote save read its customer ID, and a
     * successful delete clears its number directly.
     */
    private User user;
    private LightEditText caaCardNumber;
    private BoldButton updateButton;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        user = userManager.getUser();

        // A non-empty saved number turns on the delete action in the header; an empty one gets a
        // header with only the back action.
        if (user.getCaaCardNumber().length() > 0) {
            buildHeader(getBaseContext().getResources().getString(R.string.my_caa_card),
                    getBaseContext().getResources().getString(R.string.back_icon),
                    getBaseContext().getResources().getString(R.string.delete),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The delete request is sent from inside the dialog callback, so
                            // nothing is deleted until the dialog invokes it.
                            showGenericDialog(new CaraCallback<Void>() {
                                @Override
                                public void callback(Void value) {
                                    showLoadingActivity();
                                    // The loading screen shown just above is dismissed in both
                                    // success and failure, otherwise it would stay over the
                                    // activity.
                                    cardRequestManager.deleteCAACardRequest(user.getCustomerID(), new APICallback<Void>() {
                                        @Override
                                        public void success(Void param) {
                                            getViewStackManager().dismissLoadingActivity();

                                            // Local state is cleared only after the server
                                            // confirms, so a failed request leaves both the stored
                                            // number and the current order untouched.
                                            user.setCaaCardNumber("");
                                            currentOrderManager.getCurrentOrder().removeCaa();
                                            // RESULT_OK lets a screen that started this one for a
                                            // result see that the stored card changed.
                                            setResult(RESULT_OK);

                                            finish();
                                        }

                                        @Override
                                        public void failure(CARAError error) {
                                            getViewStackManager().dismissLoadingActivity();
                                            // Shows the error's own message, unlike a failed
                                            // update, which shows a fixed string.
                                            showErrorDialog(null, error.getRegularMessage());
                                        }
                                    });
                                }
                            }, getResources().getString(R.string.are_you_sure),
                                    getResources().getString(R.string.are_you_sure_you_want_to_delete_your_caa_card), getResources().getString(R.string.yes), getResources().getString(R.string.no));

                        }
                    });
        } else {
            buildHeader(getBaseContext().getResources().getString(R.string.my_caa_card),
                    getBaseContext().getResources().getString(R.string.back_icon), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }, null);
        }

        View view = View.inflate(this, R.layout.update_caa_layout, null);
        setContentView(view);

        caaCardNumber = (LightEditText) view.findViewById(R.id.caa_card_number);
        updateButton = (BoldButton) view.findViewById(R.id.update_button);

        // Re-validate the form whenever the card field changes
        caaCardNumber.setOnFocusChangeListener(this);
        caaCardNumber.addTextChangedListener(this);

        // Prefills the saved number; the text listener is already attached, so this setText runs
        // validateForm and the button starts enabled.
        if (user.getCaaCardNumber().length() > 0) {
            caaCardNumber.setText(user.getCaaCardNumber());
        }

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateCaaCardNumber();
            }
        });
    }


    private void updateCaaCardNumber() {
        // Empty input is rejected before any loading screen or request is shown.
        if (caaCardNumber.getText().toString().length() == 0) {
            showErrorDialog(null, getResources().getString(R.string.please_enter_valid_caa_card));
            return;
        }

        // Final so the anonymous callback logs and stores exactly the value that was sent, even if
        // the field changes while the request runs.
        final String cardNumber = caaCardNumber.getText().toString();

        showLoadingActivity();

        // Signed-in users need the server to accept the number first; the local User is updated
        // only in done, after success.
        if (!userManager.isGuest()) {
            cardRequestManager.setCaaCardRequest(user.getCustomerID(), cardNumber, new APICallback<Void>() {
                @Override
                public void success(Void param) {
                    OldAnalyticsManager.trackEvent("Account Preferences", "Update CAA Card", cardNumber);
                    done(cardNumber);
                }

                @Override
                public void failure(CARAError error) {
                    // On failure the activity stays open with the entered text, so the user can
                    // retry.
                    getViewStackManager().dismissLoadingActivity();
                    showErrorDialog(null, getResources().getString(R.string.scene_error));
                }
            });
        }

        else {
            // Guests only keep the card locally
            done(cardNumber);
        }
    }

    /**
     * Shared ending for the remote and guest paths: hides the loading screen, stores the number on
     * the User from UserManager, reports RESULT_OK and closes.
     */
    private void done(String newCaaCard) {
        getViewStackManager().dismissLoadingActivity();
        userManager.getUser().setCaaCardNumber(newCaaCard);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The button is enabled and given the OK colour only when the field has at least one
     * character; clearing "123" to "" greys it out and disables clicks.
     */
    private void validateForm() {
        if (caaCardNumber.getText().toString().length() > 0) {
            this.updateButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.ok_button_color));
            this.updateButton.setEnabled(true);
        } else {
            this.updateButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.disabled_grey));
            this.updateButton.setEnabled(false);
        }
    }

    /**
     * This runs before the edit is applied, so the state it sets is replaced by the later
     * onTextChanged and afterTextChanged calls, which see the new text.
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

    /**
     * Revalidates whether the field gained or lost focus.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        validateForm();
    }
}
