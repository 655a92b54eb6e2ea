/*
 * Exercises the account screens end to end under Robolectric against the server. Tests register or
 * sign in a customer, open the profile screen, tap and type through the screens it launches, then
 * check what is displayed or what the server returns. Screens are started by hand from the Intent
 * the previous one fired: open records that Intent in the static opened field, and returnTo uses
 * it to hand the child's result back, so a returnTo pairs with the latest open. Helpers climb from
 * a found view to its clickable ancestor or its list row.
 */
package com.brisavio.caraandroidcore;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.BaseAddress;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.SharedPreferencesManager;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.AddCreditCardRequest_Factory;
import com.brisavio.caraandroidcore.network.request.AddGiftCardRequest;
import com.brisavio.caraandroidcore.network.request.SetPrimaryCreditCardRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.address.AddAddressActivity;
import com.brisavio.caraandroidcore.ui.address.AddressListActivity;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.custom.FormPasswordField;
import com.brisavio.caraandroidcore.ui.fragments.settings.ProfileActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.add_payment.AddPaymentOptionActivity;
import com.brisavio.caraandroidcore.ui.loading_screen.LoadingActivity;
import com.brisavio.harveys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.brisavio.caraandroidcore.PaymentTest.dialog;
import static com.brisavio.caraandroidcore.PaymentTest.find;
import static com.brisavio.caraandroidcore.PaymentTest.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A RecyclerView creates views only for rows that fit, so the tall screen qualifier lets find
 * reach rows far down the profile and list screens.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class ProfileTest extends AppTestCase {

    /** The Intent of the screen opened last. */
    private static Intent opened;

    /**
     * Opens the profile as the fixed existing customer once the primary address has loaded; the
     * failure message carries every text found, so a miss shows what was on screen.
     */
    @Test
    public void showsTheCustomer() {
        ProfileActivity profile = profile(true, ProfileTest::waitForThePrimaryAddress);
        List<String> shown = texts(root(profile));
        for (String text : new String[]{"Ms Jane Doe", "jane.doe@example.com", "$5", "225 Yonge St", "6046461234567890", "1204-220 Yonge St"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    /**
     * The profile's right header button signs out: the next screen must be the splash screen and
     * the stored user a guest.
     */
    @Test
    public void logsOut() {
        ProfileActivity profile = profile(false);
        click(profile.findViewById(R.id.right_button));
        assertEquals(SplashActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
        assertTrue(component(UserManager.class).getUser().isGuest());
    }

    /**
     * The new password is proved by signing in with it through the app.
     */
    @Test
    public void changesThePassword() {
        ProfileActivity profile = profile(false);
        Activity form = open(profile, profile.getString(R.string.change_my_password));
        type(form, R.id.original_password, "Onions789");
        type(form, R.id.password, "Pickles123");
        type(form, R.id.confirm_password, "Pickles123");
        click(form.findViewById(R.id.update_button));
        // Finishing marks a successful update; the wrong-password test checks that the form stays
        // open otherwise.
        waitFor(form::isFinishing);
        String email = component(UserManager.class).getUser().getEmail();
        await((APICallback<Void> callback) -> component(LoginManager.class).login(email, RecipeAuthType.email, "Pickles123", callback));
    }

    /**
     * Uses the fixed customer, whose password must survive: the form stays open and the original
     * password still signs in.
     */
    @Test
    public void refusesAWrongCurrentPassword() {
        ProfileActivity profile = profile(true);
        Activity form = open(profile, profile.getString(R.string.change_my_password));
        type(form, R.id.original_password, "Wrong1234");
        type(form, R.id.password, "Pickles123");
        type(form, R.id.confirm_password, "Pickles123");
        click(form.findViewById(R.id.update_button));
        assertFalse(form.isFinishing());
        await((APICallback<Void> callback) -> component(LoginManager.class).login("jane.doe@example.com", RecipeAuthType.email, "Burger123", callback));
    }

    @Test
    public void optsIntoEmails() {
        ProfileActivity profile = profile(false);
        // signInAgain reads the user back through a fresh sign-in, so the flag comes from the
        // server, not from what the screen set.
        root(profile).findViewById(R.id.offers_checkbox).performClick();
        assertTrue(signInAgain().isSubscribe());
    }

    @Test
    public void setsTheDefaultOrderType() {
        ProfileActivity profile = profile(false);
        // The right toggle must store "D" as the order type.
        click(root(profile).findViewById(R.id.default_order_type).findViewById(R.id.right_toggle));
        assertEquals("D", signInAgain().getOrderType());
    }

    @Test
    public void setsThePrimaryPickupStore() {
        // Location permission is granted before the profile opens so the store finder can use the
        // emulated location.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ProfileActivity profile = profile(false);
        Activity finder = open(profile, root(profile).findViewById(R.id.pickup_layout));
        LocationManager locations = (LocationManager) finder.getSystemService(Context.LOCATION_SERVICE);
        Location yongeAndDundas = new Location(LocationManager.GPS_PROVIDER);
        yongeAndDundas.setLatitude(43.6556);
        yongeAndDundas.setLongitude(-79.3804);
        // Robolectric's shadow LocationManager hands this fix to listeners registered for the GPS
        // provider.
        Shadows.shadowOf(locations).simulateLocation(yongeAndDundas);
        // Stores show up some time after the fix, so the row is polled for; tapping it picks the
        // store and finishes the finder, whose result then goes back to the profile.
        waitFor(() -> find(root(finder), "425 Queen St W") != null);
        click(find(root(finder), "425 Queen St W"));
        returnTo(profile, finder);
        waitFor(() -> texts(root(profile)).contains("425 Queen St W"));
    }

    @Test
    public void updatesTheProfile() {
        ProfileActivity profile = profileWithAnAddress();
        // Tapping the displayed full name opens the profile form; after only the first name
        // changes, the saved address must still show and the server must keep the new name.
        Activity form = open(profile, "Mr. Sam Tran");
        type(form, R.id.first_name, "Samuel");
        click(form.findViewById(R.id.update_button));
        returnTo(profile, form);
        assertTrue(texts(root(profile)).contains("Mr. Samuel Tran"));
        assertTrue(texts(root(profile)).contains("100 Queen St W"));
        assertEquals("Samuel", signInAgain().getName().getFirst());
    }

    @Test
    public void updatesTheEmail() {
        ProfileActivity profile = profileWithAnAddress();
        // The random eight-character part keeps the address unique per run, and its mixed case
        // must come back unchanged, as the stored email is compared exactly.
        String email = "New.Lee+" + UUID.randomUUID().toString().substring(0, 8) + "@Example.Info";
        FragmentActivity form = open(profile, profile.getString(R.string.change_my_email));
        type(form, R.id.email_address, email);
        // Submitting opens a dialog that takes the current password; the change completes after it
        // is applied.
        click(form.findViewById(R.id.update_button));
        ((EditText) dialog(form).findViewById(R.id.editText)).setText("Onions789");
        click(dialog(form).findViewById(R.id.apply_button));
        waitFor(form::isFinishing);
        assertEquals(email, component(SharedPreferencesManager.class).loadUser().getEmail());
        await((APICallback<Void> callback) -> component(LoginManager.class).login(email, RecipeAuthType.email, "Onions789", callback));
    }

    @Test
    public void addsTheSceneCard() {
        ProfileActivity profile = profile(false);
        Activity form = open(profile, profile.getString(R.string.please_add_scene_card));
        // The profile shows the card with a fixed prefix before the typed digits: typing
        // 0000000001 is expected back as 6046460000000001.
        type(form, R.id.scene_card_number, "0000000001");
        type(form, R.id.last_name, "Lee");
        click(form.findViewById(R.id.update_button));
        returnTo(profile, form);
        assertTrue(texts(root(profile)).contains("6046460000000001"));
    }

    @Test
    public void addsTheCaaCard() {
        ProfileActivity profile = profile(false);
        Activity form = open(profile, profile.getString(R.string.add_caa2));
        type(form, R.id.caa_card_number, "6202820000000001");
        click(form.findViewById(R.id.update_button));
        returnTo(profile, form);
        assertTrue(texts(root(profile)).contains("6202820000000001"));
    }

    @Test
    public void searchFillsTheAddressForm() {
        ProfileActivity profile = profile(false);
        Activity search = open(profile, profile.getString(R.string.select_delivery_address));
        // The first suggestion for a partial query opens the add form with street, city, province
        // and postal code filled in.
        AddAddressActivity form = pick(search, "93 Front");
        assertEquals("93 Front St E", field(form, R.id.street_address));
        assertEquals("Toronto", field(form, R.id.city));
        assertEquals("Ontario", field(form, R.id.province));
        assertEquals("M5E 1C3", field(form, R.id.postal_code));
        click(form.findViewById(R.id.enter_address));
        waitFor(form::isFinishing);
        assertEquals("93 Front St E", savedAddresses().get(0).getAddress().getFullStreetAddress());
        // The search screen is the one the profile started, so returnTo waits for it to finish as
        // well and sends its result with the Intent open recorded; with an address saved, the
        // address row then leads to the address list.
        returnTo(profile, search);
        click(root(profile).findViewById(R.id.address_layout));
        assertEquals(AddressListActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
    }

    @Test
    public void savesANumberedStreetTypedIntoTheAddressForm() {
        ProfileActivity profile = profile(false);
        AddAddressActivity form = pick(open(profile, profile.getString(R.string.select_delivery_address)), "100 Queen");
        // The saved address must keep "1st" in the street name and leave the number suffix empty,
        // so the ordinal is not split off as a suffix.
        type(form, R.id.street_address, "100 1st Ave");
        click(form.findViewById(R.id.enter_address));
        waitFor(form::isFinishing);
        assertEquals("1st Ave", savedAddresses().get(0).getAddress().getStreetName());
        assertEquals("", savedAddresses().get(0).getAddress().getStreetNumberSuffix());
    }

    @Test
    public void refusesAnAddressTheServerCannotValidate() {
        ProfileActivity profile = profile(false);
        AddAddressActivity form = pick(open(profile, profile.getString(R.string.select_delivery_address)), "3401 Dufferin");
        // The address fails server validation, so the form stays open with the invalid-address
        // message, formatted here from invalid_address_1 and the call-center number.
        click(form.findViewById(R.id.enter_address));
        assertTrue(texts(dialog(form)).contains(String.format(form.getString(R.string.invalid_address_1),
                component(CallCenterNumber.class).getCallCenterNumber(null))));
        assertFalse(form.isFinishing());
    }

    @Test
    public void addressListSetsThePrimaryAndDeletes() {
        // Both addresses are saved on the server, and signing in again loads them into the user.
        ProfileActivity profile = profile(false, () -> {
            address("100", "Queen St W", "M5H 2N2");
            address("93", "Front St E", "M5E 1C3");
            signInAgain();
            waitForThePrimaryAddress();
        });
        Activity list = open(profile, root(profile).findViewById(R.id.address_layout));
        waitFor(() -> texts(root(list)).contains("100 Queen St W"));
        // Tapping the second address makes it primary and finishes the list; the profile shows it
        // once the result comes back.
        click(find(root(list), "93 Front St E"));
        returnTo(profile, list);
        assertTrue(texts(root(profile)).contains("93 Front St E"));
        // The preferred address gets its delivery store after the change lands, so the store
        // number is polled.
        waitFor(() -> component(UserManager.class).getUser().getPreferredDeliveryAddress().getDeliveryStore().getStoreNumber() == 1101);
        Activity again = open(profile, root(profile).findViewById(R.id.address_layout));
        waitFor(() -> texts(root(again)).contains("100 Queen St W"));
        // The right header button is tapped before delete is looked for, and the search is limited
        // to the old primary's row so no other row's delete is hit.
        click(again.findViewById(R.id.right_button));
        click(find(row(root(again), "100 Queen St W"), again.getString(R.string.delete)));
        click(dialog((FragmentActivity) again).findViewById(R.id.ok_button));
        waitFor(() -> !texts(root(again)).contains("100 Queen St W"));
        assertEquals(1, savedAddresses().size());
    }

    @Test
    public void addressListShowsASixthAddressAddedFromIt() {
        ProfileActivity profile = profile(false, () -> {
            for (String number : new String[]{"100", "101", "102", "103", "104"}) {
                address(number, "Queen St W", "M5H 2N2");
            }
            signInAgain();
        });
        click(root(profile).findViewById(R.id.address_layout));
        // The list gets its own controller instead of open, so the test can move it through its
        // lifecycle later.
        ActivityController<AddressListActivity> controller = Robolectric.buildActivity(AddressListActivity.class, nextStarted(profile)).setup();
        AddressListActivity list = controller.get();
        waitFor(() -> texts(root(list)).contains("104 Queen St W"));
        click(list.findViewById(R.id.add_another));
        AddAddressActivity form = pick(start(nextStarted(list)), "93 Front");
        click(form.findViewById(R.id.enter_address));
        waitFor(form::isFinishing);
        // The add form's result is not handed to the list; the test relies on this lifecycle
        // cycle, as on a return to the screen, for the list to show the new address, and with six
        // addresses the add-another button must be gone.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> texts(root(list)).contains("93 Front St E"));
        assertEquals(View.GONE, list.findViewById(R.id.add_another).getVisibility());
    }

    @Test
    public void updatesAnAddress() {
        ProfileActivity profile = profileWithAnAddress();
        Activity list = open(profile, root(profile).findViewById(R.id.address_layout));
        waitFor(() -> texts(root(list)).contains("100 Queen St W"));
        // Street and postal code are replaced together, and the server must keep the new street.
        Activity form = open(list, list.getString(R.string.edit_trailing_space));
        type(form, R.id.street_address, "220 Yonge St");
        type(form, R.id.postal_code, "M5B 2H1");
        click(form.findViewById(R.id.enter_address));
        waitFor(form::isFinishing);
        assertEquals("220 Yonge St", savedAddresses().get(0).getAddress().getFullStreetAddress());
    }

    @Test
    public void cardListSetsThePrimaryAndDeletes() {
        ProfileActivity profile = profile(false, () -> {
            card("4111111111111111", 21);
            card("5555555555554444", 22);
        });
        Activity list = open(profile, root(profile).findViewById(R.id.payment_layout));
        // The list shows each card as twelve asterisks and its last four digits.
        click(find(root(list), "************4444"));
        // The radio turns activated once the card becomes primary, so it is polled before the
        // other card is deleted through its own delete button and the confirm dialog.
        waitFor(() -> row(root(list), "************4444").findViewById(R.id.radio).isActivated());
        click(row(root(list), "************1111").findViewById(R.id.delete_button));
        click(dialog((FragmentActivity) list).findViewById(R.id.ok_button));
        waitFor(() -> !texts(root(list)).contains("************1111"));
    }

    @Test
    public void paymentOptionsSaveACardTypedByHandAndClose() {
        // The returned profile is unused; the call registers and signs in the customer the card is
        // saved for.
        profile(false);
        Activity options = start(new Intent(RuntimeEnvironment.getApplication(), AddPaymentOptionActivity.class));
        Activity form = open(options, options.getString(R.string.credit_card_or_debit_card));
        type(form, R.id.cc_number, "4111111111111111");
        type(form, R.id.expiry_month, "12");
        type(form, R.id.expiry_year, "2030");
        type(form, R.id.security_digits, "123");
        type(form, R.id.cardholder_name, "Sam Tran");
        click(form.findViewById(R.id.submit_button));
        // After the card form's result is handed back, the options screen must finish too, and the
        // account's first card must be the typed one, masked.
        returnTo(options, form);
        assertTrue(options.isFinishing());
        assertEquals("************1111", component(CreditCardManager.class).getCreditCards().get(0).getMaskedCardNumber());
    }

    @Test
    public void giftCardsAddWithTheirBalanceAndDelete() {
        ProfileActivity profile = profile(false);
        FragmentActivity cards = open(profile, profile.getString(R.string.my_gift_cards));
        addGiftCard(cards, "6006491234560002", "2222");
        waitFor(() -> texts(root(cards)).contains("6006491234560002"));
        // The row's texts are joined by List.toString, so contains finds the balance inside any
        // one of them.
        assertTrue(texts(row(root(cards), "6006491234560002")).toString().contains("$50.00"));
        // Deleting follows the address list's pattern: right header button, the row's delete
        // action, then the confirm dialog.
        click(cards.findViewById(R.id.right_button));
        click(find(row(root(cards), "6006491234560002"), cards.getString(R.string.delete)));
        click(dialog(cards).findViewById(R.id.ok_button));
        waitFor(() -> !texts(root(cards)).contains("6006491234560002"));
    }

    @Test
    public void refusesAGiftCardTheServerDoesNotKnow() {
        ProfileActivity profile = profile(false);
        FragmentActivity cards = open(profile, profile.getString(R.string.my_gift_cards));
        addGiftCard(cards, "6006490000000000", "1234");
        // The unknown number must bring up the invalid gift card message and stay out of the list.
        assertTrue(texts(dialog(cards)).contains(cards.getString(R.string.invalid_gift_card)));
        assertFalse(texts(root(cards)).contains("6006490000000000"));
    }

    @Test
    public void giftCardRowOpensItsManagementScreen() {
        ProfileActivity profile = profile(false, () -> {
            // The card is added through the request, and onLogin is run again so GiftCardManager
            // loads it; the wait holds until exactly one card is loaded.
            await((APICallback<Void> callback) -> component(AddGiftCardRequest.class).addGiftCardRequest(
                    component(UserManager.class).getCustomerID(), "6006491234560001", "1111", callback));
            component(GiftCardManager.class).onLogin(component(UserManager.class).getCustomerID());
            waitFor(() -> component(GiftCardManager.class).getGiftCards().size() == 1);
        });
        FragmentActivity cards = open(profile, profile.getString(R.string.my_gift_cards));
        FragmentActivity manage = open(cards, "6006491234560001");
        assertTrue(texts(root(manage)).contains("$25.00"));
        click(manage.findViewById(R.id.delete_gift_card));
        click(dialog(manage).findViewById(R.id.ok_button));
        // Deleting finishes the management screen; once its result is handed back, the card list
        // must drop the card.
        returnTo(cards, manage);
        assertFalse(texts(root(cards)).contains("6006491234560001"));
    }

    /**
     * Signs Jane in through the app's own login, or a new customer registered with the password
     * Onions789, and opens the account page.
     */
    private static ProfileActivity profile(boolean jane) {
        return profile(jane, () -> { });
    }

    /** A new customer who has 100 Queen St W saved on the server when signing in. */
    private static ProfileActivity profileWithAnAddress() {
        // The address is added after sign-in, so signing in again loads it into the user before
        // the primary address is awaited.
        return profile(false, () -> {
            address("100", "Queen St W", "M5H 2N2");
            signInAgain();
            waitForThePrimaryAddress();
        });
    }

    /**
     * Order matters: the splash screen is set up and its started Intent taken with nextStarted, a
     * new customer is registered, the customer signs in, beforeOpening runs while signed in, and
     * only then does the profile start, so it opens on the prepared state.
     */
    private static ProfileActivity profile(boolean jane, Runnable beforeOpening) {
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The random eight-character part gives every run an email the server has not seen.
        String email = jane ? "jane.doe@example.com" : "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        if (!jane) {
            await((APICallback<User> callback) -> new RegistrationRequest(component(APIProcessor.class), component(SalesforceManager.class))
                    .getRequest(email, "Mr.", "Sam", "Tran", "416-555-1234", "", "false", RecipeAuthType.email, "Onions789", callback));
        }
        // The fixed customer has its own password; a new one uses the password it registered with.
        await((APICallback<Void> callback) -> component(LoginManager.class).login(email, RecipeAuthType.email, jane ? "Burger123" : "Onions789", callback));
        beforeOpening.run();
        return start(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
    }

    /** Signs the current customer in again through the app and returns what the server keeps. */
    private static User signInAgain() {
        // Waits until no loading dialog is showing, so a save the screen started has ended before
        // the user is read back.
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingActivity) || !ShadowDialog.getLatestDialog().isShowing());
        User user = component(UserManager.class).getUser();
        // The current auth's access token goes to login in the password position.
        String password = user.getAuth().getAccessToken();
        await((APICallback<Void> callback) -> component(LoginManager.class).login(user.getEmail(), RecipeAuthType.email, password, callback));
        return component(UserManager.class).getUser();
    }

    /** Waits for the screen to finish and hands its result to the screen that opened it. */
    private static void returnTo(Activity parent, Activity child) {
        // Robolectric does not pass results between activities started separately, so the child's
        // result code and Intent are delivered to the parent by hand along with opened, which must
        // be the Intent that started the child.
        waitFor(child::isFinishing);
        Shadows.shadowOf(parent).receiveResult(opened,
                Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
        waitFor(() -> true);
    }

    /** Saves a card for the signed-in customer through the app's request. */
    private static void card(String number, int tenderId) {
        // Every card gets the same store, cardholder name, expiry and security code; only the
        // number and tender id vary.
        await((APICallback<CreditCard> callback) -> AddCreditCardRequest_Factory.newAddCreditCardRequest(component(CreditCardManager.class),
                component(SetPrimaryCreditCardRequest.class), component(APIProcessor.class)).addCreditCardRequest(
                component(UserManager.class).getCustomerID(), 1101, number, "Sam Tran", "12", "2030", "123", callback, tenderId));
    }

    /**
     * Applies the dialog without waiting for the outcome, so callers poll the list or check the
     * dialog that follows.
     */
    private static void addGiftCard(FragmentActivity cards, String number, String pin) {
        click(find(root(cards), cards.getString(R.string.plus_add_gift_card)));
        ((EditText) dialog(cards).findViewById(R.id.coupon_code)).setText(number);
        ((EditText) dialog(cards).findViewById(R.id.pin)).setText(pin);
        click(dialog(cards).findViewById(R.id.apply_button));
    }

    /** Saves a house address in Toronto for the signed-in customer through the app's request. */
    private static void address(String number, String street, String postalCode) {
        // The province id is looked up by name through DataManager; the other fields are fixed
        // empty strings or small constants.
        await((APICallback<BaseAddress> callback) -> component(UserRequestManager.class).addCustomerAddressRequest(
                component(UserManager.class).getCustomerID(), "", 1, "", number, street, "", 0, "Toronto",
                component(DataManager.class).findProvince("Ontario").getProvinceID(), postalCode, "", 0, "", "", "", "", callback));
    }

    /** The addresses the server keeps for the customer, through the app's request. */
    private static ArrayList<BaseAddress> savedAddresses() {
        return await((APICallback<ArrayList<BaseAddress>> callback) -> component(UserRequestManager.class)
                .getCustomerAddressRequest(component(UserManager.class).getCustomerID(), callback));
    }

    /** Waits until the addresses loaded at sign-in give the user the server's primary address. */
    private static void waitForThePrimaryAddress() {
        // An empty street means the sign-in address load has not yet filled the preferred address.
        waitFor(() -> !component(UserManager.class).getUser().getPreferredDeliveryAddress().getFullStreetAddress().isEmpty());
    }

    /** Types the query into the address search, taps the first suggestion and opens the form it starts. */
    private static AddAddressActivity pick(Activity search, String query) {
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(query, false);
        // setQuery with false filters without submitting; suggestions arrive later, so the list is
        // polled until it has a child.
        RecyclerView suggestions = search.findViewById(R.id.search_list);
        waitFor(() -> suggestions.getChildCount() > 0);
        click(suggestions.getChildAt(0));
        // The form's Intent is started directly, without being recorded in opened.
        return start(nextStarted(search));
    }

    /** The list row that shows the text. */
    private static View row(View root, String text) {
        // The text must sit inside a RecyclerView item; the loop climbs to the view whose parent
        // is the RecyclerView.
        View row = find(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String field(Activity activity, int id) {
        return ((FormField) activity.findViewById(id)).getText().toString();
    }

    /** Taps the row that shows the text and starts the screen it opens. */
    private static <T extends Activity> T open(Activity from, String text) {
        return open(from, find(root(from), text));
    }

    /** Taps the view and starts the screen it opens. */
    private static <T extends Activity> T open(Activity from, View view) {
        click(view);
        opened = nextStarted(from);
        return start(opened);
    }
    /** Clicks the view, or the nearest parent that takes clicks. */
    private static void click(View view) {
        View target = view;
        // Climbs from a view that takes no clicks, such as a label inside a clickable row, to the
        // nearest clickable ancestor, stopping once the parent is not a View.
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        // performClick is true only when a click listener ran, so this fails when nothing
        // clickable was found or the tap did nothing.
        assertTrue(target != null && target.performClick());
        waitFor(() -> true);
    }

    private static void type(Activity activity, int id, String text) {
        View field = activity.findViewById(id);
        // FormField and EditText text is replaced, but FormPasswordField text is appended to, so
        // that field must start empty.
        if (field instanceof FormField) {
            ((FormField) field).setText(text);
        } else if (field instanceof FormPasswordField) {
            ((FormPasswordField) field).getText().append(text);
        } else {
            ((EditText) field).setText(text);
        }
    }
}
