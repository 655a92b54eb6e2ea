/*
 * Persists the current order, the signed-in user and a few flags as strings in a private
 * SharedPreferences file named "Swiss". Orders and users are stored as JSON and read back with
 * Gson. A missing or unreadable order gives an empty Optional. An unreadable user, or one without
 * auth data, makes loadUser clear the stored data and return a guest. Every write goes through
 * storeString, whose apply() writes asynchronously.
 */
package com.brisavio.caraandroidcore.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.general.Optional;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.order.Order;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SharedPreferencesManager {
    private final SharedPreferences settings;

    SharedPreferencesManager(Context context) {
        settings = context.getSharedPreferences("Swiss", Context.MODE_PRIVATE);
    }

    public Optional<Order> getCurrentOrder() {
        String fromJson = getString("currentOrderManager");
        // getString returns "" for a missing key, so an absent order falls through to the empty
        // Optional.
        if (fromJson.length() > 0) {
            Gson gson = new Gson();
            Order order;
            try {
                order = gson.fromJson(fromJson, Order.class);
            } catch (JsonSyntaxException e) {
                return Optional.empty();
            }
            // A restored order is always marked not validated.
            order.setValidated(false);
            return Optional.of(order);
        }
        return Optional.empty();
    }

    private String getString(String key) {
        return settings.getString(key, "");
    }

    public User loadUser() {
        String json = getString("currentUser");
        if (json != null && json.length() > 0) {
            Gson gson = new Gson();
            try {
                User user = gson.fromJson(json, User.class);
                // A user without auth data is treated like an unreadable one and falls through to
                // clearing.
                if (user != null && user.getAuth() != null) {
                    return user;
                }
            } catch (Exception e) {
                // the stored user holds auth data, so its content is kept out of the report
                Logger.nonFatal(new UserDeserializeException("Stored user could not be read", e));
            }
        }
        Logger.crashlyticsWarn("default load user");
        // Reaching this point also removes the stored order and menu, not only the user key.
        clearUser();
        return User.guest();
    }

    public void saveUser(User user) {
        Logger.crashlyticsWarn("saving user");
        storeString("currentUser", user.toStorage());
    }

    private void storeString(String key, String value) {
        settings.edit().putString(key, value).apply();
    }

    public void saveCurrentOrder(Order order) {
        try {
            // If serializing the order runs out of memory, nothing is written and the previously
            // stored order stays in place.
            storeString("currentOrderManager", order.toJSON().toString());
        } catch (OutOfMemoryError ignored) {

        }
    }

    void storeFirstTime(boolean status) {
        // Flags are stored as "Y" or "N". getHideRaiting treats any other or missing value as
        // false.
        storeString("firstTime", status ? "Y" : "N");
    }

    void storeHideRaitingDialog(boolean hide) {
        String onOff = hide ? "Y" : "N";
        storeString("rate", onOff);
    }

    boolean getHideRaiting() {
        return getString("rate").equalsIgnoreCase("Y");
    }


    public void clearUser() {
        Logger.crashlyticsWarn("Clearing stored user");
        // Each key is removed in its own asynchronous apply().
        settings.edit().remove("menu").apply();
        settings.edit().remove("currentOrderManager").apply();
        settings.edit().remove("currentUser").apply();
        settings.edit().remove("inProgressOrder").apply();
    }
}
