/*
 * Base activity that installs a custom toolbar as the action bar and wires up its header. The
 * search button opens SearchActivity. The checkout action opens CartActivity only when the current
 * order has a valid, non-default store; otherwise it shows a dialog that leads to
 * OrderSetupActivity. The header helpers read baseToolbar, so onCreate must run before them.
 * Subclasses adjust the up button, title, search and cart through protected helpers, and
 * hideSearchAndCart sets a flag that onResume passes to the toolbar.
 */
package com.brisavio.caraandroidcore.ui.hamburger_menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.base.base.BaseHeaderView;
import com.brisavio.caraandroidcore.ui.base.base.BaseToolbar;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.menu.product.pizza.TextDrawable;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.caraandroidcore.ui.search.SearchActivity;
import com.brisavio.harveys.R;

@SuppressLint("Registered")
public class BaseAppBarActivity extends BaseActivity {

    protected BaseToolbar baseToolbar;

    /**
     * Defaults to true and is passed negated to updateHeader on every resume, so hideSearchAndCart
     * must be called before onResume to affect the first display.
     */
    private boolean showSearchAndCart = true;

    /**
     * Package-private so the members injector can set it; it is read only when a click or checkout
     * fires, never during onCreate itself.
     */
    CurrentOrderManager currentOrderManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseToolbar = (BaseToolbar) findViewById(R.id.header);

        // getSupportActionBar, which setUpButton uses, depends on this call having installed the
        // toolbar.
        setSupportActionBar(baseToolbar);
        showBaseHeader();

        baseToolbar.getHeaderView().getCardIndicatorIcon().setVisibility(View.INVISIBLE);
        // Runs after showBaseHeader, and Android keeps only the last click listener set on a view,
        // so this handler replaces the one that recolours icons before opening search.
        baseToolbar.getHeaderView().getSearchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent currentIntent = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(currentIntent);
            }
        });

        // Also set after showBaseHeader. It repeats the same store checks as CheckoutCaraCallback
        // but builds its intents from the application context.
        baseToolbar.setCheckoutAction(new CaraCallback<Void>() {
            @Override
            public void callback(Void data) {
                OrderSetup orderSetup = currentOrderManager.getCurrentOrder().getOrderSetup();
                // The cart opens only when both hold: the store is valid and the order setup is
                // not the default one.
                if (orderSetup.isStoreValid() && !orderSetup.isDefault()) {

                    Intent intent = new Intent(getApplicationContext(), CartActivity.class);
                    startActivity(intent);

                } else {
                    BaseAppBarActivity appBarActivity = BaseAppBarActivity.this;

                    appBarActivity.showGenericDialog(new CaraCallback<Void>() {
                        @Override
                        public void callback(Void data) {
                            Intent intent = new Intent(getApplicationContext(), OrderSetupActivity.class);
                            startActivity(intent);
                        }
                    }, appBarActivity.getResources().getString(R.string.error), appBarActivity.getResources().getString(R.string.you_need_to_setup_your_order_before_you_view_your_cart), appBarActivity.getResources().getString(R.string.ok), appBarActivity.getResources().getString(R.string.cancel));
                }
            }
        }, this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes true once hideSearchAndCart has been called, and false otherwise.
        getBaseToolBar().updateHeader(!showSearchAndCart);
    }

    public void showBaseHeader() {
        final BaseHeaderView headerView = baseToolbar.getHeaderView();

        /// Header icons
        headerView.getCardIndicatorIcon().setVisibility(View.INVISIBLE);
        headerView.getBackButton().setVisibility(View.GONE);
        headerView.getSearchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before leaving for search, switches the header icons using a flag that is true
                // only when the current order has at least one item.
                headerView.changeIconsToBlack(currentOrderManager.getCurrentOrder().getOrderItems().size() > 0);

                Intent intent = new Intent(BaseAppBarActivity.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        baseToolbar.setCheckoutAction(new CheckoutCaraCallback(), this);
    }

    protected void hideCartButton() {
        final BaseHeaderView headerView = baseToolbar.getHeaderView();

        headerView.getCheckoutButton().setVisibility(View.GONE);
    }

    protected void showSearchButton(boolean show) {
        final BaseHeaderView headerView = baseToolbar.getHeaderView();

        headerView.getSearchButton().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home/up arrow behaves like the system back button.
                onBackPressed();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void showCloseButton() {
        setUpButton(R.string.close_icon);
    }

    protected void showBackButton() {
        setUpButton(R.string.back_icon);
    }

    /**
     * Draws an icon-font glyph taken from a string resource and uses it as the up indicator: size
     * 36, FontAwesome from assets, navigation colour. It needs the action bar installed in
     * onCreate, or getSupportActionBar returns null.
     */
    private void setUpButton(int idName) {
        TextDrawable drawable = new TextDrawable(this);
        drawable.setTextSize(36);
        drawable.setTypeface(Typeface.createFromAsset(BaseAppBarActivity.this.getAssets(), "fonts/FontAwesome.otf"));
        drawable.setTextColor(getResources().getColor(R.color.colorNavigationButton));
        drawable.setText(getString(idName));

        getSupportActionBar().setHomeAsUpIndicator(drawable.getCurrent());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Titles go to the custom header view rather than to the action bar's own title.
        baseToolbar.getHeaderView().setTitle(title);
    }

    public void setTitleGone(boolean isGone) {
        baseToolbar.getHeaderView().getHeaderTitle().setVisibility(isGone ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource id and routes through the CharSequence overload, so both overloads
        // end up in the header view.
        setTitle(getString(titleId));
    }

/// Getters and Setters
    public BaseToolbar getBaseToolBar() { return baseToolbar; }

    protected void hideSearchAndCart() {
        showSearchAndCart = false;
    }

    /**
     * Opens the order setup screen; passed to the checkout dialog as its callback.
     */
    class MyCaraCallback implements CaraCallback<Void> {
        @Override
        public void callback(Void data) {
            BaseAppBarActivity appBarActivity = BaseAppBarActivity.this;

            Intent intent = new Intent(appBarActivity, OrderSetupActivity.class);
            appBarActivity.startActivity(intent);
        }
    }
    /**
     * Named checkout action installed by showBaseHeader. It opens the cart only for a valid,
     * non-default store and shows the setup dialog otherwise.
     */
    private class CheckoutCaraCallback implements CaraCallback<Void> {
        @Override
        public void callback(Void data) {
            OrderSetup orderSetup = currentOrderManager.getCurrentOrder().getOrderSetup();
            if (orderSetup.isStoreValid() && !orderSetup.isDefault()) {
                Intent intent = new Intent(BaseAppBarActivity.this, CartActivity.class);
                startActivity(intent);
            }
            else {
                BaseAppBarActivity activity = BaseAppBarActivity.this;

                // The strings are the error title, the message and the OK and cancel labels; the
                // callback leads to order setup.
                activity.showGenericDialog(new MyCaraCallback(), activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.you_need_to_setup_your_order_before_you_view_your_cart), activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));
            }
        }
    }
}
