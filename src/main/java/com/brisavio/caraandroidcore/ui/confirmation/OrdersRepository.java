/*
 * Loads an order's details from the server and flattens an Order into a UIOrder, whose public
 * fields the confirmation screens read. getOrderDetail posts the converted result with postValue,
 * which is allowed from a background thread. On failure nothing is posted. createUIOrder copies
 * the display values, formats the total, works out the credit and pickup text, and fills the local
 * and vmax total and tax pairs.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import android.arch.lifecycle.MutableLiveData;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.general.LocalizedDateHelper;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.request.GetOrderDetailsRequest;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;

import java.util.Date;

import javax.inject.Inject;

public class OrdersRepository {

    private final GetOrderDetailsRequest getOrderDetailsRequest;
    private final SystemParametersManager systemParametersManager;
    private final CreditsManager creditsManager;

    @Inject
    public OrdersRepository(GetOrderDetailsRequest getOrderDetailsRequest, SystemParametersManager systemParametersManager, CreditsManager creditsManager) {
        this.getOrderDetailsRequest = getOrderDetailsRequest;
        this.systemParametersManager = systemParametersManager;
        this.creditsManager = creditsManager;
    }

    public void getOrderDetail(final Order requestOrder, final MutableLiveData<UIOrder> liveData) {
        getOrderDetailsRequest.getOrderDetailRequest(requestOrder, true, new APICallback<Order>() {
            @Override
            public void success(Order object) {
                UIOrder order = createUIOrder(object);
                // The store comes from the order that was asked for and overwrites the one in the
                // response's setup.
                order.orderSetup.setStore(requestOrder.getOrderSetup().getStore());
                liveData.postValue(order);
            }

            @Override
            public void failure(CARAError error) {

            }
        });
    }

    public UIOrder createUIOrder(Order order) {
        // The order's setup must also be non-null, because it is read for the display time.
        if (order == null) {
            throw new RuntimeException("Order Can't be null");
        }
        UIOrder uiOrder = new UIOrder();
        OrderSetup orderSetup = order.getOrderSetup();
        uiOrder.displayOrderNumber = order.getDisplayOrderNumber();
        uiOrder.orderId = order.getOrderId();
        uiOrder.displayTime = LocalizedDateHelper.getDisplayTime(orderSetup.getOrderDate());
        uiOrder.hasStickerItems = order.hasStickerItems();
        uiOrder.orderItems = order.getOrderItems();
        uiOrder.name = order.getName();
        uiOrder.orderSetup = orderSetup;
        uiOrder.isQuickOrder = order.isQuickOrder();
        uiOrder.isFavourite = order.isFavourite();
        uiOrder.order = order;
        uiOrder.orderDisplayTotal = Constants.getPriceNumberFormatNoPlus().format(order.getOrderTotal());
        // calculateCreditAmount changes the passed order and must run before getCreditAmount reads
        // the result.
        order.calculateCreditAmount(creditsManager.getCreditAmount());
        uiOrder.creditAmount = order.getCreditAmount();
        // Drive-thru orders show the system-wide confirmation text instead of the order's own
        // instructions.
        uiOrder.pickupInstructions = order.getOrderSetup().isDriveThru() ? systemParametersManager
                .getDriveThruConfirmationText() : order.getPickupInstructions();
        uiOrder.orderStatus = order.getOrderStatus();
        Date orderCreatedDate = order.getOrderCreatedDate();
        // A missing created date falls back to the current time.
        uiOrder.orderCreatedDate = orderCreatedDate != null ? orderCreatedDate : new Date();
        uiOrder.isGuarantee = order.isGuarantee();
        uiOrder.tipAmount = order.getTipAmount();
        uiOrder.visionMaxOrderTotal = order.calculateVmaxOrderTotal();
        uiOrder.localOrderTotal = order.calculateLocalTotal();
        // true and false select the tax that matches the vmax and local totals above.
        uiOrder.visionMaxTax = order.getTaxAmount(true);
        uiOrder.localTax = order.getTaxAmount(false);
        order.getStoreId();
        return uiOrder;
    }

}
