// Stand-in for the ordering backend: FinanceService (saved credit cards, gift cards, SCENE card).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import backend.Customers.Customer;
import backend.Server.Command;
import backend.Server.Fail;

import static backend.Customers.owned;
import static backend.Server.integer;
import static backend.Server.str;

final class Finance {

    static final Map<String, JsonObject> GIFT_CARDS = new HashMap<>();
    static final Map<String, JsonObject> SCENE_CARDS = new HashMap<>();

    static void register(Map<String, Command> c) {
        JsonObject cards = Server.Data.get("cards.json").getAsJsonObject();
        for (JsonElement e : cards.getAsJsonArray("giftCards")) {
            GIFT_CARDS.put(str(e.getAsJsonObject(), "cardNumber"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : cards.getAsJsonArray("sceneCards")) {
            SCENE_CARDS.put(str(e.getAsJsonObject(), "cardNumber"), e.getAsJsonObject().deepCopy());
        }
        c.put("addCreditCard", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            JsonObject token = checkCard(str(r, "cardAccountNbr"), integer(r, "cardType", -1),
                    str(r, "cardExpiryMonth"), str(r, "cardExpiryYear"), str(r, "cardCVVCode"));
            token.addProperty("cardHolderName", str(r, "cardHolderName"));
            JsonObject existing = card(cu, str(token, "maskedCardNumber"), integer(r, "cardType", -1));
            if (existing != null) {
                cu.cards.remove(existing);
            }
            token.addProperty("primaryCard", cu.cards.isEmpty() ? "Y" : "N");
            cu.cards.add(token);
            return paymentToken(token);
        });
        c.put("setPrimaryCreditCard", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            JsonObject chosen = card(cu, str(r, "cardAccountNbr"), integer(r, "cardType", -1));
            if (chosen == null) {
                throw new Fail("This card is not on file", "FINAPI110");
            }
            for (JsonObject card : cu.cards) {
                card.addProperty("primaryCard", card == chosen ? "Y" : "N");
            }
            return paymentToken(chosen);
        });
        c.put("deleteCreditCard", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            JsonObject card = card(cu, str(r, "maskedCardNumber"), integer(r, "cardType", -1));
            if (card == null) {
                throw new Fail("This card is not on file", "FINAPI110");
            }
            cu.cards.remove(card);
            if ("Y".equals(str(card, "primaryCard")) && !cu.cards.isEmpty()) {
                cu.cards.get(0).addProperty("primaryCard", "Y");
            }
            return new JsonObject();
        });
        c.put("getGiftCards", (s, r, v, h) -> {
            JsonArray list = new JsonArray();
            for (String number : owned(s, v.getAsInt()).giftCards) {
                list.add(GIFT_CARDS.get(number));
            }
            JsonObject out = new JsonObject();
            out.add("giftCard", list);
            return out;
        });
        c.put("getGiftCardBalance", (s, r, v, h) -> {
            boolean withPin = r.has("accountNumber");
            JsonObject card = giftCard(withPin ? str(r, "accountNumber") : v.getAsString(), withPin ? str(r, "pinNumber") : null);
            JsonObject out = new JsonObject();
            out.add("balance", card.get("balance"));
            if (withPin) {
                out.add("pinNumber", card.get("pinNumber"));
            }
            return out;
        });
        c.put("addGiftCard", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            JsonObject card = giftCard(str(r, "giftCardNumber"), r.has("pinNumber") ? str(r, "pinNumber") : null);
            if (cu.giftCards.contains(str(card, "cardNumber"))) {
                throw new Fail("This gift card is already on your account", "FINAPI127");
            }
            cu.giftCards.add(str(card, "cardNumber"));
            return new JsonObject();
        });
        c.put("deleteGiftCard", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            if (!cu.giftCards.remove(str(r, "giftCardNumber").replace(" ", ""))) {
                throw new Fail("This gift card is not on your account", "FINAPI128");
            }
            return new JsonObject();
        });
        c.put("setSceneCard", (s, r, v, h) -> {
            Customer cu = owned(s, integer(r, "customerID", -1));
            cu.sceneCard = sceneCard(str(r, "sceneCardNumber"), str(r, "lastName")).get("cardNumber").getAsString();
            return new JsonObject();
        });
        c.put("getSceneCard", (s, r, v, h) -> {
            Customer cu = owned(s, v.getAsInt());
            JsonObject out = new JsonObject();
            JsonObject card = SCENE_CARDS.get(cu.sceneCard);
            if (card != null) {
                out.add("balance", card.get("points"));
                out.add("cardNumber", card.get("cardNumber"));
            }
            return out;
        });
        c.put("getSceneCardBalance", (s, r, v, h) -> {
            JsonObject out = new JsonObject();
            out.add("balance", sceneCard(v.getAsString(), str(r, "lastName")).get("points"));
            return out;
        });
        c.put("deleteSceneCard", (s, r, v, h) -> {
            owned(s, v.getAsInt()).sceneCard = "";
            return new JsonObject();
        });
    }

    static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return digits.length() >= 12 && sum % 10 == 0;
    }

    static String mask(String digits) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length() - 4; i++) {
            out.append('*');
        }
        return out.append(digits.substring(digits.length() - 4)).toString();
    }

    /** Checks a full card number the way the card tokenizer does; returns the token without holder name. */
    static JsonObject checkCard(String number, int cardType, String month, String year, String cvv) throws Fail {
        String digits = number.replaceAll("[\\s-]", "");
        if (!digits.matches("[0-9]+") || !luhn(digits)) {
            throw new Fail("Error validating card/account number checksum", "TokenError");
        }
        String prefix = cardType == 21 ? "4" : cardType == 22 ? "5|2" : cardType == 23 ? "34|37" : cardType == 24 ? "6" : "";
        if (prefix.isEmpty() || !digits.matches("(" + prefix + ").*")) {
            throw new Fail("The card number does not match the card type", "TokenError");
        }
        if (cvv != null && !cvv.matches(cardType == 23 ? "[0-9]{4}" : "[0-9]{3}")) {
            throw new Fail("CVV not matched", "TokenError");
        }
        Calendar now = Calendar.getInstance();
        int y = month.isEmpty() || year.isEmpty() ? 0 : Integer.parseInt(year.length() == 2 ? "20" + year : year);
        int m = month.isEmpty() ? 0 : Integer.parseInt(month);
        if (m < 1 || m > 12 || y * 12 + m < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            throw new Fail("The card has expired", "TokenError");
        }
        JsonObject token = new JsonObject();
        token.addProperty("cardType", cardType);
        token.addProperty("maskedCardNumber", mask(digits));
        token.addProperty("cardExpiryMonth", month);
        token.addProperty("cardExpiryYear", year);
        return token;
    }

    static JsonObject card(Customer cu, String masked, int cardType) {
        for (JsonObject card : cu.cards) {
            if (str(card, "maskedCardNumber").equals(masked) && (cardType < 0 || card.get("cardType").getAsInt() == cardType)) {
                return card;
            }
        }
        return null;
    }

    private static JsonObject paymentToken(JsonObject card) {
        JsonObject token = card.deepCopy();
        token.addProperty("cardType", String.valueOf(card.get("cardType").getAsInt()));
        JsonObject out = new JsonObject();
        out.add("paymentToken", token);
        return out;
    }

    static JsonObject giftCard(String number, String pin) throws Fail {
        JsonObject card = GIFT_CARDS.get(number.replace(" ", ""));
        if (card == null) {
            throw new Fail("This gift card number is not valid", "FINAPI120");
        }
        if (pin != null && !pin.equals(str(card, "pinNumber"))) {
            throw new Fail("The gift card PIN is incorrect", "FINAPI121");
        }
        return card;
    }

    static JsonObject sceneCard(String number, String lastName) throws Fail {
        JsonObject card = SCENE_CARDS.get(number.replace(" ", ""));
        if (card == null || !str(card, "lastName").equalsIgnoreCase(lastName.trim())) {
            throw new Fail("We could not verify this SCENE card", "ErrorCode_4002");
        }
        return card;
    }
}
