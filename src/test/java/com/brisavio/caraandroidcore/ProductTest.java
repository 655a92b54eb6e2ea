package com.brisavio.caraandroidcore;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import javax.inject.Provider;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ProductTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private static <T> T the(String provider) throws Exception {
        Field f = App.getAppComponent().getClass().getDeclaredField(provider);
        f.setAccessible(true);
        return ((Provider<T>) f.get(App.getAppComponent())).get();
    }

    private ProductConfigActivity open(int productId, boolean signedIn) throws Exception {
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        if (signedIn) {
            final boolean[] in = new boolean[1];
            LoginManager login = the("loginManagerProvider");
            login.login("jane.doe@example.com", RecipeAuthType.email, "Burger123", new APICallback<Void>() {
                @Override public void success(Void v) { in[0] = true; }
                @Override public void failure(CARAError e) { throw new AssertionError(e.getMessage()); }
            });
            waitFor(() -> in[0]);
        }
        CurrentOrderManager orders = the("currentOrderManagerProvider");
        System.out.println("store " + orders.getCurrentOrder().getOrderSetup().getStore().getStoreNumber() + " default " + orders.getCurrentOrder().getOrderSetup().isDefault());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductConfigActivity.class);
        intent.putExtra("product", FlowManager.getInstance().putObject(new MenuItem(productId)));
        ProductConfigActivity screen = start(intent);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("current") != null);
        waitFor(() -> true);
        return screen;
    }

    @Test
    public void probeCombo() throws Exception {
        ProductConfigActivity a = open(1101, true);
        Thread.sleep(500);
        waitFor(() -> true);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("current");
        System.out.println("FRAG " + f);
        System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
    }

    @Test
    public void probeBurger() throws Exception {
        ProductConfigActivity a = open(1001, true);
        Thread.sleep(500);
        waitFor(() -> true);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("current");
        System.out.println("FRAG " + f);
        System.out.println("TEXTS " + texts(a.getWindow().getDecorView()));
    }
}
