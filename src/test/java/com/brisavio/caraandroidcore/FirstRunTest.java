/*
 * Exercises the first-run pager and the app's entry points: location and push opt-ins, the login
 * choices, a tapped order notification and links handed to the splash screen. openFirstRun stores
 * the splash controller in a field that follow() needs, so every link test must call it first.
 * Screens are checked by reading the next intent each activity started; fragments are found by
 * type among the pager's fragments.
 */
package com.brisavio.caraandroidcore;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.RegistrationActivity;
import com.brisavio.caraandroidcore.ui.ResetPasswordActivity;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;
import com.brisavio.caraandroidcore.ui.fte.ChooseYourLoginFragment;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEAllowLocationFragment;
import com.brisavio.caraandroidcore.ui.fte.PushNotificationFragment;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.harveys.R;
import com.salesforce.marketingcloud.MarketingCloudSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppTestRunner.class)
public class FirstRunTest extends AppTestCase {

    /**
     * Address text that the order set-up is expected to show once store 1102 is chosen.
     */
    private static final String STORE_1102 = "425 Queen St W";

    private ActivityController<SplashActivity> splash;

    @Test
    public void firstRunAsksForLocationThenOffersEachWayIn() {
        FTEActivity fte = openFirstRun();
        ViewPager pager = fte.findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());

        click(fte, FTEAllowLocationFragment.class, R.id.allow_location);
        // The shadow only records the permission request, so the test grants the permissions
        // itself and delivers the result by hand to move the pager from page 0 to page 1.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(fte).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        fte.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        waitFor(() -> pager.getCurrentItem() == 1);

        fte.findViewById(R.id.skip_button).performClick();
        waitFor(() -> pager.getCurrentItem() == 2);
        // Each assertOpens consumes the intent it checks, so the three login choices are tested
        // one after another on the same page 2.
        assertOpens(fte, ChooseYourLoginFragment.class, R.id.login_button, CaraLoginActivity.class);
        assertOpens(fte, ChooseYourLoginFragment.class, R.id.register_button, RegistrationActivity.class);
        assertOpens(fte, ChooseYourLoginFragment.class, R.id.continue_as_guest_label, MainActivity.class);

        // Skipping from the last page opens the main screen and finishes the first-run activity.
        fte.findViewById(R.id.skip_button).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(fte).getComponent().getClassName());
        assertTrue(fte.isFinishing());
    }

    @Test
    public void refusingLocationStillMovesOn() {
        FTEActivity fte = openFirstRun();
        click(fte, FTEAllowLocationFragment.class, R.id.allow_location);
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(fte).getLastRequestedPermission();
        // A denied result still advances the pager to the push page.
        fte.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        waitFor(() -> true);
        assertEquals(1, ((ViewPager) fte.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void pushOptInPageSetsThePushChoiceAndMovesOn() {
        FTEActivity fte = openFirstRun();
        ViewPager pager = fte.findViewById(R.id.viewPager);
        click(fte, FTEAllowLocationFragment.class, R.id.maybe_later_button);
        waitFor(() -> pager.getCurrentItem() == 1);
        assertTrue(texts(page(fte, PushNotificationFragment.class).getView()).contains("Get notified"));

        // Choosing maybe later on the push page turns push off in the Marketing Cloud SDK and
        // moves to page 2.
        click(fte, PushNotificationFragment.class, R.id.maybe_later_button);
        waitFor(() -> pager.getCurrentItem() == 2);
        MarketingCloudSdk.requestSdk(sdk -> assertFalse(sdk.getPushMessageManager().isPushEnabled()));
    }

    @Test
    public void tappingAnOrderPushOpensItsConfirmation() {
        openFirstRun();
        Intent message = new Intent()
                .putExtra("orderId", "300001")
                .putExtra("gcm.notification.title", "Your order is ready");
        // Delivers a push message straight to the service. The notification is then read back
        // under id 123, and its content intent is started as a real activity.
        Robolectric.buildService(FirebasePushNotificationManager.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = Shadows.shadowOf(manager).getNotification(123);
        assertEquals("Your order is ready", notification.extras.getString(Notification.EXTRA_TITLE));

        Activity opened = start(Shadows.shadowOf(notification.contentIntent).getSavedIntent());
        Intent next = nextStarted(opened);
        assertEquals(ConfirmationActivity.class.getName(), next.getComponent().getClassName());
        // The orderId arrives as the string "300001" and must reach the confirmation screen as the
        // int 300001.
        assertEquals(300001, next.getIntExtra("orderId", 0));
    }

    @Test
    public void linksOpenResetPasswordAndTheLinkedProductAtTheLinkedStore() {
        openFirstRun();
        Intent reset = follow("https://www.harveys.ca/vecom?command=vecommobileflow&VECOMWEB_Login_Email=jane.doe@example.com&xToken=ab%2Bc%3D");
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals("jane.doe@example.com", reset.getStringExtra("resetpasswordemail"));
        // The token's percent-encoding is decoded before it is passed on: ab%2Bc%3D becomes ab+c=.
        assertEquals("ab+c=", reset.getStringExtra("resetpasswoardtoken"));

        Activity main = start(follow(menuLink("product/1001", 1102)));
        assertTrue(shownSetup(main).contains(STORE_1102));
        // The link names tomorrow at noon at store 1102, so the main screen must show that store
        // and a pick-up for tomorrow before opening the product.
        assertTrue(shownSetup(main), shownSetup(main).contains("Pick up tomorrow at"));
        assertEquals(ProductConfigActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void linkNamingAnUnknownStoreKeepsTheOrdersStore() {
        openFirstRun();
        // The first link sets store 1102; the second names 4242, and the order keeps 1102.
        start(follow(menuLink("category/5", 1102)));
        Activity main = start(follow(menuLink("category/5", 4242)));
        assertTrue(shownSetup(main).contains(STORE_1102));
    }

    private FTEActivity openFirstRun() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        return start(nextStarted(splash.get()));
    }

    /** Hands the link to the running splash screen, as Android does, and returns the screen it opens. */
    private Intent follow(String link) {
        // Drains every start already queued on the splash screen, so nextStarted below returns
        // only the screen this link opens.
        while (Shadows.shadowOf(splash.get()).getNextStartedActivity() != null) {
        }
        // newIntent hands the link to the splash activity that is already running, as a second
        // launch would.
        splash.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        return nextStarted(splash.get());
    }

    /**
     * Builds a menu link for tomorrow at 12:00 in yyyy-MM-dd HH:mm form, with pick-up as the order
     * type and the given store number.
     */
    private static String menuLink(String path, int store) {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String noon = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA).format(tomorrow.getTime()) + " 12:00";
        return "https://harveys.page.link/menu/" + path + "?store=" + store + "&orderType=p&availabilty=" + noon;
    }

    /**
     * Joins every text in the window into one string, so contains() can search it for any shown
     * phrase.
     */
    private static String shownSetup(Activity main) {
        return texts(main.getWindow().getDecorView()).toString();
    }

    /**
     * Returns the first fragment of the type from the activity's fragment manager and fails if the
     * page is not there.
     */
    private static <T extends Fragment> T page(FTEActivity fte, Class<T> type) {
        for (Fragment fragment : fte.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void click(FTEActivity fte, Class<? extends Fragment> type, int button) {
        View view = page(fte, type).getView().findViewById(button);
        // Asserting that the button is shown keeps the test from clicking a button the user could
        // not see.
        assertTrue(view.isShown());
        view.performClick();
    }

    private static void assertOpens(FTEActivity fte, Class<? extends Fragment> type, int button, Class<?> screen) {
        click(fte, type, button);
        assertEquals(screen.getName(), nextStarted(fte).getComponent().getClassName());
    }
}
