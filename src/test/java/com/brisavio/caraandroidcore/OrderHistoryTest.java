/*
 * Places orders for a customer through the app's request classes, then opens order history,
 * favourites and the main screen to check what they show and where "Order again" leads.
 * placeOrders signs in, then fetches, validates and submits one Original Burger order per given
 * quantity, resetting the current order between orders. It signs in again after the last order.
 * expandedHistory finds an order by its total and expands it before tests click inside it.
 * Customer credentials and the view and dialog helpers come from PaymentTest.
 */
package com.brisavio.caraandroidcore;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.request.SetOrderNameRequest;
import com.brisavio.caraandroidcore.network.request.SubmitOrderRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredActivity;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.custom.QuickOrderView;
import com.brisavio.caraandroidcore.ui.favourites.FavouritesActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.order_history.OrderHistoryActivity;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.harveys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.brisavio.caraandroidcore.PaymentTest.JANE;
import static com.brisavio.caraandroidcore.PaymentTest.SAM;
import static com.brisavio.caraandroidcore.PaymentTest.click;
import static com.brisavio.caraandroidcore.PaymentTest.dialog;
import static com.brisavio.caraandroidcore.PaymentTest.find;
import static com.brisavio.caraandroidcore.PaymentTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The w480dp-h2400dp qualifier gives a tall screen, so more of the expanded history list is laid
 * out at once.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class OrderHistoryTest extends AppTestCase {

    @Test
    public void listsOrdersNewestFirstAndLoadsDetails() {
        // Quantity 1 is placed before quantity 3, so the $16.35 order is the newer one and must
        // appear above the $1.68 order.
        placeOrders(JANE, 1, 3);
        OrderHistoryActivity history = expandedHistory("$16.35");
        List<String> shown = texts(root(history));
        assertTrue(shown.toString(), shown.contains("$16.35") && shown.indexOf("$16.35") < shown.indexOf("$1.68"));
        // The expanded newest order must show its item name, its quantity 3 and its store's street
        // line.
        assertTrue(shown.contains("Original Burger") && shown.contains("3") && shown.contains("225 Yonge St"));
    }

    @Test
    public void ordersAgainIntoTheCart() {
        placeOrders(JANE, 2);
        OrderHistoryActivity history = expandedHistory("$9.02");
        click(find(root(history), "Order again"));
        Intent next = nextStarted(history);
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
        // The quantity 2 from the past order is carried into the new current order; the cast
        // unboxes the returned quantity.
        assertEquals(2, (int) component(CurrentOrderManager.class).getCurrentOrder().getOrderItems().get(0).getQuantity());
    }

    @Test
    public void favouritesListsTheOrderNamedInHistory() {
        placeOrders(JANE, 1);
        OrderHistoryActivity history = expandedHistory("$1.68");
        // The expanded order's favourite button opens a dialog where the name is typed and
        // confirmed with done.
        click(root(history).findViewById(R.id.make_favourite_button));
        View dialog = dialog(history);
        ((EditText) dialog.findViewById(R.id.fav_name)).setText("Lunch");
        click(dialog.findViewById(R.id.done_button));
        // The favourite is saved asynchronously, so the test waits until OrderHistoryManager holds
        // it before opening the favourites screen.
        waitFor(() -> !component(OrderHistoryManager.class).getFavourites().isEmpty());
        FavouritesActivity favourites = start(new Intent(RuntimeEnvironment.getApplication(), FavouritesActivity.class));
        assertTrue(texts(root(favourites)).contains("Lunch"));
    }

    @Test
    public void quickOrderOnTheMainScreenGoesToPayment() {
        Order placed = placeOrders(JANE, 1).get(0);
        SetOrderNameRequest name = component(SetOrderNameRequest.class);
        // Names the placed order "*Usual" through SetOrderNameRequest; the main screen's
        // quick-order card is then expected to contain "Usual".
        await((APICallback<Boolean> callback) -> {
            name.setParams(placed.getOrderId(), "*Usual", callback);
            name.execute();
        });
        // Sign-in happens before MainActivity is started, so the screen opens for this signed-in
        // customer.
        signIn(JANE);
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor(() -> find(root(main), main.getString(R.string.quick_order)) != null);
        View page = find(root(main), main.getString(R.string.quick_order));
        // Climbs from the quick-order label to the enclosing QuickOrderView, so the name and the
        // button are looked up only inside that card.
        while (!(page instanceof QuickOrderView)) {
            page = (View) page.getParent();
        }
        assertTrue(texts(page).contains("Usual"));
        click(page.findViewById(R.id.order_again_button));
        assertEquals(PaymentActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void orderAgainFlagsAnItemTheMenuNoLongerHas() {
        // Sam's past order from Mississauga has a Veggie Burger, which that restaurant no longer sells
        placeOrders(SAM);
        // No quantities are passed, so placeOrders places nothing and only signs SAM in; the $7.90
        // order must already be in that customer's history.
        OrderHistoryActivity history = expandedHistory("$7.90");
        click(find(root(history), "Order again"));
        Intent next = nextStarted(history);
        assertEquals(ActionRequiredActivity.class.getName(), next.getComponent().getClassName());
        // The started action-required screen must list the item together with the
        // not-available-at-store message.
        List<String> shown = texts(root(start(next)));
        assertTrue(shown.toString(), shown.contains("Veggie Burger") && shown.contains(history.getString(R.string.product_not_available_at_store)));
    }

    /** Opens the order history and expands the newest order of that total. */
    private static OrderHistoryActivity expandedHistory(String total) {
        OrderHistoryActivity history = start(new Intent(RuntimeEnvironment.getApplication(), OrderHistoryActivity.class));
        ExpandableListView list = root(history).findViewById(R.id.orders_listview);
        // getPositionForView gives the flat list position of the row that shows the total.
        // getExpandableListPosition packs that position into a group and child pair. Its group
        // part is the index that expandGroup needs.
        long position = list.getExpandableListPosition(list.getPositionForView(find(root(history), total)));
        list.expandGroup(ExpandableListView.getPackedPositionGroup(position));
        // Waits for the "Order again" text, which appears once the expanded order's details are
        // shown.
        waitFor(() -> find(root(history), "Order again") != null);
        return history;
    }

    /** Signs the customer in, places an order of Original Burgers for each quantity through the app, and signs in again. */
    private static List<Order> placeOrders(String[] customer, int... quantities) {
        // Starting the splash screen and reading its next activity takes the app through start-up
        // before signing in.
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        signIn(customer);
        CurrentOrderManager currentOrder = component(CurrentOrderManager.class);
        List<Order> placed = new ArrayList<>();
        for (int quantity : quantities) {
            // Each pass fetches product 1001 at the current order's store and order type, so
            // sign-in must have left a store on the order.
            MenuItem burger = await((APICallback<MenuItem> callback) -> component(GetProductDetailsRequest.class).getProductDetailsImpl(1001,
                    new Date(), callback, currentOrder.getStore().getStoreNumber(), currentOrder.getOrderSetup().getOrderType()));
            OrderItem item = new OrderItem(burger);
            item.setQuantity(quantity);
            currentOrder.addItem(item);
            Order validated = await((APICallback<Order> callback) -> component(ValidateOrderManager.class).validateFromCurrentOrder(callback));
            placed.add(await((APICallback<Order> callback) -> new SubmitOrderRequest(component(APIProcessor.class), component(Brand.class),
                    component(SystemParametersManager.class), component(FirebasePushNotificationManager.class)).setParams(
                    component(UserManager.class).getUser(), validated, callback, new ArrayList<>())));
            // Resetting after each submit keeps one order's items out of the next. With quantities
            // 1 and 3 this gives two orders of one line each.
            currentOrder.resetOrder();
        }
        // The second sign-in comes after all orders are placed, so whatever is loaded at sign-in
        // already includes them.
        signIn(customer);
        return placed;
    }

    private static void signIn(String[] customer) {
        // customer[0] is the email and customer[1] the password, passed with the email auth type.
        await((APICallback<Void> callback) -> component(LoginManager.class).login(customer[0], RecipeAuthType.email, customer[1], callback));
    }
}
