/*
 * Holds a promotion's discount, either a fixed amount or a percentage, parsed once from a JSON
 * object in the constructor or set later through the setters. The percent flag follows the last
 * discount key read, so when both keys are present it ends up true.
 */
package com.brisavio.caraandroidcore.models.menu;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionResult {

    /**
     * -1.0 means no fixed amount; isDiscountCoupon treats it as absent because it is not above
     * zero.
     */
    private double discountAmount = -1.0;
    private double discountPercent;
    private boolean percent;

    public PromotionResult() {

    }

    public PromotionResult(JSONObject jsonObject) {
        try {
            // Values are read only for validation; a bad type aborts parsing.
            if (!jsonObject.isNull("promotionResultId")) {
                jsonObject.getInt("promotionResultId");
            }
            if (!jsonObject.isNull("promotionId")) {
                jsonObject.getInt("promotionId");
            }
            if (!jsonObject.isNull("discountAmountProductID")) {
                jsonObject.getInt("discountAmountProductID");
            }
            if (!jsonObject.isNull("bogoQuantity")) {
                jsonObject.getInt("bogoQuantity");
            }
            if (!jsonObject.isNull("orderLevelIND")) {
                boolean orderLevel = jsonObject.getString("orderLevelIND").equals("Y");
            }
            if (!jsonObject.isNull("discountAmount")) {
                discountAmount = jsonObject.getDouble("discountAmount");
                percent = false;
            }
            if (!jsonObject.isNull("discountPercentage")) {
                discountPercent = jsonObject.getDouble("discountPercentage");
                percent = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public boolean isPercent() {
        return percent;
    }

    public double getDiscountPercent() {
        // Values above 1 are taken as whole percentages and scaled in place, so 15 becomes 0.15
        // and later calls return 0.15 unchanged; exactly 1 is left as is.
        if (discountPercent > 1) {
            discountPercent = discountPercent / 100;
        }
        return discountPercent;
    }

    public void setDiscountPercent(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public boolean isDiscountCoupon() {
        // A default-built instance, with amount -1.0 and percent 0, returns false.
        return discountPercent > 0 || discountAmount > 0;
    }
}
