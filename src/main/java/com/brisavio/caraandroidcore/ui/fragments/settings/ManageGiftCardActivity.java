/*
 * Shows management rows for one gift card. It reads a key from the "gift_card" intent extra,
 * fetches the card from the FlowManager singleton under that key, and builds a
 * ManageGiftCardAdapter from the card, the current user and the injected CardRequestManager. A
 * link under the list opens AddAddressActivity.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.GiftCard;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;
import com.brisavio.caraandroidcore.ui.address.AddAddressActivity;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import javax.inject.Inject;

public final class ManageGiftCardActivity extends BaseActivity {
    @Inject UserManager userManager;
    @Inject CardRequestManager cardRequestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildHeader(getBaseContext().getResources().getString(R.string.manage_gift_card), getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        View view = View.inflate(this, R.layout.address_list_layout, null);
        setContentView(view);

        // The key is null when the intent has no "gift_card" extra.
        String key = this.getIntent().getStringExtra("gift_card");

        // The object stored under the key must be a GiftCard, or the cast fails.
        GiftCard giftCard = (GiftCard) FlowManager.getInstance().getObject(key);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.address_listview);
        // The user is read once here, so the adapter keeps whichever user was current when the
        // screen opened.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new ManageGiftCardAdapter(this,giftCard,userManager.getUser(),cardRequestManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();

        TextView addAnother = (RubikLightTextView) view.findViewById(R.id.add_another);
        // The link reuses the list layout's add_another view, shows the add-address text and opens
        // AddAddressActivity.
        addAnother.setText(getResources().getString(R.string.add_new_address));
        addAnother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ManageGiftCardActivity.this, AddAddressActivity.class);
                // Started without a result, so nothing here refreshes the list when that screen
                // returns.
                startActivity(intent);
            }
        });
    }
}
