/*
 * Shows Places autocomplete predictions in a RecyclerView list and turns a tapped row into a full
 * place lookup. The owning screen replaces the list through setAddressList and must call
 * notifyDataSetChanged itself, since the setter does not. Each bound row gets a click listener
 * that fetches the place by its id, wraps it in a PlaceWrapper, stores that in the FlowManager,
 * and starts AddAddressActivity with the returned key before finishing the host activity.
 */
package com.brisavio.caraandroidcore.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager;
import com.brisavio.harveys.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class AddressSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mContext;
    private List<AutocompletePrediction> addressList = new ArrayList<>();
    @Inject FlowManager flowManager;
    @Inject AutoCompleteAndPlacesManager autoCompleteAndPlacesManager;

    AddressSearchAdapter(BaseActivity context) {
        // Fills flowManager and autoCompleteAndPlacesManager from the app component; the click
        // handlers depend on both being set.
        App.getAppComponent().inject(this);
        this.mContext = context;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.search_address_item_cell, parent, false);
        return new SearchAddressHolderView(view);
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The listener is created on every bind, so a recycled row always fetches the prediction
        // it currently shows rather than the one it was first built for.
        AutocompletePrediction anAddress = this.addressList.get(position);
        holder.itemView.setOnClickListener(new OnClickAutoCoompletePrediction(anAddress));
        ((SearchAddressHolderView)holder).updateUI(anAddress);
    }

    @Override public int getItemCount() {
        return addressList.size();
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes later show up
     * on the next bind.
     */
    void setAddressList(List<AutocompletePrediction> addressList) {
        this.addressList = addressList;
    }


    private class SearchAddressHolderView extends RecyclerView.ViewHolder {
        private final RubikLightTextView streetLabel;
        private final RubikLightTextView localityLabel;

        SearchAddressHolderView(View itemView) {
            super(itemView);
            this.streetLabel = (RubikLightTextView) itemView.findViewById(R.id.street_label);
            this.localityLabel = (RubikLightTextView) itemView.findViewById(R.id.locality_label);
        }

        /**
         * Shows the prediction's full text in the street label, passing null as the style so no
         * highlighting spans are added.
         */
        public void updateUI(AutocompletePrediction anAddress) {
            this.streetLabel.setText(anAddress.getFullText(null));
        }
    }

    private class OnClickAutoCoompletePrediction implements View.OnClickListener {
        private final AutocompletePrediction anAddress;

        public OnClickAutoCoompletePrediction(AutocompletePrediction anAddress) {
            this.anAddress = anAddress;
        }

        @Override public void onClick(View v) {
            // Only a success callback is given, so nothing in this listener runs if the fetch
            // fails and the search screen stays as it is.
            autoCompleteAndPlacesManager.fetchPlace(anAddress.getPlaceId(), new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                    PlaceWrapper placeWrapper = new PlaceWrapper(fetchPlaceResponse.getPlace());
                    Intent intent = new Intent(AddressSearchAdapter.this.mContext, AddAddressActivity.class);
                    // The wrapper is not put into the intent; the value FlowManager.putObject
                    // returns travels as "address_guid" in its place.
                    intent.putExtra("address_guid", flowManager.putObject(placeWrapper));
                    mContext.startActivity(intent);
                    // Finishing the host removes the search screen, so going back from the new
                    // screen skips it.
                    mContext.finish();
                }
            });


        }

    }
}
