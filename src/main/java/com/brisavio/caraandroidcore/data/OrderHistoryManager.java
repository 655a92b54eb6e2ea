/*
 * Keeps the signed-in user's order list in memory, together with an in-progress order and the
 * order and payments of the latest paid checkout. Favourite views are derived by scanning the
 * list; position 0 is taken as the most recent order. Favourite flags are changed on the stored
 * Order objects themselves. onLogout resets all of this state.
 */
package com.brisavio.caraandroidcore.data;

import com.brisavio.caraandroidcore.general.Optional;
import com.brisavio.caraandroidcore.manager.Payment;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.models.Tender;
import com.brisavio.caraandroidcore.models.order.Order;

import java.util.ArrayList;
import java.util.List;

public class OrderHistoryManager {
    private final TenderConstants tenderConstants;
    /**
     * Index 0 is what getMostRecentOrder returns, so the list order given to setRawOrderHistory
     * decides which order counts as most recent.
     */
    private List<Order> orders = new ArrayList<>();
    private Order inProgressOrder;



    private Order currentPaidOrder;
    private ArrayList<Payment> currentPaidPayment;


    public OrderHistoryManager(TenderConstants tenderConstants) {
        this.tenderConstants = tenderConstants;
    }

    public void onLogout() {
        orders.clear();
        inProgressOrder = null;
        currentPaidOrder = null;
        currentPaidPayment = null;
    }

    /**
     * places the orders into the history as given
     * @param orders
     */
    public void setRawOrderHistory(List<Order> orders) {
        // The given list itself is stored, so later changes made through either reference are
        // shared; a null list would make the scanning methods throw.
        this.orders = orders;

    }

    public List<Order> getOrderHistory() {
        return orders;
    }

    public Optional<Order> getInProgressOrder() {
        return Optional.of(inProgressOrder);
    }

    public void setInProgressOrder(Order inProgressOrder) {
        this.inProgressOrder = inProgressOrder;
    }

    public void clearInProgressOrder() {
        inProgressOrder = null;
    }

    public ArrayList<Order> getFavourites() {
        ArrayList<Order> favouritesList = new ArrayList<>();
        for (Order order: orders) {
            // Quick orders count as favourites even when their favourite flag is false.
            if (order.isQuickOrder() || order.isFavourite()) {
                favouritesList.add(order);
            }
        }
        return favouritesList;
    }

    /*
    returns the first order in orders, or null if there are none
     */
    public Order getMostRecentOrder() {
        Order recentOrder =null;
        try {
            // The exception for an empty list is swallowed, which is how null is returned.
            recentOrder = orders.get(0);
        } catch (IndexOutOfBoundsException e) {

        }
        return recentOrder;
    }


    public List<Order> getViewPagerFavourites() {
        List<Order> viewPagerFavorites = new ArrayList<>();
        int number = 0;
        for (Order order: orders) {
            // The single bar evaluates both calls, but the outcome matches a logical or.
            if (order.isFavourite() | order.isQuickOrder()) {
                viewPagerFavorites.add(order);
                number++;
            }
            // The check runs after each add, so at most three favourites are collected.
            if (number >= 3)  {
                break;
            }
        }

        Order mostRecentOrder= getMostRecentOrder();

        if (mostRecentOrder != null) {
             // The most recent order is appended even if it is already among the favourites. For
             // [A fav, B, C fav, D fav, E fav] the result is A, C, D, A.
             viewPagerFavorites.add(mostRecentOrder);
        }
        return viewPagerFavorites;
    }



    public void addFavourite(Order favouriteOrder) {
        for (Order order: orders) {
            // Only the first order with a matching id is changed; with no match, nothing changes.
            if (favouriteOrder.getOrderId() == order.getOrderId()) {
                order.setFavourite(true);
                break;
            }
        }
    }

    public void removeFavourite(Order favouriteOrder) {
        for (Order order: orders) {
            if (favouriteOrder.getOrderId() == order.getOrderId()) {
                order.setFavourite(false);
                break;
            }
        }
    }


    public void setCurrentPaidOrder( Order order, ArrayList<Payment> payments) {
        currentPaidOrder = order;
        currentPaidPayment = payments;
    }

    public Order getCurrentPaidOrder() {
        if (currentPaidOrder == null) {
            // The fallback is cached in the field, so later history changes don't affect it until
            // setCurrentPaidOrder or onLogout replaces it.
            currentPaidOrder = getMostRecentOrder();
        }

        return currentPaidOrder;
    }

    public Tender getCurrentPaidOrderPrimaryTender() {
        if (currentPaidPayment == null || currentPaidPayment.size() == 0) {
            return null;
        }
        // The first payment in the list is treated as the primary one.
        Tender tender = tenderConstants.getConstantTender(currentPaidPayment.get(0).getTenderId());
        return tender;
    }

    //returns the scene payment (tender id 27) if any exists.
    public Payment getSceneTender() {
        if (currentPaidPayment == null || currentPaidPayment.size() == 0) {
            return null;
        }
        // Returns the first matching payment in list order.
        for (Payment payment: currentPaidPayment) {
            if (payment.getTenderId() == 27) {
                return payment;
            }
        }

        return null;
    }


}
