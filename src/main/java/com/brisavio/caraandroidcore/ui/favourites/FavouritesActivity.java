/*
 * Shows the shared OrdersFragment in its favourites mode inside the app-bar layout, under a
 * favourites title and with a close button. The fragment goes into R.id.container under the tag
 * "favourites".
 */
package com.brisavio.caraandroidcore.ui.favourites;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity;
import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment;
import com.brisavio.harveys.R;

public final class FavouritesActivity extends BaseAppBarActivity {
    private OrdersFragment ordersFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before the base onCreate runs, so the base setup works against
        // this layout.
        setContentView(R.layout.app_bar_frag);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.favourites));
        showCloseButton();
        ordersFragment = OrdersFragment.newInstance(this, true);

        // onCreate already runs on the UI thread, so runOnUiThread executes this transaction at
        // once rather than deferring it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragMan = getSupportFragmentManager();
                FragmentTransaction fragTransaction = fragMan.beginTransaction();
                // replace removes any fragment already in the container before adding this one.
                fragTransaction.replace(R.id.container, ordersFragment, "favourites");
                fragTransaction.commit();
            }
        });
    }
}
