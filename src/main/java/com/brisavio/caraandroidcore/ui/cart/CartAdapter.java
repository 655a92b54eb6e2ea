/*
 * Builds the cart screen as one RecyclerView list whose rows are cart items, coupons, a separate
 * caa coupon row, add-item and add-coupon rows, optional condiment and utensil toggles,
 * recommended products and a totals cell. updateUIOrder splits the order into the items, coupons
 * and caaCoupon lists. getAdapterSize and the two position-to-type methods derive the row layout
 * from those lists, from whether condiments or utensils are shown, from whether caa rows apply and
 * from whether menuItems is empty. onCreateViewHolder maps each integer type to a holder, and
 * onBindViewHolder sends each holder to a handle method. Changes made through dialogs go back to
 * the hosting activity through activityCaraCallback, which is expected to refresh the list.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.PaymentManager;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.cart.recommended_items.RecommendedPagerLayout;
import com.brisavio.caraandroidcore.ui.confirmation.UIOrder;
import com.brisavio.caraandroidcore.ui.global.SectionHeaderHolderView;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Row types are plain integers shared by onCreateViewHolder, getItemViewType and the position
 * arithmetic in handleItemView and getAdapterSize. Adding, removing or reordering a row means
 * changing all four together.
 */
public final class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Inject
    SystemParametersManager systemParametersManager;
    @Inject
    CurrentOrderManager currentOrderManager;
    @Inject
    Brand brand;
    @Inject
    DescriptionGenerator descriptionGenerator;
    @Inject
    CondimentManager condimentManager;
    @Inject
    GetProductDetailsRequest getProductDetailsRequest;
    @Inject
    PromotionManager promotionManager;
    @Inject
    FlowManager flowManager;
    @Inject
    MenuManager menuManager;
    @Inject
    PaymentManager paymentManager;

    /**
     * Called with null after any cart change made from inside a row, so the hosting activity can
     * reload the order and rebind. Every call site checks it for null first.
     */
    private final CaraCallback<Void> activityCaraCallback;
    private final BaseActivity activity;
    /**
     * Null until setCurrentOrder or updateUIOrder runs. Binding of totals, item rows and caa rows
     * reads it without a null check.
     */
    private UIOrder currentOrder;
    private CaaViewModel caaModel;

    /**
     * Filled from the order by updateUIOrder. A cart-item row at adapter position p reads its
     * entry at an index derived from p in handleItemView.
     */
    private List<OrderItem> items = new ArrayList<OrderItem>();
    /**
     * Holds the order's coupons without the caa coupon, which gets its own row through caaCoupon.
     */
    private List<OrderItem> coupons = new ArrayList<OrderItem>();
    private OrderItem caaCoupon = null;

    /**
     * Kept by reference. OkCaraCallback adds deleted recommended items back into this list, and
     * its size decides whether the recommendation header and pager rows exist.
     */
    private List<MenuItem> menuItems;
    private boolean editing;
    /**
     * Created lazily on the first item or coupon bind and then shared by every editable row.
     */
    private CaraCallback<OrderItem> deleteCaraCallback;
    /**
     * Kept only so stopTimer can reach the pager holder after it is created.
     */
    private RecommendProductHolderView recommendProductHolderView;

    /**
     * Injection must run before any injected manager is used. Binding and layout methods read
     * condimentManager, paymentManager and the other injected fields directly.
     */
    CartAdapter(BaseActivity activity, List<MenuItem> menuItems, CaraCallback<Void> activityCaraCallback, CaaViewModel model) {
        caaModel = model;
        App.getAppComponent().inject(this);
        this.activity = activity;
        this.menuItems = menuItems;
        this.activityCaraCallback = activityCaraCallback;
    }

    /**
     * The coupon list is copied into a new ArrayList, so removing caaCoupon changes only this
     * adapter's list and not the order's. For example, coupons [A, caa] become coupons [A], with
     * caaCoupon shown in its own row. Call this after any change to the order so the row counts
     * match the data.
     */
    void updateUIOrder(UIOrder order) {
        currentOrder = order;
        items = currentOrder.order.getActualOrderItems();
        coupons = new ArrayList<OrderItem>(order.order.getCouponList());
        caaCoupon = order.order.getCaaCoupon();
        coupons.remove(caaCoupon);
    }

    /**
     * Because caaCoupon is taken out of coupons first, an order whose only entry is the caa coupon
     * still counts as empty here.
     */
    public boolean showEmptyBag() {
        return items.size() + coupons.size() == 0;
    }

    /**
     * Each branch inflates the layout for one integer view type and wraps it in the matching
     * holder. Cart items (2), coupons (9) and the caa coupon row (12) use a CartItemView built in
     * code instead of an inflated layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 2) {

            return new CartHolderView(new CartItemView(activity, descriptionGenerator));
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v;
        // Type -1 is the header above the condiment and utensil toggles. Its text comes from the
        // system parameters, not from string resources.
        if (viewType == -1) {

            v = inflater.inflate(R.layout.recommended_header_layout, parent, false);

            return new SectionHeaderHolderView(v, systemParametersManager.getCartUtensilsHeaderText());
        } else if (viewType == -2) {

            v = inflater.inflate(R.layout.empty_cart_layout, parent, false);

            return new EmptyCartHolderView(v);
        } else if (viewType == 7) {

            v = inflater.inflate(R.layout.recommended_header_layout, parent, false);

            return new SectionHeaderHolderView(v, activity.getResources().getString(R.string.may_we_recommend));
        } else if (viewType == 4) {

            v = inflater.inflate(R.layout.recommended_header_layout, parent, false);

            return new SectionHeaderHolderView(v, activity.getResources().getString(R.string.coupons));
        } else if (viewType == 1) {

            v = inflater.inflate(R.layout.recommended_header_layout, parent, false);

            return new SectionHeaderHolderView(v, activity.getResources().getString(R.string.items_in_cart));
        } else if (viewType == 8) {

            // The pager holder is stored in a field so that stopTimer can stop the
            // recommended-product pager later.
            recommendProductHolderView = new RecommendProductHolderView(new RecommendedPagerLayout(activity));

            return recommendProductHolderView;
        } else if (viewType == 3) {

            v = inflater.inflate(R.layout.add_another_item, parent, false);

            return new GiftCardAddCardHolderView(v);
        } else if (viewType == 0) {

            v = inflater.inflate(R.layout.cart_add_extras_item, parent, false);

            return new CartAddExtrasHolderView(v);
        } else if (viewType == 6) {

            v = inflater.inflate(R.layout.cart_totals_cell, parent, false);

            return new CartTotalsHolderView(v);
        } else if (viewType == 9) {

            return new CouponHolderView(new CartItemView(activity, descriptionGenerator));
        } else if (viewType == 5) {

            v = inflater.inflate(R.layout.add_another_item, parent, false);

            return new GiftCardAddAnotherCouponHolderView(v);
        } else if (viewType == 10) {

            v = inflater.inflate(R.layout.recommended_header_layout, parent, false);

            return new SectionHeaderHolderView(v, activity.getResources().getString(R.string.caa_card));
        } else if (viewType == 11) {

            v = inflater.inflate(R.layout.add_another_item, parent, false);

            return new AddCAAHolderView(v);
        } else if (viewType == 12) {

            // Built with the application context rather than the activity, unlike the other
            // CartItemView rows.
            return new UseCaaHolderView(new CartItemView(activity.getApplicationContext(), descriptionGenerator));
        }

        // Reached only if getItemViewType returns a number that none of the branches above handle,
        // so a new row type must be added here as well.
        throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure you are using types correctly");
    }

    /**
     * Dispatches on the holder's class rather than on the view type. Item rows and coupon rows
     * share handleItemView, which tells them apart by class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Fires each time the last row is bound, so scrolling away and back can record the event
        // more than once.
        if (position == getAdapterSize() - 1) {
            //Track that the user has scrolled to the bottom of the cart
            OldAnalyticsManager.trackEvent("Cart", "Scrolled to Bottom Of Cart");
        }

        if (holder instanceof CartHolderView || holder instanceof CouponHolderView) {

            handleItemView(holder, position);
        } else if (holder instanceof EmptyCartHolderView) {

            handleEmptyCart((EmptyCartHolderView) holder);
        } else if (holder instanceof RecommendProductHolderView) {

            handleRecommendedProducts((RecommendProductHolderView) holder);
        } else if (holder instanceof GiftCardAddCardHolderView) {

            handleGiftCardAdd((GiftCardAddCardHolderView) holder);
        } else if (holder instanceof GiftCardAddAnotherCouponHolderView) {

            handleAddAnotherCoupon((GiftCardAddAnotherCouponHolderView) holder);
        } else if (holder instanceof CartAddExtrasHolderView) {

            handleAddExtras((CartAddExtrasHolderView) holder);
        } else if (holder instanceof CartTotalsHolderView) {

            handleCartTotals((CartTotalsHolderView) holder);
        } else if (holder instanceof AddCAAHolderView) {
            handleAddCAAHolder((AddCAAHolderView) holder);
        } else if (holder instanceof UseCaaHolderView) {
            handleUseCaaHolderView(holder);
        }
    }

    /**
     * With no caa coupon on the order the row is left unbound. A delete callback is passed only
     * while editing and when the coupon is editable; otherwise the row gets null and no delete
     * control.
     */
    private void handleUseCaaHolderView(RecyclerView.ViewHolder holder) {

        UseCaaHolderView useCaaHolderView = (UseCaaHolderView) holder;

        if (caaCoupon == null) {
            return;
        }

        if (isEditing() && caaCoupon.isEditable()) {

            useCaaHolderView.updateUI(caaCoupon, activity, activityCaraCallback, deleteCaraCallback, true, currentOrder, false, menuManager);
        } else {

            useCaaHolderView.updateUI(caaCoupon, activity, activityCaraCallback, null, false, currentOrder, false, menuManager);
        }

        useCaaHolderView.removeBackground();
    }

    private void handleAddCAAHolder(AddCAAHolderView holder) {

        holder.updateUI(activity.getResources().getString(R.string.add_caa));
    }

    /**
     * Fills the totals cell. Each optional line (credit, scene, gift card, deposit, discount,
     * delivery, surcharge) is set to VISIBLE or GONE on every bind, because recycled holders keep
     * the visibility from their previous bind.
     */
    private void handleCartTotals(CartTotalsHolderView holder) {
        holder.itemView.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        Order order = currentOrder.order;
        // An unvalidated order shows the tax label as an estimate further down.
        boolean needsToBeEstimatetd = !order.isValidated();
        double subtotal = order.cartSubtotalBeforeMisc();

        holder.tipLayout.setVisibility(View.GONE);
        // Credit is shown as a negative amount. For example, creditAmount 2.50 displays as -2.50,
        // but it is not taken off the total computed below.
        if (currentOrder.creditAmount > 0) {
            holder.creditLayout.setVisibility(View.VISIBLE);
            double discountAmount = currentOrder.creditAmount * -1;
            String discountAmountString = Constants.getPriceNumberFormatNoPlus().format(discountAmount);
            holder.creditTotal.setText(discountAmountString);
        } else {
            holder.creditLayout.setVisibility(View.GONE);
        }
        // The balance starts from the local order total, and payment-manager amounts are
        // subtracted from it. For example, a total of 20.00 with a scene amount of 5.00 and a gift
        // card total of 10.00 displays 5.00.
        double total = currentOrder.localOrderTotal;
        if (paymentManager.hasSceneCard()) {
            double sceneTotal = paymentManager.getSceneAmount();
            // The scene amount is subtracted whenever a scene card exists, but its line is hidden
            // when that amount is exactly 0.
            holder.sceneLayout.setVisibility(sceneTotal != 0 ? View.VISIBLE : View.GONE);
            holder.sceneTotal.setText(Constants.getPriceNumberFormatNoPlus().format(sceneTotal));
            total = total - sceneTotal;
        } else {
            holder.sceneLayout.setVisibility(View.GONE);
        }
        if (paymentManager.hasGiftCard()) {
            double giftCardTotal = paymentManager.getGiftCardTotal();
            total = total - giftCardTotal;
            holder.giftCardLayout.setVisibility(View.VISIBLE);
            holder.giftCardTotal.setText(Constants.getPriceNumberFormatNoPlus().format(giftCardTotal));
        } else {
            holder.giftCardLayout.setVisibility(View.GONE);
        }

        if (order.getDepositFeeAmount() > 0) {
            holder.depositFeeLayout.setVisibility(View.VISIBLE);
            holder.depositFeeTotal.setText(Constants.getPriceNumberFormatNoPlus().format(order.getDepositFeeAmount()));
        } else {
            holder.depositFeeLayout.setVisibility(View.GONE);
        }

        // Math.abs makes the discount line appear for any nonzero discount, positive or negative.
        // The value is shown as returned, not negated.
        if (Math.abs(order.getDiscounts()) > 0) {
            holder.discountLayout.setVisibility(View.VISIBLE);
            holder.discountTotal.setText(Constants.getPriceNumberFormatNoPlus().format(order.getDiscounts()));
        } else {
            holder.discountLayout.setVisibility(View.GONE);
        }

        // The delivery charge line needs all three conditions: order type "D", a non-null charge
        // and a price above zero. The null check must come before getPriceIgnoreSizeType is
        // called.
        if (currentOrder.orderSetup.getOrderType().equals("D") && order.getDeliveryCharge() != null && order.getDeliveryCharge().getPriceIgnoreSizeType() > 0) {
            holder.deliveryLayout.setVisibility(View.VISIBLE);
            holder.deliveryTotal.setText(Constants.getPriceNumberFormatNoPlus().format(order.getDeliveryCharge().getPriceIgnoreSizeType()));
        } else {
            holder.deliveryLayout.setVisibility(View.GONE);
        }

        if (order.getSurcharge() != null && order.getSurcharge().getPriceIgnoreSizeType() > 0) {
            holder.surchargeLayout.setVisibility(View.VISIBLE);
            holder.surchargeTotal.setText(Constants.getPriceNumberFormatNoPlus().format(order.getSurcharge().getPriceIgnoreSizeType()));
        } else {
            holder.surchargeLayout.setVisibility(View.GONE);
        }

        String subtotalString = Constants.getPriceNumberFormatNoPlus().format(subtotal);
        // A nonzero visionMaxTax takes precedence. For example, visionMaxTax 0 with localTax 1.30
        // shows 1.30, while visionMaxTax 1.45 shows 1.45 whatever localTax holds.
        String taxString = Constants.getPriceNumberFormatNoPlus().format((currentOrder.visionMaxTax == 0 ? currentOrder.localTax : currentOrder.visionMaxTax));
        String totalString = Constants.getPriceNumberFormatNoPlus().format(total);

        holder.itemTotal.setText(subtotalString);
        holder.taxTotal.setText(taxString);

        holder.orderTotal.setText(totalString);
        holder.tipLayout.setVisibility(View.GONE);

        if (needsToBeEstimatetd) {
            holder.taxAmount.setText(activity.getResources().getString(R.string.estimate_tax));
        } else {
            holder.taxAmount.setText(activity.getResources().getString(R.string.tax));
        }

        holder.balance.setText(activity.getResources().getString(R.string.balance));
    }

    /**
     * Binds the condiments and utensils row. The utensil label comes from an asynchronous
     * product-details request, while the two toggles are set up at once from condimentManager.
     */
    private void handleAddExtras(final CartAddExtrasHolderView holder) {

        final OrderSetup orderSetup = currentOrder.order.getOrderSetup();
        final Store currentStore = orderSetup.getStore();

        int utensilsID = currentStore.getUtensilsProductID();

        // When the store has no utensils product ID above zero, no request is sent and
        // holder.getCondimentRequest is not called from this method.
        if (utensilsID > 0) {

            // The callbacks may run off the main thread, so view changes inside them are posted
            // with runOnUiThread. getCondimentRequest is called on both success and failure so the
            // condiment lookup still happens when the utensil product can't be loaded.
            getProductDetailsRequest.getProductDetailsImpl(utensilsID, orderSetup.getOrderDate(), new APICallback<MenuItem>() {
                @Override
                public void success(final MenuItem response) {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The add_s string is used as a format pattern with the product's name
                            // as its only argument.
                            String addSUtensilsLabel = String.format(App.getAppContext().getResources().getString(R.string.add_s), response.getName());

                            holder.utensilLabel.setText(addSUtensilsLabel);
                        }
                    });

                    holder.getCondimentRequest(activity, currentStore, orderSetup);
                }

                @Override
                public void failure(CARAError error) {

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            holder.utensilLayout.setVisibility(View.GONE);
                        }
                    });

                    holder.getCondimentRequest(activity, currentStore, orderSetup);
                }
            }, currentStore.getStoreNumber(), currentOrderManager.getCurrentOrder().getOrderSetup().getOrderType());
        }


        // The listener is attached before setChecked restores the state. Because CompoundButton
        // notifies its listener only when the checked state changes, restoring a different state
        // on a recycled view calls includeCondiments with the value just read from
        // hasCondimentSelected. Each bind replaces the previous listener.
        if (condimentManager.showCondiments()) {
            holder.addCondimentsToggle.setVisibility(View.VISIBLE);
            holder.addCondimentsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // showCondiments is checked again at click time, so a toggle tapped after
                    // condiments stop applying changes nothing.
                    if (condimentManager.showCondiments()) {

                        condimentManager.includeCondiments(isChecked);
                    }
                }
            });

            if (condimentManager.hasCondimentSelected()) {

                holder.addCondimentsToggle.setChecked(true);
            } else {

                holder.addCondimentsToggle.setChecked(false);
            }
        } else {

            // INVISIBLE rather than GONE keeps the toggle's space in the layout.
            holder.addCondimentsToggle.setVisibility(View.INVISIBLE);
        }


        // Same pattern as the condiments toggle: listener first, then the restored checked state,
        // and a second showUtensils check inside the listener.
        if (condimentManager.showUtensils()) {
            holder.addUtensilsToggle.setVisibility(View.VISIBLE);
            holder.addUtensilsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (condimentManager.showUtensils()) {

                        condimentManager.includeUtensils(isChecked);
                    }
                }
            });

            if (condimentManager.hasUtensilsSelected()) {

                holder.addUtensilsToggle.setChecked(true);
            } else {

                holder.addUtensilsToggle.setChecked(false);
            }
        } else {

            holder.addUtensilsToggle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Flow behind the add-coupon row: require a usable order setup, ask for a code in a text
     * dialog, request the coupon, then add it in a way that depends on the kind of coupon
     * returned.
     */
    private void handleAddAnotherCoupon(GiftCardAddAnotherCouponHolderView holder) {

        holder.updateUI(activity.getResources().getString(R.string.add_another_coupon), new CaraCallback<Void>() {
            @Override
            public void callback(Void c) {

                // An invalid or default order setup stops the flow. The dialog's positive callback
                // opens OrderSetupActivity, and no coupon code is requested.
                if(!currentOrderManager.getCurrentOrder().getOrderSetup().isValid() || currentOrderManager.getCurrentOrder().getOrderSetup().isDefault()){

                    activity.getViewStackManager().showGenericDialog(new CaraCallback<Void>() {
                            @Override
                            public void callback(Void object) {

                                Intent setupIntent = new Intent(activity, OrderSetupActivity.class);
                                activity.startActivity(setupIntent);
                            }
                        }, activity.getResources().getString(R.string.error), activity.getResources().getString(R.string.you_need_to_setup_your_order_before_you_add_a_coupon), activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel), activity
                    );

                    return;
                }

                Store selectedStore = currentOrderManager.getCurrentOrder().getOrderSetup().getStore();

                activity.getViewStackManager().showTextDialog(activity.getResources().getString(R.string.add_coupon), activity.getResources().getString(R.string.coupon_code), activity.getResources().getString(R.string.add_coupon), new CaraCallback<String>() {
                    @Override
                    public void callback(final String couponCode) {

                        // The coupon code entered in the text dialog is sent to promotionManager.
                        // Only the success and failure callbacks below act on the result.
                        promotionManager.requestCoupon(couponCode, new APICallback<Coupon>() {
                            @Override
                            public void success(final Coupon coupon) {

                                // A coupon that carries a product adds that product. One with
                                // configurations must be configured first, so the coupon goes to
                                // ProductConfigActivity; one without configurations is added
                                // straight away after a confirmation dialog.
                                if(coupon.getProduct() != null){ //Coupon is a Get X free product
                                    final MenuItem product = coupon.getProduct();

                                    if(product.getConfigurations().size() > 0){ //Product has configs, need to go to PCA
                                        Intent openConfig = new Intent(activity, ProductConfigActivity.class);
                                        // The coupon object isn't put into the Intent. It is
                                        // stored in flowManager, and only the key that putObject
                                        // returns travels as the coupon_guid extra, along with the
                                        // raw code.
                                        openConfig.putExtra("coupon_guid", flowManager.putObject(coupon));
                                        openConfig.putExtra("couponCode", couponCode);
                                        String productName = product.getName();
                                        Crashlytics.log("Launching PCA from " + this.getClass().getCanonicalName() + "for product: " + productName);
                                        activity.startActivity(openConfig);

                                    } else { //If coupon is GXFP, but has no configs, go ahead and add it to cart
                                        final String couponAddedDescription = promotionManager.getCouponAddedDescription(coupon, activity);
                                        activity.getViewStackManager().showDialog(new CaraCallback() {
                                            @Override
                                            public void callback(Object o) {
                                                // The order item is built from the coupon's product
                                                // and the coupon together, and it is added only when
                                                // the success dialog's callback runs.
                                                OrderItem orderItem = new OrderItem(product, coupon);
                                                currentOrderManager.getCurrentOrder().addItem(orderItem);
                                                if (activityCaraCallback != null) activityCaraCallback.callback(null);
                                            }
                                        }, couponAddedDescription, activity.getResources().getString(R.string.success), activity);
                                    }
                                } else if (coupon.getDiscountProduct() != null) { //Coupon is a discount coupon

                                    final String couponAddedDescription = promotionManager.getCouponAddedDescription(coupon, activity);
                                    activity.getViewStackManager().showDialog(new CaraCallback() {
                                        @Override
                                        public void callback(Object o) {
                                            OrderItem orderItem = new OrderItem(coupon.getDiscount(), coupon);
                                            currentOrderManager.getCurrentOrder().addItem(orderItem);
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    notifyDataSetChanged();
                                                }
                                            });
                                            if (activityCaraCallback != null) activityCaraCallback.callback(null);
                                        }
                                    }, couponAddedDescription, activity.getResources().getString(R.string.success), activity);

                                } else {
                                    // A coupon with neither a product nor a discount product is
                                    // not added, and only an error dialog is shown.
                                    activity.showErrorDialog(null, "Errro");
                                }
                            }

                            @Override
                            public void failure(CARAError error) {

                                // This one error code gets a localized message. Any other failure
                                // shows the error's own message.
                                if ("VC0014".equalsIgnoreCase(error.getErrorCode())) {
                                    activity.showErrorDialog(null, activity.getString(R.string.error_vc0014));
                                } else {
                                    activity.showErrorDialog(null, error.getMessage());
                                }
                            }
                        });
                    }
                }, "text", activity);
            }
        });
    }

    /**
     * Type 3 row: it opens MainActivity with CLEAR_TOP so the user can add another item, and it
     * finishes the cart activity. The order's total quantity is logged with the event first.
     */
    private void handleGiftCardAdd(GiftCardAddCardHolderView holder) {

        holder.updateUI(activity.getResources().getString(R.string.add_another), new CaraCallback<Void>() {
            @Override
            public void callback(Void object) {

                OldAnalyticsManager.trackEvent("Cart", "Add Another Item","", currentOrderManager.getCurrentOrder().getTotalQuantity());
                Intent mainIntent = new Intent(activity, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(mainIntent);
                activity.finish();
            }
        });
    }

    /**
     * Tapping a recommended product adds it to the order as a plain OrderItem and refreshes the
     * adapter's lists from currentOrder. The activity callback is posted to the UI thread because
     * the pager's callback thread isn't fixed here.
     */
    private void handleRecommendedProducts(RecommendProductHolderView holder) {

        holder.updateUI(menuItems, activity, new CaraCallback<MenuItem>() {
            @Override
            public void callback(MenuItem menuItem) {

                currentOrderManager.getCurrentOrder().addItem(new OrderItem(menuItem));
                updateUIOrder(currentOrder);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (activityCaraCallback != null){
                            activityCaraCallback.callback(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only the browse button is wired. The empty-cart row shows no order data.
     */
    private void handleEmptyCart(EmptyCartHolderView holder) {

        holder.browseTheMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mainIntent = new Intent(activity, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(mainIntent);
                activity.finish();
            }
        });
    }

    /**
     * Positions map to list indexes from the fixed rows above each section. With the extras rows,
     * items start at position 3; without them they start at 1, which is why 2 is added back. With
     * 2 items and the extras rows, a coupon at position 7 gives index 7 - 3 - 2 - 2 = 0.
     */
    private void handleItemView(RecyclerView.ViewHolder holder, int position) {

        // The shared delete callback keeps the holder it was first created with. OkCaraCallback
        // later checks that holder's class, not the class of the row being deleted.
        if (deleteCaraCallback == null) {

            deleteCaraCallback = new DeleteCaraCallback(holder);
        }

        OrderItem orderItem;
        OrderItemHolderView topItemHolderView;

        if (holder instanceof CartHolderView) {

            int index = position - 3;

            if(!showCondiments()){
                index = index + 2;
            }

            orderItem = items.get(index);
            topItemHolderView = (CartHolderView) holder;
        } else {
            //Need to start position at 0
            int index = position - 3 - items.size() - 2;

            if(!showCondiments()){
                index = index + 2;
            }

            orderItem = coupons.get(index);

            topItemHolderView = (CouponHolderView) holder;
        }

        // Only editing mode with an editable item passes the delete callback. Otherwise the row is
        // bound read-only with null.
        if (isEditing() && orderItem.isEditable()) {
            topItemHolderView.updateUI(orderItem, activity, activityCaraCallback, deleteCaraCallback, true, currentOrder, false, menuManager);

        } else {

            topItemHolderView.updateUI(orderItem, activity, activityCaraCallback, null, false, currentOrder, false, menuManager);

        }

        topItemHolderView.removeBackground();
    }

    @Override
    public int getItemCount() {

        return getAdapterSize();
    }

    /**
     * The count must match the positions that getItemViewType can return. With the extras rows: 3
     * rows above the items, the add-item row, the coupon header, the add-coupon row and the totals
     * make size + 7, plus 2 for the recommendation header and pager. For example, 2 items, 1
     * coupon, no caa and recommendations give 3 + 9 = 12. Without the extras rows the base is size
     * + 5.
     */
    private int getAdapterSize() {

        int size = coupons.size() + items.size();

        // An empty cart has exactly one row, the empty-cart row. This early return also keeps
        // currentOrder from being read when no order has been loaded.
        if (size == 0) {

            return 1;
        }

        //add in caa Holder and add row
        if (caaModel.canAddCardOnCart() || currentOrder.order.containsCaa()) {
            size += 2;
        }

        if(!showCondiments()) {
            int adapterSize = 0;
            if (menuItems.size() == 0) {

                adapterSize= size + 5;
            }
            else{
                adapterSize= size + 7;
            }
            return adapterSize;

        }
        else {
            int adapterSize=0;
            if (menuItems.size() == 0) {

                adapterSize = size + 7;

            } else {
                adapterSize = size + 9;
            }
            return adapterSize;
        }
    }

    /**
     * Decides between the two layouts. The extras rows (header and toggles) appear when either
     * condiments or utensils should be shown.
     */
    private boolean showCondiments(){
        boolean showCondiments = condimentManager.showCondiments(),
                showUtensils = condimentManager.showUtensils();
        return showCondiments || showUtensils;
    }

    /**
     * Besides returning a type, the empty-cart branch changes state whenever position 0 is asked
     * for. It clears the activity's right button text, removes caa from the current order and
     * resets the caa decline state, so it can run again on every layout pass.
     */
    @Override
    public int getItemViewType(int position) {

        if (!showEmptyBag()) {

            if(showCondiments()){
                return getCoreViewType(position);
            }
            else{
                return getHarveysViewType(position);
            }
        } else {
            if(position == 0){
                activity.getRightButton().setText(null);
                currentOrderManager.getCurrentOrder().removeCaa();
                caaModel.resetDecline();
                return -2;
            }
            else{
                // With an empty cart getAdapterSize reports one row, so only position 0 is
                // normally requested.
                return 0;
            }
        }
    }

    /**
     * Layout with the extras rows. Worked example with 2 items, 1 coupon, no caa and
     * recommendations: 0 header, 1 toggles, 2 items header, 3-4 items, 5 add item, 6 coupons
     * header, 7 coupon, 8 add coupon, 9 recommend header, 10 pager, 11 totals.
     */
    private int getCoreViewType(int position) {
        int couponCount = coupons.size();
        int itemCount = items.size();

        //condiments and utensils header
        if (position == 0) {

            return -1;
        }

        //condiments and utensils toggles
        if (position == 1) {

            return 0;
        }

        //items in cart
        if (position == 2) {

            return 1;
        }

        // itemCount > 0 keeps an empty item list from claiming position 3, which then becomes the
        // add-item row.
        if (position > 2 && itemCount > 0 && position < itemCount + 3) {

            return 2;
        }

        //coupon add card
        if (position == itemCount + 3) {

            return 3;
        }

        //coupon header and coupons
        if (position > itemCount + 3) {

            //Header
            if (position == itemCount + 4) {

                return 4;
            }
            //Coupons
            if (position > itemCount + 4 && position < couponCount + itemCount + 6) {

                if (coupons.size() > 0 && position > itemCount + 4 && position < couponCount + itemCount + 5) {

                    return 9;
                } else {

                    return 5;
                }
            }
            // Without caa rows the recommendation rows follow the add-coupon row directly. When
            // menuItems is empty, every later position falls through to the totals cell (6).
            if(!caaModel.canAddCardOnCart() && !currentOrder.order.containsCaa()) {
                if (menuItems.size() > 0 && position == couponCount + itemCount + 6) {
                    return 7;
                }

                if (menuItems.size() > 0 && position == couponCount + itemCount + 7) {
                    return 8;
                }

                return 6;
            } else {
                // With caa rows, the caa header and the caa row sit between the coupons and the
                // recommendations, so the recommendation positions move down by two.
                if(position == couponCount + itemCount + 6) {
                    return 10;
                }

                if(position == couponCount + itemCount + 7) {
                    // The caa row shows the add-caa prompt (11) when the order has no caa coupon,
                    // and the caa coupon itself (12) when it does.
                    if (caaCoupon == null) {
                        return 11;
                    } else {
                        return 12;
                    }
                }

                if(menuItems.size() > 0 && position == couponCount + itemCount + 8) {
                    return 7;
                }

                if(menuItems.size() > 0 && position == couponCount + itemCount + 9) {
                    return 8;
                }
                return 6;
            }
        }

        return 0;


    }

    /**
     * Layout without the condiment and utensil rows. Everything starts two positions earlier than
     * in getCoreViewType. With 2 items, 1 coupon, caa rows and recommendations: 0 items header,
     * 1-2 items, 3 add item, 4 coupons header, 5 coupon, 6 add coupon, 7 caa header, 8 caa row, 9
     * recommend header, 10 pager, 11 totals.
     */
    private int getHarveysViewType(int position) {
        int couponCount = coupons.size();
        int itemCount = items.size();

        //items in cart
        if (position == 0) {

            return 1;
        }

        if (position > 0 && itemCount > 0 && position < itemCount + 1) {

            return 2;
        }

        //coupon add card
        if (position == itemCount + 1) {

            return 3;
        }

        //coupon header and coupons
        if (position > itemCount + 1) {

            //Header
            if (position == itemCount + 2) {

                return 4;
            }
            //Coupons
            if (position > itemCount + 2 && position < couponCount + itemCount + 4) {

                if (coupons.size() > 0 && position > itemCount + 2 && position < couponCount + itemCount + 3) {

                    return 9;
                } else {

                    return 5;
                }
            }
        }
        // Unlike getCoreViewType, this check runs for every position that no earlier branch
        // matched, with the caa rows starting at couponCount + itemCount + 4.
        if(caaModel.canAddCardOnCart() || currentOrder.order.containsCaa()) {

            if(position == couponCount + itemCount + 4) {
                return 10;
            }

            if(position == couponCount + itemCount + 5) {
                if (caaCoupon == null) {
                    return 11;
                } else {
                        return 12;

                }
            }

            if(menuItems.size() > 0 && position == couponCount + itemCount + 6) {
                return 7;
            }

            if(menuItems.size() > 0 && position == couponCount + itemCount + 7) {
                return 8;
            }
            return 6;
        } else {
            if(menuItems.size() > 0 && position == couponCount + itemCount + 4) {
                return 7;
            }

            if(menuItems.size() > 0 && position == couponCount + itemCount + 5) {
                return 8;
            }

            return 6;
        }
    }

    /**
     * Replaces the recommended-product list and rebinds every row, since the list's size changes
     * the row count.
     */
    void setMenuItems(List<MenuItem> menuItems) {

        this.menuItems = menuItems;

        notifyDataSetChanged();
    }

    /**
     * Doesn't notify the adapter. Callers must trigger a rebind for the new order to show.
     */
    void setCurrentOrder(UIOrder order) {
        this.currentOrder = order;
        updateUIOrder(order);
    }

    private boolean isEditing() {

        return editing;
    }

    /**
     * The flag is read only while binding item, coupon and caa rows, so a change appears only
     * after those rows are rebound.
     */
    void setEditing(boolean editing) {

        this.editing = editing;
    }

    /**
     * Does nothing if the recommendation pager row was never created.
     */
    void stopTimer() {

        if (recommendProductHolderView != null) {
            recommendProductHolderView.stopTimer();
        }
    }

    /**
     * Shows the delete confirmation dialog. The showing flag blocks a second dialog until OK or
     * Cancel resets it.
     */
    private class DeleteCaraCallback implements CaraCallback<OrderItem> {

        private final RecyclerView.ViewHolder holder;
        private boolean showing;

        DeleteCaraCallback(RecyclerView.ViewHolder holder) {

            this.holder = holder;
        }

        @Override
        public void callback(final OrderItem orderItem) {

            if (showing) {

                return;
            }

            showing = true;
            activity.getViewStackManager().showGenericDialog(new OkCaraCallback(orderItem), new CancelCaraCallback(orderItem), activity.getResources().getString(R.string.are_you_sure), activity.getResources().getString(R.string.are_you_sure_you_want_to_delete), activity.getResources().getString(R.string.yes), activity.getResources().getString(R.string.no), activity);
        }

        /**
         * If the item's quantity is already 0 when the delete is cancelled, it is raised once with
         * increaseQuantity before the activity is asked to refresh.
         */
        private class CancelCaraCallback implements CaraCallback<Void> {

            private final OrderItem anOrderItem;

            CancelCaraCallback(OrderItem anOrderItem) {
                
                this.anOrderItem = anOrderItem;
            }

            @Override
            public void callback(Void object) {

                if (anOrderItem.getQuantity() == 0) {

                    anOrderItem.increaseQuantity();
                }

                showing = false;
                if (activityCaraCallback != null) {

                    activityCaraCallback.callback(null);
                }
            }
        }

        /**
         * Removes the item through currentOrderManager, then refreshes the adapter's lists and the
         * activity.
         */
        private class OkCaraCallback implements CaraCallback<Void> {

            private final OrderItem anOrderItem;

            OkCaraCallback(OrderItem anOrderItem) {

                this.anOrderItem = anOrderItem;
            }

            @Override
            public void callback(Void object) {

                // A recommended item deleted through a callback that holds a CartHolderView goes
                // back into the recommendations only while menuItems has fewer than 4 entries.
                // This path never grows the list beyond 4.
                if (holder instanceof CartHolderView) {

                    currentOrderManager.removeItem(anOrderItem);

                    if(anOrderItem.getItem().isRecommended()) {
                        if(menuItems.size() < 4) {
                            menuItems.add(anOrderItem.getItem());
                        }
                    }
                } else {

                    currentOrderManager.removeItem(anOrderItem);
                }

                // Deleting the caa item also removes the caa discount from the view model.
                if(anOrderItem.isCaa()) {

                    caaModel.removeCaaDiscount();
                }

                OldAnalyticsManager.trackEvent("Cart", "Deleted Items", anOrderItem.getItem().getName(),currentOrderManager.getCurrentOrder().getTotalQuantity());

                // Rereads items, coupons and caaCoupon so the row counts drop before the activity
                // callback triggers a rebind.
                updateUIOrder(currentOrder);

                showing = false;
                if (activityCaraCallback != null) {

                    activityCaraCallback.callback(null);
                }
            }
        }
    }

    /**
     * Holder for the single empty-cart row. Binding only sets the click listener on its browse
     * button.
     */
    private class EmptyCartHolderView extends RecyclerView.ViewHolder {

        Button browseTheMenuButton;

        EmptyCartHolderView(View itemView) {

            super(itemView);

            browseTheMenuButton = (Button) itemView.findViewById(R.id.browse_the_menu);
        }
    }
}
