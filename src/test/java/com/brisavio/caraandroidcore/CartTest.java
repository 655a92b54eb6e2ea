/*
 * Drives the cart screen end to end under Robolectric, against the backend that AppTestRunner
 * keeps out of its sandboxes. Each test signs in or registers, then puts products into the current
 * order through the same requests the app uses. It opens CartActivity, taps rows, buttons and
 * dialogs, and checks both the row texts on screen and the order held by CurrentOrderManager. The
 * helpers share the controller and cart fields that openCart sets, so they must run after it.
 * Asynchronous results are awaited with waitFor conditions, and callbacks hand their results back
 * through one-element arrays. Checkout tests follow the started intents on to the order set-up,
 * payment, sign-in or action-required screens.
 */
package com.brisavio.caraandroidcore;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.SharedPreferencesManager;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredActivity;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.checkout.ChooseYourLoginActivity;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.harveys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A very tall screen lets the RecyclerView lay out many rows at once, so shown(), find() and
 * tapRow(), which only see attached and shown views, can reach rows far down the cart.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class CartTest extends AppTestCase {

    /**
     * Shared handle on the current order; tests read it to compare what the cart shows with what
     * the order really holds.
     */
    private CurrentOrderManager orders;
    /**
     * Set by openCart and kept so tests can drive the lifecycle, such as restarting the cart after
     * the CAA screen or destroying it before reopening.
     */
    private ActivityController<CartActivity> controller;
    private CartActivity cart;

    /**
     * Location permissions are granted before the splash screen starts, so it never stops to ask
     * for them. The screen that the splash opens is taken off the started queue so later
     * nextStarted calls only see what the test itself starts.
     */
    @Before
    public void startApp() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        orders = component(CurrentOrderManager.class);
    }

    /**
     * Logs in through the app's own LoginManager and blocks until success. A failure callback
     * becomes an AssertionError, so a wrong password fails the test instead of leaving it waiting.
     */
    private void signIn(String email, String password) throws Exception {
        final boolean[] in = new boolean[1];
        LoginManager login = component(LoginManager.class);
        login.login(email, RecipeAuthType.email, password, new APICallback<Void>() {
            @Override public void success(Void v) { in[0] = true; }
            @Override public void failure(CARAError e) { throw new AssertionError(e.getMessage()); }
        });
        waitFor(() -> in[0]);
    }

    /** Registers and signs in a new customer who gave no phone number. */
    private void signUp() throws Exception {
        // nanoTime makes the address new on every run, so registration never collides with an
        // account made earlier.
        final String email = "cart" + System.nanoTime() + "@example.com";
        final User[] made = new User[1];
        new RegistrationRequest(component(APIProcessor.class), component(SalesforceManager.class)).getRequest(email, "Mr", "Pat", "Cart", "", "", "N", RecipeAuthType.email, "Cart1234", new APICallback<User>() {
            @Override public void success(User u) { made[0] = u; }
            @Override public void failure(CARAError e) { throw new AssertionError(e.getMessage()); }
        });
        waitFor(() -> made[0] != null);
        // Registration alone is not relied on to leave the customer logged in, so the new account
        // signs in explicitly and then gets store 1101 for its order.
        signIn(email, "Cart1234");
        useStore(1101);
    }

    /** Adds each product as ProductFragment does: its details, then a new order item. */
    private void add(int... productIds) {
        // Precondition: the current order's set-up must already hold a store, because its number,
        // the order date and the order type are sent with every details request.
        Order order = orders.getCurrentOrder();
        for (int id : productIds) {
            final MenuItem[] item = new MenuItem[1];
            App.getAppComponent().providesGetProductDetailsRequest().getProductDetailsImpl(id, order.getOrderDate(), new APICallback<MenuItem>() {
                @Override public void success(MenuItem m) { item[0] = m; }
                @Override public void failure(CARAError e) { throw new AssertionError(e.getMessage()); }
            }, order.getOrderSetup().getStore().getStoreNumber(), order.getOrderSetup().getOrderType());
            waitFor(() -> item[0] != null);
            // Each id becomes its own OrderItem, so a repeated id such as add(1001, 1001) gives
            // two separate lines rather than a quantity of two.
            orders.addItem(new OrderItem(item[0]));
        }
    }

    private CartActivity openCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // SINGLE_TOP matches how the app opens the cart. setup() runs create, start and resume, so
        // the list is built before the wait below.
        controller = Robolectric.buildActivity(CartActivity.class, intent).setup();
        cart = controller.get();
        // Loading is complete once the recommendation row appears. The size check also ends the
        // wait for orders of three or more items, where the recommendation row may never appear
        // (rowsInBothOrders expects none with four).
        waitFor(() -> shown().contains(cart.getString(R.string.may_we_recommend)) || orders.getCurrentOrder().getOrderItems().size() >= 3);
        return cart;
    }

    private List<String> shown() {
        return texts(cart.findViewById(R.id.listview));
    }

    /**
     * On timeout the assertion is rethrown with the rows actually shown, which says more than the
     * bare timeout.
     */
    private void expectRows(String... wanted) {
        try {
            waitFor(() -> shown().containsAll(Arrays.asList(wanted)));
        } catch (AssertionError e) {
            throw new AssertionError("rows: " + shown());
        }
    }

    /**
     * Depth-first search returning every matching view that is shown, so hidden copies of a button
     * in other rows are skipped. Order follows the child order, which makes get(0) the topmost
     * match.
     */
    private static List<View> find(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private void tap(int id) {
        // Clicks the first shown match in the list. With no match, get(0) throws
        // IndexOutOfBoundsException instead of an assertion message.
        find(cart.findViewById(R.id.listview), id).get(0).performClick();
        waitFor(() -> true);
    }

    /**
     * Only rows currently attached to the RecyclerView are searched, which is why the screen is
     * configured very tall.
     */
    private void tapRow(String text) {
        RecyclerView list = cart.findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + shown());
    }

    /** The view of the dialog fragment on show once it holds a view with the id. */
    private static View dialog(FragmentActivity activity, int id) {
        final View[] view = new View[1];
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("dialog");
            view[0] = f == null ? null : f.getView();
            return view[0] != null && !find(view[0], id).isEmpty();
        });
        return view[0];
    }

    /**
     * A null input leaves the text field alone, for plain confirm dialogs. Otherwise the text goes
     * into the dialog's first editText before the button is pressed.
     */
    private static void answer(FragmentActivity activity, int buttonId, String input) {
        View d = dialog(activity, buttonId);
        if (input != null) {
            ((EditText) find(d, R.id.editText).get(0)).setText(input);
        }
        find(d, buttonId).get(0).performClick();
        waitFor(() -> true);
    }

    /**
     * Returns the first order item whose product has the id, or null when there is none. With
     * duplicates, the earlier line wins, which is the one couponMinimumIsChecked removes.
     */
    private OrderItem item(int productId) {
        for (OrderItem i : orders.getCurrentOrder().getOrderItems()) {
            if (i.getItem().getProductID() == productId) {
                return i;
            }
        }
        return null;
    }

    /**
     * Fetches the store's details and sets them on the current order's set-up, replacing any store
     * already there. Tests call it before add() when the products must be priced at that store.
     */
    private void useStore(int storeNumber) {
        final Store[] store = new Store[1];
        GetStoreDetailsRequest request = App.getAppComponent().providesGetStoreDetailsRequest();
        request.setParams(new APICallback<Store>() {
            @Override public void success(Store s) { store[0] = s; }
            @Override public void failure(CARAError e) { throw new AssertionError(e.getMessage()); }
        }, storeNumber);
        request.execute();
        waitFor(() -> store[0] != null);
        orders.getCurrentOrder().getOrderSetup().setStore(store[0]);
    }

    private void enterCoupon(String code) {
        tapRow(cart.getString(R.string.add_another_coupon));
        answer(cart, R.id.apply_button, code);
    }

    private Intent checkout() {
        cart.findViewById(R.id.checkout_button).performClick();
        return nextStarted(cart);
    }

    /** Saves the order set-up that checkout opens to be validated, and returns what it opens. */
    private Intent saveSetup(Intent setupIntent) {
        // Checkout must open order set-up with mustValidate set. Pressing its button then saves
        // the set-up and starts the next screen, whose intent is returned.
        assertEquals(OrderSetupActivity.class.getName(), setupIntent.getComponent().getClassName());
        assertTrue(setupIntent.getBooleanExtra("mustValidate", false));
        FragmentActivity setup = start(setupIntent);
        waitFor(() -> true);
        setup.findViewById(R.id.order_setup_button).performClick();
        return nextStarted(setup);
    }

    @Test
    public void changeQuantityAndDelete() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        add(1001);
        openCart();
        // The header's right button is pressed first; edit, plus and delete are found only among
        // shown views, so they must be visible after this press.
        cart.getRightButton().performClick();
        waitFor(() -> true);
        tap(R.id.plus_button);
        // Worked example: quantity 2 shows $12.98, so the cart prices product 1001 at $6.49 each.
        assertEquals(2, item(1001).getQuantity());
        assertTrue(shown().contains("$12.98"));
        tap(R.id.delete_button);
        // Delete asks for confirmation first. After OK the order is empty and the list offers
        // exactly one browse-the-menu button.
        answer(cart, R.id.ok_button, null);
        assertTrue(orders.getCurrentOrder().getOrderItems().isEmpty());
        assertEquals(1, find(cart.findViewById(R.id.listview), R.id.browse_the_menu).size());
    }

    @Test
    public void editOpensProductScreen() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        add(1001);
        openCart();
        cart.getRightButton().performClick();
        waitFor(() -> true);
        tap(R.id.edit_button);
        Intent edit = nextStarted(cart);
        assertEquals(ProductConfigActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(item(1001).getGuid(), edit.getStringExtra("GUID"));
        assertTrue(edit.getBooleanExtra("IS EDIT", false));
    }

    @Test
    public void condimentsAndUtensils() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        add(1001);
        openCart();
        SharedPreferencesManager prefs = component(SharedPreferencesManager.class);
        tap(R.id.add_condiments);
        // The counts are read from SharedPreferencesManager, so they prove each toggle was saved,
        // not just applied in memory. The condiments switch adds one line (two in all); utensils
        // then brings 9103 and 9104 together with three lines.
        waitFor(() -> prefs.getCurrentOrder().get().getOrderItems().size() == 2);
        tap(R.id.add_utensils);
        waitFor(() -> item(9103) != null && item(9104) != null);
        waitFor(() -> prefs.getCurrentOrder().get().getOrderItems().size() == 3);
        ((CompoundButton) find(cart.findViewById(R.id.listview), R.id.add_condiments).get(0)).setChecked(false);
        assertEquals(null, item(9103));
        // A fresh CurrentOrderManager reads the saved order back, showing that unchecking
        // condiments removed 9103 from storage too.
        Order saved = new CurrentOrderManager(prefs).getCurrentOrder();
        assertTrue(saved.getOrderItems().stream().noneMatch(i -> i.getItem().getProductID() == 9103));
    }

    @Test
    public void couponAddsDiscount() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        add(1001, 1101);
        openCart();
        // COOKIE first opens a confirm dialog, and only after OK does the order hold one coupon
        // and the $1.29 discount row appear.
        enterCoupon("COOKIE");
        answer(cart, R.id.ok_button, null);
        waitFor(() -> orders.getCurrentOrder().getCouponList().size() == 1);
        expectRows("-$1.29");
    }

    @Test
    public void refusedCouponShowsServerMessage() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        add(1001);
        openCart();
        enterCoupon("SUMMER19");
        // A refused code keeps the dialog open with the server's message in it, and no coupon is
        // added.
        waitFor(() -> texts(dialog(cart, R.id.error_message)).toString().contains("This coupon has expired"));
        assertTrue(orders.getCurrentOrder().getCouponList().isEmpty());
    }

    @Test
    public void caaCardGivesDiscount() throws Exception {
        // A newly registered customer is used so no CAA card is already on file and the add-CAA
        // row is offered.
        signUp();
        add(1001, 1101);
        openCart();
        tapRow(cart.getString(R.string.add_caa));
        FragmentActivity caa = start(nextStarted(cart));
        ((EditText) caa.findViewById(R.id.caa_card_number)).setText("6202820000000001");
        caa.findViewById(R.id.update_button).performClick();
        waitFor(caa::isFinishing);
        // Cycling the cart through stop and restart makes it rebuild its rows after the CAA screen
        // closes. The $1.75 discount only shows after that, and the add-CAA row is gone.
        controller.pause().stop().restart().start().resume();
        expectRows("-$1.75");
        assertTrue(!shown().contains(cart.getString(R.string.add_caa)));
        assertTrue(orders.getCurrentOrder().containsCaa());
    }

    @Test
    public void recommendedProductIsAdded() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        add(1001);
        openCart();
        List<View> adds = find(cart.findViewById(R.id.listview), R.id.add_button);
        // Taps the first recommended product. The new line is the second order item, and its name
        // must then appear among the rows.
        adds.get(0).performClick();
        waitFor(() -> orders.getCurrentOrder().getOrderItems().size() == 2);
        waitFor(() -> shown().contains(orders.getCurrentOrder().getOrderItems().get(1).getItem().getName()));
    }

    @Test
    public void totalsShowCreditsDepositAndTax() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        add(1001, 1302);
        // With products 1001 and 1302 the rows are expected to include $8.48, a -$5.00 credit,
        // $0.10 and $0.45, which the test name reads as credits, deposit and tax.
        openCart();
        List<String> rows = shown();
        assertTrue(rows.toString(), rows.contains("$8.48"));
        assertTrue(rows.contains("-$5.00"));
        assertTrue(rows.contains("$0.10"));
        assertTrue(rows.contains("$0.45"));
    }

    @Test
    public void rowsInBothOrders() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        add(1001, 1201, 1401, 1402);
        openCart();
        List<String> rows = shown();
        // With four items both the add-CAA and balance rows appear, but the recommendation section
        // is left out.
        assertTrue(rows.toString(), rows.contains(cart.getString(R.string.add_caa)) && rows.contains(cart.getString(R.string.balance)));
        assertTrue(!rows.contains(cart.getString(R.string.may_we_recommend)));

        // Removing the store's extras 9103 and 9104 (the condiment and utensil products) and one
        // item, then destroying and reopening the cart, rebuilds it so recommendations appear,
        // balance shows once and the utensils prompt is gone.
        orders.getCurrentOrder().getOrderSetup().getStore().removeExtra(9103);
        orders.getCurrentOrder().getOrderSetup().getStore().removeExtra(9104);
        orders.removeItem(item(1402));
        controller.pause().stop().destroy();
        openCart();
        rows = shown();
        assertTrue(rows.toString(), rows.contains(cart.getString(R.string.may_we_recommend)) && rows.contains(cart.getString(R.string.add_caa)));
        assertEquals(1, java.util.Collections.frequency(rows, cart.getString(R.string.balance)));
        assertTrue(!rows.contains("Need utensils?"));
    }

    @Test
    public void checkoutValidatesAndOpensPayment() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        add(1001);
        openCart();
        // A signed-in customer with a phone number goes cart, then validated set-up, then payment.
        assertEquals(PaymentActivity.class.getName(), saveSetup(checkout()).getComponent().getClassName());
    }

    @Test
    public void guestIsAskedToSignIn() throws Exception {
        // Nobody signs in here, so the store is set by hand; checkout sends the guest to the login
        // choice screen instead of order set-up.
        useStore(1101);
        add(1001);
        openCart();
        assertEquals(ChooseYourLoginActivity.class.getName(), checkout().getComponent().getClassName());
    }

    @Test
    public void customerWithoutPhoneIsAskedForOne() throws Exception {
        // signUp registers with no phone number, so checkout stops at a dialog asking for one.
        // Applying it saves the number on the user and continues to order set-up.
        signUp();
        add(1001);
        openCart();
        cart.findViewById(R.id.checkout_button).performClick();
        View d = dialog(cart, R.id.phone_number);
        ((FormField) find(d, R.id.phone_number).get(0)).setText("416-555-0199");
        find(d, R.id.apply_button).get(0).performClick();
        Intent next = nextStarted(cart);
        assertEquals(OrderSetupActivity.class.getName(), next.getComponent().getClassName());
        UserManager users = component(UserManager.class);
        assertEquals("416-555-0199", users.getUser().getPrimaryPhone());
    }

    @Test
    public void couponMinimumIsChecked() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        // Two separate 1001 lines at $6.49 each make $12.98, above the coupon's 10.0 minimum.
        // Removing one leaves $6.49, so checkout reports the minimum is not met, drops the coupon
        // after OK and still moves on to order set-up.
        add(1001, 1001);
        openCart();
        enterCoupon("COOKIE");
        answer(cart, R.id.ok_button, null);
        waitFor(() -> orders.getCurrentOrder().getCouponList().size() == 1);
        orders.removeItem(item(1001));
        cart.findViewById(R.id.checkout_button).performClick();
        waitFor(() -> texts(dialog(cart, R.id.error_message)).contains(cart.getString(R.string.coupon_min_not_met_cart_exit, "10.0")));
        answer(cart, R.id.ok_button, null);
        assertTrue(orders.getCurrentOrder().getCouponList().isEmpty());
        assertEquals(OrderSetupActivity.class.getName(), nextStarted(cart).getComponent().getClassName());
    }

    @Test
    public void orderUnderStoreMinimumIsRefused() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        // Store 1104 is set after sign-in so its minimum order applies; one item falls short, and
        // after OK the cart returns to the main screen instead of checkout.
        useStore(1104);
        add(1001);
        openCart();
        cart.findViewById(R.id.checkout_button).performClick();
        waitFor(() -> texts(dialog(cart, R.id.error_message)).contains(cart.getString(R.string.minimum_order_required)));
        answer(cart, R.id.ok_button, null);
        assertEquals(MainActivity.class.getName(), nextStarted(cart).getComponent().getClassName());
    }

    @Test
    public void actionRequiredDeletesUnsoldItems() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        // Both products are added before switching to store 1105, which the test expects not to
        // sell 1003. Saving the set-up then opens the action-required screen listing Veggie
        // Burger. Deleting all returns to the cart with only 1003 removed.
        add(1001, 1003);
        useStore(1105);
        openCart();
        Intent action = saveSetup(checkout());
        assertEquals(ActionRequiredActivity.class.getName(), action.getComponent().getClassName());
        FragmentActivity required = start(action);
        waitFor(() -> texts(required.findViewById(R.id.listview)).contains("Veggie Burger"));
        required.findViewById(R.id.delete_all_button).performClick();
        assertEquals(CartActivity.class.getName(), nextStarted(required).getComponent().getClassName());
        assertEquals(null, item(1003));
        assertTrue(item(1001) != null);
    }
}
