/*
 * Lists the user's saved cards through CreditCardListAdapter, which reads them from
 * CreditCardManager, and offers a link to add another card via CreditCardAddActivity. An observer
 * on the adapter recomputes the empty layout whenever the whole data set changes or rows are
 * removed. Coming back from any started activity calls notifyDataSetChanged, which refreshes both
 * the rows and the empty state.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.SetPrimaryCreditCardRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import javax.inject.Inject;

public class CreditCardListActivity extends BaseActivity {
    private CreditCardListAdapter creditCardListAdapter;
    @Inject UserManager userManager;
    @Inject UserRequestManager userRequestManager;
    @Inject CreditCardManager creditCardManager;
    @Inject TenderConstants tenderConstants;
    @Inject SetPrimaryCreditCardRequest setPrimaryCreditCardRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildHeader(getBaseContext().getResources().getString(R.string.my_primary_payment), getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Reuses the address list layout, so its view ids carry address names while showing cards.
        View view = View.inflate(this, R.layout.address_list_layout, null);
        setContentView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.address_listview);
        TextView empty = (TextView) view.findViewById(R.id.empty_list_textview);
        // The view is cast to RubikLightTextView but only TextView methods are used on it.
        TextView addAnother = (RubikLightTextView) view.findViewById(R.id.add_another);
        addAnother.setText(getResources().getString(R.string.add_another_card));
        addAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreditCardListActivity.this, CreditCardAddActivity.class);
                // The card screen is opened with "save" set to true.
                intent.putExtra("save",true);
                // onActivityResult refreshes without checking this request code.
                startActivityForResult(intent,5353);
            }
        });
        // The empty_list_textview is always hidden; the empty state is shown through the separate
        // empty_layout view instead.
        empty.setVisibility(View.GONE);
        creditCardListAdapter = new CreditCardListAdapter(this);
        recyclerView.setAdapter(creditCardListAdapter);
        // Only onChanged and onItemRangeRemoved are overridden, so insert or item-change
        // notifications leave the empty layout as it was.
        creditCardListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyLayout();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyLayout();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This notify reaches the observer just registered, which recomputes the empty state.
        creditCardListAdapter.notifyDataSetChanged();
        empty.setText(getResources().getString(R.string.no_ccs_available));

        // The empty state is decided here and updated whenever the adapter reports a change.
        updateEmptyLayout();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every request and result code, including a cancelled add, so the list is reread
        // from the manager each time.
        creditCardListAdapter.notifyDataSetChanged();
    }

    private void updateEmptyLayout() {
        View emptyLayout = findViewById(R.id.empty_layout);
        // Visibility follows creditCardManager.hasCards, not the adapter's item count.
        emptyLayout.setVisibility(creditCardManager.hasCards() ? View.GONE : View.VISIBLE);
    }
}
