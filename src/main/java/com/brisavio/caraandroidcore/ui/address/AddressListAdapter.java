/*
 * Renders each BaseAddress's Address as a DeliveryAddressItemView inflated from
 * address_list_cell_item, passing each row the user, its position, the editing flag and two
 * callbacks. AddressListActivity swaps the list and the editing flag through the setters. The
 * setters do not notify, so callers follow them with notifyDataSetChanged.
 */
package com.brisavio.caraandroidcore.ui.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.interfaces.BaseAddress;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.Address;
import com.brisavio.caraandroidcore.ui.address.base.DeliveryAddressItemView;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.harveys.R;

import java.util.List;

final class AddressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final BaseActivity mContext;
    private List<BaseAddress> addressList;

    private final User currentUser;
    private boolean editing;
    private final CaraCallback<Void> addAddressCaraCallback;

    /**
     * addAddressCaraCallback goes to every row unchanged; the activity decides what it does.
     */
    AddressListAdapter(BaseActivity context, List<BaseAddress> addressList, User currentUser, boolean editing, CaraCallback<Void> addAddressCaraCallback) {

        this.mContext = context;
        this.addressList = addressList;
        this.currentUser = currentUser;
        this.editing = editing;
        this.addAddressCaraCallback = addAddressCaraCallback;
    }

    @Override
    public DeliveryAddressItemView onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.address_list_cell_item, parent, false);
        return new DeliveryAddressItemView(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Address anAddress = addressList.get(position).getAddress();

        ((DeliveryAddressItemView) holder).updateUI(
                anAddress, mContext, position, currentUser, new CaraCallback<Void>() {
                    @Override
                    public void callback(Void aVoid) {
                        // Row callback: on the UI thread it refreshes, returns RESULT_OK, finishes
                        // the host activity and then broadcasts
                        // "broadcast_ordersetup_changed_action".
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() { // This is executed in the UIThread
                                notifyDataSetChanged();
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();
                                Intent intent = new Intent("broadcast_ordersetup_changed_action");
                                mContext.sendBroadcast(intent);

                            }
                        });
                    }
                }, editing, addAddressCaraCallback);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Stores the given list by reference without notifying; the caller refreshes the view.
     */
    void setAddressList(List<BaseAddress> _addressList) {
        this.addressList = _addressList;
    }

    void setEditing(boolean editing) {
        this.editing = editing;
    }


}
