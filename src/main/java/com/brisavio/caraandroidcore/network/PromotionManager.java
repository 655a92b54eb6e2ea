/*
 * Validates coupon codes for the current order and turns a server-approved coupon into a Coupon
 * carrying promotion and product details. requestCoupon rejects a code locally if it is empty,
 * already on the order, or blocked by a non-combinable coupon. It then sends the code to the
 * server with a ValidateCouponCallback. On success, that callback matches a promotion and fetches
 * one or two menu items through product-detail requests before answering. On error code "VC0001"
 * it falls back to building a coupon from the promotion with the same code. Promotions are fetched
 * on demand and cached in a map by PromotionUpdateCallback; a non-empty cache is served without a
 * request.
 */
package com.brisavio.caraandroidcore.network;

import android.content.Context;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Coupon;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.menu.Promotion;
import com.brisavio.caraandroidcore.models.menu.PromotionQualifier;
import com.brisavio.caraandroidcore.models.menu.PromotionResult;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.request.GetPromotionRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class PromotionManager {

    private final CurrentOrderManager currentOrderManager;
    private final GetPromotionRequest getPromotionRequest;
    private final GetProductDetailsRequest getProductDetailsRequest;
    private final ValidateCouponRequest validateCouponRequest;
    private UserManager userManager;
    /**
     * Promotions keyed by promotion code. An empty map means nothing has been cached yet. Each
     * successful fetch replaces the whole map.
     */
    private HashMap<String, Promotion> promotions;

    PromotionManager(UserManager userManager, CurrentOrderManager currentOrderManager,
                     CurrentOrderManager currentOrderManager1, GetPromotionRequest getPromotionRequest,
                     GetProductDetailsRequest getProductDetailsRequest, ValidateCouponRequest validateCouponRequest) {
        this.currentOrderManager = currentOrderManager1;
        this.getPromotionRequest = getPromotionRequest;
        this.getProductDetailsRequest = getProductDetailsRequest;
        this.validateCouponRequest = validateCouponRequest;
        this.userManager = userManager;

        promotions = new HashMap<>();
    }

    /**
     * Each check returns early, so the server is asked only when all three local checks pass. The
     * duplicate check runs first, so re-entering a non-combinable coupon already on the order gets
     * the "already added" message rather than the combinability error.
     */
    public void requestCoupon(String code, final APICallback<Coupon> callback) {

        if (code.length() == 0) {
            callback.failure(new CARAError("Not coupon code"));
            return;
        }

        if (couponAlreadyAdded(code)) {
            callback.failure(new CARAError(App.getAppContext().getResources().getString(R.string.already_added)));
            return;
        }

        if (canAddNewCoupon() == false) {
            callback.failure(new CARAError(App.getAppContext().getResources().getString(R.string.coupon_error2), "AN_EXISTING_COUPON_NOT_COMBINABLE"));
            return;
        }

        // This order is captured now and its setup later supplies the date and store for the
        // product lookups, though some lookups read the order type from currentOrderManager again.
        final Order currentOrder = currentOrderManager.getCurrentOrder();
        APICallback<Coupon> callback1 = new ValidateCouponCallback(callback, code, currentOrder);
        validateCouponRequest.validateCoupon(code, currentOrder, callback1, userManager.getUser());
    }

    /**
     * A cache hit answers at once on the calling thread, and the callback may be null. Any empty
     * cache, including one filled from an empty server response, starts a new fetch.
     */
    private void getPromotions(final APICallback<HashMap<String, Promotion>> callback) {

        if (promotions.size() > 0) {
            if (callback != null) {
                callback.success(promotions);
            }
        } else {
            APICallback<HashMap<String, Promotion>> callback1 = new PromotionUpdateCallback(callback);
            getPromotionRequest.getPromotion(callback1);
        }
    }

    /**
     * Returns false if any coupon already on the order is not combinable; an order with no coupons
     * gives true.
     */
    private boolean canAddNewCoupon() {
        Order order = currentOrderManager.getCurrentOrder();

        if (order.getCoupons().size() > 0) {
            for (Coupon coupon : order.getCoupons()) {

                if (coupon.isCombinable() == false) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The match ignores case, so "save10" counts as already added when "SAVE10" is on the order.
     */
    private boolean couponAlreadyAdded(String code) {
        Order order = currentOrderManager.getCurrentOrder();
        if (order.getCoupons().size() > 0) {
            for (Coupon coupon : order.getCoupons()) {
                if (code.equalsIgnoreCase(coupon.getCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches by prefix, ignoring case: code "SAVE10X" matches promo code "SAVE10". HashMap order
     * decides which promotion wins when several match. If no code matches, a second pass tries the
     * coupon product's name the same way; null means neither pass matched.
     */
    private Promotion findPromotion(HashMap<String, Promotion> promotions, Coupon coupon, String code) {

        // Match by coupon code first, then by the coupon product's name
        for (Promotion promotion : promotions.values()) {
            if (code.toUpperCase().startsWith(promotion.getPromoCode().toUpperCase())) {
                return promotion;
            }
        }

        // Reads the coupon's product without a null check, unlike getCouponAddedDescription.
        String coupProductName = coupon.getProduct().getName();

        for (Promotion promotion : promotions.values()) {
            if (coupProductName.toUpperCase().startsWith(promotion.getPromoCode().toUpperCase())) {
                return promotion;
            }
        }

        return null;
    }

    /**
     * Unlike findPromotion, this needs an exact key match, ignoring case. A fetch failure and a
     * missing code both answer null, so the caller cannot tell them apart.
     */
    private void getPromotion(final String code, final CaraCallback<Promotion> caraCallback) {

        final APICallback<HashMap<String, Promotion>> callback = new APICallback<HashMap<String, Promotion>>() {
            @Override
            public void success(HashMap<String, Promotion> object) {
                Promotion promotion;
                Set<String> promotionCodes = object.keySet();
                for (String promotionCode : promotionCodes) {
                    if (code.equalsIgnoreCase(promotionCode)) {
                        promotion = object.get(promotionCode);
                        caraCallback.callback(promotion);
                        return;
                    }
                }

                caraCallback.callback(null);
            }

            @Override
            public void failure(CARAError error) {
                caraCallback.callback(null);
            }
        };

        getPromotions(callback);

    }

    /**
     * Uses the product name, or the discount product's item name when there is no product,
     * formatted with the Canada locale. A note is added when the order subtotal is below the
     * qualifier's minimum: a minimum of 15.00 with a subtotal of 12.50 appends the formatted
     * 15.00.
     */
    public String getCouponAddedDescription(Coupon coupon, Context context) {

        String name;
        if (null != coupon.getProduct()) {
            name = coupon.getProduct().getName();
        } else {
            name = coupon.getDiscountProduct().getItem().getName();
        }

        String description = String.format(Locale.CANADA, context.getResources().getString(R.string.coupon_template), name);

        if (coupon.getQualifier() != null) {
            double minSpent = coupon.getQualifier().getMinOrderSubtotalBeforeDDDCT();
            double spent = currentOrderManager.getCurrentOrder().cartSubtotalBeforeMisc();
            if (spent < minSpent) {
                description = description + "\n" + context.getString(R.string.coupon_doesnt_meet_minimum, Constants.getPriceNumberFormatNoPlus().format(minSpent));
            }
        }

        return description;

    }


    /**
     * Skips requestCoupon's local checks and all promotion matching, so the callback gets the
     * server's result directly.
     */
    public void validateCoupon(String couponID, APICallback<Coupon> callback, Order order) {
        User user = userManager.getUser();
        validateCouponRequest.validateCoupon(couponID, order, callback, user);
    }

    /**
     * Completes a server coupon validation for the captured code and order, answering the caller's
     * callback exactly once on each path shown.
     */
    private class ValidateCouponCallback implements APICallback<Coupon> {
        private final APICallback<Coupon> callback;
        private final String code;
        private final Order currentOrder;

        public ValidateCouponCallback(APICallback<Coupon> callback, String code, Order currentOrder) {
            this.callback = callback;
            this.code = code;
            this.currentOrder = currentOrder;
        }

        @Override
        public void success(final Coupon coupon) {
            // The coupon product id is read before the asynchronous promotion fetch and is
            // captured for the id scan below.
            final int couponProductId = coupon.getProduct().getProductID();

            APICallback<HashMap<String, Promotion>> callback1 = new APICallback<HashMap<String, Promotion>>() {

                @Override
                public void success(HashMap<String, Promotion> object) {

                    final Promotion finalPromotion = findPromotion(object, coupon, code);
                    final OrderSetup setup = currentOrder.getOrderSetup();

                    // When no promotion matches, the coupon is non-combinable and built around the
                    // coupon product fetched from the menu.
                    if (finalPromotion == null) {

                        APICallback<MenuItem> callback2 = new APICallback<MenuItem>() {
                            @Override
                            public void success(MenuItem itemgetItem) {
                                Coupon coupon1 = new Coupon(code, false, null, null, null, itemgetItem);
                                ValidateCouponCallback.this.callback.success(coupon1);
                            }

                            @Override
                            public void failure(CARAError error) {
                                ValidateCouponCallback.this.callback.failure(error);
                            }
                        };
                        getProductDetailsRequest.getProductDetailsImpl(coupon.getProduct().getProductID(), setup.getOrderDate(), callback2, setup.getStore().getStoreNumber(), setup.getOrderType());

                    } else {

                        int qualifierProductId = -1;
                        int discountProductId = -1;

                        // Every id equal to the coupon product marks the qualifier, and the last
                        // other id seen becomes the discount. For example, qualifier lists [5, 9]
                        // with coupon product 5 give qualifier 5 and discount 9.
                        for (PromotionQualifier qual : finalPromotion.getQualifiers()) {
                            for (Integer productId : qual.getProductList()) {
                                if (productId == couponProductId) {
                                    qualifierProductId = productId;

                                } else {
                                    discountProductId = productId;
                                }
                            }
                        }

                        // When the promotion lists no products at all, the coupon product itself
                        // is used as the discount.
                        if (qualifierProductId == -1 && discountProductId == -1) {
                            discountProductId = couponProductId;
                        }
                        int productIdToUse = discountProductId;


                        final PromotionResult result;
                        // Only the first result and the first qualifier are kept; an empty list of
                        // either leaves it null.
                        if ((finalPromotion.getResults() == null) || (finalPromotion.getResults().size() <= 0)) {
                            result = null;
                        } else {
                            result = finalPromotion.getResults().get(0);
                        }

                        final PromotionQualifier finalQualifer;
                        if (finalPromotion.getQualifiers().size() < 1) {
                            finalQualifer = null;
                        } else {
                            finalQualifer = finalPromotion.getQualifiers().get(0);
                        }

                        final int finalProductID = productIdToUse;

                        // The first lookup fetches qualifierProductId, and its item becomes the
                        // fifth Coupon argument. A second lookup fetches finalProductID for the
                        // sixth argument.
                        if (qualifierProductId > -1) {
                            APICallback<MenuItem> callback2 = new APICallback<MenuItem>() {
                                @Override
                                public void success(final MenuItem discountProduct) {

                                    // finalProductID is -1 when the lists held only the coupon
                                    // product, and then one item fills both Coupon slots.
                                    if (finalProductID > -1) {
                                        APICallback<MenuItem> callback3 = new APICallback<MenuItem>() {
                                            @Override
                                            public void success(MenuItem qualifierProduct) {
                                                Coupon coupon1 = new Coupon(code, finalPromotion.isCanBeCombined(),
                                                        finalQualifer, result, discountProduct, qualifierProduct);
                                                ValidateCouponCallback.this.callback.success(coupon1);
                                            }

                                            @Override
                                            public void failure(CARAError error) {
                                                ValidateCouponCallback.this.callback.failure(error);
                                            }
                                        };
                                        // The date and store come from the captured setup, but the
                                        // order type is read again from currentOrderManager.
                                        getProductDetailsRequest.getProductDetailsImpl(finalProductID, setup.getOrderDate(), callback3, setup.getStore().getStoreNumber(), currentOrderManager.getCurrentOrder().getOrderSetup().getOrderType());

                                    } else {
                                        Coupon coupon1 = new Coupon(code, finalPromotion.isCanBeCombined(), finalQualifer, result, discountProduct, discountProduct);
                                        ValidateCouponCallback.this.callback.success(coupon1);

                                    }
                                }

                                @Override
                                public void failure(CARAError error) {
                                    ValidateCouponCallback.this.callback.failure(error);
                                }
                            };

                            getProductDetailsRequest.getProductDetailsImpl(qualifierProductId, setup.getOrderDate(), callback2, setup.getStore().getStoreNumber(),
                                    currentOrderManager.getCurrentOrder().getOrderSetup().getOrderType());
                        } else if (productIdToUse > -1) {
                            APICallback<MenuItem> callback2 = new APICallback<MenuItem>() {

                                @Override
                                public void success(MenuItem item) {

                                    Coupon coupon1 = new Coupon(code, finalPromotion.isCanBeCombined(),
                                            finalQualifer, result, null, item);
                                    ValidateCouponCallback.this.callback.success(coupon1);
                                }

                                @Override
                                public void failure(CARAError error) {
                                    ValidateCouponCallback.this.callback.failure(error);
                                }
                            };
                            getProductDetailsRequest.getProductDetailsImpl(productIdToUse, setup.getOrderDate(), callback2, setup.getStore().getStoreNumber(),
                                    currentOrderManager.getCurrentOrder().getOrderSetup().getOrderType());
                        } else {
                            ValidateCouponCallback.this.callback.failure(new CARAError("No Product"));
                        }
                    }


                }


                @Override
                public void failure(CARAError error) {

                    ValidateCouponCallback.this.callback.failure(error);
                }
            };

            // Promotions are loaded, or read from the cache, only after the server has accepted
            // the coupon.
            getPromotions(callback1);

        }

        @Override
        public void failure(CARAError error) {


            // When the code is "VC0001", the coupon is rebuilt from the promotion with the same
            // code, using the first qualifier's first product and the first result's discount. For
            // example, "save5" with list [42] and discount 5.0 gives MenuItem(42, 5.0) named
            // "SAVE5", in a combinable coupon. A missing promotion or an empty product list
            // returns the original error.
            if ("VC0001".equalsIgnoreCase(error.getErrorCode())) {
                getPromotion(code, new CaraCallback<Promotion>() {
                    @Override
                    public void callback(Promotion promotion) {
                        if (promotion == null) {
                            callback.failure(error);
                        } else {
                            ArrayList<Integer> list = promotion.getQualifiers().get(0).getProductList();
                            if (list.isEmpty() == false) {
                                Integer i = list.get(0);
                                double amount = promotion.getResults().get(0).getDiscountAmount();

                                MenuItem menuItem = new MenuItem(i, amount);
                                menuItem.setName(code.toUpperCase());

                                PromotionResult result = promotion.getResults().get(0);
                                Coupon couponP = new Coupon(code, true, promotion.getQualifiers().get(0), result, menuItem, null);
                                callback.success(couponP);
                            } else {
                                callback.failure(error);
                            }
                        }
                    }
                });
            } else {
                callback.failure(error);
            }
        }
    }

    /**
     * Fills the cache from a successful fetch, then forwards the result. A failure leaves the
     * cache as it was.
     */
    private class PromotionUpdateCallback implements APICallback<HashMap<String, Promotion>> {
        private final APICallback<HashMap<String, Promotion>> callback;

        PromotionUpdateCallback(APICallback<HashMap<String, Promotion>> callback) {
            this.callback = callback;
        }

        @Override
        public void success(HashMap<String, Promotion> object) {
            promotions = object;
            if (callback != null) {
                callback.success(promotions);
            }
        }

        @Override
        public void failure(CARAError error) {
            if (callback != null) {
                callback.failure(error);
            }
        }
    }
}
