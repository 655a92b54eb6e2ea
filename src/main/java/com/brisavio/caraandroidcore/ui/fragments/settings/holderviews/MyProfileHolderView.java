/*
 * Builds the profile section of the settings screen. The constructor finds its views, opens the
 * password, email and profile editing screens on tap, hides the password and email rows for
 * accounts that don't use email sign-in, runs the email opt-in flow, and fills a nested list with
 * the user's credits. The credit check reads injected managers, so the injection call must run
 * first. The passed activity supplies strings, starts screens and shows or dismisses the loading
 * screen; UserManager holds the subscribe flag and UserRequestManager sends it to the server;
 * updateUI later fills the three labels kept as fields.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings.holderviews;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Auth;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateEmailActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdatePasswordActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateProfileActivity;
import com.brisavio.harveys.R;

import javax.inject.Inject;

public final class MyProfileHolderView extends RecyclerView.ViewHolder {
    /**
     * Only these three labels are kept as fields because updateUI refills them; the other views
     * are wired once in the constructor.
     */
    private final RegularTextView usersName;
    private final RegularTextView usersPhoneNumber;
    private final RegularTextView usersEmail;

    @Inject
    SalesforceManager salesforceManager;

    @Inject
    CreditsManager creditsManager;

    @Inject
    SystemParametersManager systemParametersManager;

    public MyProfileHolderView(View itemView, final BaseActivity context, final UserManager userManager, final UserRequestManager userRequestManager) {
        super(itemView);
        // Must come before the credit check below, which reads creditsManager and
        // systemParametersManager; without it those fields are still null.
        App.getAppComponent().inject(this);
        RelativeLayout profileDetailsLayout = itemView.findViewById(R.id.profile_details);
        RelativeLayout changePasswordLayout = itemView.findViewById(R.id.change_password);
        final RelativeLayout creditDetailsLayout = itemView.findViewById(R.id.credit_details);
        final RelativeLayout changeEmailLayout = itemView.findViewById(R.id.change_email);
        LinearLayout offersLayout = itemView.findViewById(R.id.offers_layout);
        TextView offersCopy = itemView.findViewById(R.id.offers_copy);
        String storeName = context.getString(R.string.app_name);
        // The resource string is a format template, and the app name is placed into its
        // placeholder so the opt-in text names the current app.
        offersCopy.setText(String.format(context.getResources().getString(R.string.i_would_like_to_receive_emails_from_swiss_chalet), storeName));
        usersName = itemView.findViewById(R.id.name);
        usersPhoneNumber = itemView.findViewById(R.id.phone_number);
        usersEmail = itemView.findViewById(R.id.email_address);
        final CheckBox offersCheckBox = itemView.findViewById(R.id.offers_checkbox);
        final CheckBox pushCheckBox = itemView.findViewById(R.id.push_checkbox);

        changePasswordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent updatePasswordIntent = new Intent(context, UpdatePasswordActivity.class);
                context.startActivity(updatePasswordIntent);
            }
        });

        changeEmailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent updateEmailIntent = new Intent(context, UpdateEmailActivity.class);
                context.startActivity(updateEmailIntent);
            }
        });

        profileDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent updateProfileIntent = new Intent(context, UpdateProfileActivity.class);
                // Started for a result with request code 10001, so the activity receives the
                // outcome in its onActivityResult under that code.
                context.startActivityForResult(updateProfileIntent, 10001);
            }
        });

        Auth users = userManager.getAuth();
        // Password and email can be changed only for email sign-in, and the rows are also shown
        // when no auth is stored; any other auth type hides both.
        if (users == null || users.getRecipeAuthType().equals(RecipeAuthType.email)) {
            changePasswordLayout.setVisibility(View.VISIBLE);
            changeEmailLayout.setVisibility(View.VISIBLE);
        } else {
            changePasswordLayout.setVisibility(View.GONE);
            changeEmailLayout.setVisibility(View.GONE);
        }

        offersCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking the box starts a request; unchecking it runs no code here.
                if (isChecked) {
                    OldAnalyticsManager.trackEvent("Account Preferences", "Opt In To Emails");

                    // The local subscribe flag is set before the request is sent. The failure path
                    // below dismisses the loading screen and clears the flag and the checkbox.
                    context.showLoadingActivity();
                    userManager.setSubscribe(true);
                    userRequestManager.updateCustomerDetailsRequest.updateCustomerDetailsRequest(userManager.getUser(), new APICallback<Void>() {
                        @Override
                        public void success(Void response) {
                            context.getViewStackManager().dismissLoadingActivity();
                            // Sets the flag again once the server accepts the change, matching the
                            // value already set before the request.
                            userManager.setSubscribe(true);
                        }

                        @Override
                        public void failure(CARAError error) {
                            context.getViewStackManager().dismissLoadingActivity();
                            userManager.setSubscribe(false);
                            // The checkbox is a view, so its reset is posted to the UI thread in
                            // case the callback arrives on another thread. Setting it to false
                            // calls this listener again with isChecked false, which does nothing,
                            // so no second request is sent.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    offersCheckBox.setChecked(false);
                                }
                            });
                        }
                    });
                }
            }
        });

        // The opt-in row is shown only to users not yet subscribed; in this branch isSubscribe()
        // is false, so the box starts unchecked and the listener above sends nothing.
        if (!userManager.isSubscribe()) {
            offersCheckBox.setChecked(userManager.isSubscribe());
            offersLayout.setVisibility(View.VISIBLE);
        } else {
            offersLayout.setVisibility(View.GONE);
        }

        // The credit list needs both stored credits and the credits feature enabled in system
        // parameters; otherwise the whole credit section is hidden.
        if (creditsManager.hasCredits() && systemParametersManager.hasEnableCredits()) {
            creditDetailsLayout.setVisibility(View.VISIBLE);
            RecyclerView creditListView = itemView.findViewById(R.id.credit_listview);
            TextView expiryErrorLabel = (RubikLightTextView) itemView.findViewById(R.id.expiry_error_label);
            // Picks singular or plural wording: exactly one credit uses the this_credit text, and
            // any other count uses the these_credit text.
            if (creditsManager.getCredits().size() == 1) {
                expiryErrorLabel.setText(context.getResources().getString(R.string.this_credit_will_automatically));
            } else {
                expiryErrorLabel.setText(context.getResources().getString(R.string.these_credit_will_automatically));
            }

            // The nested list gets its own vertical LinearLayoutManager, because a RecyclerView
            // without a layout manager lays out no items.
            CreditAdapter mCreditAdapter = new CreditAdapter(creditsManager.getCredits());
            creditListView.setLayoutManager(new LinearLayoutManager(context));
            creditListView.setAdapter(mCreditAdapter);
        } else {
            creditDetailsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requires a user with a non-null name; the phone and email are shown as stored.
     */
    public void updateUI(User user) {
        usersName.setText(user.getName().getFullName());
        usersPhoneNumber.setText(user.getPrimaryPhone());
        usersEmail.setText(user.getEmail());
    }
}
