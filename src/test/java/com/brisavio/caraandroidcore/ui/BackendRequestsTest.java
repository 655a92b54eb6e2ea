/*
 * Robolectric tests that drive request objects held by a log-in screen: its session request, user
 * request manager and login manager. Each test records the callback in an Outcome and waits for
 * it. Before every test a session request must report success. Then an e-mail update for customer
 * 5001 must fail with code CUSTAPI100. A log-in must fail with a wrong password, then succeed with
 * the right one and leave customer ID 5001 in the user manager.
 */
package com.brisavio.caraandroidcore.ui;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.AppTestCase;
import com.brisavio.caraandroidcore.AppTestRunner;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.RecipeAuthType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's own request classes against the backend replacement, as the log-in screen holds them.
 */
@RunWith(AppTestRunner.class)
public class BackendRequestsTest extends AppTestCase {

    /**
     * Built anew before each test, so each test gets its own screen and request objects.
     */
    private CaraLoginActivity screen;

    /** What a request's callback received: true for success, else the error. */
    private static class Outcome<T> implements APICallback<T> {
        /**
         * Stays null until a callback fires, so waiting for non-null means any answer arrived.
         * True marks success, a CARAError marks failure, and the response value itself is dropped.
         */
        Object result;

        @Override
        public void success(T response) {
            result = true;
        }

        @Override
        public void failure(CARAError error) {
            result = error;
        }
    }

    @Before
    public void openSession() {
        screen = Robolectric.buildActivity(CaraLoginActivity.class).setup().get();
        Outcome<Void> session = new Outcome<>();
        screen.createSessionRequest.sessionRequest(session);
        // The session must have answered successfully before any test body runs its own requests.
        waitFor(() -> session.result != null);
        assertEquals(true, session.result);
    }

    @Test
    public void appBuildsItsComponent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.getAppComponent());
    }

    @Test
    public void failureStatusReachesCallbackWithItsCode() {
        Outcome<Void> update = new Outcome<>();
        // No log-in comes before this call in this test, so the update for customer 5001 is sent
        // without that customer being signed in. The expected code is the refusal for that case.
        screen.userRequestManager.updateEmailRequest("new@example.com", "Burger123", update, 5001);
        waitFor(() -> update.result != null);
        assertEquals("CUSTAPI100", ((CARAError) update.result).getErrorCode());
    }

    @Test
    public void loginChecksThePassword() {
        Outcome<Void> wrong = new Outcome<>();
        // "Burger124" differs from the accepted password "Burger123" by its last digit only.
        screen.loginManager.login("jane.doe@example.com", RecipeAuthType.email, "Burger124", wrong);
        waitFor(() -> wrong.result != null);
        assertEquals("The e-mail address or password is incorrect", ((CARAError) wrong.result).getMessage());

        // A new Outcome is needed because the first one already holds a result, so waiting on it
        // would end at once.
        Outcome<Void> right = new Outcome<>();
        screen.loginManager.login("jane.doe@example.com", RecipeAuthType.email, "Burger123", right);
        waitFor(() -> right.result != null);
        assertEquals(true, right.result);
        assertEquals(5001, screen.userManager.getCustomerID());
    }
}
