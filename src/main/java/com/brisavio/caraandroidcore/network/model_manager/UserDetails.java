/*
 * Holds a user's profile as parsed from a server JSON object. from() lets Gson fill the fields by
 * their serialized names and then clears the placeholder phone number. The getters return the
 * parsed values, including the list objects themselves rather than copies.
 */
package com.brisavio.caraandroidcore.network.model_manager;

import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.models.Name;
import com.brisavio.caraandroidcore.models.UserPhoneNumber;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * This POJO to hold the User details at the run time.
 */

public class UserDetails {

    @SerializedName("name")
    Name name;

    @SerializedName("phoneNumber")
    String phoneNumber;

    @SerializedName("phoneExt")
    String phoneExt;

    /**
     * Filled from phoneNumberList. Because Gson uses the implicit no-argument constructor, this
     * list and paymentTokens stay empty rather than null when their keys are absent.
     */
    @SerializedName("phoneNumberList")
    private final List<UserPhoneNumber> multiplePhoneNumbers = new ArrayList<>();

    @SerializedName("paymentTokens")
    ArrayList<CreditCard> creditcards = new ArrayList<CreditCard>();

    @SerializedName("subscribe")
    boolean subscribe;

    @SerializedName("addressID")
    int addressID;

    /**
     * The JSON key discountCardNumber maps to this differently named field.
     */
    @SerializedName("discountCardNumber")
    String discountNumber;

    public static UserDetails from(JSONObject jsonObject) {
        // Gson parses the JSON text produced by toString(), so the JSONObject must be non-null.
        UserDetails userDetails = new Gson().fromJson(jsonObject.toString(), UserDetails.class);

        // The server sends this placeholder when no phone number is set
        if (userDetails.phoneNumber != null && userDetails.phoneNumber.equalsIgnoreCase("111-111-1111")) {
            // A null phone number stays null; only the placeholder becomes an empty string.
            userDetails.phoneNumber = "";
        }
        return userDetails;
    }

    public Name getName() {
        return name;
    }

    public String getPhoneExt() {
        return phoneExt;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ArrayList<CreditCard> getCreditcards() {
        return creditcards;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public int getAddressID() {
        return addressID;
    }

    public List<UserPhoneNumber> getPhoneList() {
        return multiplePhoneNumbers;
    }

    public String getDiscountNumber() {
        return discountNumber;
    }
}
