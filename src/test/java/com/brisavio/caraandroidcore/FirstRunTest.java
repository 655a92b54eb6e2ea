package com.brisavio.caraandroidcore;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.fte.ChooseYourLoginFragment;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEAllowLocationFragment;
import com.brisavio.caraandroidcore.ui.fte.PushNotificationFragment;
import com.brisavio.harveys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest extends AppTestCase {

    @Test
    public void explore() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        nextStarted(splash.get());
        splash.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://harveys.page.link/menu/product/1001?store=1102&orderType=pickup")));
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] next = new Intent[1];
        try {
            waitFor(() -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        } catch (Throwable t) { t.printStackTrace(); }
        System.out.println("NEXT " + next[0] + " " + (next[0] == null ? null : next[0].getExtras()));
        if (next[0] != null) {
            Activity main = start(next[0]);
            System.out.println("MAIN " + texts(main.getWindow().getDecorView()));
            Intent n2 = nextStarted(main);
            System.out.println("NEXT2 " + n2 + " " + n2.getExtras());
        }
        splash.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://harveys.page.link/menu/category/5?store=4242&orderType=pickup")));
        try {
            waitFor(() -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null);
        } catch (Throwable t) { t.printStackTrace(); }
        System.out.println("NEXT3 " + next[0] + " " + (next[0] == null ? null : next[0].getExtras()));
    }
}
