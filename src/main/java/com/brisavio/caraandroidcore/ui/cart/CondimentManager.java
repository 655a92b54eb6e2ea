/*
 * Adds or removes the store's condiment and utensil products in the current order in response to
 * on/off toggles. It also reports whether each extra is offered and whether it is already in the
 * order. Product IDs are read from the current store on every call, and a value above zero means
 * the store offers that extra. Turning an extra on fetches its product details and, on success,
 * puts a non-editable item for it into the order. Turning it off removes every item with that ID.
 */
package com.brisavio.caraandroidcore.ui.cart;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.crashlytics.android.Crashlytics;

class CondimentManager {

    private final CurrentOrderManager currentOrderManager;
    private final GetProductDetailsRequest getProductDetailsRequest;

    CondimentManager(CurrentOrderManager currentOrderManager, GetProductDetailsRequest getProductDetailsRequest) {


        this.currentOrderManager = currentOrderManager;
        this.getProductDetailsRequest = getProductDetailsRequest;
    }

    /**
     * An ID below 1 is logged to Crashlytics as a non-fatal exception, but the toggle still goes
     * ahead with that ID.
     */
    void includeCondiments(boolean toggleOn) {
        final int productId = getCondimentsProductID();
        if (productId < 1){
            Crashlytics.logException(new RuntimeException("Condiment ID 0, don't call me if it's 0"));
        }
        if (toggleOn) {
            getProductDetailsAndAddtoOrder(productId);
        } else {
            currentOrderManager.removeItemAll(productId);
        }
    }

    void includeUtensils(boolean toggleOn) {
        final int productId = getUtensilsProductID();
        if ( productId < 1){
            Crashlytics.logException(new RuntimeException("Condiment ID 0, don't call me if it's 0"));
        }
        if (toggleOn) {
            getProductDetailsAndAddtoOrder(productId);
        } else {
            currentOrderManager.removeItemAll(productId);
        }
    }

    /**
     * Items added this way are marked non-editable and flagged as condiments, whether the ID is
     * for condiments or utensils. removeItemAll runs before addItem, so turning the toggle on
     * again replaces existing entries instead of adding another.
     */
    private void getProductDetailsAndAddtoOrder(final int productId) {
        getProductDetailsRequest.getProductDetailsImpl(productId, currentOrderManager.getCurrentOrder().getOrderDate(), new APICallback<MenuItem>() {
            @Override
            public void success(MenuItem menuItem) {
                OrderItem orderItem = new OrderItem(menuItem);
                orderItem.setEditable(false);
                orderItem.setCondiments(true);
                currentOrderManager.removeItemAll(productId);
                currentOrderManager.addItem(orderItem);
            }

            @Override
            public void failure(CARAError error) {
                // On a failed fetch, the product ID is removed from the store's extras.
                currentOrderManager.getCurrentOrder().getOrderSetup().getStore().removeExtra(productId);
            }
        }, currentOrderManager.getStore().getStoreNumber(), currentOrderManager.getCurrentOrder().getOrderSetup().getOrderType());
    }

    /**
     * Returns false whenever the store offers no condiments, without consulting the order.
     * hasUtensilsSelected follows the same rule for utensils.
     */
    boolean hasCondimentSelected() {
        if (!showCondiments()){
            return false;
        }
        return currentOrderManager.getCurrentOrder().contains(getCondimentsProductID());
    }

    boolean hasUtensilsSelected() {
        if (!showUtensils()){
            return false;
        }
        return currentOrderManager.getCurrentOrder().contains(getUtensilsProductID());
    }

    private int getCondimentsProductID(){
        return currentOrderManager.getStore().getCondimentsProductID();
    }

    private int getUtensilsProductID(){
        return currentOrderManager.getStore().getUtensilsProductID();
    }


    boolean showCondiments() {
        return  currentOrderManager.getStore().getCondimentsProductID()  > 0;

    }
    boolean showUtensils() {
        return  currentOrderManager.getStore().getUtensilsProductID()  > 0;

    }
}
