/*
 * Drives the app's account flows end to end under Robolectric: email login, registration, reset by
 * link, login and guest checkout during an order, and Facebook and Google sign-in. Each test
 * starts the app from the splash screen and taps and types through real activities. It follows the
 * chain of started screens with nextStarted and start, against the backend replacement that
 * AppTestCase starts before every test. Outcomes are read from the screens' dialogs, from the next
 * started activity and from the UserManager the app's component provides. Facebook's Graph calls
 * are answered by the FacebookGraph shadow, which takes the profile the Facebook test sets.
 */
package com.brisavio.caraandroidcore;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;
import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.GuestCheckoutActivity;
import com.brisavio.caraandroidcore.ui.RegistrationActivity;
import com.brisavio.caraandroidcore.ui.ResetPasswordActivity;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.checkout.ChooseYourLoginActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.harveys.R;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The shadow named in Config applies to every test here, so any asynchronous Graph request the app
 * makes is answered by FacebookGraph.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = AccountTest.FacebookGraph.class)
public class AccountTest extends AppTestCase {

    private static String freshEmail() {
        return "user" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
    }

    /** The app started as a phone does, up to the first-time screen's login choices. */
    private static FTEActivity loginChoices() {
        // The splash screen has to start the first-time screen by itself. The skip button is then
        // tapped twice, and the main looper runs until a login button exists in that screen.
        FTEActivity fte = start(nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        tap(fte.findViewById(R.id.skip_button));
        tap(fte.findViewById(R.id.skip_button));
        waitFor(() -> fte.findViewById(R.id.login_button) != null);
        return fte;
    }

    /** Taps the view and lets the main looper run. */
    private static void tap(View view) {
        view.performClick();
        // A condition that is already true makes waitFor idle the main looper once and return, so
        // work queued by the click runs before the next step.
        waitFor(() -> true);
    }

    /** Types the text into the edit field inside the view. */
    private static void type(View field, String text) {
        // Some fields are views that wrap an EditText, so the text goes to the first EditText
        // found inside the given view.
        editText(field).setText(text);
    }

    private static EditText editText(View view) {
        // The search is depth-first in child order: the first EditText met wins, and null comes
        // back when there is none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the dialog the screen shows, once it shows one. */
    private static List<String> dialog(FragmentActivity screen) {
        // The texts are read again after the wait rather than kept from the poll. waitFor fails
        // the test after its timeout if no dialog ever shows.
        waitFor(() -> !dialogTexts(screen).isEmpty());
        return dialogTexts(screen);
    }

    private static String started(Activity screen) {
        return nextStarted(screen).getComponent().getClassName();
    }

    /**
     * Works from any screen with a login_button, either the first-time screen or the checkout
     * choice screen. The login screen is returned so the caller can read its dialog or the next
     * activity it starts.
     */
    private static CaraLoginActivity logIn(Activity choices, String email, String password) {
        tap(choices.findViewById(R.id.login_button));
        CaraLoginActivity login = start(nextStarted(choices));
        type(login.findViewById(R.id.email_address), email);
        type(login.findViewById(R.id.password), password);
        tap(login.findViewById(R.id.login_button));
        return login;
    }

    private static RegistrationActivity register(Activity choices, String email) {
        tap(choices.findViewById(R.id.register_button));
        RegistrationActivity registration = start(nextStarted(choices));
        // Focusing the title field brings up the title picker as a plain dialog. That is why the
        // latest dialog is awaited and its "Dr." entry is tapped by its text.
        registration.findViewById(R.id.title).findViewById(R.id.field).requestFocus();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Dr."));
        type(registration.findViewById(R.id.first_name), "Ann-Marie");
        type(registration.findViewById(R.id.last_name), "Smith");
        type(registration.findViewById(R.id.email_address), email);
        type(registration.findViewById(R.id.password), "Onions789");
        type(registration.findViewById(R.id.phone_number), "4165551234");
        tap(registration.findViewById(R.id.register_button));
        return registration;
    }

    /** The clickable view that shows the text. */
    private static View find(View root, String text) {
        // The text must match exactly. From the matching view the walk climbs to the first
        // clickable ancestor, because the label itself may not be the view that takes the click;
        // with no clickable ancestor, the topmost View reached is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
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

    /** A guest's cart holding an Original Burger for pickup at Yonge & Dundas, checked out from the cart. */
    private static ChooseYourLoginActivity checkOutAsGuest() {
        // loginChoices is called only to get the app and its component running with a guest user;
        // the screen it returns is not used.
        loginChoices();
        CurrentOrderManager orders = component(CurrentOrderManager.class);
        // The order setup is given the full Store from the details request before the product is
        // fetched. The product call then reads the order type from that same setup.
        Store store = await(cb -> {
            GetStoreDetailsRequest details = App.getAppComponent().providesGetStoreDetailsRequest();
            details.setParams(cb, 1101);
            details.execute();
        });
        orders.getOrderSetup().setStore(store);
        MenuItem burger = await(cb -> App.getAppComponent().providesGetProductDetailsRequest().getProductDetailsImpl(
                1001, new Date(), cb, 1101, orders.getOrderSetup().getOrderType()));
        // The item goes straight into the current order, so the cart opens already holding it
        // without passing through the menu screens.
        orders.addItem(new OrderItem(burger));
        CartActivity cart = start(new Intent(RuntimeEnvironment.getApplication(), CartActivity.class));
        tap(cart.findViewById(R.id.checkout_button));
        // The guest's checkout tap is expected to start the login choice screen; start casts to
        // whatever class the Intent names.
        return start(nextStarted(cart));
    }

    @Test
    public void emailLogInOpensTheMenu() {
        // The address and password must be an account the backend replacement holds; MainActivity
        // is the screen that follows a successful login.
        assertEquals(MainActivity.class.getName(), started(logIn(loginChoices(), "jane.doe@example.com", "Burger123")));
    }

    @Test
    public void wrongPasswordIsRefused() {
        CaraLoginActivity login = logIn(loginChoices(), "jane.doe@example.com", "Burger999");
        assertTrue(dialog(login).contains(login.getString(R.string.login_failed)));
        // No activity may start after the refusal, so the user stays on the login screen.
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyEmailIsRefused() {
        CaraLoginActivity login = logIn(loginChoices(), "", "Burger123");
        // An empty address is refused on the screen itself: the email field shows the alert icon
        // text, and the user is still a guest.
        assertTrue(texts(login.findViewById(R.id.email_address)).contains(login.getString(R.string.alert_icon)));
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
        assertTrue(component(UserManager.class).isGuest());
    }

    @Test
    public void forgotPasswordSendsTheResetEmail() {
        FTEActivity choices = loginChoices();
        tap(choices.findViewById(R.id.login_button));
        // Built through a controller instead of start, so the screen can be recreated, as on a
        // configuration change, while the forgot-password dialog is open.
        ActivityController<CaraLoginActivity> screen = Robolectric.buildActivity(CaraLoginActivity.class, nextStarted(choices)).setup();
        tap(screen.get().findViewById(R.id.forgot_password_label));
        screen.recreate();
        CaraLoginActivity login = screen.get();
        DialogFragment left = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("dialog");
        // After recreation, the fragment tagged "dialog" must be gone or have no dialog window. A
        // second tap then opens a fresh dialog for the address.
        assertTrue(left == null || left.getDialog() == null);
        tap(login.findViewById(R.id.forgot_password_label));
        Fragment dialog = login.getSupportFragmentManager().findFragmentByTag("dialog");
        type(dialog.getView().findViewById(R.id.editText), "sam.lee@example.com");
        tap(dialog.getView().findViewById(R.id.apply_button));
        assertTrue(dialog(login).contains(login.getString(R.string.email_has_been_sent)));
        // The backend replacement records a reset token for each address, so a token here shows
        // the request reached it.
        assertNotNull(backend.Server.lastResetToken("sam.lee@example.com"));
    }

    @Test
    public void registrationSignsTheNewCustomerIn() {
        String email = freshEmail();
        RegistrationActivity registration = register(loginChoices(), email);
        assertEquals(MainActivity.class.getName(), started(registration));
        User user = component(UserManager.class).getUser();
        assertEquals(email, user.getEmail());
        assertEquals("Dr.", user.getName().getTitle());
        // The name was typed as Ann-Marie and the phone as ten plain digits; the signed-in user is
        // expected to hold AnnMarie and 416-555-1234.
        assertEquals("AnnMarie", user.getName().getFirst());
        assertEquals("416-555-1234", user.getPrimaryPhone());
    }

    @Test
    public void registrationAcceptsCapitalsAndLongTopLevelDomain() {
        String email = "Ann." + UUID.randomUUID().toString().substring(0, 8) + "@Example.info";
        assertEquals(MainActivity.class.getName(), started(register(loginChoices(), email)));
        assertEquals(email, component(UserManager.class).getUser().getEmail());
    }

    @Test
    public void registrationLinksBackToTheSignInChoices() {
        FTEActivity choices = loginChoices();
        tap(choices.findViewById(R.id.register_button));
        RegistrationActivity registration = start(nextStarted(choices));
        TextView link = registration.findViewById(R.id.already_have_an_account);
        assertTrue(link.isShown());
        Spanned text = (Spanned) link.getText();
        // The sign-in link is a ClickableSpan inside the text, so the first span's onClick is
        // called directly with the link view.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        assertEquals(FTEActivity.class.getName(), started(registration));
    }

    @Test
    public void resetLinkSetsTheNewPasswordAndSignsIn() {
        String email = freshEmail();
        // The splash controller is kept so that a link can later reach the running splash screen
        // through newIntent. The first nextStarted takes the launch's own start, so the later one
        // sees only the start the link causes.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        nextStarted(splash.get());
        // The account and the reset request are made with the app's own request classes rather
        // than through screens; only the reset screen is driven by hand.
        AccountTest.<User>await(cb -> new RegistrationRequest(component(APIProcessor.class),
                component(SalesforceManager.class)).getRequest(email, "", "Lee", "Park", "", "", "N",
                RecipeAuthType.email, "Pickles123", cb));
        AccountTest.<Void>await(cb -> component(UserRequestManager.class).resetPasswordRequest(email, cb));
        // The link carries the address and the token the backend replacement recorded for it.
        splash.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("harveys://reset?command=vecommobileflow&VECOMWEB_Login_Email="
                + email + "&xToken=" + backend.Server.lastResetToken(email))));
        ResetPasswordActivity reset = start(nextStarted(splash.get()));
        type(reset.findViewById(R.id.password), "Relish4567");
        type(reset.findViewById(R.id.confirm_password), "Relish4567");
        tap(reset.findViewById(R.id.submit_button));
        assertEquals(MainActivity.class.getName(), started(reset));
        assertEquals(email, component(UserManager.class).getUser().getEmail());
        // For an email account, the test expects the stored access token to equal the new
        // password.
        assertEquals("Relish4567", component(UserManager.class).getAuth().getAccessToken());
    }

    @Test
    public void logInDuringCheckoutGoesOnToPayment() {
        ChooseYourLoginActivity choose = checkOutAsGuest();
        // During checkout, a successful login leads to payment instead of the menu.
        assertEquals(PaymentActivity.class.getName(), started(logIn(choose, "sam.lee@example.com", "Fries456")));
    }

    @Test
    public void registrationDuringCheckoutGoesOnToPayment() {
        assertEquals(PaymentActivity.class.getName(), started(register(checkOutAsGuest(), freshEmail())));
    }

    @Test
    public void guestCheckoutRegistersTheGuestAndGoesOnToPayment() {
        ChooseYourLoginActivity choose = checkOutAsGuest();
        tap(choose.findViewById(R.id.continue_as_guest_label));
        GuestCheckoutActivity guest = start(nextStarted(choose));
        String email = freshEmail();
        type(guest.findViewById(R.id.email_address), email);
        type(guest.findViewById(R.id.first_name), "Kim");
        type(guest.findViewById(R.id.last_name), "Ng");
        // A phone number with a leading + and country code is part of the input this flow must
        // accept.
        type(guest.findViewById(R.id.phone_number), "+14165550000");
        tap(guest.findViewById(R.id.register_button));
        assertEquals(PaymentActivity.class.getName(), started(guest));
        assertEquals(email, component(UserManager.class).getUser().getEmail());
    }

    @Test
    public void facebookSignInRegistersAndSignsIn() throws Exception {
        String email = freshEmail();
        FTEActivity choices = loginChoices();
        tap(choices.findViewById(R.id.facebook_button));
        Intent facebook = nextStarted(choices);
        // The Facebook screen is never run. Instead the test builds the result that screen would
        // return and delivers it to the choices screen.
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
        // The profile is set before the result arrives, because the app's Graph request is
        // answered from it at once.
        FacebookGraph.me = new JSONObject().put("id", "77").put("email", email).put("first_name", "Fay").put("last_name", "Book");
        // The login request travels in the started Intent's extras, and it is needed to build a
        // matching result.
        Parcelable request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token-77", "1000000000", "77", Arrays.asList("public_profile", "email"),
                null, AccessTokenSource.WEB_VIEW, null, null, null);
        // createTokenResult is not public, so it is reached by reflection with the request's
        // runtime class and the token.
        Method result = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult",
                request.getClass(), AccessToken.class);
        result.setAccessible(true);
        // receiveResult hands the Intent to the choices screen as the RESULT_OK answer to the
        // Facebook start.
        Shadows.shadowOf(choices).receiveResult(facebook, Activity.RESULT_OK,
                new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, token)));
        assertEquals(MainActivity.class.getName(), started(choices));
        assertEquals(email, component(UserManager.class).getUser().getEmail());
        assertEquals(RecipeAuthType.facebook, component(UserManager.class).getAuth().getRecipeAuthType());
        assertEquals("fb-token-77", component(UserManager.class).getAuth().getAccessToken());
    }

    @Test
    public void googleSignInRegistersAndSignsIn() throws Exception {
        String email = freshEmail();
        FTEActivity choices = loginChoices();
        tap(choices.findViewById(R.id.google_button));
        Intent google = nextStarted(choices);
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", google.getComponent().getClassName());
        // The default account's JSON from zac gets the test's address and names, and zaa reads it
        // back into the account the sign-in result carries.
        JSONObject account = new JSONObject(GoogleSignInAccount.createDefault().zac());
        account.put("email", email).put("givenName", "Gus").put("familyName", "Ool");
        GoogleSignInAccount signedIn = GoogleSignInAccount.zaa(account.toString());
        Account device = new Account(email, "com.google");
        // The test expects the app to get this token from AccountManager for the signed-in
        // address, using the userinfo.email scope, and to store it as the access token.
        Shadows.shadowOf(AccountManager.get(choices)).addAccount(device);
        AccountManager.get(choices).setAuthToken(device, "oauth2:https://www.googleapis.com/auth/userinfo.email", "g-token-88");
        Shadows.shadowOf(choices).receiveResult(google, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", signedIn).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        assertEquals(MainActivity.class.getName(), started(choices));
        assertEquals(email, component(UserManager.class).getUser().getEmail());
        assertEquals(RecipeAuthType.google, component(UserManager.class).getAuth().getRecipeAuthType());
        assertEquals("g-token-88", component(UserManager.class).getAuth().getAccessToken());
    }

    @Test
    public void googleSignInWithoutATokenSaysSo() throws Exception {
        FTEActivity choices = loginChoices();
        tap(choices.findViewById(R.id.google_button));
        Intent google = nextStarted(choices);
        // No device account or token is added here, so AccountManager holds no token for this
        // address.
        JSONObject account = new JSONObject(GoogleSignInAccount.createDefault().zac()).put("email", freshEmail());
        Shadows.shadowOf(choices).receiveResult(google, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString())).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        // The having_issues dialog is expected, and the user stays a guest.
        assertTrue(dialog(choices).contains(choices.getString(R.string.having_issues)));
        assertTrue(component(UserManager.class).isGuest());
    }

    /** Stands in for Facebook's Graph service: the "me" request is answered with the profile the test sets. */
    @Implements(GraphRequest.class)
    public static class FacebookGraph {
        /**
         * Static and shared by all tests; only the Facebook test sets it, and it must be set
         * before any Graph request runs.
         */
        static JSONObject me;

        @RealObject
        private GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws Exception {
            // GraphResponse's constructor is not public. It is given a null connection, the
            // profile's text and the profile itself.
            Constructor<GraphResponse> answer = GraphResponse.class.getDeclaredConstructor(GraphRequest.class,
                    HttpURLConnection.class, String.class, JSONObject.class);
            answer.setAccessible(true);
            // Every shadowed request gets the same profile. The callback runs on the calling
            // thread before returning, and null is returned in place of a task.
            request.getCallback().onCompleted(answer.newInstance(request, null, me.toString(), me));
            return null;
        }
    }
}
