package com.brisavio.caraandroidcore;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.harveys.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public class CartTest extends AppTestCase {

    private CurrentOrderManager orders;
    private ActivityController<CartActivity> controller;
    private CartActivity cart;

    @Before
    public void startApp() throws Exception {
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        orders = the("currentOrderManagerProvider");
    }

    @SuppressWarnings("unchecked")
    private static <T> T the(String provider) throws Exception {
        Field f = App.getAppComponent().getClass().getDeclaredField(provider);
        f.setAccessible(true);
        return ((Provider<T>) f.get(App.getAppComponent())).get();
    }

    private void signIn(String email, String password) throws Exception {
        final boolean[] in = new boolean[1];
        LoginManager login = the("loginManagerProvider");
        login.login(email, RecipeAuthType.email, password, new APICallback<Void>() {
            @Override public void success(Void v) { in[0] = true; }
            @Override public void failure(CARAError e) { throw new AssertionError(e.getMessage()); }
        });
        waitFor(() -> in[0]);
    }

    /** Adds each product as ProductFragment does: its details, then a new order item. */
    private void add(int... productIds) {
        Order order = orders.getCurrentOrder();
        for (int id : productIds) {
            final MenuItem[] item = new MenuItem[1];
            App.getAppComponent().providesGetProductDetailsRequest().getProductDetailsImpl(id, order.getOrderDate(), new APICallback<MenuItem>() {
                @Override public void success(MenuItem m) { item[0] = m; }
                @Override public void failure(CARAError e) { throw new AssertionError(e.getMessage()); }
            }, order.getOrderSetup().getStore().getStoreNumber(), order.getOrderSetup().getOrderType());
            waitFor(() -> item[0] != null);
            orders.addItem(new OrderItem(item[0]));
        }
    }

    private CartActivity openCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        controller = Robolectric.buildActivity(CartActivity.class, intent).setup();
        cart = controller.get();
        waitFor(() -> shown().contains(cart.getString(R.string.may_we_recommend)) || orders.getCurrentOrder().getOrderItems().size() >= 3);
        return cart;
    }

    private List<String> shown() {
        return texts(cart.findViewById(R.id.listview));
    }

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
        find(cart.findViewById(R.id.listview), id).get(0).performClick();
        waitFor(() -> true);
    }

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

    private static View dialog(FragmentActivity activity) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        return f.getView();
    }

    private static void answer(FragmentActivity activity, int buttonId, String input) {
        View d = dialog(activity);
        if (input != null) {
            ((EditText) find(d, R.id.editText).get(0)).setText(input);
        }
        find(d, buttonId).get(0).performClick();
        waitFor(() -> true);
    }

    @Test
    public void probe() throws Exception {
        signIn("jane.doe@example.com", "Burger123");
        add(1001);
        openCart();
        System.out.println("TEXTS " + shown());
    }
}
