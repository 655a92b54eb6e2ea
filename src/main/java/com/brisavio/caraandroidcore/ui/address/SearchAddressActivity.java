package com.brisavio.caraandroidcore.ui.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager;
import com.brisavio.harveys.R;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import javax.inject.Inject;

/**
 * Lets the user search for an address or skip to entering it manually.
 */
public class SearchAddressActivity extends BaseActivity {
    private AddressSearchAdapter addressSearchAdapter;
    @Inject AutoCompleteAndPlacesManager autoCompleteAndPlacesManager;
    /**
     * -1 stands for no request code, and it is forwarded as such when the caller sent none.
     */
    private int requestCode = -1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(SearchAddressActivity.this, R.layout.address_search_layout, null);
        setContentView(view);

        String titleText = getBaseContext().getResources().getString(R.string.delivery_address);
        String rightButtonTitleText = getBaseContext().getResources().getString(R.string.close_icon);
        buildHeader(titleText, rightButtonTitleText, null, null, null);
        // Initialised with this activity before the query listener below can issue any request.
        autoCompleteAndPlacesManager.init(this);
        // Forwarded to the manual entry screen so its result can be passed back
        requestCode = getIntent().getIntExtra("requestCode", -1);

        final SearchView searchView = (SearchView) view.findViewById(R.id.search_view);
        RecyclerView addressList = (RecyclerView) view.findViewById(R.id.search_list);
        RubikLightTextView skipAndEnterManually = (RubikLightTextView) view.findViewById(R.id.skip_and_enter_manually);
        skipAndEnterManually.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addIntent = new Intent(SearchAddressActivity.this, AddAddressActivity.class);
                addIntent.putExtra("requestCode", requestCode);
                // The same code goes out as the extra and as the request code, so onActivityResult
                // sees what the child was given. When none was given, 0 is used as the request code,
                // since a negative one asks for no result.
                startActivityForResult(addIntent, requestCode < 0 ? 0 : requestCode);
            }
        });

        searchView.setIconifiedByDefault(false);
        this.addressSearchAdapter = new AddressSearchAdapter(this);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        addressList.setAdapter(this.addressSearchAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // User submitted text
                searchView.clearFocus();
                // Returning false lets SearchView run its default submit handling. clearFocus
                // hides the keyboard.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // User changed the text
                autoCompleteAndPlacesManager.findPredictionsWithSession(newText, new OnSuccessListener<FindAutocompletePredictionsResponse>() {
                    @Override public void onSuccess(final FindAutocompletePredictionsResponse findAutocompletePredictionsResponse) {

                        // The adapter may only be touched on the main thread, and the success
                        // callback is not guaranteed to run there.
                        SearchAddressActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                addressSearchAdapter.setAddressList(findAutocompletePredictionsResponse.getAutocompletePredictions());
                                addressSearchAdapter.notifyDataSetChanged();

                            }
                        });


                    }
                });
                return false;
            }
        });
    }

    /**
     * Closes the address lookup once an address has been added, passing its guid back to the caller.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 10001 with OK closes without setting a result. Any other OK, or a cancel under 9999,
        // closes too. Every other outcome keeps this screen open.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            finish();
        } else if (resultCode == Activity.RESULT_OK || (requestCode == 9999 && resultCode == Activity.RESULT_CANCELED)) {
            if (data != null) {
                String place = data.getStringExtra("address_guid");
                Intent intent = new Intent();
                intent.putExtra("address_guid", place);
                // The result is reported as OK even when the child was cancelled under 9999.
                setResult(Activity.RESULT_OK, intent);
            }
            finish();
        }
    }


}
