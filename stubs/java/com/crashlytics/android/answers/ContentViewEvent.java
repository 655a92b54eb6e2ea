// Stands in for Answers' content-view event: holds its custom attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContentViewEvent {

    private final Map<String, Object> customAttributes = new LinkedHashMap<>();

    /**
     * Unchecked here; Answers enforces limits on attribute count and length.
     */
    public ContentViewEvent putCustomAttribute(String key, String value) {
        customAttributes.put(key, value);
        return this;
    }

    public ContentViewEvent putCustomAttribute(String key, Number value) {
        customAttributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "ContentViewEvent" + customAttributes;
    }
}
