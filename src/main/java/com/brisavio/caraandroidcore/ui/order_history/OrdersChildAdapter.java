/*
 * Builds the nested list shown under an expanded order-history group. It has a favourite and
 * quick-order row, a sticker-label row, one row per order item, then an order-type row, a totals
 * row and an order-again row. getItemCount and getItemViewType fix this layout by position;
 * onCreateViewHolder makes a holder per type, and onBindViewHolder fills it from the UIOrder and
 * the injected managers. Favourite and quick-order changes are written to the order history
 * manager and the user, then the parent adapter is refreshed so the group headers reflect them.
 */
package com.brisavio.caraandroidcore.ui.order_history;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.OrderAgainManager;
import com.brisavio.caraandroidcore.manager.PaymentManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Address;
import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.PaymentOption;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.cart.CartHolderView;
import com.brisavio.caraandroidcore.ui.cart.CartItemView;
import com.brisavio.caraandroidcore.ui.cart.CartTotalsHolderView;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationLabelHolderView;
import com.brisavio.caraandroidcore.ui.confirmation.FavouriteQuickHolderView;
import com.brisavio.caraandroidcore.ui.confirmation.UIOrder;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

public class OrdersChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The type values only need to be distinct; their numeric order does not follow the row order.
     */
    private static final int TYPE_FAVOURITE = 1;
    private static final int TYPE_TOTALS = 3;
    private static final int TYPE_ORDER_AGAIN = 4;
    private static final int TYPE_ORDER_TYPE_HEADER = 5;
    private static final int TYPE_ORDER_ITEM = 2;
    private static final int TYPE_ORDER_LABEL = 6;

    /**
     * Filled by the component injection in the constructor, before any holder is created.
     */
    @Inject MenuManager menuManager;
    @Inject OrderAgainManager orderAgainManager;
    @Inject DescriptionGenerator descriptionGenerator;
    @Inject OrderHistoryManager orderHistoryManager;
    @Inject UserManager userManager;
    @Inject PaymentManager paymentManager;
    @Inject SystemParametersManager systemParametersManager;

    private final BaseActivity context;
    /**
     * The order this list shows. Its store must already be set, as OrdersAdapter does before
     * caching it, because the order-type row reads it.
     */
    private final UIOrder currentOrder;
    /**
     * Refreshed after favourite or quick-order changes so the group headers update.
     */
    private final OrdersAdapter parentAdapter;

    OrdersChildAdapter(BaseActivity context, UIOrder currentOrder, OrdersAdapter parentAdapter) {
        App.getAppComponent().inject(this);

        this.context = context;
        this.currentOrder = currentOrder;
        this.parentAdapter = parentAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView;

        switch (viewType) {
            case TYPE_FAVOURITE: {
                itemView = inflater.inflate(R.layout.confirmation_fav_quick_item, parent, false);

                viewHolder = new FavouriteQuickHolderView(itemView, context, currentOrder, true, userManager.getUser());

                break;
            }
            case TYPE_ORDER_ITEM: {
                // Item rows use a view built in code rather than an inflated layout.
                CartItemView cartItemView = new CartItemView(context, descriptionGenerator);

                viewHolder = new CartHolderView(cartItemView);

                break;
            }
            case TYPE_TOTALS: {
                View v = inflater.inflate(R.layout.cart_totals_cell, parent, false);

                viewHolder = new OrderTotalsHolderView(v);

                break;
            }
            case TYPE_ORDER_AGAIN: {
                itemView = inflater.inflate(R.layout.order_again_item, parent, false);

                viewHolder = new OrderAgainHolderView(itemView);

                break;
            }
            case TYPE_ORDER_TYPE_HEADER: {
                itemView = inflater.inflate(R.layout.order_type_item_layout, parent, false);

                viewHolder = new OrderTypeHolderView(itemView);

                break;
            }
            case TYPE_ORDER_LABEL: {
                itemView = inflater.inflate(R.layout.confirmation_label_layout, parent, false);

                // Visibility is decided once, when the holder is created, from whether the order
                // has sticker items; binding does not change it.
                if (!currentOrder.hasStickerItems) {
                    itemView.setVisibility(View.GONE);
                }

                viewHolder = new ConfirmationLabelHolderView(itemView);

                break;
            }
            default: {
                // Any type other than the six defined ones throws; getItemViewType returns only
                // those six.
                throw new RuntimeException("Invalid type");
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The holder's class picks the binding. Item rows are offset by the two leading rows, so
        // position 2 binds orderItems index 0.
        if (holder instanceof CartHolderView) {
            CartHolderView viewHolder = (CartHolderView) holder;

            viewHolder.updateUI(currentOrder.orderItems.get(position - 2), context, null, null, false, currentOrder, true, menuManager);
        } else if (holder instanceof CartTotalsHolderView) {
            // The cast holds because TYPE_TOTALS is the only type that creates a totals holder,
            // and it creates an OrderTotalsHolderView.
            OrderTotalsHolderView cartTotalsHolderView = (OrderTotalsHolderView) holder;

            // The scene and gift card rows come from the payment manager's current options, not
            // from the stored order.
            HashMap<String, Object> paymentOptions = paymentManager.getPaymentOptions();

            cartTotalsHolderView.tipLayout.setVisibility(View.GONE);
            cartTotalsHolderView.creditLayout.setVisibility(View.GONE);

            double cartItemsTotal = currentOrder.order.cartSubtotalBeforeMisc();

            // The scene row needs an entry whose class is exactly PaymentOption. It is shown only
            // for a non-zero amount, though its text is set either way.
            if (paymentOptions.containsKey("scene") && paymentOptions.get("scene").getClass().equals(PaymentOption.class)) {
                PaymentOption scenePayment = ((PaymentOption) paymentOptions.get("scene"));
                if (scenePayment.getAmount() != 0) cartTotalsHolderView.sceneLayout.setVisibility(View.VISIBLE);
                else cartTotalsHolderView.sceneLayout.setVisibility(View.GONE);
                String sceneAmount = Constants.getPriceNumberFormatNoPlus().format(scenePayment.getAmount());
                cartTotalsHolderView.sceneTotal.setText(sceneAmount);
            }else{
                cartTotalsHolderView.sceneLayout.setVisibility(View.GONE);
            }

            if (paymentOptions.containsKey("gift_card")) {
                // Gift card amounts are summed and shown as one total when positive: cards of 5.00
                // and 2.50 show 7.50. A missing or non-list entry hides the row.
                if (paymentOptions.get("gift_card") instanceof ArrayList) {
                    ArrayList<PaymentOption> giftCardArray = (ArrayList<PaymentOption>) paymentOptions.get("gift_card");
                    double giftCardSum = 0;
                    for (PaymentOption giftCard : giftCardArray) {
                        giftCardSum = giftCardSum + giftCard.getAmount();
                    }
                    if (giftCardSum > 0) {
                        cartTotalsHolderView.giftCardLayout.setVisibility(View.VISIBLE);
                        cartTotalsHolderView.giftCardTotal.setText(Constants.getPriceNumberFormatNoPlus().format(giftCardSum));
                    } else {
                        cartTotalsHolderView.giftCardLayout.setVisibility(View.GONE);
                    }
                } else {
                    cartTotalsHolderView.giftCardLayout.setVisibility(View.GONE);
                }
            } else {
                cartTotalsHolderView.giftCardLayout.setVisibility(View.GONE);
            }

            if (currentOrder.order.getDepositFeeAmount() > 0) {
                cartTotalsHolderView.depositFeeLayout.setVisibility(View.VISIBLE);
                cartTotalsHolderView.depositFeeTotal.setText(Constants.getPriceNumberFormatNoPlus().format(currentOrder.order.getDepositFeeAmount()));
            } else {
                cartTotalsHolderView.depositFeeLayout.setVisibility(View.GONE);
            }

            // Math.abs lets a discount stored as a negative number still show: -2.00 makes the row
            // visible.
            if (Math.abs(currentOrder.order.getDiscounts()) > 0) {
                cartTotalsHolderView.discountLayout.setVisibility(View.VISIBLE);

                cartTotalsHolderView.discountTotal.setText(
                        Constants.getPriceNumberFormatNoPlus().format(currentOrder.order.getDiscounts()));
            } else {
                cartTotalsHolderView.discountLayout.setVisibility(View.GONE);
            }

            // A delivery charge appears only for order type "D" with a non-null, positive charge.
            if (currentOrder.orderSetup.getOrderType().equals("D") && currentOrder.order.getDeliveryCharge() != null
                    && currentOrder.order.getDeliveryCharge().getPriceIgnoreSizeType() > 0) {
                cartTotalsHolderView.deliveryLayout.setVisibility(View.VISIBLE);
                cartTotalsHolderView.deliveryTotal.setText(Constants.getPriceNumberFormatNoPlus().format(
                        currentOrder.order.getDeliveryCharge().getPriceIgnoreSizeType())
                );
            } else {
                cartTotalsHolderView.deliveryLayout.setVisibility(View.GONE);
            }

            // The surcharge row needs a non-null charge above zero.
            if (currentOrder.order.getSurcharge() != null
                    && currentOrder.order.getSurcharge().getPriceIgnoreSizeType() > 0) {
                cartTotalsHolderView.surchargeLayout.setVisibility(View.VISIBLE);
                cartTotalsHolderView.surchargeTotal.setText(Constants.getPriceNumberFormatNoPlus().format(
                        currentOrder.order.getSurcharge().getPriceIgnoreSizeType())
                );
            } else {
                cartTotalsHolderView.surchargeLayout.setVisibility(View.GONE);
            }

            String itemTotalText = Constants.getPriceNumberFormatNoPlus().format(cartItemsTotal);
            // Tax uses visionMaxTax and falls back to localTax only when visionMaxTax is exactly
            // 0: with visionMaxTax 0 and localTax 1.30, the row shows 1.30.
            String taxTotalText = Constants.getPriceNumberFormatNoPlus().format(
                    currentOrder.visionMaxTax == 0 ? currentOrder.localTax : currentOrder.visionMaxTax
            );
            // The order total is the precomputed display string, not a sum of the parts shown
            // above.
            String orderTotalText = currentOrder.orderDisplayTotal;

            cartTotalsHolderView.itemTotal.setText(itemTotalText);
            cartTotalsHolderView.taxTotal.setText(taxTotalText);
            cartTotalsHolderView.orderTotal.setText(orderTotalText);

            // Hide tip layout
            cartTotalsHolderView.tipLayout.setVisibility(View.GONE);

            // The tax and balance captions are replaced with this screen's tax and order total
            // strings.
            cartTotalsHolderView.taxAmount.setText(context.getResources().getString(R.string.tax));
            cartTotalsHolderView.balance.setText(context.getResources().getString(R.string.order_total));
        } else if (holder instanceof OrderTypeHolderView) {
            OrderTypeHolderView orderTypeHolderView = (OrderTypeHolderView) holder;

            orderTypeHolderView.updateUI(currentOrder);
        } else if (holder instanceof FavouriteQuickHolderView) {
            FavouriteQuickHolderView favouriteQuickHolderView = (FavouriteQuickHolderView) holder;

            // A new callback is attached on each bind so it uses this adapter's managers and
            // parent.
            favouriteQuickHolderView.setFavouriteCaraCallback(new CaraCallback<Order>() {
                @Override
                public void callback(final Order object) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // add to or remove from favourites
                            if (object.isFavourite()) {
                                orderHistoryManager.addFavourite(object);
                            } else {
                                orderHistoryManager.removeFavourite(object);
                            }

                            // The user's quick order is cleared only when it equals this order and
                            // the order has lost its quick flag. It is then set when the flag is
                            // on, so the user keeps at most one quick order.
                            if (userManager.getUser().getQuickOrder() != null && userManager.getUser().getQuickOrder().equals(object) && !object.isQuickOrder()) {
                                userManager.getUser().setQuickOrder(null);
                            }

                            if (object.isQuickOrder()) {
                                userManager.getUser().setQuickOrder(object);
                            }

                            // The parent refresh rebuilds the group headers, which show the quick
                            // order suffix, and rebinds this list.
                            parentAdapter.notifyDataSetChanged();
                        }
                    });
                }
            });

            favouriteQuickHolderView.setFavoriteButton(currentOrder.isFavourite);
            favouriteQuickHolderView.setQuickOrder(currentOrder);
        } else if (holder instanceof OrderAgainHolderView) {
            OrderAgainHolderView orderAgainHolderView = (OrderAgainHolderView) holder;

            orderAgainHolderView.updateUI(currentOrder, context);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With n order items the positions map to rows as 0 favourite, 1 label, 2 to n+1 items,
        // n+2 order type, n+3 totals and n+4 order again; 3 items give 8 rows, with the totals at
        // position 6.
        if (position == 0) {
            return TYPE_FAVOURITE;
        }

        if (position == 1) {
            return TYPE_ORDER_LABEL;
        }

        // With no items this range is empty, and positions 2, 3 and 4 fall to the three trailing
        // rows.
        if (position > 1
                && position < getItemCount() - 3) {
            return TYPE_ORDER_ITEM;
        }

        if (position == getItemCount() - 3) {
            return TYPE_ORDER_TYPE_HEADER;
        }

        if (position == getItemCount() - 2) {
            return TYPE_TOTALS;
        }

        return TYPE_ORDER_AGAIN;
    }

    @Override
    public int getItemCount() {
        // Five fixed rows surround the order items: two before them and three after.
        return currentOrder.orderItems.size() + 5;
    }


    /**
     * Shows how the order was fulfilled and the address that goes with it.
     */
    private class OrderTypeHolderView extends RecyclerView.ViewHolder {
        RubikLightTextView orderTypeLabel;
        RubikLightTextView addressLabel;

        OrderTypeHolderView(View view) {
            super(view);

            orderTypeLabel = (RubikLightTextView) view.findViewById(R.id.order_type_label);
            addressLabel = (RubikLightTextView) view.findViewById(R.id.address_label);
        }

        void updateUI(UIOrder order) {
            OrderSetup orderSetup = order.orderSetup;

            String orderType = "";
            String address = "";
            // The store address is read up front because both the pickup and drive-thru branches
            // may show it.
            Address storeAddress = orderSetup.getStore().getAddress();

            // Checks run in priority order. Pickup that is not drive-thru shows the store address;
            // otherwise the drive-through system parameter labels the order drive-thru; otherwise
            // a delivery order with a delivery address shows that address; anything else leaves
            // both strings empty.
            if (storeAddress != null && orderSetup.isPickup() && !orderSetup.isDriveThru()) {
                orderType = context.getResources().getString(R.string.pick_up);
                address = orderSetup.getStore().getAddress().getFullStreetAddress();
            } else {
                if (systemParametersManager.hasTreatDeliveryHoursAsDriveThrough()) {
                    orderType = context.getResources().getString(R.string.drive_thru);
                    address = storeAddress != null ? storeAddress.getFullStreetAddress() : "";
                } else {
                    DeliveryAddress address1 = orderSetup.getDeliveryAddress();

                    if (address1 != null && orderSetup.isDelivery()) {
                        orderType = context.getResources().getString(R.string.delivery);
                        address = orderSetup.getDeliveryAddress().getFullStreetAddress();
                    }
                }
            }

            // Empty strings hide their labels, so an order that matches no branch shows neither
            // label.
            if (orderType.length() > 0) {
                orderTypeLabel.setText(orderType);
                orderTypeLabel.setVisibility(View.VISIBLE);
            } else {
                orderTypeLabel.setVisibility(View.GONE);
            }

            if (address.length() > 0) {
                addressLabel.setText(address);
                addressLabel.setVisibility(View.VISIBLE);
            } else {
                addressLabel.setVisibility(View.GONE);
            }
        }
    }

    private class OrderAgainHolderView extends RecyclerView.ViewHolder {
        BoldButton orderAgainButton;

        OrderAgainHolderView(View view) {
            super(view);

            orderAgainButton = (BoldButton) view.findViewById(R.id.order_again_button);
        }

        public void updateUI(final UIOrder anOrder, final BaseActivity currentContext) {
            orderAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The analytics event depends on the order. A quick order that is not a
                    // favourite gets one event and a favourite another; anything else is a repeat,
                    // labelled with the day difference between the order date and now.
                    if (anOrder.isQuickOrder && !currentOrder.isFavourite) {
                        OldAnalyticsManager.trackEvent("ReOrder", "Quick Order -  Favourite Screen - Add To Cart", currentOrder.name);
                    } else if (anOrder.isFavourite) {
                        OldAnalyticsManager.trackEvent("ReOrder", "Favourite Order - Favourite Screen - Add To Cart", currentOrder.name);
                    } else {
                        OldAnalyticsManager.trackEvent("ReOrder", "Repeat Order History - Favourite Screen - Add To Cart", "" + GlobalUtilities.dayDifference(currentOrder.orderSetup.getOrderDate(), new Date()));
                    }

                    orderAgainAction(anOrder.order, currentContext);
                }
            });
        }

        /**
         * Re-ordering itself is handed to the order-again manager, with the activity and the
         * order's underlying Order.
         */
        private void orderAgainAction(Order order, BaseActivity activity) {
            orderAgainManager.orderAgain(activity, order);
        }
    }
}
