/*
 * Represents a coupon parsed from JSON or built from parts, and turns it into an order adjustment.
 * getPrice works out the coupon's value against an order: a negative discount, a positive product
 * price, or zero when a qualifier minimum isn't met. submitableJSON produces the code, amount and
 * percent sent onward. The qualifier decides BOGO handling, and the result holds the fixed amount
 * or percent.
 */
package com.brisavio.caraandroidcore.models;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.menu.PromotionQualifier;
import com.brisavio.caraandroidcore.models.menu.PromotionResult;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.harveys.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class Coupon {
    private String code = "";
    private boolean combinable;
    private PromotionQualifier qualifier;
    private PromotionResult result;
    private MenuItem discount;
    private MenuItem product;
    /**
     * getPrice returns this value in place of the result amount once validated is true.
     */
    private double validatedAmount = -1.0f;
    private boolean validated;

    public Coupon() {
    }

    public Coupon(String code, boolean combinable, PromotionQualifier qualifier, PromotionResult result, MenuItem discount, MenuItem product) {
        this.code = code;
        this.combinable = combinable;
        this.qualifier = qualifier;
        this.result = result;
        this.discount = discount;
        this.product = product;
    }

    /**
     * Keys are read one at a time; a JSONException stops parsing at that key, prints the trace,
     * and leaves later fields at their defaults. A "code" key overrides "couponSerialNumber", and
     * combinable is true only for exactly "Y".
     */
    public Coupon(JSONObject jObj) {
        try {
            if(!jObj.isNull("couponSerialNumber")) {
                code = jObj.getString("couponSerialNumber");
            }

            if(!jObj.isNull("code")) {
                code = jObj.getString("code");
            }

            if (!jObj.isNull("combinable")) {
                combinable = jObj.getString("combinable").equals("Y");
            }

            if(!jObj.isNull("productModel")) {
                JSONObject productJSON = jObj.getJSONObject("productModel");
                product = new MenuItem(productJSON);
            }

            if(!jObj.isNull("discountProduct")) {
                JSONObject discountProductJSON = jObj.getJSONObject("discountProduct");
                discount = new MenuItem(discountProductJSON);
            }

            if(!jObj.isNull("qualifier")) {
                JSONObject qualifierJSON = jObj.getJSONObject("qualifier");
                qualifier = new PromotionQualifier(qualifierJSON);
            }

            if(!jObj.isNull("results")) {
                JSONObject resultJSON = jObj.getJSONObject("results");
                result = new PromotionResult(resultJSON);
            }

            // Top-level amount/percent replace any parsed result
            double amount = 0;
            double percent = 0;
            if(!jObj.isNull("amount")) {
                amount = jObj.getDouble("amount");
            }
            if(!jObj.isNull("percent")) {
                percent = jObj.getDouble("percent");
            }
            // For example, amount 2.5 with percent 0 yields a fresh PromotionResult whose only set
            // value is a discount amount of 2.5; when neither value is positive the parsed result
            // stays.
            if(amount > 0 || percent > 0) {
                this.result = new PromotionResult();
                if(amount > 0) {
                    result.setDiscountAmount(amount);
                }

                if(percent > 0) {
                    result.setDiscountPercent(percent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new OrderItem on each call, linked back to this coupon.
     */
    public OrderItem getDiscountProduct(){
        if (discount == null){
            return null;
        }
        else{
            return new OrderItem(discount, this);
        }
    }

    public double getPrice(Order order){
        // Starts from the computed subtotal and switches to the final subtotal only when the order
        // is validated and that value is positive.
        double subTotal = order.calculateSubtotal();
        if (order.isValidated() && order.getFinalSubtotal() > 0.0f) {
            subTotal = order.getFinalSubtotal();
        }
        // For BOGO the subtotal becomes the cheapest single-item price, used only for the minimum
        // check below; 999.9 is the starting ceiling, so an order with no items keeps 999.9.
        if (isBogo()) {
            subTotal = 999.9f;
            for (OrderItem item : order.getActualOrderItems()) {
                double price = item.calculatePriceOfSinglePizzaOrderItem(false);
                if (price < subTotal) {
                    subTotal = price;
                }
            }
        }

        if(qualifier != null && subTotal < qualifier.getMinOrderSubtotalBeforeDDDCT()) {
            return 0.0;
        }
        // Once past the minimum check, a BOGO coupon prices against its discount product instead.
        if (isBogo()) {
            subTotal = discount.getPriceIgnoreSizeType();
        }

        if (result != null) {
            if (!result.isPercent() && result.getDiscountAmount() > 0.0f) {
                // A fixed amount is returned negated, so 3.0 gives -3.0, unless the coupon is
                // validated, when validatedAmount is returned.
                if (validated) {
                    return validatedAmount;
                } else if (result.getDiscountAmount() > 0.0f) {
                    return result.getDiscountAmount() * -1.0f;
                }
            } else if (result.isPercent() && result.getDiscountPercent() > 0.0f) {
                // The percent is applied as a multiplier in float: a subtotal of 20.0 with percent
                // 0.1 gives -2.0.
                float percent = (float) result.getDiscountPercent();
                return (float) subTotal * percent * -1.0f;
            }
        }
        // With no usable result, a discount-type coupon is worth nothing here, while a product
        // coupon adds its product's price.
        if(discount != null){
            return 0.0;
        }
        else if(product != null){
            return product.getPriceIgnoreSizeType();
        }
        else{
            return 0.0;
        }
    }

    public boolean isCombinable() {
        return combinable;
    }

    /**
     * Amount and percent come from result; with a percent and an amount of exactly -1, the
     * discount product's negated price is used. BOGO replaces both with the negated result amount
     * and zero percent and reads result without a null check, so a BOGO coupon needs one. Amounts
     * are rounded to cents only when positive, so 3.456 becomes 3.46, and they are written as
     * absolute values.
     */
    public JSONObject submitableJSON(OrderItem discountItem) {
        JSONObject jObj = new JSONObject();
        double amount = 0.0f;;
        double percent = 0.0f;

        try {
            jObj.accumulate("code", code);

            if(result != null) {
                if(result.getDiscountAmount() > 0.0f) {
                    amount = result.getDiscountAmount();
                }
                if(result.getDiscountPercent() > 0.0f) {
                    percent = result.getDiscountPercent();
                    if(discount != null && result.getDiscountAmount() == -1.0f){
                        amount = (discount.getPriceIgnoreSizeType() * -1.0F);
                    }
                }
            }


            if (isBogo()) {
                amount = result.getDiscountAmount() * -1.0f;
                percent = 0.0f;
            }

            if (amount > 0.0) {
                amount = (double) Math.round((double)amount * 100.0d) / 100.0d;
            }

            jObj.accumulate("amount", Math.abs(amount));
            jObj.accumulate("percent", percent);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObj;
    }

    public String getCode() {
        return code;
    }

    public MenuItem getProduct() {
        return product;
    }

    public MenuItem getDiscount() {
        return discount;
    }


    public PromotionQualifier getQualifier() {
        return qualifier;
    }

    public PromotionResult getResult() {
        return result;
    }

    public boolean isBogo() {
        return qualifier != null && qualifier.isBogo();
    }

    public boolean isDiscountCoupon() {
        return result != null && result.isDiscountCoupon();
    }

    public boolean isCaa() {
        if(discount == null) {
            return false;
        } else {
            // Matches when the discount product's name contains the app's caa string resource, so
            // it needs the application context to be available.
            return discount.getName().contains(App.getAppContext().getString(R.string.caa));
        }
    }
}
