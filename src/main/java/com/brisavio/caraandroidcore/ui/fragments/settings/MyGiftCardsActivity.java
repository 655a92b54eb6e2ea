/*
 * Lists the current user's gift cards held by GiftCardManager, with an edit toggle, an add-card
 * flow and handling for a card deleted on another screen. onCreate builds the header and content,
 * then creates a MyGiftCardsAdapter over the manager's list with a callback, so that deletions
 * inside the adapter update the header's right button. Adding a card takes two requests in order:
 * a dialog collects the number and PIN, GetGiftCardBalanceRequest looks the card up,
 * AddGiftCardRequest attaches it to the customer, and only then is the card appended to the
 * manager's list and the adapter refreshed. The right button is hidden whenever the list is empty.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.GiftCard;
import com.brisavio.caraandroidcore.network.request.AddGiftCardRequest;
import com.brisavio.caraandroidcore.network.request.GetGiftCardBalanceRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import java.util.List;

import javax.inject.Inject;

public final class MyGiftCardsActivity extends BaseActivity {

    /**
     * These injected fields must be set before onCreate runs, since it reads userManager and
     * giftCardManager straight away.
     */
    @Inject
    UserManager userManager;

    @Inject
    GiftCardManager giftCardManager;

    @Inject
    GetGiftCardBalanceRequest getGiftCardBalanceRequest;

    @Inject
    AddGiftCardRequest addGiftCardRequest;

    /**
     * This may be null; onCreate then hides the right button, and the adapter receives the value
     * as it is.
     */
    private User currentUser;

    private MyGiftCardsAdapter myGiftCardsAdapter;

    /**
     * Toggled by the header's right button and copied into the adapter on each toggle.
     */
    private boolean editing;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentUser = userManager.getUser();

        // The first listener closes the screen with RESULT_OK; the second toggles edit mode.
        buildHeader(getBaseContext().getResources().getString(R.string.my_gift_cards), getBaseContext().getResources().getString(R.string.back_icon), getResources().getString(R.string.edit), new View.OnClickListener() {
            @Override public void onClick(View view) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The label names what the next tap will do: "Done" while editing, "Edit"
                // otherwise.
                if (editing) {
                    getRightButton().setText(getResources().getString(R.string.edit));
                } else {
                    getRightButton().setText(getResources().getString(R.string.done));
                }
                editing = !editing;
                // notifyDataSetChanged rebinds every row, so each holder shows or hides its delete
                // button for the new mode.
                myGiftCardsAdapter.setEditing(editing);
                myGiftCardsAdapter.notifyDataSetChanged();
            }
        });
        //hide right button if customer not logged in or not cards added
        if (currentUser != null) {
            List<GiftCard> giftCards = giftCardManager.getGiftCards();
            int size = giftCards.size();
            showRightButton(size);
        } else {
            getRightButton().setVisibility(View.GONE);
        }

        // The address list layout is reused here; its add_another and address_listview views hold
        // the gift-card controls.
        View layout = View.inflate(this, R.layout.address_list_layout, null);
        setContentView(layout);
        TextView addAnother = (RubikLightTextView) layout.findViewById(R.id.add_another);
        addAnother.setText(getResources().getString(R.string.plus_add_gift_card));

        addAnother.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // AddGiftCardDialogCallback receives the entered card number and PIN once the
                // dialog is submitted.
                getViewStackManager().showGiftCardDialog(getResources().getString(R.string.gift_card), getResources().getString(R.string.gift_card), getResources().getString(R.string.submit), new AddGiftCardDialogCallback(), "numeric", MyGiftCardsActivity.this);
            }
        });

        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.address_listview);
        List<GiftCard> giftCards = giftCardManager.getGiftCards();
        CaraCallback<Integer> callback = new CaraCallback<Integer>() {
            @Override
            public void callback(Integer size) {
                showRightButton(size);
            }
        };
        // The right-button listener above uses this field; it is assigned before onCreate returns,
        // so later taps find it set.
        myGiftCardsAdapter = new MyGiftCardsAdapter(this, giftCards, callback, currentUser);
        recyclerView.setAdapter(myGiftCardsAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myGiftCardsAdapter.notifyDataSetChanged();
    }

    /**
     * ManageGiftCardActivity hands back the card it deleted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK carrying data is treated as a deleted card
        // whose "gift_card" extra is a FlowManager key.
        if (resultCode == Activity.RESULT_OK && data != null) {
            giftCardManager.removeGiftCard((GiftCard) FlowManager.getInstance().getObject(data.getStringExtra("gift_card")));
            // The button visibility is taken from the manager's list after the removal, so
            // deleting the last card hides the edit button.
            showRightButton(giftCardManager.getGiftCards().size());
            myGiftCardsAdapter.setGiftCards(giftCardManager.getGiftCards());
            myGiftCardsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * size is unboxed by the comparison, so it must not be null; for example 0 hides the button
     * and 3 shows it.
     */
    private void showRightButton(Integer size) {
        if (size == 0) {
            getRightButton().setVisibility(View.GONE);
        } else {
            getRightButton().setVisibility(View.VISIBLE);
        }
    }

    private class AddGiftCardDialogCallback implements DoubleCallback<String, String> {
        @Override
        public void callback(String cardNumber, String pin) {
            // The loading screen is dismissed in either branch of GetGiftCardBalanceCallback.
            showLoadingActivity();
            // setParams must come before execute because the injected request object is reused for
            // each card added.
            getGiftCardBalanceRequest.setParams(cardNumber, pin, new GetGiftCardBalanceCallback(cardNumber, pin));
            getGiftCardBalanceRequest.execute();
        }
    }

    private class GetGiftCardBalanceCallback implements APICallback<GiftCard> {
        private final String cardNumber;
        private final String pin;

        public GetGiftCardBalanceCallback(String cardNumber, String pin) {
            this.cardNumber = cardNumber;
            this.pin = pin;
        }

        @Override
        public void success(GiftCard response) {
            getViewStackManager().dismissLoadingActivity();
            // Only a positive customer ID leads to the add request; otherwise the looked-up card
            // is dropped with no message.
            if (currentUser.getCustomerID() > 0) {
                addGiftCardRequest.addGiftCardRequest(currentUser.getCustomerID(), cardNumber, pin, new AddGiftCardCallback(cardNumber, response, pin));
            }
        }

        @Override
        public void failure(CARAError error) {
            getViewStackManager().dismissLoadingActivity();
        // A ZERO_BALANCE_CARD error shows the server's own message; every other error shows the
        // generic invalid-card text.
        if (error.getErrorCode().equalsIgnoreCase("ZERO_BALANCE_CARD")) {
            showErrorDialog(null, error.getMessage());
        } else {
                showErrorDialog(null, getResources().getString(R.string.invalid_gift_card));
            }
        }
    }

    private class AddGiftCardCallback implements APICallback<Void> {
        private final String cardNumber;
        private final GiftCard response;

        public AddGiftCardCallback(String cardNumber, GiftCard response, String pin) {
            this.cardNumber = cardNumber;
            this.response = response;
        }

        @Override
        public void success(Void nullObject) {
            // The analytics event is recorded before the list is touched.
            OldAnalyticsManager.trackEvent("Account Preferences", "Enter a new Gift Card", "");
            getViewStackManager().dismissLoadingActivity();
            // The card appended is the one returned by the balance lookup, not one built from the
            // typed number.
            giftCardManager.getGiftCards().add(response);
            myGiftCardsAdapter.setGiftCards(giftCardManager.getGiftCards());
            // The view updates are posted with runOnUiThread, so they run on the UI thread
            // whatever thread calls success.
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    showRightButton(giftCardManager.getGiftCards().size());
                    myGiftCardsAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void failure(CARAError error) {
            getViewStackManager().dismissLoadingActivity();
            // Add failures show the error's regular message, not the code-based text used for
            // balance lookups.
            showErrorDialog(null, error.getRegularMessage());
        }
    }
}
