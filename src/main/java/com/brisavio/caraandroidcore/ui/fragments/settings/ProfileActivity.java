/*
 * Hosts the account screen: a header with back and logout actions above a RecyclerView filled by
 * MyProfileAdapter. The adapter is rebuilt in every onResume. onActivityResult refreshes it after
 * any child activity returns, so the rows show changes made on other screens. A result carrying
 * Constants.CHOOSE_STORE_RESULT becomes a server update of the primary pickup store. Logout asks
 * the server first; only on success does LogoutCallback clear local order and user state, sign out
 * of Facebook and Google, and restart at the splash screen in a new task.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.GoogleHelper;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.harveys.R;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import javax.inject.Inject;

public final class ProfileActivity extends BaseActivity {

    /**
     * Found in onCreate. onResume depends on it being set there.
     */
    private RecyclerView profileRecyclerView;
    /**
     * Replaced by a new instance on every onResume and null before the first one, which is why
     * onActivityResult checks for null at its end.
     */
    private MyProfileAdapter adapter;

    @Inject UserRequestManager userRequestManager;
    @Inject UserManager userManager;
    @Inject CurrentOrderManager currentOrderManager;
    @Inject FlowManager flowManager;
    @Inject OrderHistoryManager orderHistoryManager;
    @Inject ValidateOrderManager validateOrderManager;

    /**
     * Runs only after the server accepts the logout. A failure does nothing, so the user stays
     * signed in and on this screen. logoutAction comes last, so the splash screen starts only
     * after user and order state are cleared.
     */
    private class LogoutCallback implements APICallback<Void> {

        @Override public void success(Void data) {
            orderHistoryManager.clearInProgressOrder();
            userManager.logout();
            currentOrderManager.onLogout();
            validateOrderManager.resetOrder();
            facebookLogout();
            googleLogout();
            logoutAction();
        }

        @Override public void failure(CARAError error) { }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The first listener finishes with RESULT_OK. The second sends the logout request for the
        // current customer ID, with LogoutCallback handling the reply.
        buildHeader(getResources()
                        .getString(R.string.my_account), getResources()
                        .getString(R.string.back_icon),
                getResources()
                        .getString(R.string.logout),
                new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        userRequestManager.logoutRequest(userManager.getUser()
                                        .getCustomerID(),
                                new LogoutCallback());
                    }
                }
        );

        View view = View.inflate(this, R.layout.recycler_view_no_padding_layout, null);
        setContentView(view);

        // Google sign-out runs every time this screen is created, not only on logout.
        googleLogout();

        profileRecyclerView = (RecyclerView) view.findViewById(R.id.listview);
    }

    private void logoutAction() {
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK clears every activity in the task before the splash starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    /**
     * A fresh adapter each time the screen comes back to the foreground rebinds all three rows
     * from the managers' current data.
     */
    @Override public void onResume() {
        super.onResume();

        adapter = new MyProfileAdapter(this);

        profileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        profileRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so any child activity that finishes with
        // CHOOSE_STORE_RESULT is treated as a store choice. data must then be non-null, and the
        // store is looked up in flowManager by its "store guid" extra.
        if (resultCode == Constants.CHOOSE_STORE_RESULT) {
            String storeGuid = data.getStringExtra("store guid");
            Store store = (Store) flowManager.getObject(storeGuid);

            final User user = userManager.getUser();

            // A default store is not sent to the server. On success the returned store becomes the
            // primary store locally. The list refresh and the order-setup broadcast go through
            // runOnUiThread because the refresh touches views. A failure leaves the primary store
            // unchanged.
            if (!store.isDefault()) {
                userRequestManager.updatePrimaryPickupStore(user.getCustomerID(),
                        store.getStoreNumber(), new APICallback<Store>() {
                            @Override public void success(Store data) {
                                OldAnalyticsManager.trackEvent("Account Preferences",
                                        "Set a New Default Pickup Location",
                                        data.getStoreNumber() + "");
                                userManager.setPrimaryStore(data);
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        adapter.notifyDataSetChanged();

                                        Intent intent =
                                                new Intent("broadcast_ordersetup_changed_action");

                                        sendBroadcast(intent);
                                    }
                                });
                            }

                            @Override public void failure(CARAError error) { }
                        });
            }
        }

        // Refreshes the rows after every result, whatever the request or result code. A store
        // change refreshes again once the server replies.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void facebookLogout() {
        LoginManager.getInstance().logOut();
    }

    private void googleLogout() {
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, GoogleHelper.getGoogleSignInOptions(this));
        mGoogleSignInClient.signOut();
    }
}
