/*
 * Hosts the product configuration screen: it loads a ProductViewModel, fills it with a coupon and
 * an order item or menu item looked up through FlowManager, and waits for the model's menu item
 * before showing a fragment. The observer then places either a burger builder or the general
 * product fragment into the container under the tag current, which onBackPressed uses to let that
 * fragment handle back first. Coupon and order item are stored in FlowManager on save and read
 * back by the same keys in onCreate after recreation.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.ui.base.base.BaseFragment;
import com.brisavio.caraandroidcore.ui.base.base.BaseHeaderView;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderFragment;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

public final class ProductConfigActivity extends BaseAppBarActivity {
    ViewModelProvider.Factory viewModelFactory;
    FlowManager flowManager;
    CurrentOrderManager currentOrderManager;

    private ProductViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.product_config_activity);

        super.onCreate(savedInstanceState);
        model = ViewModelProviders.of(this, viewModelFactory).get(ProductViewModel.class);
        model.clearProduct();

        if (savedInstanceState != null) { // We came from a recreate

            // The key matches the one onSaveInstanceState writes; the order item is read from the
            // same bundle through FlowManager.
            String couponGUID = savedInstanceState.getString("coupon_guid");
            Coupon restoredCoupon = (Coupon) flowManager.getObject(couponGUID);

            model.setCoupon(restoredCoupon); // this can be null, I think of it as a mode indicator
            model.setOrderItem(flowManager.getOrderItem(savedInstanceState));

        } else {

            Intent intent = getIntent();
            String guid = intent.getStringExtra("coupon_guid");
            Coupon coupon = (Coupon) flowManager.getObject(guid); // this can be null, I think of it as a mode indicator
            model.setCoupon(coupon);

            // The edit flag defaults to false when the extra is absent; setupFragment only offers
            // the burger builder when it is false.
            model.setEdit(intent.getBooleanExtra("IS EDIT",false));

            // Lookup order is an order item from the intent, then one from the cart, then a menu
            // item by the product GUID; the first one found fills the model.
            OrderItem orderItem = flowManager.getOrderItem(intent); // Edit mode
            if (orderItem != null) {

                // Keep the coupon on the order item so the mode can be told from the order item
                if (coupon != null)
                    orderItem.setCoupon(coupon);

                model.setOrderItem(orderItem);

            } else {
                // we could be editing a cart product
                orderItem = flowManager.getOrderItemFromCart(intent);

                if (orderItem != null) {
                    model.setOrderItem(orderItem);
                } else {
                    // We are either Adding to cart or a coupon
                    String menuGuid = getIntent().getStringExtra("product");
                    MenuItem menuItem = (MenuItem) flowManager.getObject(menuGuid);

                    // A missing menu item is only logged, so this path leaves the model without a
                    // menu item.
                    if (menuItem == null)
                        Crashlytics.log("Error, menuItem is null in PCA ");
                    else
                        model.setMenuItem(menuItem);
                }
            }
        }

        // The loading screen stays up until MenuItemObserver sets up the fragment and dismisses
        // it.
        showLoadingActivity();

        model.getMenuItem().observe(this, new MenuItemObserver());

    }

    @Override
    public void onBackPressed() {

        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        // Leaving while a coupon is active, or after choosing toppings in the burger builder, asks
        // for confirmation: Stay closes the dialog, Cancel finishes the activity.
        boolean shouldSearchCoupon = model.hasCoupon();
        boolean isBurgerBuilder = (f instanceof BurgerBuilderFragment) && ((BurgerBuilderFragment) f).hasMadeToppingSelections();
        if (isBurgerBuilder || shouldSearchCoupon) {

            showGenericDialog(new CaraCallback<Void>() {
                        @Override
                        public void callback(Void object) {
                            getViewStackManager().dismissGenericDialog();
                        }
                    },
                    new CaraCallback<Void>() {
                        @Override
                        public void callback(Void object) {
                            finish();
                        }
                    }, getResources().getString(R.string.cancel_question), getResources().getString(R.string.exit_bb_are_u_sure),
                    getResources().getString(R.string.stay), getResources().getString(R.string.cancel));
            return;
        } else {

            // Otherwise the fragment tagged current gets the back press first; the default back
            // runs only if there is none or it returns false.
            BaseFragment current = (BaseFragment) getSupportFragmentManager().findFragmentByTag("current");
            if (current == null || !current.onBackPressesd()) {
                super.onBackPressed();
            }
        }

    }


    private void setupFragment() {

        setTitle(model.getTitleName());
        showBackButton();

        BaseHeaderView headerView = getBaseToolBar().getHeaderView();
        // Header icons turn white only when the current order already has items.
        headerView.changeIconsToWhite(currentOrderManager.getCurrentOrder().getOrderItems().size() > 0);
        headerView.setSearchButtonOff();
        headerView.updateHeader();
        headerView.showSearchButton(false);

        BaseFragment fragment;

        // New, non-edit products that can be burger-built get BurgerBuilderFragment; edits and all
        // other products get ProductFragment.
        if (!model.isEdit() && model.isBurgerBuildable()) {
            fragment = BurgerBuilderFragment.newInstance(model, this, null);

            showSearchButton(false);
        } else {
            fragment = new ProductFragment();
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(0, 0);
        // The tag current is what onBackPressed looks up.
        ft.replace(R.id.container, fragment, "current");
        // Lets the replace go through even after state was saved, in which case the transaction is
        // not kept in the saved state.
        ft.commitAllowingStateLoss();

    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 20101 with RESULT_OK brings MainActivity forward single-top and closes this
        // screen; the same request with result code 6432 just closes it.
        if (requestCode == 20101 && (resultCode == Activity.RESULT_OK)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else if (requestCode == 20101 &&
                resultCode == 6432) {
            this.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the coupon and order item so they can be restored when the activity is recreated
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // putObject stores each object in FlowManager and returns the GUID written to the bundle;
        // onCreate reads coupon_guid back directly and the order item through getOrderItem.
        outState.putString("coupon_guid", flowManager.putObject(model.getCoupon()));
        outState.putString("GUID", flowManager.putObject(model.getOrderItem()));
        super.onSaveInstanceState(outState);
    }

    private class MenuItemObserver implements Observer<MenuItem> {
        @Override
        public void onChanged(MenuItem menuItem) {
            // A null menu item shows an error whose callback returns to MainActivity with
            // CLEAR_TOP.
            if (menuItem == null) {

                showErrorDialog(new CaraCallback() {
                    @Override
                    public void callback(Object object) {
                        Intent intent = new Intent(ProductConfigActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }
                }, getResources().getString(R.string.product_not_available_at_store));
            }
            setupFragment();
            getViewStackManager().dismissLoadingActivity();
        }
    }
}
