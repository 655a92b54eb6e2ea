/*
 * Joins a SKU and a name with a hyphen; for example, sku 12 and name Soup give 12-Soup.
 */
package com.brisavio.caraandroidcore.data.analytics;

class AnalyticsHelper {
    public static String getMenuItemLabel(String sku, String name) {
        return sku + "-" + name;
    }
}
