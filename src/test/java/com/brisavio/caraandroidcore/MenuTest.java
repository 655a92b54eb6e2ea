/*
 * Drives the menu, drawer, coupon and search screens through their views. Each test gets a
 * MainActivity or SearchActivity from a helper. One helper signs in through the login screen, one
 * skips through the first-time screens as a guest, and one first registers and places an order
 * through the request classes. Tests then click views found by text or id and assert on the texts
 * shown or on the intent each click starts. find, first, click and answer walk the view tree or
 * the fragment manager. The helpers share app state through component(...), so their setup steps
 * must run in the order written.
 */
package com.brisavio.caraandroidcore;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.network.request.SubmitOrderRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.custom.FormPasswordField;
import com.brisavio.caraandroidcore.ui.favourites.FavouritesActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.ProfileActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.caraandroidcore.ui.order_history.OrderHistoryActivity;
import com.brisavio.caraandroidcore.ui.search.SearchActivity;
import com.brisavio.caraandroidcore.ui.stores.StoreActivity;
import com.brisavio.harveys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The h2000dp qualifier gives a 2000dp-tall screen, so lists that lay out only the rows that fit
 * show more rows at once and their texts can be found without scrolling.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MenuTest extends AppTestCase {

    @Test
    public void categoryOpensSectionedProductsAndProduct() {
        MainActivity main = signedIn("jane.doe@example.com", "Burger123");
        click(find(main.findViewById(R.id.container), "Sides & Drinks"));
        SectionedMenuItemActivity menu = start(nextStarted(main));
        View products = menu.findViewById(R.id.container);
        // The wait needs both the section headers and the products, since the list fills in after
        // the menu arrives.
        waitFor(() -> texts(products).containsAll(list("Sides", "Fries", "Drinks", "Soft Drink")));

        click(find(menu.findViewById(R.id.snappingTabsView), "Desserts"));
        // Waiting for Fries to disappear as well as for Cookie to appear makes sure the list shows
        // the Desserts section alone, not both sections.
        waitFor(() -> texts(products).contains("Cookie") && !texts(products).contains("Fries"));
        // The product name sits two levels below the row that holds the customize button, so the
        // button is looked up from the name's grandparent.
        click(((View) find(products, "Cookie").getParent().getParent()).findViewById(R.id.customize_button));
        assertEquals(ProductConfigActivity.class.getName(), nextStarted(menu).getComponent().getClassName());
    }

    @Test
    public void customerWithHistorySeesQuickOrderAndTracker() {
        MainActivity main = customerWithOrder();
        // The recent-order label is expected here because customerWithOrder placed an order for
        // this customer before signing in.
        assertTrue(texts(main.findViewById(R.id.container)).contains(main.getString(R.string.recent_order)));

        click(main.findViewById(R.id.order_history));
        assertEquals(OrderHistoryActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main.findViewById(R.id.favourites));
        assertEquals(FavouritesActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        View drawer = openDrawer(main);
        click(find(drawer, main.getString(R.string.order_tracker)));
        assertEquals(ConfirmationActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The drawer list is a RecyclerView whose first child is its header; for a signed-in
        // customer it leads to the profile.
        click(((RecyclerView) drawer).getChildAt(0));
        assertEquals(ProfileActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void guestDrawer() {
        MainActivity main = guest();
        View drawer = openDrawer(main);
        // For a guest the same first child of the drawer list leads to the first-time screens
        // instead of the profile.
        click(((RecyclerView) drawer).getChildAt(0));
        assertEquals(FTEActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // The drawer is opened again before the next item, and the drawer variable still points at
        // the same list view, so lookups in it keep working.
        openDrawer(main);
        click(find(drawer, main.getString(R.string.find_a_location)));
        Intent stores = nextStarted(main);
        assertEquals(StoreActivity.class.getName(), stores.getComponent().getClassName());
        assertTrue(stores.getBooleanExtra("choose_store", false));

        // CALL_PHONE is granted before the tap, so the started intent is expected to be a direct
        // ACTION_CALL to the exact number the drawer shows.
        Shadows.shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(drawer.findViewById(R.id.cara_phone_number));
        Intent call = nextStarted(main);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + ((TextView) drawer.findViewById(R.id.cara_phone_number)).getText(), call.getDataString());

        click(drawer.findViewById(R.id.privacy));
        assertEquals(main.getString(R.string.privacy_policy_link), nextStarted(main).getDataString());
    }

    @Test
    public void guestFavouritesAskToSignIn() {
        MainActivity main = guest();
        click(main.findViewById(R.id.favourites));
        assertTrue(dialogTexts(main).contains(main.getString(R.string.please_login_to_see_your_favourite_orders)));
        // Passing null makes answer press the dialog's OK button rather than fill a text field.
        answer(main, null);
        Intent fte = nextStarted(main);
        assertEquals(FTEActivity.class.getName(), fte.getComponent().getClassName());
    }

    @Test
    public void couponNeedingSetUpOpensProduct() {
        MainActivity main = signedInWithCombo();
        click(main.findViewById(R.id.add_coupon));
        // For this coupon the app is expected to open product configuration instead of adding it,
        // passing the code on as the couponCode extra.
        answer(main, "COMBO2");
        Intent product = nextStarted(main);
        assertEquals(ProductConfigActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("COMBO2", product.getStringExtra("couponCode"));
    }

    @Test
    public void couponAddedToOrder() {
        MainActivity main = signedInWithCombo();
        click(main.findViewById(R.id.add_coupon));
        answer(main, "COOKIE");
        // The success dialog appears only after the coupon is handled, so the test waits for it
        // and dismisses it with OK before reading the order.
        waitFor(() -> dialogTexts(main).contains(main.getString(R.string.success)));
        answer(main, null);
        Order order = component(CurrentOrderManager.class).getCurrentOrder();
        assertEquals("COOKIE", order.getCoupons().get(0).getCode());
        // The Cookie is at index 1 because signedInWithCombo put the combo at index 0 before the
        // coupon added its item.
        assertEquals("Cookie", order.getOrderItems().get(1).getItem().getName());
    }

    @Test
    public void searchWithFilters() {
        SearchActivity search = search();
        search.searchView.setQuery("burger", false);
        View results = search.findViewById(R.id.results_listview);
        waitFor(() -> texts(results).containsAll(list("Original Burger", "Double Burger", "Veggie Burger")));

        // The first CheckBox in the filter list narrows the results to the veggie burger; clicking
        // the same box again below clears it before the seek bar is tried.
        filter(search, CheckBox.class).performClick();
        waitFor(() -> texts(results).contains("Veggie Burger") && !texts(results).contains("Original Burger"));

        filter(search, CheckBox.class).performClick();
        // With the checkbox cleared, a seek bar progress of 600 is expected to leave out the
        // double burger while the other two remain.
        filter(search, SeekBar.class).setProgress(600);
        waitFor(() -> texts(results).containsAll(list("Original Burger", "Veggie Burger")) && !texts(results).contains("Double Burger"));
        // A query differing only in case must keep the seek bar filter, so the double burger stays
        // out of the results.
        search.searchView.setQuery("Burger", false);
        waitFor(() -> texts(results).contains("Original Burger"));
        assertTrue(!texts(results).contains("Double Burger"));

        click(find(results, "Veggie Burger"));
        assertEquals(ProductConfigActivity.class.getName(), nextStarted(search).getComponent().getClassName());
    }

    @Test
    public void emptyQueryIsHarmless() {
        SearchActivity search = search();
        search.searchView.setQuery("fries", false);
        // An empty submitted query after a real one is expected to leave a full, filtered list
        // rather than an empty screen or a crash; with progress 500 it spans burgers, sides and
        // desserts but drops the original burger.
        search.searchView.setQuery("", true);
        filter(search, SeekBar.class).setProgress(500);
        View results = search.findViewById(R.id.results_listview);
        waitFor(() -> texts(results).containsAll(list("Veggie Burger", "Fries", "Cookie")) && !texts(results).contains("Original Burger"));
    }

    /**
     * Signs in through the login screen's own fields and button, then starts whatever activity
     * login launched and waits for the menu to be shown.
     */
    private static MainActivity signedIn(String email, String password) {
        CaraLoginActivity login = Robolectric.buildActivity(CaraLoginActivity.class).setup().get();
        ((FormField) login.findViewById(R.id.email_address)).setText(email);
        ((FormPasswordField) login.findViewById(R.id.password)).getText().append(password);
        login.findViewById(R.id.login_button).performClick();
        return menuShown(start(nextStarted(login)));
    }

    /** A guest, as the first-time screens leave one after "Skip" on each page. */
    private static MainActivity guest() {
        FTEActivity fte = start(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        Intent next = null;
        // At most three Skip taps are made, and the loop stops as soon as a tap starts an
        // activity. Example: if the second tap starts the menu, next is set on page 1 and no third
        // tap happens.
        for (int page = 0; page < 3 && next == null; page++) {
            click(fte.findViewById(R.id.skip_button));
            next = Shadows.shadowOf(fte).getNextStartedActivity();
        }
        return menuShown(start(next));
    }

    /** A newly registered customer who has ordered Fries at Yonge & Dundas, signed in afresh. */
    private static MainActivity customerWithOrder() {
        // The activity the splash screen starts is read and dropped; this only takes the app
        // through start-up.
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // Builds a fresh email on each run from "menu" and the first 8 hex digits of a random
        // UUID, so registration does not meet an account made by an earlier run.
        String email = "menu" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        User user = await(callback -> new RegistrationRequest(component(APIProcessor.class), component(SalesforceManager.class))
                .getRequest(email, "Mr.", "Max", "Menu", "416-555-0199", "", "N", RecipeAuthType.email, "Fries456", callback));
        Store store = await(callback -> {
            GetStoreDetailsRequest request = App.getAppComponent().providesGetStoreDetailsRequest();
            request.setParams(callback, 1101);
            request.execute();
        });
        // The store must be on the order before product(...) is called, since that lookup reads
        // the store number from the current order's setup.
        CurrentOrderManager orders = component(CurrentOrderManager.class);
        orders.getCurrentOrder().getOrderSetup().setStore(store);
        orders.addItem(new OrderItem(product(1201)));
        // The order is validated first, and the validated order, not the current one, is what gets
        // submitted.
        Order validated = await(callback -> component(ValidateOrderManager.class).validateFromCurrentOrder(callback));
        await((APICallback<Order> callback) -> new SubmitOrderRequest(component(APIProcessor.class), Brand.HARVEYS,
                component(SystemParametersManager.class), component(FirebasePushNotificationManager.class))
                .setParams(user, validated, callback, new ArrayList<>()));
        // Signing in through the login screen afterwards opens the main screen for a customer who
        // already has a placed order.
        return signedIn(email, "Fries456");
    }

    /** Jane signed in with an Original Burger Combo on her order. */
    private static MainActivity signedInWithCombo() {
        MainActivity main = signedIn("jane.doe@example.com", "Burger123");
        // product(...) reads the store from the current order, so this step comes after sign-in
        // has opened the menu.
        component(CurrentOrderManager.class).addItem(new OrderItem(product(1101)));
        return main;
    }

    private static MenuItem product(int id) {
        // The details lookup uses the current order's store number and order type, so the order
        // must already have a store set.
        Order order = component(CurrentOrderManager.class).getCurrentOrder();
        return await(callback -> App.getAppComponent().providesGetProductDetailsRequest().getProductDetailsImpl(id, new Date(), callback,
                order.getOrderSetup().getStore().getStoreNumber(), order.getOrderSetup().getOrderType()));
    }

    private static SearchActivity search() {
        MainActivity main = signedIn("jane.doe@example.com", "Burger123");
        // The search button sits in the toolbar's header view; the filter button in the search
        // screen's action bar shows the filter list that filter(...) reads.
        click(main.getBaseToolBar().getHeaderView().getSearchButton());
        SearchActivity search = start(nextStarted(main));
        click(search.getSupportActionBar().getCustomView().findViewById(R.id.filter_button));
        return search;
    }

    private static MainActivity menuShown(MainActivity main) {
        // The menu counts as shown once the coupon button and all five category labels are found
        // under the container.
        waitFor(() -> texts(main.findViewById(R.id.container)).containsAll(list("Add Coupon", "Featured", "Burgers", "Combos", "Sides & Drinks", "Desserts")));
        return main;
    }

    /**
     * Opens the drawer with animation off so its items are in place at once; callers cast the
     * returned list view to RecyclerView.
     */
    private static View openDrawer(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The always-true condition makes waitFor return at its first check, so this call is for
        // whatever waitFor does before checking, not for a state.
        waitFor(() -> true);
        return main.findViewById(R.id.lst_menu_items);
    }

    /** Fills the dialog's text field when given text, then presses its confirming button. */
    private static void answer(FragmentActivity activity, String text) {
        // The dialog fragment is found by the tag "dialog", and its view exists only after the
        // fragment is created, so the fragment and then its view are waited for in turn.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> dialog.getView() != null);
        // Text present means type it into editText and press apply; null means press OK only.
        if (text != null) {
            ((EditText) dialog.getView().findViewById(R.id.editText)).setText(text);
            click(dialog.getView().findViewById(R.id.apply_button));
        } else {
            click(dialog.getView().findViewById(R.id.ok_button));
        }
    }

    private static <T extends View> T filter(Activity search, Class<T> type) {
        // Returns the first view of the given type in the filter list, for example its first
        // CheckBox or SeekBar.
        return first(search.findViewById(R.id.filter_list), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View view, Class<T> type) {
        // Depth-first search: a view is checked before its children, and children in index order,
        // so the first match in that order wins; null when there is none.
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible view under the root that shows the text. */
    private static View find(View root, String text) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so text in hidden
        // branches is never matched.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, so styled text matches on its
        // characters alone.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest parent that takes clicks. */
    private static void click(View view) {
        View target = view;
        // Walks up from the view to the first ancestor with a click listener. Example: a name
        // TextView inside a clickable row ends up clicking the row. If no ancestor has a listener,
        // target ends as null.
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        // Fails when no view in the chain takes clicks, or when performClick reports that no
        // listener handled the click.
        assertTrue("nothing to click", target != null && target.performClick());
        waitFor(() -> true);
    }

    private static List<String> list(String... items) {
        // Arrays.asList gives a fixed-size list, which is enough for the contains and containsAll
        // checks here.
        return java.util.Arrays.asList(items);
    }
}
