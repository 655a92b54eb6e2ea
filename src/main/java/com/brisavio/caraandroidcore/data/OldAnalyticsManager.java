/*
 * Holds static analytics hooks for user id, cart, checkout, registration, login, search, screen
 * and generic events. Every method here has an empty body, so each call returns at once, records
 * nothing and ignores its arguments, including null ones.
 */
package com.brisavio.caraandroidcore.data;

import android.app.Activity;

import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;

public class OldAnalyticsManager {

    /**
     * The lone semicolon is an empty statement, so this body does nothing, like the others.
     */
    public static void setAnalyticsUserId(String email) {;
    }

    public static void checkoutEvent(Order order) {
    }

    public static void addToCartEvent(OrderItem orderItem) {
    }


    public static void removeFromCartEvent(OrderItem orderItem) {

    }

    public static void registrationEvent(User user, RecipeAuthType loginOption, boolean isGuest) {

    }

    public static void loginEvent(User user, RecipeAuthType loginOption, boolean isSuccessful ) {
    }

    public static void searchEvent(String searchTerm) {

    }

    public static void setScreenName(Activity activity, String screenName, String activityClassName) {
    }

    public static void trackEvent(String category, String action) {
    }

    /**
     * The three trackEvent overloads differ only in how many details they accept, and none of them
     * acts on any of them.
     */
    public static void trackEvent(String category, String action, String label) {

    }

    public static void trackEvent(String category, String action, String label, long value) {

    }
}
