/*
 * Display-ready state of one order, filled by OrdersRepository.createUIOrder and changed in place
 * by FavouriteQuickHolderView when the favourite or quick-order flag changes.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;

import java.util.Date;
import java.util.List;

public class UIOrder {
    public double creditAmount;
    public String displayOrderNumber;
    public String displayTime;
    public boolean hasStickerItems;
    public OrderSetup orderSetup;
    public List<OrderItem> orderItems;
    public int orderId;
    public String name;
    public boolean isQuickOrder;
    public boolean isFavourite;
    /**
     * The source Order. Its name and flags can differ from the ones here until a rename request
     * succeeds.
     */
    public Order order;
    public String orderDisplayTotal;
    public String pickupInstructions;
    public String orderStatus;
    public Date orderCreatedDate;
    public boolean isGuarantee;
    public double tipAmount;
    public double visionMaxTax;
    public double visionMaxOrderTotal;
    public double localOrderTotal;
    public double localTax;
}
