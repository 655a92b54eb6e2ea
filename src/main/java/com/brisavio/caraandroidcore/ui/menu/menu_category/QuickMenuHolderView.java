/*
 * Wires the quick-menu row's three icons (order history, favourites and add coupon) to their
 * actions on every bind. For guests the first two icons show a dialog whose callback opens
 * FTEActivity; for others they open OrderHistoryActivity or FavouritesActivity. Once the order
 * setup is valid and not the default, the coupon icon asks for a code and sends it to
 * PromotionManager.requestCoupon. CreateCouponCallback then opens ProductConfigActivity for a
 * configurable product. Otherwise it shows a success dialog whose callback adds an OrderItem to
 * the current order and refreshes the toolbar header.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_category;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.favourites.FavouritesActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.caraandroidcore.ui.order_history.OrderHistoryActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

final class QuickMenuHolderView extends RecyclerView.ViewHolder {

    private final QuickMenuIcon orderHistoryIcon;
    private final QuickMenuIcon favouritesIcon;
    private final QuickMenuIcon addCouponButton;
    /**
     * The activity from construction; gotoProductConfig and both add-item callbacks use it, while
     * the click listeners use the context given to updateUI.
     */
    final private BaseAppBarActivity baseAppBarActivity;
    private final boolean isGuest;
    private final PromotionManager promotionManager;

    QuickMenuHolderView(View itemView, BaseAppBarActivity baseAppBarActivity, boolean isGuest, PromotionManager promotionManager) {
        super(itemView);
        orderHistoryIcon = (QuickMenuIcon) itemView.findViewById(R.id.order_history);
        favouritesIcon = (QuickMenuIcon) itemView.findViewById(R.id.favourites);
        addCouponButton = (QuickMenuIcon) itemView.findViewById(R.id.add_coupon);
        this.baseAppBarActivity = baseAppBarActivity;
        this.isGuest = isGuest;
        this.promotionManager = promotionManager;

    }

    /**
     * Each call replaces all three listeners, and the coupon listener keeps the Order passed here
     * rather than looking one up at click time.
     */
    public void updateUI(final BaseActivity context, final Order currentOrder) {
        orderHistoryIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGuest) {


                    // Guests get a dialog first; this callback opens FTEActivity for a result
                    // under request code 1212.
                    final CaraCallback<Void> fteCallback = new CaraCallback<Void>() {
                        @Override
                        public void callback(Void param) {
                            Intent ftePage = new Intent(context, FTEActivity.class);
                            context.startActivityForResult(ftePage, 1212);                        }
                    };

                    context.showGenericDialog(fteCallback, null, context.getResources().getString(R.string.error), context.getResources().getString(R.string.please_login_to_see_your_order_history), context.getResources().getString(R.string.proceed), context.getResources().getString(R.string.cancel));

                } else {
                    // Signed-in users open order history for a result under 5656, while favourites
                    // below opens without one.
                    Intent intent = new Intent(context, OrderHistoryActivity.class);
                    context.startActivityForResult(intent, 5656);                }
            }
        });
        favouritesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGuest) {
                    final CaraCallback<Void> fteCallback = new CaraCallback<Void>() {
                        @Override
                        public void callback(Void param) {
                            Intent ftePage = new Intent(context, FTEActivity.class);
                            context.startActivityForResult(ftePage, 1212);                        }
                    };
                    context.showGenericDialog(fteCallback, null, context.getResources().getString(R.string.error), context.getResources().getString(R.string.please_login_to_see_your_favourite_orders), context.getResources().getString(R.string.proceed), context.getResources().getString(R.string.cancel));

                } else {
                    Intent intent = new Intent(context, FavouritesActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        addCouponButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // currentOrder and its OrderSetup must not be null, since both are dereferenced on
                // every tap.
                final OrderSetup orderSetup = currentOrder.getOrderSetup();

                // A coupon code is asked for only when the setup is valid and not the default;
                // otherwise a dialog offers to open OrderSetupActivity.
                if (orderSetup.isValid() && !orderSetup.isDefault()) {
                    context.showCouponDialog(context.getResources().getString(R.string.add_coupon), context.getResources().getString(R.string.coupon_code), context.getResources().getString(R.string.add_coupon), new CaraCallback<String>() {
                        @Override
                        public void callback(String couponCode) {

                            // Each code entered starts its own request, with a new
                            // CreateCouponCallback carrying this bind's context and order.
                            promotionManager.requestCoupon(couponCode, new CreateCouponCallback(context, currentOrder));
                        }
                    }, "text");
                } else {
                    final CaraCallback<Void> setupOrderCallback = new CaraCallback<Void>() {
                        @Override
                        public void callback(Void param) {
                            Intent intent = new Intent(context, OrderSetupActivity.class);
                            context.startActivity(intent);
                        }
                    };
                    context.showGenericDialog(setupOrderCallback, context.getResources().getString(R.string.error), context.getResources().getString(R.string.you_need_to_setup_your_order_before_you_add_a_coupon), context.getResources().getString(R.string.ok), context.getResources().getString(R.string.cancel));

                }

            }
        });

    }

    /**
     * Stores the coupon in FlowManager and passes the returned value plus the coupon code to
     * ProductConfigActivity. coupon.getProduct() must be non-null, which the one caller checks
     * first.
     */
    private void gotoProductConfig(Coupon coupon) {

        final Intent intent = new Intent(baseAppBarActivity, ProductConfigActivity.class);
        intent.putExtra("coupon_guid", FlowManager.getInstance().putObject(coupon));
        intent.putExtra("couponCode", coupon.getCode());
        final String productName = coupon.getProduct().getName();
        Crashlytics.log("Launching PCA from " + QuickMenuHolderView.class.getName() + "for product: " + productName);
        baseAppBarActivity.startActivity(intent);
    }

    /**
     * Run from the success dialog for a discount coupon; adds one OrderItem built from
     * coupon.getDiscount() and the coupon, then refreshes the header.
     */
    private class AddDiscountCouponCallback implements CaraCallback {
        private final Coupon coupon;
        private Order currentOrder;

        AddDiscountCouponCallback(Coupon _coupon, Order _currentOrder) {
            coupon = _coupon;
            currentOrder = _currentOrder;
        }

        @Override
        public void callback(Object r) {
            final OrderItem orderItem = new OrderItem(coupon.getDiscount(), coupon);
            currentOrder.addItem(orderItem);

            //updates header values
            baseAppBarActivity.getBaseToolBar().getHeaderView().updateHeader(false);

        }
    }

    /**
     * Run from the success dialog for a product coupon without configurations; adds one OrderItem
     * built from the coupon's product.
     */
    private class AddCouponDialogCallback implements CaraCallback {
        private final Coupon coupon;
        private Order currentOrder;

        AddCouponDialogCallback(Coupon coupon, Order currentOrder) {
            this.coupon = coupon;
            this.currentOrder = currentOrder;
        }

        @Override
        public void callback(Object o) {

            final OrderItem orderItem = new OrderItem(coupon.getProduct(), coupon);
            currentOrder.addItem(orderItem);

            //updates header values
            baseAppBarActivity.getBaseToolBar().getHeaderView().updateHeader(false);
        }
    }

    /**
     * Routes the coupon PromotionManager returns, or its error, back to the activity that asked
     * for it.
     */
    private class CreateCouponCallback implements APICallback<Coupon> {
        private final BaseActivity context;
        private final Order currentOrder;

        CreateCouponCallback(BaseActivity context, Order currentOrder) {
            this.context = context;
            this.currentOrder = currentOrder;
        }

        @Override
        public void success(Coupon coupon) {
            // The product is checked before the discount product, so a coupon with both takes the
            // product route.
            if (coupon.getProduct() != null) {
                //if product
                if (coupon.getProduct().getConfigurations().size() > 0) {
                    // go to PCA
                    gotoProductConfig(coupon);
                } else {
                    // add product

                    final String couponDescription = promotionManager.getCouponAddedDescription(coupon, context);
                    // Nothing is added until the dialog fires AddCouponDialogCallback; a product
                    // with one or more configurations goes to the config screen instead.
                    context.showDialog(new AddCouponDialogCallback(coupon, currentOrder), couponDescription, context.getResources().getString(R.string.success));
                }


            } else if (coupon.getDiscountProduct() != null) {
                final String couponDescription = promotionManager.getCouponAddedDescription(coupon, context);
                context.showDialog(new AddDiscountCouponCallback(coupon, currentOrder), couponDescription, context.getString(R.string.success));
            } else {
                // A coupon with neither a product nor a discount product shows a generic error and
                // adds nothing.
                context.showErrorDialog(null, R.string.having_issues);
            }
        }

        @Override
        public void failure(CARAError error) {
            context.showErrorDialog(null, error.getMessage());

        }
    }
}
