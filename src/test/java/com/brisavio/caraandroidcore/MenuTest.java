package com.brisavio.caraandroidcore;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SearchView;

import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.custom.FormPasswordField;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.caraandroidcore.ui.search.SearchActivity;
import com.brisavio.harveys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTestCase {

    private static MainActivity signedIn(String email, String password) {
        CaraLoginActivity login = Robolectric.buildActivity(CaraLoginActivity.class).setup().get();
        ((FormField) login.findViewById(R.id.email_address)).setText(email);
        ((FormPasswordField) login.findViewById(R.id.password)).getText().append(password);
        login.findViewById(R.id.login_button).performClick();
        return menuShown(start(nextStarted(login)));
    }

    private static MainActivity menuShown(MainActivity main) {
        waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.container);
            System.out.println("DBG " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " " + list.getChildCount() + " " + list.getHeight()+ " " + texts(list));
            return list.getAdapter() != null && list.getChildCount() > 2;
        });
        return main;
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static String started(android.app.Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void categoryOpensSectionedProductsAndProduct() {
        MainActivity main = signedIn("jane.doe@example.com", "Burger123");
        RecyclerView list = main.findViewById(R.id.container);
        System.out.println("MAIN " + texts(list));
        row(list, "Sides & Drinks").performClick();
        SectionedMenuItemActivity menu = start(nextStarted(main));
        ExpandableListView products = menu.findViewById(R.id.container);
        waitFor(() -> texts(products).contains("Fries") && texts(products).contains("Soft Drink"));
        System.out.println("MENU " + texts(menu.getWindow().getDecorView()));
        View fries = null;
        for (int i = 0; i < products.getChildCount(); i++) {
            if (texts(products.getChildAt(i)).contains("Fries")) {
                fries = products.getChildAt(i);
            }
        }
        fries.findViewById(R.id.customize_button).performClick();
        assertEquals(ProductConfigActivity.class.getName(), started(menu));
    }
}
