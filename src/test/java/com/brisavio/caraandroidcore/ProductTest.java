/*
 * Checks the product configuration screen against menu items by product id: options and
 * sub-options, quantity, instructions, editing from the cart, a guest with no restaurant, the
 * burger builder's toppings and picture, and the combo upgrade. Each test calls open, which runs
 * the splash screen, optionally signs in, then builds the screen with the item passed through
 * FlowManager and waits until it has content. Tests find views by exact visible text, tap them as
 * a user would and then read back the add button label, the dialog texts, the activities started
 * and the JSON of the single item placed on the current order. The orders and controller fields
 * are set by open and shared by the helpers, so open must run first in every test.
 */
package com.brisavio.caraandroidcore;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductFragment;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.harveys.R;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.DraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
@Config(qualifiers = "h2400dp")
public class ProductTest extends AppTestCase {

    /**
     * Set by open; ordered and orderedJson read the current order through it.
     */
    private CurrentOrderManager orders;
    /**
     * Set by open so tests can recreate or cycle the same activity and then pick up the new
     * instance.
     */
    private ActivityController<ProductConfigActivity> controller;

    /** The product screen as the menu opens it, for a guest or for a customer whose store is set. */
    private ProductConfigActivity open(int productId, boolean signedIn) throws Exception {
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        if (signedIn) {
            // A one-element array carries the sign-in result out of the callback, since a captured
            // local must be effectively final.
            final boolean[] in = new boolean[1];
            LoginManager login = component(LoginManager.class);
            login.login("jane.doe@example.com", RecipeAuthType.email, "Burger123", new APICallback<Void>() {
                @Override public void success(Void v) { in[0] = true; }
                // A failed sign-in throws at once, so the test stops with the server's message
                // rather than waiting for the flag.
                @Override public void failure(CARAError e) { throw new AssertionError(e.getMessage()); }
            });
            waitFor(() -> in[0]);
        }
        orders = component(CurrentOrderManager.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductConfigActivity.class);
        // Only the product id is set on the MenuItem, so the screen's details come from what it
        // loads for that id.
        intent.putExtra("product", FlowManager.getInstance().putObject(new MenuItem(productId)));
        controller = Robolectric.buildActivity(ProductConfigActivity.class, intent).setup();
        return shown(controller.get());
    }

    private static ProductConfigActivity shown(ProductConfigActivity screen) {
        // The screen is treated as shown once the current fragment exists and its container holds
        // more than three texts, which covers a fragment that is attached but not yet filled.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("current") != null
                && texts(screen.findViewById(R.id.container)).size() > 3);
        return screen;
    }

    private static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Compares the whole text through toString, so a partial or styled match does not count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a finger would: the nearest view that handles taps, or the list row. */
    private static void tap(View root, String text) {
        View[] found = new View[1];
        try {
            // Waits for the text to appear and, if the wait fails, rethrows with every text found
            // under the root to make the failure readable.
            waitFor(() -> (found[0] = withText(root, text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(root));
        }
        View view = found[0];
        View child = view;
        // Walks up from the matched view while child keeps the previous one, so a list ancestor
        // can be given the row directly beneath it.
        for (View v = view; v != null; child = v, v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            // The first ancestor with a click listener takes the tap, matching the way a touch is
            // handled by the nearest view that handles it.
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (v instanceof ExpandableListView) {
                ExpandableListView list = (ExpandableListView) v;
                // Expandable lists use item clicks rather than click listeners, so the row is
                // clicked through the list at its own position.
                list.performItemClick(child, list.getPositionForView(child), 0);
                break;
            }
        }
        waitFor(() -> true);
    }

    private static View dialog(ProductConfigActivity screen) {
        // Waits until the dialog shows text, then returns the decor view of its window, which also
        // covers dialogs whose content is not the fragment's own view.
        waitFor(() -> dialogTexts(screen).size() > 0);
        Fragment f = screen.getSupportFragmentManager().findFragmentByTag("dialog");
        return ((DialogFragment) f).getDialog().getWindow().getDecorView();
    }

    private static String addButton(ProductConfigActivity screen) {
        TextView add = screen.findViewById(R.id.add_to_cart);
        // Returns an empty string when the button is hidden, so tests can assert "" to mean the
        // item cannot be added yet.
        return add.getVisibility() == View.VISIBLE ? add.getText().toString() : "";
    }

    private List<OrderItem> ordered() {
        return orders.getCurrentOrder().getOrderItems();
    }

    /** Lets the add-to-order animation run its course. */
    private static void animationsEnd() {
        // Idles the main looper for three seconds of clock time so the delayed steps of the
        // animation run before the order is checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> true);
    }

    private static View row(View root, String text) {
        View view = withText(root, text);
        // Climbs to the view whose parent is the RecyclerView, which is the whole row; the text
        // must lie inside a RecyclerView row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String started(ProductConfigActivity screen) {
        return nextStarted(screen).getComponent().getClassName();
    }

    private String orderedJson() {
        // The order must hold exactly one item before its JSON is read, so a duplicate add fails
        // here.
        assertEquals(1, ordered().size());
        return ordered().get(0).toJSON().toString();
    }

    private static List<String> pictureLayers(View page) {
        ViewGroup layers = page.findViewById(R.id.toppings);
        List<String> images = new ArrayList<>();
        for (int i = 0; i < layers.getChildCount(); i++) {
            // The drawee's caller context holds the image path, and only the file name after the
            // last slash is kept to compare layers.
            String path = (String) ((AbstractDraweeController) ((DraweeView) layers.getChildAt(i)).getController()).getCallerContext();
            images.add(path.substring(path.lastIndexOf('/') + 1));
        }
        return images;
    }

    @Test
    public void optionsSubOptionsAndInstructionsGoIntoTheOrder() throws Exception {
        ProductConfigActivity screen = open(1101, true);
        View page = screen.findViewById(R.id.container);
        // Starting price of product 1101; the next taps show how each choice moves it.
        assertEquals("Add to Cart ($10.99)", addButton(screen));
        tap(page, "Side");
        tap(page, "Onion Rings");
        // Onion Rings raise the price by one dollar, from $10.99 to $11.99.
        assertEquals("Add to Cart ($11.99)", addButton(screen));
        assertTrue(texts(page).contains("2320 calories"));
        tap(page, "Drink");
        tap(page, "Soft Drink");
        tap(dialog(screen), "Medium Soft Drink");
        // A medium soft drink adds $2.09, taking $11.99 to $14.08.
        assertEquals("Add to Cart ($14.08)", addButton(screen));
        ((TextView) screen.findViewById(R.id.instructions)).setText("No ice");
        tap(page, addButton(screen));
        animationsEnd();
        String json = orderedJson();
        // The item JSON must hold the side and drink product ids and the typed instructions, so
        // all three choices reach the order.
        assertTrue(json, json.contains("\"productID\":1202") && json.contains("\"productID\":1312")
                && json.contains("\"specialInstructions\":\"No ice\""));
        assertEquals(14.08, ordered().get(0).calculateSubtotal(), 0.001);
        tap(page, "View Cart (1)");
        assertEquals(CartActivity.class.getName(), started(screen));
    }

    @Test
    public void pickerOpenWhenTheScreenTurnsGivesWayToANewOne() throws Exception {
        ProductConfigActivity before = open(1101, true);
        tap(before.findViewById(R.id.container), "Drink");
        tap(before.findViewById(R.id.container), "Soft Drink");
        dialog(before);
        // Recreates while the drink picker is open, and the new instance must let the picker open
        // again and still price the choice.
        controller.recreate();
        ProductConfigActivity screen = shown(controller.get());
        View page = screen.findViewById(R.id.container);
        tap(page, "Drink");
        tap(page, "Soft Drink");
        tap(dialog(screen), "Medium Soft Drink");
        // No side was chosen on this instance, so the price is $10.99 plus $2.09 for the medium
        // drink, or $13.08.
        assertEquals("Add to Cart ($13.08)", addButton(screen));
    }

    @Test
    public void requiredSubOptionLeftOutIsRefused() throws Exception {
        ProductConfigActivity screen = open(1101, true);
        View page = screen.findViewById(R.id.container);
        tap(page, "Drink");
        tap(page, "Soft Drink");
        // Closing the picker without a choice leaves the required sub-option unset.
        dialog(screen).findViewById(R.id.close_button).performClick();
        waitFor(() -> dialogTexts(screen).isEmpty());
        // The add button stays hidden and the plain choices are still listed, so nothing can be
        // ordered yet.
        assertEquals("", addButton(screen));
        assertTrue(texts(page).contains("Diet Cola"));
        assertTrue(ordered().isEmpty());
    }

    @Test
    public void stepperChangesTheQuantityTheOrderGets() throws Exception {
        ProductConfigActivity screen = open(1201, true);
        View page = screen.findViewById(R.id.container);
        // From a quantity of 1, plus, plus, minus, plus gives 3, and at $2.99 each the label shows
        // $8.97.
        screen.findViewById(R.id.plus_button).performClick();
        screen.findViewById(R.id.plus_button).performClick();
        screen.findViewById(R.id.minus_button).performClick();
        screen.findViewById(R.id.plus_button).performClick();
        assertEquals("Add to Cart ($8.97)", addButton(screen));
        tap(page, addButton(screen));
        animationsEnd();
        assertEquals(1, ordered().size());
        assertEquals(3, ordered().get(0).getQuantity());
        tap(page, "Add More Items");
        assertEquals(MainActivity.class.getName(), started(screen));
    }

    @Test
    public void editingFromTheCartReplacesTheItem() throws Exception {
        ProductConfigActivity screen = open(1101, true);
        tap(screen.findViewById(R.id.container), addButton(screen));
        animationsEnd();
        // The GUID and edit flag open the screen on the item already in the order rather than a
        // new product.
        Intent edit = new Intent(screen, ProductConfigActivity.class);
        edit.putExtra("GUID", ordered().get(0).getGuid());
        edit.putExtra("IS EDIT", true);
        ProductConfigActivity editing = shown(Robolectric.buildActivity(ProductConfigActivity.class, edit).setup().get());
        View page = editing.findViewById(R.id.container);
        tap(page, "Side");
        tap(page, "Onion Rings");
        assertEquals("Update Cart", addButton(editing));
        tap(page, "Update Cart");
        String json = orderedJson();
        // The item must now carry the side's id and not the item's old id, and orderedJson's size
        // check makes sure it was replaced rather than added.
        assertTrue(json, json.contains("\"productID\":1202") && !json.contains("\"productID\":1201"));
        assertEquals(CartActivity.class.getName(), started(editing));
    }

    @Test
    public void noRestaurantAsksForOrderSetupFirst() throws Exception {
        ProductConfigActivity screen = open(1201, false);
        tap(screen.findViewById(R.id.container), "Select a Restaurant for Price");
        tap(dialog(screen), "Sure");
        // The setup screen gets the GUID of the item already added, so the item stays tied to the
        // order after the restaurant is chosen.
        Intent setupIntent = nextStarted(screen);
        assertEquals(ordered().get(0).getGuid(), setupIntent.getStringExtra("GUID"));
        // Location permissions are granted before the setup screen starts, so the store list can
        // use the simulated position.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        OrderSetupActivity setup = start(setupIntent);
        deviceAtYongeAndDundas();
        View stores = setup.findViewById(R.id.location_picker);
        waitFor(() -> texts(stores).contains("225 Yonge St"));
        tap(stores, "225 Yonge St");
        setup.findViewById(R.id.order_setup_button).performClick();
        waitFor(setup::isFinishing);
        // Hands the setup screen's own result code and intent back to the product screen, as the
        // system would when setup finishes.
        Shadows.shadowOf(screen).receiveResult(setupIntent, Shadows.shadowOf(setup).getResultCode(), Shadows.shadowOf(setup).getResultIntent());
        assertEquals(MainActivity.class.getName(), started(screen));
        assertTrue(screen.isFinishing());
        // The order must now be set up at store 1101 and still hold the Fries item added before
        // setup.
        assertEquals(1101, orders.getCurrentOrder().getOrderSetup().getStore().getStoreNumber());
        assertEquals("Fries", ordered().get(0).getItem().getName());
    }

    private static void deviceAtYongeAndDundas() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Sends the same fixed position through both the GPS and network providers, so a listener
        // on either one receives it.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(43.6556);
            location.setLongitude(-79.3804);
            location.setTime(System.currentTimeMillis());
            Shadows.shadowOf(manager).simulateLocation(location);
        }
    }

    @Test
    public void burgerBuilderBunsToppingsPictureAndPrice() throws Exception {
        ProductConfigActivity screen = open(1001, true);
        View page = screen.findViewById(R.id.container);
        // The picture starts with lettuce and tomato layers, and after the choices below cheese
        // and extra lettuce are added.
        assertEquals(Arrays.asList("lettuce.png", "tomato.png"), pictureLayers(page));
        tap(page, "Whole Wheat Bun");
        tap(page, "Premium Toppings");
        tap(page, "Cheese");
        tap(page, "Toppings");
        // The lettuce row's own plus button raises that topping to extra, and the layer changes to
        // lettuce_extra.
        row(page, "Lettuce").findViewById(R.id.plus_button).performClick();
        waitFor(() -> true);
        assertTrue(texts(page).contains("Extra Lettuce"));
        assertTrue(texts(page).containsAll(Arrays.asList("$7.98", "845 cals")));
        assertEquals(Arrays.asList("cheese.png", "lettuce_extra.png", "tomato.png"), pictureLayers(page));
        tap(page, "Continue");
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("current") instanceof ProductFragment);
        // The test reads the second text on the page as the item description once the builder
        // returns to the product page.
        String description = texts(page).get(1);
        assertTrue(description, description.contains("Whole Wheat Bun") && description.contains("Cheese")
                && description.contains("Extra Lettuce"));
        assertEquals("Add to Cart ($7.98)", addButton(screen));
    }

    @Test
    public void comingBackToTheBuilderKeepsTheToppingGroups() throws Exception {
        ProductConfigActivity screen = open(1001, true);
        View page = screen.findViewById(R.id.container);
        List<String> before = texts(page);
        // Runs a full pause, stop, restart and resume on the same instance, and the page must show
        // the same texts afterwards.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> true);
        assertEquals(before, texts(page));
        tap(page, "Continue");
        // Continuing with no toppings chosen must bring up the no-toppings message.
        assertTrue(dialogTexts(screen).toString(), dialogTexts(screen).contains(screen.getString(R.string.no_toppings_have_been_selected)));
    }

    @Test
    public void builderBuildsAfterTheScreenTurns() throws Exception {
        open(1001, true);
        controller.recreate();
        ProductConfigActivity screen = shown(controller.get());
        View page = screen.findViewById(R.id.container);
        tap(page, "Whole Wheat Bun");
        assertTrue(texts(page).toString(), texts(page).contains("$6.99"));
    }

    @Test
    public void comboUpgradeFromTheBurgerScreen() throws Exception {
        ProductConfigActivity screen = open(1001, true);
        View page = screen.findViewById(R.id.container);
        tap(page, "Continue");
        // Proceeds past the prompt that Continue opens before the combo toggle is used.
        tap(dialog(screen), screen.getString(R.string.proceed));
        ((CheckBox) page.findViewById(R.id.comboToggle)).setChecked(true);
        waitFor(() -> texts(page).contains("Original Burger Combo"));
        assertEquals("", addButton(screen));
        tap(page, "Onion Rings");
        tap(page, "Cola");
        assertEquals("Add to Cart ($11.99)", addButton(screen));
        tap(page, addButton(screen));
        assertEquals(CartActivity.class.getName(), started(screen));
        String json = orderedJson();
        // The combo must come first in the JSON with product 1101, holding the burger 2001 and the
        // side 1202 inside it.
        assertTrue(json, json.startsWith("{\"productID\":1101") && json.contains("\"productID\":2001")
                && json.contains("\"productID\":1202"));
    }
}
