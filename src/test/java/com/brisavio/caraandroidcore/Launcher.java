package com.brisavio.caraandroidcore;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brisavio.caraandroidcore.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The host's part: starts the app as a phone does, from its launcher activity, and follows each
 * screen it opens, printing the screen's visible texts.
 */
@RunWith(AppTestRunner.class)
public class Launcher extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (screen != null) {
            long end = System.currentTimeMillis() + 5000;
            Intent next = null;
            while (next == null && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                next = Shadows.shadowOf(screen).getNextStartedActivity();
                Thread.sleep(20);
            }
            System.out.println("screen: " + screen.getClass().getSimpleName() + " " + texts(screen.getWindow().getDecorView()));
            screen = next == null || next.getComponent() == null ? null : start(next);
        }
    }
}
