// Stands in for the Marketing Cloud SDK's registration manager: logs each committed registration.
package com.salesforce.marketingcloud.registration;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class RegistrationManager {

    private static final String TAG = "MarketingCloudRegistration";

    private final String deviceId;

    public RegistrationManager(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.salesforce.marketingcloud.stand_in", Context.MODE_PRIVATE);
        String storedId = preferences.getString("deviceId", null);
        if (storedId == null) {
            storedId = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", storedId).apply();
        }
        deviceId = storedId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Editor edit() {
        return new Editor();
    }

    public final class Editor {
        private String contactKey;
        private final Map<String, String> attributes = new LinkedHashMap<>();
        private final Set<String> tags = new LinkedHashSet<>();

        private Editor() {
        }

        public Editor setContactKey(String contactKey) {
            this.contactKey = contactKey;
            return this;
        }

        public Editor setAttribute(String key, String value) {
            attributes.put(key, value);
            return this;
        }

        public Editor addTags(String... newTags) {
            tags.addAll(Arrays.asList(newTags));
            return this;
        }

        /**
         * Only logs the contact key, attributes and tags and reports true; the real SDK queues
         * them for sending to Marketing Cloud, so nothing here leaves the device.
         */
        public boolean commit() {
            Log.i(TAG, "device " + deviceId + " contactKey " + contactKey + " attributes " + attributes + " tags " + tags);
            return true;
        }
    }
}
