/*
 * Static helpers that assign an OrdersAdapter's two injected dependencies, the store details
 * request and the orders repository, straight into its package-visible fields; each call
 * overwrites what the field held.
 */
package com.brisavio.caraandroidcore.ui.order_history;

import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;

public final class OrdersAdapter_MembersInjector {

    public static void injectGetStoreDetailsRequest(
            OrdersAdapter instance, GetStoreDetailsRequest getStoreDetailsRequest) {
        instance.getStoreDetailsRequest = getStoreDetailsRequest;
    }

    public static void injectOrdersRepository(OrdersAdapter instance, OrdersRepository ordersRepository) {
        instance.ordersRepository = ordersRepository;
    }
}
