/*
 * Shows a paid order's confirmation as a list. The order comes from an orderId extra or, failing
 * that, from OrderHistoryManager's current paid order. ConfirmationViewModel turns it into a
 * UIOrder, and each update is handed to a single ConfirmationAdapter that is created on the first
 * update. The injected managers and factory are read inside onCreate, so they must be assigned
 * before it runs. When checked_out is true a feedback dialog opens for the current paid order.
 * Closing the screen or pressing back returns to MainActivity with CLEAR_TOP.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.harveys.R;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

public final class ConfirmationActivity extends BaseActivity {
    private ConfirmationViewModel model;
    private ConfirmationAdapter adapter;

    @Inject DataManager dataManager;

    @Inject UserManager userManager;

    @Inject OrderHistoryManager orderHistoryManager;

    /**
     * Used to create ConfirmationViewModel. ViewModelProviders scopes the model to this activity,
     * so the same instance survives configuration changes.
     */
    @Inject ViewModelProvider.Factory factory;
    private Runnable runnable;
    /**
     * Created with the looper of the thread that constructs the activity. onDestroy clears it of
     * runnable.
     */
    final Handler handler = new Handler();
    private RecyclerView confirmationRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recycler_view_layout);

        buildHeader(getBaseContext().getResources().getString(R.string.confirmation), getBaseContext().getResources().getString(R.string.close_icon), null, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        }, null);

        model = ViewModelProviders.of(this, factory)
                .get(ConfirmationViewModel.class);

        boolean checked_out = getIntent().getBooleanExtra("checked_out", false);

        confirmationRecyclerView = findViewById(R.id.listview);
        confirmationRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // display feedback dialog if we are coming from the checkout screen currently
        if (checked_out) {
            Order currentOrder = orderHistoryManager.getCurrentPaidOrder();
            if (currentOrder != null) {
                // userManager.getUser() must not be null here, because its customer ID is read
                // directly.
                showFeedbackDialog(currentOrder.getOrderId(), userManager.getUser().getCustomerID(), dataManager);
            }
        }
        runnable = new Runnable() {
            public void run() {
                handler.postDelayed(runnable, 300000L);
                runnable.run();
            }
        };

        // A missing extra gives 0. Any value of 0 or below falls back to the current paid order.
        // For example, orderId 57 builds new Order(57) and ignores the paid order.
        int orderId = getIntent().getIntExtra("orderId", 0);

        Order order;
        if (orderId > 0) {
            order = new Order(orderId);
        } else order = orderHistoryManager.getCurrentPaidOrder();

        // With no order, no observer is attached and no adapter is ever set, so the list stays
        // empty.
        if (order == null) return;

        // The observer is tied to this activity's lifecycle. Updates arrive only while it is at
        // least started and stop when it is destroyed.
        model.getOrder(order).observe(this, new Observer<UIOrder>() {
            @Override
            public void onChanged(@Nullable UIOrder order) {

                // A location LiveData is fetched on every update. Only the one from the first
                // update reaches the adapter, because the adapter is built once and keeps its
                // constructor argument.
                MutableLiveData<LatLng> location = model.getLocation(ConfirmationActivity.this);

                if (adapter == null) {
                    adapter = new ConfirmationAdapter(ConfirmationActivity.this, location);
                    confirmationRecyclerView.setAdapter(adapter);
                }
                // The whole list is redrawn because both the row count and each row's type depend
                // on the entire UIOrder.
                adapter.setCurrentOrder(order);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the view model to refresh the location each time the screen comes back to the
        // foreground.
        model.updateLocation(this);
    }

    public void showFeedbackDialog(int orderId, int customerId, DataManager dataManager) {
        getViewStackManager().showFeedbackDialog(orderId, customerId, dataManager, this);
    }

    /**
     * CLEAR_TOP closes any activities above an existing MainActivity in the task instead of
     * stacking a new copy on top. finish then removes this screen.
     */
    private void dismiss() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity first. dismiss still starts MainActivity, so
        // back always lands on the main screen.
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending posts of runnable so the handler keeps no reference to this activity
        // after destruction.
        handler.removeCallbacks(runnable);
    }
}
