/*
 * Hosts the menu screen and its navigation drawer. onCreate builds the optional order details
 * fragment, sets up the drawer list and toggle, and checks the intent for deep links. Each
 * onResume requests the menu categories again, rebuilds the drawer entries from the current
 * in-progress order, and may show a first-login dialog that offers to add a payment option. The
 * injected dependency fields must be set before onCreate, because onCreate and onResume use them
 * right away. Drawer taps are matched by their display text, and phone calls and result codes
 * cycle back through onRequestPermissionsResult and onActivityResult.
 */
package com.brisavio.caraandroidcore.ui.hamburger_menu;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.Optional;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.menu.MenuCategory;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.request.GetMenuCategoriesRequest;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.add_payment.AddPaymentOptionActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_category.MainAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_item.MenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.order_details_header.OrderDetailsFragment;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.caraandroidcore.ui.stores.StoreActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class MainActivity extends BaseAppBarActivity {

    /**
     * Null until the first successful category response. After that it is reused, and later
     * responses only swap its list.
     */
    public MainAdapter adapter;
    DataManager dataManager;
    UserManager userManager;
    CurrentOrderManager currentOrderManager;
    OrderHistoryManager orderHistoryManager;
    GetMenuCategoriesRequest getMenuCategoriesRequest;
    CaraLocationManager caraLocationManager;
    CallCenterNumber callCenterNumber;
    Brand brand;
    FlowManager flowManager;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout drawer;
    private HamburgerMenuAdapter hamburgerMenuAdapter;
    SalesforceManager salesforceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.main_activity);
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.menu));

        caraLocationManager.retreiveLaunchLocation(null);

        View orderDetailsContainer = findViewById(R.id.order_details_layout);
        // A brand resource flag decides whether the order details area is shown at all.
        boolean showOrderSetup = getResources().getBoolean(R.bool.brand_showOrderSetup);
        if (showOrderSetup) {
            // Controls the display of the orderDetails container
            orderDetailsContainer.setVisibility(View.VISIBLE);
        }
        // On recreation the fragment manager restores the fragment that was already added, so it
        // is added only on a fresh start to avoid a second copy.
        if (showOrderSetup && savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction orderFragmentTransaction = manager.beginTransaction();
            OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment();
            orderFragmentTransaction.add(R.id.order_details_layout, orderDetailsFragment);
            orderFragmentTransaction.commit();
        }

        //setup drawer menu
        drawer = findViewById(R.id.drawer_layout);
        // The drawer must be looked up before this call, because the adapter is given the drawer
        // reference when it is built here.
        this.setupHamburgerMenu();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(true);
        drawer.addDrawerListener(toggle);
        // Brings the toggle's icon in line with the drawer's current open or closed state.
        toggle.syncState();

        // Deep links run only on a fresh start, so recreating the activity does not open the
        // target screen again.
        if (savedInstanceState == null) {
            checkForDeepLinks();
        }

        showPopup();
    }

    /**
     * Check if there is a message that needs to be displayed
     */
    private void showPopup() {
        if (SystemParametersManager.getInstance().hasEnableMsgPopup()) {
            String message = SystemParametersManager.getInstance().getPopupTitle();
            String heading = SystemParametersManager.getInstance().getPopupBody();
            getViewStackManager().showDialog(null, heading, message, this);
        }
    }

    private void setupHamburgerMenu() {

        HamburgerMenuAdapter.HamburgerMenuListener hamburgerMenuListener = new HamburgerMenuAdapter.HamburgerMenuListener() {
            @Override
            public void onMenuItemSelected(HamburgerMenuItem item) {
                navigateToView(item);
            }

            public void onClickHeader() {

            }
        };

        // Starts with an empty list, so the drawer shows only the header and footer until initMenu
        // fills in the entries.
        hamburgerMenuAdapter = new HamburgerMenuAdapter(this, new ArrayList<HamburgerMenuItem>(), hamburgerMenuListener, userManager, callCenterNumber, drawer);
        RecyclerView rvMenuItems = findViewById(R.id.lst_menu_items);
        LinearLayoutManager layoutMenuItemsList = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMenuItems.setLayoutManager(layoutMenuItemsList);
        int color = GlobalUtilities.getColor(this, R.color.menu_cell_seperator_color);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, color);
        rvMenuItems.addItemDecoration(itemDecoration);
        rvMenuItems.setAdapter(hamburgerMenuAdapter);
        initMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every options item, including the home button, goes to the toggle, which opens or closes
        // the drawer.
        return toggle.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        // A new category request goes out on every resume, and its callback either creates the
        // main adapter or refreshes it.
        getMenuRequest();
        super.onResume();
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        // Rebuilding on resume keeps the tracker entry in step with any order that was placed or
        // completed while the activity was away.
        initMenu();

        dataManager.setFirstTime(false);
        if (adapter != null) adapter.notifyDataSetChanged();

        getViewStackManager().dismissGenericDialog();

        // Only a signed-in, non-guest user on first login sees the dialog. Both of its buttons
        // clear the first-login flag, so it does not come back on the next resume.
        if (!userManager.getUser().isGuest() && userManager.getUser().isFirstLogin()) {
            //show generic dialog
            AddCaraCallback addCaraCallback = new AddCaraCallback();
            NoThanksCaraCallback noThanksCaraCallback = new NoThanksCaraCallback();

            String title = getResources().getString(R.string.welcome2);
            String message = getResources().getString(R.string.order_harveys_faster_by_adding_a_cc);
            String positiveText = getResources().getString(R.string.add);
            String negativeText = getResources().getString(R.string.no_thanks);
            showGenericDialog(addCaraCallback, noThanksCaraCallback, title, message, positiveText, negativeText);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The targets are checked in a fixed order: product, then order item, then category, then the
     * plain order setup flag, and only the first match is launched. For example, an intent that
     * carries both a resolvable product and a category opens only the product screen.
     */
    private void checkForDeepLinks() {
        boolean showOrderSetup = getIntent().getBooleanExtra("showOrderSetup", false);

        //Now launch PCA and take user directly to product selection screen
        String productGuid = getIntent().getStringExtra("product");
        // The product extra is a key for flowManager rather than the object itself. The object
        // found is handed on under a new key from putObject.
        com.brisavio.caraandroidcore.models.menu.MenuItem item = (com.brisavio.caraandroidcore.models.menu.MenuItem) flowManager.getObject(productGuid);

        String orderItemGuid = getIntent().getStringExtra("GUID");
        OrderItem orderItem = currentOrderManager.getCurrentOrder().findOrderItemWithGuid(orderItemGuid);

        String categoryGuid = getIntent().getStringExtra("category_guid");
        MenuCategory category = (MenuCategory) flowManager.getObject(categoryGuid);

        if (item != null) {
            Intent productConfigIntent = new Intent(MainActivity.this, ProductConfigActivity.class);
            productConfigIntent.putExtra("product", flowManager.putObject(item));
            String productName = item.getName();
            Crashlytics.log("Launching PCA getBurgerTopping " + MainActivity.class.getName() + "for product: " + productName);
            startActivity(productConfigIntent);
            drawer.closeDrawer(GravityCompat.START);
        } else if (orderItem != null) {
            Intent orderSetupIntent = new Intent(MainActivity.this, OrderSetupActivity.class);
            orderSetupIntent.putExtra("GUID", orderItem.getGuid());
            orderSetupIntent.putExtra("showProduct", true);
            startActivity(orderSetupIntent);
            drawer.closeDrawer(GravityCompat.START);
        } else if (category != null) {
            Intent categoryIntent = launchMenu();
            categoryIntent.putExtra("category_guid", flowManager.putObject(category));
            startActivity(categoryIntent);
            drawer.closeDrawer(GravityCompat.START);
        } else if (showOrderSetup) {
            startActivity(new Intent(MainActivity.this, OrderSetupActivity.class));
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * The brand decides between the sectioned and the plain menu item screen.
     */
    public Intent launchMenu() {
        if (brand.is(Brand.HARVEYS)) {
            return new Intent(this, SectionedMenuItemActivity.class);
        } else {
            return new Intent(this, MenuItemActivity.class);
        }
    }

    /**
     * "Find a location" is always the first entry. A tracker entry is added only while an order is
     * in progress, labelled as the order tracker for pickup orders and as the delivery tracker
     * otherwise.
     */
    private void initMenu() {

        List<HamburgerMenuItem> menuItems = new ArrayList<>();
        String findLocationText = getResources().getString(R.string.find_a_location);
        HamburgerMenuItem store = new HamburgerMenuItem(findLocationText);

        menuItems.add(store);

        Optional<Order> orderHistoryWrappedInOptional = orderHistoryManager.getInProgressOrder();
        if (orderHistoryWrappedInOptional.isPresent()) {
            String deliveryTrackerText = getResources().getString(R.string.delivery_tracker);
            HamburgerMenuItem deliveryTracker = new HamburgerMenuItem(deliveryTrackerText);

            if (orderHistoryWrappedInOptional.get().getOrderSetup().isPickup()) {
                String orderTrackerText = getResources().getString(R.string.order_tracker);
                deliveryTracker = new HamburgerMenuItem(orderTrackerText);
            }
            menuItems.add(deliveryTracker);
        }

        hamburgerMenuAdapter.setMenuItemsList(menuItems);
        hamburgerMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Taps are matched on the entry's text against the same string resources initMenu uses, so a
     * label change in one place must be made in both.
     */
    private void navigateToView(HamburgerMenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        showBaseHeader();

        if (item.getCellName().equals(getResources().getString(R.string.find_a_location))) {
            Intent view = new Intent(this, StoreActivity.class);
            view.putExtra("choose_store", true);
            startActivity(view);
            drawer.closeDrawer(GravityCompat.START);
        } else if (item.getCellName().equals(getResources().getString(R.string.delivery_tracker)) || item.getCellName().equals(getResources().getString(R.string.order_tracker))) {
            OldAnalyticsManager.trackEvent("Tracked Order", "Went to Delivery Tracker");
            Intent view = new Intent(this, ConfirmationActivity.class);
            startActivity(view);
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only retry the call once the permission was actually granted
        if (requestCode == 100 && grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            makePhoneCall();
        }
    }

    /**
     * Without the call permission the number is not dialled and permission is requested instead. A
     * grant then comes back through onRequestPermissionsResult, which calls this method again.
     */
    public void makePhoneCall() {
        String callCenterNumber = this.callCenterNumber.getCallCenterNumber(null);
         Intent phoneCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callCenterNumber));
        int permissionStatus = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);

        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CALL_PHONE};
            ActivityCompat.requestPermissions(this, permissions, 100);
        } else {
            startActivity(phoneCall);
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7231 is the request code AddCaraCallback uses, so returning OK from adding a payment
        // option leads on to the system popup.
        if (requestCode == 1212 && resultCode == RESULT_OK) {
            initMenu();
        } else if (requestCode == 7231 && resultCode == RESULT_OK) {
            showPopup();
        }
    }

    /**
     * The loading indicator is dismissed in both the success and the failure path of the callback.
     */
    public void getMenuRequest() {
        showLoadingActivity();
        getMenuCategoriesRequest.getMenuCategories(new GetMenuCategoriesCallback());
    }

    private class GetMenuCategoriesCallback implements APICallback<ArrayList<MenuCategory>> {

        @Override
        public void success(ArrayList<MenuCategory> response) {
            getViewStackManager().dismissLoadingActivity();
            // The first response creates the adapter and attaches it to the list. Later responses
            // only replace its category list.
            if (adapter == null) {
                adapter = new MainAdapter(MainActivity.this, response, orderHistoryManager.getViewPagerFavourites(), userManager.getUser().isGuest(), currentOrderManager.getCurrentOrder());
                // View work is posted through runOnUiThread, so it runs on the main thread
                // whichever thread delivers the callback.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RecyclerView pager = findViewById(R.id.container);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this);
                        pager.setLayoutManager(linearLayoutManager);
                        pager.setAdapter(adapter);
                    }
                });
            } else {
                adapter.setMenuCategoryList(response);
            }

            // This is queued after the attach runnable, so on the first response the notification
            // runs once the adapter is attached.
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void failure(CARAError response) {
            getViewStackManager().dismissLoadingActivity();
            String regularMessage = response.getRegularMessage();
            showErrorDialog(null, regularMessage);
        }
    }

    /**
     * Declining clears the first-login flag and moves on to the system popup check.
     */
    private class NoThanksCaraCallback implements CaraCallback<Void> {
        public void callback(Void data) {
            userManager.getUser().setFirstLogin(false);
            showPopup();
        }
    }

    /**
     * Accepting clears the flag and opens the add payment screen for result 7231, which
     * onActivityResult handles.
     */
    private class AddCaraCallback implements CaraCallback<Void> {
        public void callback(Void data) {
            userManager.getUser().setFirstLogin(false);
            Intent addCreditCardIntent = new Intent(getApplicationContext(), AddPaymentOptionActivity.class);
            startActivityForResult(addCreditCardIntent, 7231);
            drawer.closeDrawer(GravityCompat.START);
        }
    }
}
