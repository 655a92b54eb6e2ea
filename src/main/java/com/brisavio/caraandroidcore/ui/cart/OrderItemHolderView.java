/*
 * RecyclerView row holder whose item view must itself be a CartItemView, to which every bind is
 * handed on. The cast in the constructor throws ClassCastException for any other view type.
 * updateUI applies the current order first and then runs the item update with the remaining
 * arguments.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.ui.confirmation.UIOrder;

class OrderItemHolderView extends RecyclerView.ViewHolder {

    private final CartItemView cartItemView;

    OrderItemHolderView(View itemView) {
        super(itemView);
        cartItemView = (CartItemView) itemView;
        // Resource id 0 removes whatever background the row view was inflated with.
        cartItemView.setBackgroundResource(0);
    }

    /**
     * The callbacks and flags pass through unchanged; only currentOrder is applied separately
     * through setCurrentOrder, before the item update.
     */
    public void updateUI(OrderItem orderItem,
                         Activity parentActivity,
                         CaraCallback<Void> caraCallback,
                         CaraCallback<OrderItem> callback,
                         boolean isUseCaa,
                         UIOrder currentOrder,
                         boolean showCalories,
                         MenuManager menuManager) {

        cartItemView.setCurrentOrder(currentOrder);
        cartItemView.updateUI(orderItem,
                              parentActivity,
                              caraCallback,
                              callback,
                              isUseCaa,
                              showCalories,
                              menuManager);
    }

    /**
     * Hands the request straight to the wrapped CartItemView.
     */
    void removeBackground() {
        cartItemView.removeBackground();
    }
}
