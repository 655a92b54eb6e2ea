/*
 * Robolectric tests of where app start-up leads. A splash screen built without any earlier log-in
 * must start FTEActivity. After a log-in through CaraLoginActivity's form, a new splash screen
 * must start MainActivity, and that menu's container is watched until the text "Featured" appears.
 * With no active network, the splash screen's dialog texts are watched for the no_internet
 * message.
 */
package com.brisavio.caraandroidcore;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.custom.FormPasswordField;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.harveys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class StartUpTest extends AppTestCase {

    @Test
    public void freshInstallReachesFirstTimeScreens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(FTEActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void storedCustomerReachesMenu() {
        CaraLoginActivity login = Robolectric.buildActivity(CaraLoginActivity.class).setup().get();
        ((FormField) login.findViewById(R.id.email_address)).setText("jane.doe@example.com");
        ((FormPasswordField) login.findViewById(R.id.password)).getText().append("Burger123");
        login.findViewById(R.id.login_button).performClick();
        // The intent started by the log-in is not checked. The log-in must finish before the
        // splash screen below is built, because only the stored customer sends it to MainActivity
        // instead of the first-time screens.
        nextStarted(login);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = start(next);
        // The menu content is checked with waitFor on a condition rather than a single assertion
        // made right after start.
        waitFor(() -> texts(main.findViewById(R.id.container)).contains("Featured"));
    }

    @Test
    public void noNetworkShowsMessage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null network is set before the splash screen is built, so its setup already runs
        // without a connection.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The message is read from the app's resources, so the check follows the string resource
        // rather than a copied text.
        String message = splash.getString(R.string.no_internet);
        waitFor(() -> dialogTexts(splash).contains(message));
    }
}
