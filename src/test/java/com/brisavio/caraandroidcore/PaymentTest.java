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
import com.brisavio.caraandroidcore.general.CARAError;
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
import com.brisavio.caraandroidcore.network.request.AddCreditCardRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;
import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.harveys.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Date;
import java.util.List;

import javax.inject.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class PaymentTest extends AppTestCase {

    @Test
    public void paysWithSavedCard() throws Exception {
        PaymentActivity payment = payment(1, () -> await((APICallback<CreditCard> callback) -> component(AddCreditCardRequest.class).addCreditCardRequest(
                component(UserManager.class).getCustomerID(), 1101, "5555555555554444", "Jane Doe", "12", "2030", "123", callback, 22)));
        assertTrue(texts(root(payment)).contains("************4444"));
        confirmed(payment);
    }

    @Test
    public void paysWithNewCardTypedByHand() {
        PaymentActivity payment = payment(1, () -> { });
        click(find(root(payment), payment.getString(R.string.credit_card)));
        Intent add = nextStarted(payment);
        CreditCardAddActivity form = start(add);
        type(form, R.id.cc_number, "4111111111111111");
        type(form, R.id.expiry_month, "12");
        type(form, R.id.expiry_year, "2030");
        type(form, R.id.security_digits, "123");
        type(form, R.id.cardholder_name, "Jane Doe");
        click(form.findViewById(R.id.submit_button));
        waitFor(form::isFinishing);
        Shadows.shadowOf(payment).receiveResult(add, Activity.RESULT_CANCELED, null);
        waitFor(() -> texts(root(payment)).contains("************1111"));
        confirmed(payment);
    }

    @Test
    public void paysWithGiftCardAndRefusesAnEmptyOne() {
        PaymentActivity payment = payment(1, () -> { });
        addGiftCard(payment, "6006491234560003", "3333");
        assertTrue(texts(dialog(payment)).toString(), texts(dialog(payment)).toString().contains("0"));
        assertFalse(texts(root(payment)).contains("6006491234560003"));
        addGiftCard(payment, "6006491234560002", "2222");
        waitFor(() -> texts(root(payment)).contains("6006491234560002"));
        View row = (View) find(root(payment), "6006491234560002").getParent();
        click(find(row, payment.getString(R.string.apply)));
        waitFor(() -> texts(root(payment)).contains(payment.getString(R.string.applied)));
        confirmed(payment);
    }

    @Test
    public void showsSceneCardAndRedeemsPoints() {
        PaymentActivity payment = payment(2, () -> { });
        assertTrue(texts(root(payment)).contains("6046461234567890"));
        Spinner points = payment.findViewById(R.id.scene_amount);
        points.setSelection(1);
        waitFor(() -> texts(root(payment)).contains(payment.getString(R.string.scene)));
        confirmed(payment);
    }

    @Test
    public void customTipAsksForAnAmount() {
        PaymentActivity payment = payment(1, () -> { });
        click(payment.findViewById(R.id.custom_tip));
        View tip = dialog(payment);
        click(tip.findViewById(R.id.apply_button));
        assertTrue(texts(dialog(payment)).contains(payment.getString(R.string.please_enter_a_valid_tip_amount)));
    }

    @Test
    public void declinedCardKeepsThePaymentScreen() throws Exception {
        CreditCard notOnAccount = new CreditCard(new JSONObject(
                "{cardType:'21',maskedCardNumber:'************0000',cardExpiryMonth:'12',cardExpiryYear:'2030'}"));
        PaymentActivity payment = payment(1, () -> component(CreditCardManager.class).addCreditCard(notOnAccount));
        click(payment.findViewById(R.id.submit_button));
        waitFor(() -> find(dialog(payment), payment.getString(R.string.sorry_problem_completing_your_order)) != null);
        assertFalse(payment.isFinishing());
    }

    /**
     * Signs Jane in, puts Original Burgers on her order at her store, validates it through the app
     * and opens the payment screen after the test's own step.
     */
    private PaymentActivity payment(int burgers, Runnable beforeOpening) {
        nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        await((APICallback<Void> callback) -> component(LoginManager.class).login("jane.doe@example.com", RecipeAuthType.email, "Burger123", callback));
        CurrentOrderManager currentOrder = component(CurrentOrderManager.class);
        MenuItem burger = await((APICallback<MenuItem> callback) -> component(GetProductDetailsRequest.class).getProductDetailsImpl(1001, new Date(),
                callback, currentOrder.getStore().getStoreNumber(), currentOrder.getOrderSetup().getOrderType()));
        OrderItem item = new OrderItem(burger);
        item.setQuantity(burgers);
        currentOrder.addItem(item);
        await((APICallback<Order> callback) -> component(ValidateOrderManager.class).validateFromCurrentOrder(callback));
        beforeOpening.run();
        return start(new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class));
    }

    private void confirmed(PaymentActivity payment) {
        click(payment.findViewById(R.id.submit_button));
        Intent next = nextStarted(payment);
        assertEquals(ConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("checked_out", false));
    }

    private void addGiftCard(PaymentActivity payment, String number, String pin) {
        click(find(root(payment), payment.getString(R.string.plus_add_gift_card)));
        View dialog = dialog(payment);
        ((EditText) dialog.findViewById(R.id.coupon_code)).setText(number);
        ((EditText) dialog.findViewById(R.id.pin)).setText(pin);
        click(dialog.findViewById(R.id.apply_button));
    }

    interface Call<T> {
        void with(APICallback<T> callback);
    }

    /** Makes the app's call and waits for its answer. */
    @SuppressWarnings("unchecked")
    static <T> T await(Call<T> call) {
        Object[] result = new Object[1];
        call.with(new APICallback<T>() {
            @Override
            public void success(T object) {
                result[0] = object == null ? Boolean.TRUE : object;
            }

            @Override
            public void failure(CARAError error) {
                result[0] = new AssertionError(error.getMessage());
            }
        });
        waitFor(() -> result[0] != null);
        if (result[0] instanceof AssertionError) {
            throw (AssertionError) result[0];
        }
        return result[0] == Boolean.TRUE ? null : (T) result[0];
    }

    /** The object the app's component provides for the type. */
    @SuppressWarnings("unchecked")
    static <T> T component(Class<T> type) {
        Object component = App.getAppComponent();
        for (Field field : component.getClass().getDeclaredFields()) {
            if (field.getType() == Provider.class && field.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
                try {
                    field.setAccessible(true);
                    return ((Provider<T>) field.get(component)).get();
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no provider for " + type);
    }

    static View root(Activity activity) {
        waitFor(() -> true);
        return activity.getWindow().getDecorView();
    }

    /** The view of the dialog the activity shows now. */
    static View dialog(FragmentActivity activity) {
        View[] view = new View[1];
        waitFor(() -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
            return (view[0] = dialog == null ? null : dialog.getView()) != null;
        });
        return view[0];
    }

    /** The visible text view under the root that shows the text, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(View view) {
        assertTrue(view != null && view.performClick() || view != null && ((View) view.getParent()).performClick());
        waitFor(() -> true);
    }

    private static void type(Activity activity, int id, String text) {
        ((FormField) activity.findViewById(id)).setText(text);
    }
}
