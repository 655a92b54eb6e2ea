/*
 * Lays out the confirmation list for one UIOrder. A delivery or pickup header comes first.
 * Signed-in users then get a favourite/quick-order row and, when the order has sticker items, a
 * label row. After that come one row per order item and a final totals row. getItemCount,
 * getItemViewType and the item offset in onBindViewHolder must describe the same layout. The owner
 * calls setCurrentOrder and then notifies the adapter, and FavoritesCaraCallback writes favourite
 * and quick-order changes back to the managers.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.Payment;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Tender;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.cart.CartHolderView;
import com.brisavio.caraandroidcore.ui.cart.CartItemView;
import com.brisavio.caraandroidcore.ui.cart.PaymentAndCardTotalsHolderView;
import com.brisavio.harveys.R;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

public final class ConfirmationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This field and the four below are filled by App.getAppComponent().inject in the constructor.
     */
    @Inject UserRequestManager userRequestManager;
    @Inject DescriptionGenerator descriptionGenerator;
    @Inject OrderHistoryManager orderHistoryManager;
    @Inject UserManager userManager;
    @Inject MenuManager menuManager;
    private final BaseActivity context;
    /**
     * Handed to each pickup header when it is bound.
     */
    private final MutableLiveData<LatLng> location;
    /**
     * Null until setCurrentOrder is called. getItemCount returns 0 while it is null, so no row is
     * typed or bound before then.
     */
    private UIOrder currentOrder;

    ConfirmationAdapter(BaseActivity context, MutableLiveData<LatLng> location) {
        App.getAppComponent().inject(this);
        this.context = context;
        this.location = location;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View deliveryView = inflater.inflate(R.layout.confirmation_delivery_cell, parent, false);
                return new ConfirmationThankYouDeliveryHolderView(deliveryView, userRequestManager, userManager.getUser());
            case 1:
                View quickView = inflater.inflate(R.layout.confirmation_fav_quick_item, parent, false);
                // The holder receives the currentOrder held when it is created. Binding only sets
                // its callback and never passes a newer order.
                return new FavouriteQuickHolderView(quickView, context, currentOrder, false, userManager.getUser());
            case 2:
                // Item rows build their view in code from CartItemView, not from a layout
                // resource.
                return new CartHolderView(new CartItemView(context, descriptionGenerator));
            case 3:
                View paymentAndCardTotalsView = inflater.inflate(R.layout.old_payment_group_totals_item, parent, false);
                return new PaymentAndCardTotalsHolderView(paymentAndCardTotalsView);
            case 4:
                View pickupView = inflater.inflate(R.layout.confirmation_pickup_cell, parent, false);
                return new ConfirmationThankYouPickupHolderView(pickupView, userRequestManager, userManager.getUser());
            case 5:
                View labelView = inflater.inflate(R.layout.confirmation_label_layout, parent, false);
                return new ConfirmationLabelHolderView(labelView);
            default:
                // Reached only for a view type outside 0 to 5. getItemViewType never returns one.
                throw new RuntimeException("Error in ViewType for Confirmation Activity");
        }
    }

    /**
     * Example: a signed-in user, an order with sticker items and 2 items gives 6 rows. Position 0
     * is the header (0 or 4), 1 is the favourite row (1), 2 is the label (5), 3 and 4 are items
     * (2), and 5 is the totals row (3).
     */
    @Override
    public int getItemViewType(int position) {
        //1st position is delivery/pickup
        if (position == 0) {
            if (currentOrder.orderSetup.isDelivery()) {
                return 0;
            }
            return 4;
        } else {
            //guests do not see the quick/favourite order info therefore has 1 less cell
            if (currentOrder.hasStickerItems && position == 2 && !userManager.isGuest()) {
                return 5;
            } else if (!userManager.isGuest()) {
                if (position == 1) {
                    return 1;
                } else if (position == getItemCount() - 1) {
                    return 3;
                }
            } else {
                if (position == getItemCount() - 1) {
                    return 3;
                }
            }
            // Every position not matched above is an order item row.
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CartHolderView) {
            CartHolderView cartHolderView = (CartHolderView) holder;

            OrderItem orderItem;
            int dateSticker;
            // dateSticker is the number of rows above the first item. It is 1 for guests (header),
            // 3 for signed-in users with stickers (header, favourite, label) and 2 otherwise.
            // Example: signed-in with stickers, position 4 reads orderItems index 1.
            if (userManager.isGuest()) {
                dateSticker = 1;
            } else if (currentOrder.hasStickerItems) {
                dateSticker = 3;
            } else {
                dateSticker = 2;
            }

            try {
                orderItem = currentOrder.orderItems.get(position - dateSticker);
            } catch (IndexOutOfBoundsException ignored) {
                // An index outside orderItems hides the row and leaves orderItem null, so the
                // visibility check below skips updateUI.
                cartHolderView.itemView.setVisibility(View.GONE);
                orderItem = null;
            }

            if (cartHolderView.itemView.getVisibility() != View.GONE) {
                cartHolderView.updateUI(orderItem, context, null, null, false, currentOrder, false, menuManager);
            }
        } else if (holder instanceof PaymentAndCardTotalsHolderView) {
            PaymentAndCardTotalsHolderView priceTotalsView = (PaymentAndCardTotalsHolderView) holder;

            Order order = orderHistoryManager.getCurrentPaidOrder();

            // Credit shows only when the current paid order has the same order ID as the displayed
            // order and its credit is above zero. Otherwise the credit row is hidden.
            if (order != null && order.getOrderId() == currentOrder.order.getOrderId() && order.getCreditAmount() > 0) {
                double creditAmount = order.getCreditAmount();
                String creditAmountString = Constants.getPriceNumberFormatNoPlus().format(creditAmount);
                priceTotalsView.creditLayout.setVisibility(View.VISIBLE);
                priceTotalsView.creditTotalLabel.setText(creditAmountString);
            } else {
                priceTotalsView.creditLayout.setVisibility(View.GONE);
            }

            double finalSubTotal = currentOrder.order.getFinalSubtotal();
            // The balance equals the order total. It is formatted into balanceTotal, and
            // handlePrimaryPayment decides whether that is shown.
            double balance = currentOrder.visionMaxOrderTotal;

            // The scene, gift card and balance rows start hidden on each bind. A scene tender
            // re-shows its row below, and handlePrimaryPayment decides the balance rows.
            priceTotalsView.sceneLayout.setVisibility(View.GONE);
            priceTotalsView.giftCardLayout.setVisibility(View.GONE);
            priceTotalsView.balanceLabel.setVisibility(View.GONE);
            priceTotalsView.balanceTotal.setVisibility(View.GONE);

            priceTotalsView.giftCardLayout.setVisibility(View.GONE);
            // The scene amount comes from OrderHistoryManager's scene tender, not from the
            // displayed order.
            Payment tender = orderHistoryManager.getSceneTender();

            if (tender != null) {
                double sceneAmount = tender.getAmount();
                String sceneAmountString = Constants.getPriceNumberFormatNoPlus().format(sceneAmount);
                priceTotalsView.sceneLayout.setVisibility(View.VISIBLE);
                priceTotalsView.sceneTotalLabel.setText(sceneAmountString);
            }

            // Each optional row is set to either VISIBLE or GONE because holders are reused. A row
            // left visible by an earlier bind would otherwise remain visible.
            if (currentOrder.order.getDepositFeeAmount() > 0) {
                priceTotalsView.depositFeeLayout.setVisibility(View.VISIBLE);
                priceTotalsView.depositFeeTotalLabel.setText(Constants.getPriceNumberFormatNoPlus().format(currentOrder.order.getDepositFeeAmount()));
            } else {
                priceTotalsView.depositFeeLayout.setVisibility(View.GONE);
            }

            if (currentOrder.orderSetup.isDelivery() && currentOrder.order.getDeliveryCharge() != null) {
                priceTotalsView.deliveryLayout.setVisibility(View.VISIBLE);
                priceTotalsView.deliveryTotalLabel.setText(Constants.getPriceNumberFormatNoPlus().format(currentOrder.order.getDeliveryCharge().getPriceIgnoreSizeType()));
            } else {
                priceTotalsView.deliveryLayout.setVisibility(View.GONE);
            }

            // Math.abs lets a discount stored as a negative number still show. Only exactly zero
            // hides the row.
            if (Math.abs(currentOrder.order.getDiscounts()) > 0) {
                priceTotalsView.discountLayout.setVisibility(View.VISIBLE);
                priceTotalsView.discountTotalLabel.setText(Constants.getPriceNumberFormatNoPlus().format(currentOrder.order.getDiscounts()));
            } else {
                priceTotalsView.discountLayout.setVisibility(View.GONE);
            }

            MenuItem surcharge = currentOrder.order.getSurcharge();
            // A missing surcharge or a price of zero or less hides the surcharge row.
            if (surcharge != null && surcharge.getProductPrice() > 0) {
                priceTotalsView.surchargeLayout.setVisibility(View.VISIBLE);
                double val = surcharge.getProductPrice();
                String surchargeString = Constants.getPriceNumberFormatNoPlus().format(val);
                priceTotalsView.surchargeTotalLabel.setText(surchargeString);
            } else {
                priceTotalsView.surchargeLayout.setVisibility(View.GONE);
            }

            String finalSubTotalString = Constants.getPriceNumberFormatNoPlus().format(finalSubTotal);
            // Tax and order total come from UIOrder's visionMax fields, while the item subtotal
            // comes from the underlying Order.
            String taxAmount = Constants.getPriceNumberFormatNoPlus().format(currentOrder.visionMaxTax);
            String orderTotalVal = Constants.getPriceNumberFormatNoPlus().format(currentOrder.visionMaxOrderTotal);
            String balanceVal = Constants.getPriceNumberFormatNoPlus().format(balance);

            priceTotalsView.itemTotalLabel.setText(finalSubTotalString);
            priceTotalsView.taxTotalLabel.setText(taxAmount);
            priceTotalsView.orderTotalLabel.setText(orderTotalVal);
            priceTotalsView.balanceTotal.setText(balanceVal);

            if (currentOrder.tipAmount > 0) {
                priceTotalsView.tipLayout.setVisibility(View.VISIBLE);
                String tip = Constants.getPriceNumberFormatNoPlus().format(currentOrder.tipAmount);
                priceTotalsView.tipTotalLabel.setText(tip);
            } else {
                priceTotalsView.tipLayout.setVisibility(View.GONE);
            }

            priceTotalsView.taxLabel.setText(context.getResources().getString(R.string.tax));

            holder.itemView.setBackground(GlobalUtilities.getDrawable(context, R.drawable.grey_border_with_bottom_no_top));

            // This runs last because it overrides the balance-row visibility set earlier in this
            // bind.
            handlePrimaryPayment(context, priceTotalsView);
        } else if (holder instanceof ConfirmationThankYouPickupHolderView) {
            ((ConfirmationThankYouPickupHolderView) holder).updateUI(currentOrder, context, location);
        } else if (holder instanceof ConfirmationThankYouDeliveryHolderView) {
            ((ConfirmationThankYouDeliveryHolderView) holder).updateUI(currentOrder, context);
        } else if (holder instanceof FavouriteQuickHolderView) {
            ((FavouriteQuickHolderView) holder).setFavouriteCaraCallback(new FavoritesCaraCallback());
        }
    }

    /**
     * Shows the balance rows labelled with the primary tender's name only when the order total is
     * above zero and a primary tender exists. Otherwise it hides them. A tender whose
     * isDestination is true gets swiss_red text and the outstanding string; any other tender gets
     * colorPaymentCovered and the payment string. Both colours are set on every call because the
     * holder may carry colours from an earlier bind.
     */
    private void handlePrimaryPayment(Context context, PaymentAndCardTotalsHolderView priceTotalsView) {
        Tender tender;
        priceTotalsView.balanceLabel.setVisibility(View.VISIBLE);
        priceTotalsView.balanceTotal.setVisibility(View.VISIBLE);

        tender = orderHistoryManager.getCurrentPaidOrderPrimaryTender();

        if (currentOrder.visionMaxOrderTotal > 0 && tender != null) {
            String tenderName = context.getString(tender.getTenderNameStringRes());
            String outstandingMessage;

            if (tender.isDestination()) {
                priceTotalsView.balanceLabel.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.swiss_red));
                priceTotalsView.balanceTotal.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.swiss_red));
                outstandingMessage = tenderName + " " + context.getResources().getString(R.string.outstanding);
            } else {
                priceTotalsView.balanceLabel.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.colorPaymentCovered));
                priceTotalsView.balanceTotal.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.colorPaymentCovered));
                outstandingMessage = tenderName + " " + context.getResources().getString(R.string.payment);
            }

            priceTotalsView.balanceLabel.setText(outstandingMessage);
        } else {
            priceTotalsView.balanceLabel.setVisibility(View.GONE);
            priceTotalsView.balanceTotal.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the rows that are not items: 2 for guests (header, totals), and 3 for signed-in users
     * (adding the favourite row) plus 1 when there are sticker items. Example: signed-in with
     * stickers and 5 items gives 5 + 4 = 9.
     */
    @Override
    public int getItemCount() {
        if (currentOrder == null)
            return 0;
        int extra;
        if (userManager.isGuest()) {
            extra = 2;
        } else {
            extra = 3;
            if (currentOrder.hasStickerItems) {
                extra++;
            }
        }
        return currentOrder.orderItems.size() + extra;
    }

    /**
     * This only swaps the order. The caller must then notify the adapter, as ConfirmationActivity
     * does with notifyDataSetChanged.
     */
    public void setCurrentOrder(UIOrder currentOrder) {
        this.currentOrder = currentOrder;
    }

    /**
     * Receives the order once the favourite row has changed it. Its favourite flag adds it to or
     * removes it from OrderHistoryManager's favourites.
     */
    private class FavoritesCaraCallback implements CaraCallback<Order> {

        @Override
        public void callback(Order order) {

            if (order.isFavourite()) {
                orderHistoryManager.addFavourite(order);
            } else {
                orderHistoryManager.removeFavourite(order);
            }

            // If the user's quick order equals this order but the order is no longer marked quick,
            // the quick order is cleared. If the order is marked quick, it becomes the user's
            // quick order.
            if (userManager.getUser().getQuickOrder() != null
                && userManager.getUser().getQuickOrder().equals(order)
                && !order.isQuickOrder()) {
                userManager.getUser().setQuickOrder(null);
            }

            if (order.isQuickOrder()) {
                userManager.getUser().setQuickOrder(order);
            }
        }
    }

}
