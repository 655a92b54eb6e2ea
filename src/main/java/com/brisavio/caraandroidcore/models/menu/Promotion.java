/*
 * Holds one promotion parsed from JSON: its id, name, description, code, a combinability flag, and
 * lists of qualifiers and results. equals and hashCode use only the id, name, description and
 * code. Two promotions that differ only in their qualifiers, results or combinability are
 * therefore equal and hash alike.
 */
package com.brisavio.caraandroidcore.models.menu;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Promotion {

    private int promotionID = -1;
    private String name = "";
    private String description = "";
    private String promoCode = "";
    /**
     * These final lists are filled only by the constructor. The getters return the lists
     * themselves, so callers can change them.
     */
    private final ArrayList<PromotionQualifier> qualifiers = new ArrayList<>();
    private final ArrayList<PromotionResult> results = new ArrayList<>();

    private boolean canBeCombined;

    public Promotion(JSONObject json) {
        try {
            if (!json.isNull("promotionId")) {
                this.promotionID = json.getInt("promotionId");
            }

            if (!json.isNull("promotionName")) {
                this.name = json.getString("promotionName");
            }

            if (!json.isNull("promotionDesc")) {
                this.description = json.getString("promotionDesc");
            }

            if (!json.isNull("promotionCode")) {
                this.promoCode = json.getString("promotionCode");
            }

            if (!json.isNull("multiuseIND")) {
                json.getString("multiuseIND").equals("Y");
            }

            if (!json.isNull("canCombineIND")) {
                String canCombineInd = json.getString("canCombineIND");
                // Only "Y" makes the promotion combinable. Any other value, or a missing key,
                // leaves it false.
                this.canBeCombined = canCombineInd.equals("Y");
            }

            if (!json.isNull("promotionQualifierModel")) {
                JSONArray qualifiersJSON = json.getJSONArray("promotionQualifierModel");
                for (int i = 0; i < qualifiersJSON.length(); i++) {
                    JSONObject jsonObject = qualifiersJSON.getJSONObject(i);
                    qualifiers.add(new PromotionQualifier(jsonObject));
                }

                // Results are read only inside the qualifier branch. A promotion without
                // promotionQualifierModel therefore gets no results, even when
                // promotionResultModel is present.
                if (!json.isNull("promotionResultModel")) {
                    JSONArray resultsJSON = json.getJSONArray("promotionResultModel");
                    for (int i = 0; i < resultsJSON.length(); i++) {
                        JSONObject jsonObject = resultsJSON.getJSONObject(i);
                        results.add(new PromotionResult(jsonObject));
                    }
                }
            }
        } catch (JSONException e) {
            // Parsing stops at the failing key. The lists keep whatever was added before it, and
            // later fields keep their defaults.
            e.printStackTrace();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Promotion)) {
            return false;
        }

        Promotion promotion = (Promotion) o;

        if (promotionID != promotion.promotionID) {
            return false;
        }
        if (name != null ? !name.equals(promotion.name) : promotion.name != null) {
            return false;
        }
        if (description != null ? !description.equals(promotion.description) : promotion.description != null) {
            return false;
        }
        return promoCode != null ? promoCode.equals(promotion.promoCode) : promotion.promoCode == null;

    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, using the usual multiplier of 31.
        // For example, id 5 with all three strings empty gives 5*31=155, then 155*31=4805, then
        // 4805*31=148955.
        int result = promotionID;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (promoCode != null ? promoCode.hashCode() : 0);
        return result;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public boolean isCanBeCombined() {
        return canBeCombined;
    }

    public ArrayList<PromotionQualifier> getQualifiers() {
        return qualifiers;
    }

    public ArrayList<PromotionResult> getResults() {
        return results;
    }
}
