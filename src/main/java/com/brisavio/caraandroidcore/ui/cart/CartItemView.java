/*
 * Renders one order item in the cart: its name, image, description, price and quantity stepper,
 * and wires the stepper, edit and delete buttons to that item. The owner must call setCurrentOrder
 * before either updateUI, because the order date and the cart subtotal are both read from that
 * UIOrder. updateUI stores the item, sets visibility by item kind, then calls updateQuantity.
 * updateQuantity redraws the price, checks coupon minimums and fires the delete callback when the
 * quantity reaches zero. Stepper presses change the item's quantity and rerun updateQuantity,
 * which on those presses also notifies the activity callback.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.ui.confirmation.UIOrder;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.CartImageView;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.custom.Stepper;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import java.util.Date;
import java.util.Locale;

public class CartItemView extends LinearLayout {


    private final LinearLayout itemView;
    private final RegularTextView productName;
    private final RubikLightTextView productPrice;
    private final CartImageView productImage;
    private final RubikLightTextView description;
    private final Stepper stepper;
    private final RubikLightTextView couponError;
    private final LinearLayout buttonsLayout;
    private final BoldButton deleteButton;
    private final BoldButton editButton;
    /**
     * Set by the second updateUI. Every listener it installs reads this field, so the listeners
     * act on the most recently bound item.
     */
    private OrderItem orderItem;
    private final DescriptionGenerator descriptionGenerator;
    /**
     * Supplies the order setup (date, store, order type) and the cart-wide subtotal. It stays null
     * until setCurrentOrder is called.
     */
    private UIOrder currentOrder;

    /**
     * Inflates cart_item_layout into this view and finds every child under main_view. The
     * description text view is the one with id errorTextItems.
     */
    public CartItemView(Context context, DescriptionGenerator mDescriptionGenerator) {
        super(context);
        descriptionGenerator = mDescriptionGenerator;
        View view = inflate(context, R.layout.cart_item_layout, this);
        itemView = view.findViewById(R.id.main_view);
        productName = itemView.findViewById(R.id.product_name);
        productPrice = itemView.findViewById(R.id.product_price);
        productImage = itemView.findViewById(R.id.product_image);
        description = itemView.findViewById(R.id.errorTextItems);
        stepper = itemView.findViewById(R.id.quantity_layout);
        couponError = itemView.findViewById(R.id.coupon_error);
        buttonsLayout = itemView.findViewById(R.id.modify_button_layout);
        deleteButton = itemView.findViewById(R.id.delete_button);
        editButton = itemView.findViewById(R.id.edit_button);
    }

    /**
     * Clears both the background resource and the background drawable of the inner main view, not
     * of this LinearLayout itself.
     */
    public void removeBackground() {
        itemView.setBackgroundResource(0);
        itemView.setBackground(null);
    }

    /**
     * Delegates binding to the other overload, passing the current order's date, then applies
     * display rules in a fixed order. The showStepper rule runs first, then the coupon rule, then
     * the condiment or cutlery rule, so later rules override earlier ones. For example, a coupon
     * item bound with showStepper true first has its buttons shown, then has its stepper and edit
     * button hidden.
     */
    public void updateUI(final OrderItem orderItem, final Activity activity, final CaraCallback<Void> activityCallback, final CaraCallback<OrderItem> deleteCallback, final boolean showStepper, boolean isConfirmation, MenuManager menuManager) {


        // This call sets this.orderItem, which every check below relies on.
        updateUI(orderItem, activity,activityCallback,  deleteCallback , currentOrder.orderSetup.getOrderDate(),  isConfirmation, menuManager);


        if (!showStepper) {
            // hide the quantity stepper and coupon buttons
            stepper.showButtons(false);
            buttonsLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        } else {
            stepper.showButtons(true);
            stepper.setQuantity(orderItem.getQuantity());
            buttonsLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            //disable edit button if order item is a coupon
            if (this.orderItem.getCoupon() == null) editButton.setVisibility(View.VISIBLE);
        }


        if (this.orderItem.getCoupon() != null) {
            // if it's a coupon, hide the stepper and its quantity
            stepper.showButtons(false);
            stepper.setVisibility(View.GONE);
            stepper.showQuantity(false);
            //disable edit option if product is a coupon
            editButton.setVisibility(View.GONE);
        }

        // Condiment and cutlery items lose the plus, minus and edit buttons here, but their
        // quantity display is not hidden by this rule.
        if (this.orderItem.isCondiments() || this.orderItem.isCutlery()) {
            stepper.showButtons(false);
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the item and installs all listeners; orderDate is used only when the edit button has
     * to fetch product details. Uneditable items hide the stepper. Coupons hide both the stepper
     * and the quantity. Cutlery, condiment, delivery and surcharge rows hide the image and the
     * stepper.
     */
    public void updateUI(final OrderItem anOrderItem, final Activity activity, final CaraCallback<Void> activityCaraCallback, final CaraCallback<OrderItem> deleteCaraCallback, final Date orderDate, boolean isConfirmation, MenuManager menuManager) {
        this.orderItem = anOrderItem;

        final MenuItem menuItem = anOrderItem.getItem();
        productName.setText(menuItem.getName());

        if (!orderItem.isEditable()) {
            stepper.setVisibility(View.GONE);
        } else {
            productImage.setVisibility(View.VISIBLE);
            stepper.setVisibility(View.VISIBLE);
        }

        if (orderItem.getCoupon() != null) {

            stepper.setVisibility(View.GONE);
            stepper.showQuantity(false);

            //disable edit option if product is a coupon
            editButton.setVisibility(View.GONE);

        } else if (orderItem.isCutlery()||orderItem.isCondiments() || orderItem.isDelivery() || orderItem.isSurcharge()) {

            productImage.setVisibility(View.GONE);
            stepper.setVisibility(View.GONE);

        } else {
            productImage.setVisibility(View.VISIBLE);
            stepper.setVisibility(orderItem.isEditable() ? View.VISIBLE : View.GONE);
        }

        // Runs for every item, including those whose image was just hidden.
        productImage.updateUI(menuItem, orderItem.getStickerNote());

        String desc = descriptionGenerator.getCartItemDescription(this.orderItem);

        Logger.debug("CARTITEM VIEW DESC: " + desc);

        description.setText(desc);

        // Plus clamps large values: a quantity above 99 is reset to 99 before it is stored. For
        // example, 100 becomes 99.
        stepper.setPlusAction(new CaraCallback<Integer>() {
            @Override
            public void callback(Integer quantity) {
                if (aboveMaxProductQuantity(quantity)) {
                    quantity = 99;
                    stepper.setQuantity(quantity);
                }
                orderItem.setQuantity(quantity);
                updateQuantity(activityCaraCallback, deleteCaraCallback, isConfirmation);
            }
        });

        // There is no lower clamp here. A quantity of zero reaches updateQuantity, which hands the
        // item to the delete callback.
        stepper.setMinusAction(new CaraCallback<Integer>() {
            @Override
            public void callback(Integer quantity) {
                orderItem.setQuantity(quantity);
                updateQuantity(activityCaraCallback, deleteCaraCallback, isConfirmation);
            }
        });
        // The initial refresh passes no activity callback, so binding a row never notifies the
        // activity. An item already at quantity zero is still passed to the delete callback.
        updateQuantity(null, deleteCaraCallback, isConfirmation);


        // Clears the validated flag before editing. An item whose menu item has no configurations
        // is first reloaded by product ID, and the reloaded item replaces the stored one before
        // ProductConfigActivity opens. In both branches the current activity is finished after the
        // launch. A failed fetch leaves the item unvalidated, and nothing opens.
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mark the item as no longer validated
                orderItem.setVmValidated(false);


                final MenuItem item = orderItem.getItem();
                if (item.getConfigurations().size() == 0) {
                    // Fetch the product details for the item and open the PCA
                    App.getAppComponent().providesGetProductDetailsRequest().getProductDetailsImpl(orderItem.getItem().getProductID(), orderDate, new APICallback<MenuItem>() {
                        @Override
                        public void success(final MenuItem menuItem) {

                            orderItem.setItem(menuItem);

                            // The launch is posted to the activity's UI thread; runOnUiThread runs
                            // it at once if the callback is already on that thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent editIntent = new Intent(activity, ProductConfigActivity.class);
                                    editIntent.putExtra("GUID", anOrderItem.getGuid());
                                    editIntent.putExtra("IS EDIT", true);

                                    String name = menuItem.getName();
                                    Crashlytics.log("Launching PCA from " + getClass().getName() + "for product: " + name);
                                    activity.startActivity(editIntent);
                                    activity.finish();
                                }
                            });

                        }

                        @Override
                        public void failure(CARAError error) {
                        }
                    }, currentOrder.orderSetup.getStore().getStoreNumber(), currentOrder.orderSetup.getOrderType());
                } else {
                    Intent editIntent = new Intent(activity, ProductConfigActivity.class);
                    editIntent.putExtra("GUID", anOrderItem.getGuid());
                    editIntent.putExtra("IS EDIT", true);
                    // Only this branch passes EDIT_COMBO, taken from whether the menu item
                    // captured at bind time is burger buildable.
                    editIntent.putExtra("EDIT_COMBO", menuItem.isBurgerBuildable());

                    editIntent.putExtra("IS EDIT", true);


                    String name = orderItem.getItem().getName();
                    Crashlytics.log("Launching PCA from " + getClass().getName() + "for product: " + name);
                    activity.startActivity(editIntent);
                    activity.finish();
                }
            }
        });

        // The delete callback is optional; without one, the button does nothing.
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteCaraCallback != null)
                    deleteCaraCallback.callback(orderItem);
            }
        });


    }

    /**
     * Values up to and including 99 pass unchanged.
     */
    private boolean aboveMaxProductQuantity(Integer quantity) {
        return quantity > 99;
    }

    /**
     * Refreshes the price and coupon state, then fires the callbacks in order. The delete callback
     * fires first when the quantity is zero, then the activity callback, so the activity is
     * notified after a removal has been requested.
     */
    private void updateQuantity(CaraCallback<Void> activityCallback, CaraCallback<OrderItem> deleteCallback, boolean isConfirmation) {
        double subtotal;
        subtotal = orderItem.calculateSubtotal();


        String priceText;

        // The item subtotal is shown in the currency format without a plus sign.
        priceText = Constants.getPriceNumberFormatNoPlus().format(subtotal);

        productPrice.setText(priceText);


        // subtotal of the whole cart, used for the coupon minimum check
        double allItems = currentOrder.order.cartSubtotalBeforeMisc();

        // Brings the stepper back in line with the stored quantity, for example 99 after the plus
        // action has clamped 100.
        stepper.setQuantity(orderItem.getQuantity());
        stepper.showQuantity(true);
        // is this a coupon & is the balance still above the coupon threshold?
        if (!orderItem.meetsMinimumOrderForCoupon(allItems)&& !isConfirmation) {

            // the coupon no longer applies
            // display the stated minimum to receive this coupon
            double minimumOrderForCouponValue = orderItem.getCoupon().getQualifier().getMinOrderSubtotalBeforeDDDCT();

            String formattedValue = Constants.getPriceNumberFormatNoPlus().format(minimumOrderForCouponValue);

            String errorMessage = String.format(Locale.CANADA, App.getAppContext().getResources().getString(R.string.coupon_doesnt_meet_minimum), formattedValue);

            // The price is replaced by zero in the with-plus format, and the description is
            // swapped for the minimum-order error.
            String zerodBalance = Constants.getPriceNumberFormatWithPlus().format(0);
            productPrice.setText(zerodBalance);
            couponError.setText(errorMessage);
            couponError.setVisibility(View.VISIBLE);
            description.setVisibility(View.GONE);
            productPrice.setVisibility(View.VISIBLE);
        } else {
            couponError.setVisibility(View.GONE);
            description.setVisibility(View.VISIBLE);
            //this is here to hide free products
            if (subtotal == 0) {
                // Only a subtotal of exactly 0.0 hides the price; any other value, negative ones
                // included, keeps it visible.
                productPrice.setVisibility(View.GONE);
            } else {
                productPrice.setVisibility(View.VISIBLE);
            }
        }

        if (orderItem.getQuantity() == 0) {
            if (deleteCallback != null)
                deleteCallback.callback(orderItem);
        }
        if (activityCallback != null) {
            activityCallback.callback(null);
        }
    }


    /**
     * Returns the item from the last updateUI, or null before the first bind.
     */
    public OrderItem getOrderItem() {
        return orderItem;
    }


    /**
     * Must be called before updateUI. The same UIOrder is read at bind time and on every later
     * quantity change.
     */
    public void setCurrentOrder(UIOrder currentOrder) {
        this.currentOrder = currentOrder;
    }
}
