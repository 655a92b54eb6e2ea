/*
 * Drives the checkout flow end to end on a Robolectric screen: each test signs a customer in,
 * builds and validates an order through the app's own managers, opens the payment screen and then
 * works it through taps, dialogs and started intents. The payment helper does the setup, and the
 * test's Runnable runs after validation but before the screen is built, so saved cards or other
 * account changes are in place when the screen loads. The confirmed helper submits and checks that
 * the confirmation screen is started with the checked-out flag, and several tests then open that
 * intent to exercise the confirmation and feedback screens. The static view helpers find text,
 * click and read dialogs, and are shared by package, which is why they are not private.
 */
package com.brisavio.caraandroidcore;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.request.GetOrderHistoryRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;
import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.feedback.CommentActivity;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.harveys.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The tall screen qualifier gives the layouts room, so the rows these tests look for by text are
 * laid out rather than scrolled away.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class PaymentTest extends AppTestCase {

    /**
     * Each customer is a pair passed straight to login: index 0 is the email and index 1 is the
     * password.
     */
    static final String[] JANE = {"jane.doe@example.com", "Burger123"};
    static final String[] SAM = {"sam.lee@example.com", "Fries456"};

    /**
     * Holds the controller of the last screen built by payment, so a test can recreate that same
     * activity and read the new instance.
     */
    private ActivityController<PaymentActivity> screen;

    @Test
    public void paysWithSavedCard() {
        // The saved card is expected to show masked, with only its last four digits in clear.
        PaymentActivity payment = payment(JANE, 1, () -> saveCard("5555555555554444"));
        assertTrue(texts(root(payment)).contains("************4444"));
        confirmed(payment);
    }

    @Test
    public void paysWithNewCardTypedByHand() {
        PaymentActivity payment = payment(JANE, 1, () -> { });
        click(find(root(payment), payment.getString(R.string.credit_card)));
        // Tapping the credit card option is expected to start the add-card screen, and this intent
        // is that request.
        Intent add = nextStarted(payment);
        typeCard(start(add), "4111111111111111");
        // The result is delivered as cancelled, and the wait below still expects the typed card to
        // appear in the list.
        Shadows.shadowOf(payment).receiveResult(add, Activity.RESULT_CANCELED, null);
        waitFor(() -> texts(root(payment)).contains("************1111"));
        confirmed(payment);
    }

    @Test
    public void paysWithGiftCardAndRefusesAnEmptyOne() {
        PaymentActivity payment = payment(JANE, 1, () -> { });
        // The first gift card must be refused with the zero-balance message, and its number must
        // not be added to the list.
        addGiftCard(payment, "6006491234560003", "3333");
        assertTrue(texts(dialog(payment)).contains(payment.getString(R.string.gift_card_error, "$0")));
        assertFalse(texts(root(payment)).contains("6006491234560003"));
        addGiftCard(payment, "6006491234560002", "2222");
        waitFor(() -> texts(root(payment)).contains("6006491234560002"));
        // The Apply button sits in the same row as the card number, so the search is limited to
        // that row's parent to hit the right button.
        View row = (View) find(root(payment), "6006491234560002").getParent();
        click(find(row, payment.getString(R.string.apply)));
        waitFor(() -> texts(root(payment)).contains(payment.getString(R.string.applied)));
        confirmed(payment);
    }

    @Test
    public void showsSceneCardAndRedeemsPoints() {
        PaymentActivity payment = payment(JANE, 3, () -> saveCard("4111111111111111"));
        // A Scene card is expected already on this account, with no step in this test that adds
        // one.
        assertTrue(texts(root(payment)).contains("6046461234567890"));
        Spinner points = root(payment).findViewById(R.id.scene_amount);
        // Picks the second entry of the points spinner without animation, and the wait below then
        // expects the screen to show the Scene line.
        points.setSelection(1, false);
        waitFor(() -> texts(root(payment)).contains(payment.getString(R.string.scene)));
        confirmed(payment);
    }

    @Test
    public void customTipAsksForAnAmount() {
        PaymentActivity payment = payment(JANE, 1, () -> saveCard("4111111111111111"));
        click(payment.findViewById(R.id.custom_tip));
        View tip = dialog(payment);
        // Applying with the field left empty must be refused with the valid-tip message.
        click(tip.findViewById(R.id.apply_button));
        assertTrue(texts(dialog(payment)).contains(payment.getString(R.string.please_enter_a_valid_tip_amount)));
        click(payment.findViewById(R.id.custom_tip));
        ((EditText) dialog(payment).findViewById(R.id.tip_amount)).setText(".");
        click(dialog(payment).findViewById(R.id.apply_button));
        assertTrue(texts(dialog(payment)).contains(payment.getString(R.string.please_enter_a_valid_tip_amount)));
        click(payment.findViewById(R.id.custom_tip));
        ((EditText) dialog(payment).findViewById(R.id.tip_amount)).setText("2.50");
        click(dialog(payment).findViewById(R.id.apply_button));
        waitFor(() -> texts(root(payment)).contains("$2.50"));
    }

    @Test
    public void declinedCardKeepsThePaymentScreen() throws Exception {
        // Builds a card only on the client, with a masked number that no account card has, so
        // submitting with it is expected to fail.
        CreditCard notOnAccount = new CreditCard(new JSONObject(
                "{cardType:'21',maskedCardNumber:'************0000',cardExpiryMonth:'12',cardExpiryYear:'2030'}"));
        PaymentActivity payment = payment(JANE, 1, () -> component(CreditCardManager.class).addCreditCard(notOnAccount));
        click(find(root(payment), "************0000"));
        click(payment.findViewById(R.id.submit_button));
        // On failure the sorry dialog must show and the activity must not be finishing, so the
        // customer stays on the payment screen.
        waitFor(() -> find(dialog(payment), payment.getString(R.string.sorry_problem_completing_your_order)) != null);
        assertFalse(payment.isFinishing());
    }

    @Test
    public void confirmationShowsTheOrderAndSendsFeedback() {
        // Opens the intent the payment screen started, so the confirmation screen sees the same
        // checked-out extra as it would in the app.
        ConfirmationActivity confirmation = start(confirmed(payment(JANE, 1, () -> saveCard("5555555555554444"))));
        waitFor(() -> texts(root(confirmation)).contains("Original Burger"));
        assertTrue(texts(root(confirmation)).contains("225 Yonge St"));
        // The confirmation is expected to open a rating dialog, and the needs-work choice starts
        // the comment screen.
        click(dialog(confirmation).findViewById(R.id.needs_work));
        CommentActivity comment = start(nextStarted(confirmation));
        ((EditText) comment.findViewById(R.id.comments)).setText("Cold fries");
        click(comment.findViewById(R.id.proceed_to_checkout));
        waitFor(() -> texts(dialog(comment)).contains(comment.getString(R.string.thanks_for_feedback)));
    }

    @Test
    public void addsSceneCard() {
        PaymentActivity before = payment(SAM, 1, () -> { });
        // Opens the add-card dialog and then recreates the activity while it is open, so the
        // second attempt checks that the dialog works on the new instance.
        click(find(root(before), "Add my Scene card"));
        dialog(before);
        screen.recreate();
        PaymentActivity payment = screen.get();
        click(find(root(payment), "Add my Scene card"));
        View scene = dialog(payment);
        ((EditText) scene.findViewById(R.id.card_number)).setText("0000000001");
        ((EditText) scene.findViewById(R.id.last_name)).setText("Lee");
        click(scene.findViewById(R.id.save_card));
        waitFor(() -> texts(root(payment)).contains("6046460000000001"));
    }

    @Test
    public void confirmationOptsInToEmails() {
        ConfirmationActivity confirmation = start(confirmed(payment(SAM, 1, () -> saveCard("4111111111111111"))));
        waitFor(() -> confirmation.findViewById(R.id.send_me_offers) != null);
        click(confirmation.findViewById(R.id.send_me_offers));
        // Once the opt-in is sent, its layout is expected to be hidden.
        waitFor(() -> confirmation.findViewById(R.id.send_me_offers_layout).getVisibility() == View.GONE);
        // Signs in again before reading the user, so the subscribe flag comes from a new sign-in
        // rather than from the state read earlier.
        await((APICallback<Void> callback) -> component(LoginManager.class).login(SAM[0], RecipeAuthType.email, SAM[1], callback));
        assertTrue(component(UserManager.class).getUser().isSubscribe());
    }

    @Test
    public void confirmationNamesTheQuickOrder() {
        ConfirmationActivity confirmation = start(confirmed(payment(JANE, 1, () -> saveCard("5555555555554444"))));
        waitFor(() -> confirmation.findViewById(R.id.make_quick_order) != null);
        click(confirmation.findViewById(R.id.make_quick_order));
        View name = dialog(confirmation);
        ((EditText) name.findViewById(R.id.fav_name)).setText("Usual");
        click(name.findViewById(R.id.done_button));
        GetOrderHistoryRequest favourites = component(GetOrderHistoryRequest.class);
        // Polls order history until the favourite shows up, because saving the name may finish
        // after the dialog closes.
        waitFor(() -> {
            List<Order> named = await((APICallback<ArrayList<Order>> callback) -> {
                favourites.setParams(component(UserManager.class).getCustomerID(), true, callback);
                favourites.execute();
            });
            // The saved name is expected with a leading asterisk before the text that was typed.
            return !named.isEmpty() && "*Usual".equals(named.get(0).getName());
        });
    }

    /**
     * Signs the customer in, puts Original Burgers on her order at her store, validates it through the app
     * and opens the payment screen after the test's own step.
     */
    private PaymentActivity payment(String[] customer, int burgers, Runnable beforeOpening) {
        // Runs the splash screen and takes the activity it starts, so app start-up is done before
        // any manager is used.
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        await((APICallback<Void> callback) -> component(LoginManager.class).login(customer[0], RecipeAuthType.email, customer[1], callback));
        CurrentOrderManager currentOrder = component(CurrentOrderManager.class);
        // Product 1001 is requested for the store and order type already on the current order, so
        // the order must have a store set by this point.
        MenuItem burger = await((APICallback<MenuItem> callback) -> component(GetProductDetailsRequest.class).getProductDetailsImpl(1001, new Date(),
                callback, currentOrder.getStore().getStoreNumber(), currentOrder.getOrderSetup().getOrderType()));
        OrderItem item = new OrderItem(burger);
        item.setQuantity(burgers);
        currentOrder.addItem(item);
        // Validation must succeed before the screen opens, because the payment screen is built
        // from the validated order.
        await((APICallback<Order> callback) -> component(ValidateOrderManager.class).validateFromCurrentOrder(callback));
        beforeOpening.run();
        // The controller is kept in the screen field so recreate in a test acts on this activity.
        screen = Robolectric.buildActivity(PaymentActivity.class, new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)).setup();
        return screen.get();
    }

    private Intent confirmed(PaymentActivity payment) {
        click(payment.findViewById(R.id.submit_button));
        Intent next = nextStarted(payment);
        assertEquals(ConfirmationActivity.class.getName(), next.getComponent().getClassName());
        // The checked-out extra must be true; false is the default when the extra is missing, so a
        // start without it fails here.
        assertTrue(next.getBooleanExtra("checked_out", false));
        return next;
    }

    private void addGiftCard(PaymentActivity payment, String number, String pin) {
        // The add button label comes from resources, so the search follows the app's own wording.
        click(find(root(payment), payment.getString(R.string.plus_add_gift_card)));
        View dialog = dialog(payment);
        ((EditText) dialog.findViewById(R.id.coupon_code)).setText(number);
        ((EditText) dialog.findViewById(R.id.pin)).setText(pin);
        click(dialog.findViewById(R.id.apply_button));
    }
    /**
     * Goes through waitFor first, as click does, so the decor view is read only after the helper's
     * wait step.
     */
    static View root(Activity activity) {
        waitFor(() -> true);
        return activity.getWindow().getDecorView();
    }

    /** The view of the dialog the activity shows now. */
    static View dialog(FragmentActivity activity) {
        // A one-element array lets the lambda hand the view back, since a captured local must be
        // effectively final.
        View[] view = new View[1];
        waitFor(() -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
            // Stores the view inside the condition, so the value returned is the one that made the
            // wait pass; a dialog fragment whose view is still null keeps the wait going.
            return (view[0] = dialog == null ? null : dialog.getView()) != null;
        });
        return view[0];
    }

    /** The visible text view under the root that shows the text, or null. */
    static TextView find(View root, String text) {
        // Hidden or gone views and everything under them are skipped, so text that is present but
        // not visible is never matched.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Uses contentEquals because getText returns a CharSequence that may be styled text rather
        // than a String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            // Searches depth first in child order and returns the first match, so when the same
            // text appears twice the earlier one in the tree wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest row above it that takes clicks. */
    static void click(View view) {
        // Climbs to the first clickable ancestor, so a label inside a clickable row clicks the
        // row; the view or one of its ancestors must be clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        waitFor(() -> true);
    }

    /** Saves a card on the account from the card screen as the profile opens it. */
    private static void saveCard(String number) {
        // The save extra is set true, as the profile sets it, so the card is stored on the account
        // and not only handed back to a caller.
        typeCard(start(new Intent(RuntimeEnvironment.getApplication(), CreditCardAddActivity.class).putExtra("save", true)), number);
    }

    private static void typeCard(Activity form, String number) {
        // The ids and values are matched by index, so the two arrays must stay the same length and
        // in the same order.
        int[] fields = {R.id.cc_number, R.id.expiry_month, R.id.expiry_year, R.id.security_digits, R.id.cardholder_name};
        String[] values = {number, "12", "2030", "123", "Jane Doe"};
        for (int i = 0; i < fields.length; i++) {
            ((FormField) form.findViewById(fields[i])).setText(values[i]);
        }
        click(form.findViewById(R.id.submit_button));
        // Waits until the form is finishing, which marks the card as submitted before the caller
        // goes on.
        waitFor(form::isFinishing);
    }
}
