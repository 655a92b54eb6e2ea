/*
 * Analytic event that also carries an order total and a list of products, which the analytics
 * listeners read when they build ecommerce hits. It is built from an existing AnalyticEvent, whose
 * fields it copies, and then filled through addProduct.
 */
package com.brisavio.caraandroidcore.data.analytics;

import java.util.ArrayList;
import java.util.List;

class ProductAnalyticEvent extends AnalyticEvent {
    private final List<ProductItem> productItemList = new ArrayList<>();
    private final double orderTotal;

    public ProductAnalyticEvent(AnalyticEvent baseObject, double orderTotal) {
        // Copies category, action, label and Facebook event from the base object, and keeps no
        // reference to the base object itself.
        super(baseObject.getCategory(), baseObject.getAction(), baseObject.getLabel(), baseObject.getFaceBookEvent());
        this.orderTotal = orderTotal;
    }

    /**
     * Items are created only here, since the ProductItem constructor is private, and a duplicate
     * is added as a separate entry.
     */
    public void addProduct(String sku, String name, int pd, int ps, double price, int storeNumber) {
        ProductItem item = new ProductItem(sku, name, pd, ps, price, storeNumber);
        productItemList.add(item);
    }

    /**
     * Returns the backing list, not a copy, so any change made through it alters this event.
     */
    public List<ProductItem> getProducts() {
        return productItemList;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    /**
     * Inner class, so each item is tied to the event that created it.
     */
    public class ProductItem {
        private final String sku;
        private final String name;
        private final double price;
        private final int storeNumber;

        private ProductItem(String sku, String name, int pd, int ps, double price, int storeNumber) {
            this.sku = sku;
            this.name = name;
            this.price = price;
            this.storeNumber = storeNumber;
        }

        public String getSku() {
            return sku;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public int getStoreNumber() {
            return storeNumber;
        }
    }
}
