// Stands in for Google Analytics' hit builders.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * Only products are supported; the library's builder also sets custom dimensions, metrics,
     * product actions and promotions.
     */
    public static class HitBuilder {
        final Map<String, String> params = new HashMap<>();
        private int productCount;

        public HitBuilder addProduct(Product product) {
            productCount++;
            for (Map.Entry<String, String> entry : product.getParams().entrySet()) {
                params.put("&pr" + productCount + entry.getKey(), entry.getValue());
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder {

        public EventBuilder() {
            params.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            params.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            params.put("&el", label);
            return this;
        }
    }
}
