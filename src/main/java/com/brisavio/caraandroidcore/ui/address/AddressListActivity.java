/*
 * Lists the signed-in user's delivery addresses in a RecyclerView. The header's right button
 * toggles the editing mode, and two buttons open SearchAddressActivity to add another address. On
 * every resume it refetches the addresses from the server, stores them on the user, and closes
 * itself when the fetch fails or returns an empty list. The adapter's add callback returns
 * RESULT_OK for request code 9876. When an "address_guid" extra supplied a DeliveryAddress, the
 * callback saves that address and returns its new guid; otherwise it refreshes the list from the
 * user.
 */
package com.brisavio.caraandroidcore.ui.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.BaseAddress;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.hamburger_menu.DividerItemDecoration;
import com.brisavio.harveys.R;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * This activity displays the customer's delivery addresses and lets the user edit or delete them.
 */
public final class AddressListActivity extends BaseActivity{

    /**
     * Set through AddressListActivity_MembersInjector.
     */
    @Inject UserRequestManager userRequestManager;
    @Inject UserManager userManager;

    private AddressListAdapter addressListAdapter;
    /**
     * Only the adapter's first backing list; setAddressList later points the adapter at the
     * fetched list and leaves this one untouched.
     */
    private final ArrayList<BaseAddress> deliveryAddressList = new ArrayList<>();
    private LinearLayout emptyLayout;
    private int requestCode = -1;

    private RubikLightTextView addAnotherOneButton;
    /**
     * When true, the right button shows the delete label; the value is re-read from the intent in
     * both onCreate and onResume.
     */
    private boolean editing = true;
    /**
     * Filled from the FlowManager singleton by guid, e.g. AddAddressActivity passes its validated
     * address here; it is null when the extra or the object is missing.
     */
    private DeliveryAddress deliveryAddress;

    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to true when the extra is absent; AddAddressActivity passes false.
        this.editing = getIntent().getBooleanExtra("editing", true);
        String message = getBaseContext().getResources().getString(R.string.primary_delivery_address);

        // The title depends on the mode. The left button just finishes, and the right button flips
        // the mode.
        buildHeader(editing ? message : getBaseContext().getResources().getString(R.string.delivery_address), getBaseContext().getResources().getString(R.string.back_icon), getResources().getString(R.string.delete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is chosen from the value before the flip, so editing=true ends as
                // false with the edit label, the same mapping onResume uses.
                if (editing) {
                    getRightButton().setText(getResources().getString(R.string.edit));
                } else {
                    getRightButton().setText(getResources().getString(R.string.delete));
                }

                editing = !editing;
                addressListAdapter.setEditing(editing);
                addressListAdapter.notifyDataSetChanged();
            }
        });

        final View v = View.inflate(this, R.layout.address_list_layout, null);
        setContentView(v);

        // Set to delete whatever the mode is; onResume runs next and sets the label that matches
        // editing.
        getRightButton().setText(getResources().getString(R.string.delete));

        requestCode = getIntent().getIntExtra("requestCode", -1);


        String address_guid = getIntent().getStringExtra("address_guid");
        this.deliveryAddress = (DeliveryAddress) FlowManager.getInstance().getObject(address_guid);

        RecyclerView addressListview = (RecyclerView) v.findViewById(R.id.address_listview);
        TextView emptyListTextview = (TextView) v.findViewById(R.id.empty_list_textview);
        emptyLayout = (LinearLayout) v.findViewById(R.id.empty_layout);
        BoldButton addButton = (BoldButton) v.findViewById(R.id.add_button);
        addAnotherOneButton = (RubikLightTextView) v.findViewById(R.id.add_another);

        addAnotherOneButton.setText(getResources().getString(R.string.add_new_address));
        addAnotherOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add buttons start SearchAddressActivity with the same requestCode and do
                // not wait for a result; the list is reloaded by onResume on return.
                Intent i = new Intent(AddressListActivity.this, SearchAddressActivity.class);
                i.putExtra("requestCode", requestCode);
                startActivity(i);
            }
        });

        // Runs before the adapter exists, but it only reads the user's cached list and toggles the
        // add-another button.
        checkAddresses();
        emptyListTextview.setText(getResources().getString(R.string.no_addresses_available));
        // The empty layout is hidden here and stays hidden on every fetch outcome; an empty result
        // closes the screen instead.
        emptyLayout.setVisibility(View.GONE);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddressListActivity.this, SearchAddressActivity.class);
                i.putExtra("requestCode", requestCode);
                startActivity(i);
            }
        });

        addressListAdapter = new AddressListAdapter(this, deliveryAddressList, userManager.getUser(), editing, new CaraCallback<Void>() {
            @Override
            public void callback(Void aVoid) {

                // Request code 9876 returns RESULT_OK with no data and skips saving.
                if (requestCode == 9876) {
                    setResult(RESULT_OK);
                    finish();
                }
                else if (deliveryAddress != null) {

                    // UI changes in this callback, including this loading screen, are posted with
                    // runOnUiThread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showLoadingActivity();
                        }
                    });

                    // Saves the handed-in address for the current customer. The callback refreshes
                    // the adapter from the user's list and returns the saved address's guid so the
                    // caller can select it.
                    userRequestManager.addAddress(AddressListActivity.this, deliveryAddress, new CaraCallback<DeliveryAddress>() {
                        @Override
                        public void callback(final DeliveryAddress aDeliveryAddress) {
                            getViewStackManager().dismissLoadingActivity();

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    User user = userManager.getUser();
                                    addressListAdapter.setAddressList(user.getDeliveryAddresses());
                                    addressListAdapter.notifyDataSetChanged();

                                    Intent intent = new Intent();
                                    String guid = FlowManager.getInstance().putObject(aDeliveryAddress);
                                    intent.putExtra("address_guid", guid);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    }, userManager.getUser().getCustomerID());
                }
                else
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() { // This is executed in the UIThread
                            // Without a handed-in address, only the button visibility and the rows
                            // are refreshed from the user's cached list.
                            checkAddresses();

                            User user = userManager.getUser();
                            addressListAdapter.setAddressList(user.getDeliveryAddresses());
                            addressListAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        addressListview.setAdapter(addressListAdapter);
        addressListview.setLayoutManager(new LinearLayoutManager(this));
        addressListview.addItemDecoration(new DividerItemDecoration(this, GlobalUtilities.getColor(this, R.color.seperator_gray)));
    }

    /**
     * Hides the button for adding another address once there are more than 5 addresses.
     */
    private void checkAddresses() {

        // Five addresses keep the button visible, six hide it.
        if (userManager.getUser().getDeliveryAddresses().size() > 5) {
            addAnotherOneButton.setVisibility(View.GONE);
        } else {
            addAnotherOneButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the customer's addresses from the server. A non-empty list replaces the user's cached
     * addresses and the adapter data; an empty list or a failure finishes the activity.
     */
    private void getDeliveryAddressRequest() {
        showLoadingActivity();
        userRequestManager.getCustomerAddressRequest(userManager.getUser().getCustomerID(), new APICallback<ArrayList<BaseAddress>>() {
            public void success(final ArrayList<BaseAddress> _deliveryAddressArray) {
                getViewStackManager().dismissLoadingActivity();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() { // This is executed in the UIThread
                        // Replaced and refreshed on the UI thread.
                        addressListAdapter.setAddressList(_deliveryAddressArray);

                        // Checked after setAddressList, so on an empty result the adapter already
                        // points at the empty list when the screen closes.
                        if (_deliveryAddressArray.size() > 0) {
                            emptyLayout.setVisibility(View.GONE);
                            userManager.getUser().setDeliveryAddresses(_deliveryAddressArray);
                            checkAddresses();

                            addressListAdapter.notifyDataSetChanged();

                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void failure(CARAError error) {
                // On failure the cached addresses are left as they were, and the activity closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() { // This is executed in the UIThread
                        getViewStackManager().dismissLoadingActivity();

                        emptyLayout.setVisibility(View.GONE);
                        finish();
                    }
                });

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list is reloaded after returning from
        // SearchAddressActivity.
        getDeliveryAddressRequest();

        // Re-reading the extra resets any mode toggled with the right button before the activity
        // was paused.
        this.editing = getIntent().getBooleanExtra("editing", true);
        getRightButton().setText(getResources().getString(this.editing ? R.string.delete : R.string.edit));
        // The adapter is created in onCreate, which always runs before the first onResume.
        addressListAdapter.setEditing(this.editing);
        addressListAdapter.notifyDataSetChanged();
    }


}
