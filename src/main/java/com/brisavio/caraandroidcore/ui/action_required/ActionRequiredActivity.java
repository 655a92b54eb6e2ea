/*
 * Lists the invalid items of an order and keeps the user here until none remain, then opens
 * CartActivity. The order is a previous order fetched from flowManager by the oldOrderGUID extra
 * when one is found; otherwise it is the current order, and every method works it out the same
 * way. A delete or update in the adapter calls back into revalidate, which hands the order to the
 * adapter and runs update. update leaves for the cart once the invalid list is empty. The
 * delete-all button skips that check and clears all invalid items at once.
 */
package com.brisavio.caraandroidcore.ui.action_required;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.harveys.R;

import javax.inject.Inject;

public final class ActionRequiredActivity extends BaseActivity {

    private BoldButton deleteAllButton;
    private ActionRequiredAdapter adapter;
    private Order previousOrder;
    private boolean fromOrderAgain;

    @Inject
    CurrentOrderManager currentOrderManager;
    @Inject
    CurrentOrderManager validateOrderManager;
    @Inject
    FlowManager flowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflateView = View.inflate(this, R.layout.action_required_layout, null);
        setContentView(inflateView);
        String oldOrderGUID = getIntent().getStringExtra("oldOrderGUID");
        // The extra key must match the sender's string exactly, spaces included. When the flag is
        // true, delete-all makes the previous order the current one.
        fromOrderAgain = getIntent().getBooleanExtra("from  order  again", false);
        boolean fromQuickorder = getIntent().getBooleanExtra("fromQuickOrder", false);
        if (oldOrderGUID != null) {
            // previousOrder stays null if the extra is missing or flowManager has no object for
            // the GUID, and the current order is used instead.
            Order previousOrder = (Order) flowManager.getObject(oldOrderGUID);
            if (previousOrder != null) {
                this.previousOrder = previousOrder;
            }
        }
        RecyclerView listview = inflateView.findViewById(R.id.listview);
        final RegularTextView copyText = inflateView.findViewById(R.id.copy_layout);
        deleteAllButton = (BoldButton) inflateView.findViewById(R.id.delete_all_button);
        buildHeader(getBaseContext().getResources().getString(R.string.action_required), null, null, null, null);
        copyText.setText(fromQuickorder ? getResources().getString(R.string.please_resolve_the_issues_with_the_following) : getResources().getString(R.string.please_resolve_the_issues_with_the_following_changing_store));
        listview.setLayoutManager(new LinearLayoutManager(this));
        Order order = previousOrder != null ? previousOrder : currentOrderManager.getCurrentOrder();
        // The adapter calls this after a single delete is confirmed or cancelled.
        adapter = new ActionRequiredAdapter(this, order, new CaraCallback() {
            @Override
            public void callback(Object object) {
                revalidate();
            }
        });
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears invalid items on whichever order is shown. FLAG_ACTIVITY_CLEAR_TOP
                // removes the activities stacked above an existing CartActivity.
                order.clearInvalidItems();
                if (fromOrderAgain) {
                    currentOrderManager.setCurrentOrder(previousOrder);
                }
                Intent intent = new Intent(ActionRequiredActivity.this, CartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * When the order has items, it shows the loading screen and passes the order straight to
     * revalidateUpdateCallback, which dismisses that screen again. With no items the adapter gets
     * the order directly. Both paths end in update.
     */
    private void revalidate() {
        Order order = previousOrder != null ? previousOrder : currentOrderManager.getCurrentOrder();
        if (order.hasOrderItems()) {
            showLoadingActivity();
            revalidateUpdateCallback(order);
        } else {
            adapter.setCurrentOrder(order);
            update();
        }
    }

    /**
     * An empty invalid list clears invalid items on the current order, even when a previous order
     * is shown, and opens the cart. Otherwise the button turns into the red delete_all button.
     * notifyDataSetChanged runs in both cases.
     */
    private void update() {
        Order order = previousOrder != null ? previousOrder : currentOrderManager.getCurrentOrder();
        if (order.getInvalidItems().size() == 0) {
            currentOrderManager.getCurrentOrder().clearInvalidItems();
            startActivity(new Intent(this, CartActivity.class));
            finish();
        } else {
            Resources resources = getResources();
            deleteAllButton.setText(resources.getString(R.string.delete_all));
            deleteAllButton.setBackgroundColor(resources.getColor(R.color.swiss_red));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        revalidate();
    }

    private void revalidateUpdateCallback(final Order currentOrder) {
        dismissLoadingActivity();
        // runOnUiThread runs the refresh at once when already on the UI thread; otherwise it posts
        // the refresh there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setCurrentOrder(currentOrder);
                update();
            }
        });
    }

}
