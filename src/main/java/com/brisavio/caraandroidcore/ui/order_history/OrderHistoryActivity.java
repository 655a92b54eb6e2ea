/*
 * Shows the order history screen: it sets the app bar layout, title and close button, then places
 * one OrdersFragment in the container under the tag "history", or reuses one the fragment manager
 * already holds.
 */
package com.brisavio.caraandroidcore.ui.order_history;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity;
import com.brisavio.harveys.R;

public final class OrderHistoryActivity extends BaseAppBarActivity {

    private OrdersFragment ordersFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.app_bar_frag);

        super.onCreate(savedInstanceState);

        setTitle(R.string.order_history);
        showCloseButton();

        // After the activity is recreated, the fragment manager restores the tagged fragment
        // itself, so finding it here and returning keeps a second copy from being added.
        ordersFragment = (OrdersFragment) getSupportFragmentManager().findFragmentByTag("history");
        if (ordersFragment != null) {
            return;
        }
        ordersFragment = OrdersFragment.newInstance(this, false);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = OrderHistoryActivity.this
                        .getSupportFragmentManager()
                        .beginTransaction();

                transaction.add(R.id.container, OrderHistoryActivity.this.ordersFragment, "history");
                transaction.commit();
            }
        });
    }
}
