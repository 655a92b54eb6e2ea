/*
 * Turns each supported backend operation into a ready-to-send BaseRequest without sending anything
 * itself. Every public method fills a new JSONObject body, then sets application, service,
 * command, session header and body on a new VisionMaxRequestBuilder, and returns build(). The only
 * shared state is the APIManager, which supplies the session ID, and a static instance slot that
 * the constructor fills. That slot is what getInstance returns, so a manager must be constructed
 * before getInstance is called. JSON errors are printed and swallowed, so a request is still
 * returned with whatever body keys were added before the error.
 */
package com.brisavio.caraandroidcore.network.visionmax;

import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.APIManager;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest.VisionMaxRequestBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state. Bodies and builders live only inside each method, so concurrent
 * calls share nothing but the two fields below.
 */
public class VisionMaxRequestManager {

    /**
     * Read once per request method through getSessionId(). If it is null, every request method
     * throws when it builds the header, before build() is reached.
     */
    private final APIManager apiManager;
    /**
     * Stays null until a manager is constructed. Each new construction overwrites it.
     */
    private static VisionMaxRequestManager ourInstance;

    /**
     * Initialize the manager with the apiManager to be used and register it as the shared instance.
     *
     * @param brand      Target brand (not used by this manager).
     * @param apiManager Object to provide session ID to be sent in the header of the JSON.
     */
    VisionMaxRequestManager(Brand brand, APIManager apiManager) {
        this.apiManager = apiManager;
        // Publishing from the constructor means getInstance has no fallback. A call made before
        // any manager exists returns null.
        ourInstance = this;
    }

    /**
     * @return Most recently created instance.
     */
    public static VisionMaxRequestManager getInstance() {
        return ourInstance;
    }

    /*--------------------------------------------------
    | General Application Services
    ---------------------------------------------------*/

    public BaseRequest getAllSystemPropertiesRequest() {
        // Calling accumulate on a fresh object acts as a plain put. It only turns a value into an
        // array when the key is already present, and no body in this class adds the same key
        // twice.
        JSONObject jObject = new JSONObject();
        try {
            jObject.accumulate("@class", "string");
            jObject.accumulate("$", "");
        } catch (JSONException exception) {
            // The exception is only logged. The method continues and returns a request whose body
            // holds whatever keys were added before the failure.
            exception.printStackTrace();
        }

        // Each builder call sets one part of the envelope. The application, service and command
        // strings must match the backend's names exactly, since nothing here checks them.
        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("AuthenticationService");
        builder.command("getAllSystemProperties");
        // The session ID is read here, when the request is built. A request built before the
        // session is set up carries whatever getSessionId() returned at that moment.
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        // Nothing is validated before build(). Missing or empty body values reach the builder as
        // they are.
        return builder.build();
    }

    /*--------------------------------------------------
    | Authentification service
    ---------------------------------------------------*/

    public BaseRequest resetPasswordRequest(String email) {
        // Build request JSON
        JSONObject jObject = new JSONObject();
        try {
            // The email goes in unchanged. If the email is null, org.json leaves the key out
            // instead of sending a null.
            jObject.accumulate("@class", "resetPasswordEmailRqst");
            jObject.accumulate("email", email);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("resetPassword");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest validateResetPasswordRequest(String email, String token, String password) {
        JSONObject jObject = new JSONObject();
        try {
            // Second step after resetPasswordRequest on the same CustomerService. Email, token and
            // new password are passed through as given, and nothing here checks the token's form
            // or the password's strength.
            jObject.accumulate("@class", "resetPasswordRqst");
            jObject.accumulate("email", email);
            jObject.accumulate("token", token);
            jObject.accumulate("password", password);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("validateResetPassword");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest logoutRequest(int customerId) {
        JSONObject jObject = new JSONObject();
        try {
            // Single-value body: the type tag plus the value under "$". For example,
            // logoutRequest(42) yields {"@class":"string","$":42}, with the id added as a JSON
            // number.
            jObject.accumulate("@class", "string");
            jObject.accumulate("$", customerId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("logout");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    /*--------------------------------------------------
    | Customer service
    ---------------------------------------------------*/

    public BaseRequest getUserDetailsRequest(int customerId) {
        // Same single-value shape as logoutRequest. Only the command name differs, so the two
        // calls can be told apart only by command.
        JSONObject jObject = new JSONObject();
        try {
            jObject.accumulate("@class", "string");
            jObject.accumulate("$", customerId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("getCustomerDetails");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest updateUserPasswordRequest(int customerId, String oldPassword, String newPassword) {
        JSONObject jObject = new JSONObject();
        try {
            // customerID is sent as a number and both passwords as the strings given. Nothing here
            // checks that they differ or are non-empty.
            jObject.accumulate("@class", "customerPasswordUpdateRqstModel");
            jObject.accumulate("customerID", customerId);
            jObject.accumulate("oldPassword", oldPassword);
            jObject.accumulate("newPassword", newPassword);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("updateCustomerPassword");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest updateUserEmailRequest(int customerId, String newEmail, String password) {
        JSONObject jObject = new JSONObject();
        try {
            // The new address goes under the plain "email" key, next to the password given.
            jObject.accumulate("@class", "customerEmailUpdateRqstModel");
            jObject.accumulate("customerID", customerId);
            jObject.accumulate("email", newEmail);
            jObject.accumulate("password", password);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("updateCustomerEmail");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest updatePrimaryCustomerOrderType(int customerId, String primaryOrderType) {
        JSONObject jObject = new JSONObject();
        try {
            // primaryOrderType is passed through as a string. This method does not restrict it to
            // any set of values.
            jObject.accumulate("@class", "setPrimaryOrderTypeRqstModel");
            jObject.accumulate("customerID", customerId);
            jObject.accumulate("primaryOrderType", primaryOrderType);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("setCustomerPrimaryOrderType");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    //Get user primary address
    public BaseRequest getCustomerPrimaryAddress(int customerId) {
        JSONObject jObject = new JSONObject();
        try {
            // Same {"@class","$"} shape as getUserDetailsRequest, keyed by customer id.
            jObject.accumulate("@class", "string");
            jObject.accumulate("$", customerId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("getCustomerPrimaryAddress");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    // get user primary store
    public BaseRequest getCustomerPrimaryPickupStore(int customerId) {
        JSONObject jObject = new JSONObject();
        try {
            // Same single-value body as getCustomerPrimaryAddress. Only the command differs.
            jObject.accumulate("@class", "string");
            jObject.accumulate("$", customerId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("getCustomerPrimaryPickupStore");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    // set primary address
    public BaseRequest updatePrimaryAddress(int customerID, int addressID) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.accumulate("@class", "setPrimaryAddressRqstModel");
            // Both ids are sent as JSON numbers, in the same two-key layout that
            // updatePrimaryPickupStore uses with storeNumber.
            jObject.accumulate("customerID", customerID);
            jObject.accumulate("addressID", addressID);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("setCustomerPrimaryAddress");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    // set primary pickup store
    public BaseRequest updatePrimaryPickupStore(int customerID, int storeNumber) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.accumulate("@class", "setPrimaryPickupStoreRqstModel");
            jObject.accumulate("customerID", customerID);
            // storeNumber uses the same key name as the menu requests, so a value taken from a
            // menu call can be passed straight in.
            jObject.accumulate("storeNumber", storeNumber);

        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("setCustomerPrimaryPickupStore");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    // get customer address list
    public BaseRequest getCustomerAddressListRequest(int customerId) {
        JSONObject jObject = new JSONObject();
        try {
            // Single-value body keyed by customer id, like the other getters on CustomerService.
            jObject.accumulate("@class", "string");
            jObject.accumulate("$", customerId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("getCustomerAddressList");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    /**
     * Takes eighteen positional parameters, many of them Strings. Swapping two of the same type
     * still compiles but sends values under the wrong keys, so keep call sites in exactly this
     * order.
     */
    public BaseRequest addCustomerAddressRequest(int customerId, String addressName, int addressTypeID,
                                                 String buzzerNumber, String streetNumber, String streetName, String streetUnit,
                                                 int cityId, String cityName, int provinceId, int countryId, String postalCode,
                                                 String specialInstructions, int rankId, String addressVerifiedIND,
                                                 String contactName, String buildingName, String streetNumberSuffix) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "addressAddRqstModel");
            // Parameter names and JSON keys differ in case and wording: cityId becomes "cityID",
            // rankId "rankID", specialInstructions "specialDeliveryInstructions". Keep the key
            // strings exact when editing.
            jObject.accumulate("customerID", customerId);
            jObject.accumulate("contactName", contactName);
            jObject.accumulate("buildingName", buildingName);
            jObject.accumulate("streetNumberSuffix", streetNumberSuffix);
            jObject.accumulate("addressName", addressName);
            jObject.accumulate("addressTypeID", addressTypeID);
            jObject.accumulate("buzzerNumber", buzzerNumber);
            jObject.accumulate("streetNumber", streetNumber);
            jObject.accumulate("streetName", streetName);
            jObject.accumulate("streetUnit", streetUnit);
            jObject.accumulate("cityID", cityId);
            jObject.accumulate("cityName", cityName);
            jObject.accumulate("provinceID", provinceId);
            jObject.accumulate("countryID", countryId);
            jObject.accumulate("postalCode", postalCode);
            jObject.accumulate("specialDeliveryInstructions", specialInstructions);
            jObject.accumulate("rankID", rankId);
            jObject.accumulate("addressVerifiedIND", addressVerifiedIND);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("addNewAddress");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    // validate customer address
    public BaseRequest validateCustomerAddressRequest(String addressName, int addressTypeID, String buzzerNumber,
                                                      String streetNumber, String streetName, String streetUnit,
                                                      int cityId, String cityName, int provinceId, int countryId,
                                                      String postalCode, String specialDeliveryInstructions,
                                                      int rankID, String addressVerifiedIND, String streetNumberSuffix) {
        JSONObject jObject = new JSONObject();
        try {
            // Tagged "deliveryAddress" and carries no customerID, contactName or buildingName.
            // Unlike add and update, it describes only the address being checked.
            jObject.accumulate("@class", "deliveryAddress");
            jObject.accumulate("addressName", addressName);
            jObject.accumulate("addressTypeID", addressTypeID);
            jObject.accumulate("buzzerNumber", buzzerNumber);
            jObject.accumulate("streetNumber", streetNumber);
            jObject.accumulate("streetName", streetName);
            jObject.accumulate("streetUnit", streetUnit);
            jObject.accumulate("cityID", cityId);
            jObject.accumulate("cityName", cityName);
            jObject.accumulate("provinceID", provinceId);
            jObject.accumulate("countryID", countryId);
            jObject.accumulate("postalCode", postalCode);
            jObject.accumulate("streetNumberSuffix", streetNumberSuffix);
            // Only this method passes the instructions through VisionMaxEncoder. Add and update
            // send them as given. If the encoder throws UnsupportedEncodingException, this key and
            // the two keys after it are missing from the body.
            jObject.accumulate("specialDeliveryInstructions", VisionMaxEncoder.visionMaxEncode(specialDeliveryInstructions));
            jObject.accumulate("rankID", rankID);
            jObject.accumulate("addressVerifiedIND", addressVerifiedIND);
        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("validateAddress");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    // update customer address
    public BaseRequest updateCustomerAddressRequest(int customerId, int addressId, String addressName, int addressTypeID, String buzzerNumber,
                                            String streetNumber, String streetName, String streetUnit,
                                            int cityId, String cityName, int provinceId, int countryId,
                                            String postalCode, int rankID, String addressVerifiedIND,
                                            String contactName, String buildingName, String specialDeliveryInstructions, String streetNumberSuffix) {
        // Takes nineteen parameters, in a different order from addCustomerAddressRequest.
        // addressId follows customerId, and specialDeliveryInstructions comes after buildingName,
        // so an add call cannot be turned into an update by renaming alone.
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "addressUpdateRqstModel");
            jObject.accumulate("customerID", customerId);
            // addressID is the one key this body adds to the set that addCustomerAddressRequest
            // sends. Every other key name matches that method's keys.
            jObject.accumulate("addressID", addressId);
            jObject.accumulate("contactName", contactName);
            jObject.accumulate("buildingName", buildingName);
            jObject.accumulate("addressName", addressName);
            jObject.accumulate("addressTypeID", addressTypeID);
            jObject.accumulate("buzzerNumber", buzzerNumber);
            jObject.accumulate("streetNumber", streetNumber);
            jObject.accumulate("streetName", streetName);
            jObject.accumulate("streetNumberSuffix", streetNumberSuffix);
            jObject.accumulate("streetUnit", streetUnit);
            jObject.accumulate("cityID", cityId);
            jObject.accumulate("cityName", cityName);
            jObject.accumulate("provinceID", provinceId);
            jObject.accumulate("countryID", countryId);
            jObject.accumulate("postalCode", postalCode);
            jObject.accumulate("specialDeliveryInstructions", specialDeliveryInstructions);
            jObject.accumulate("rankID", rankID);
            jObject.accumulate("addressVerifiedIND", addressVerifiedIND);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("updateCustomerAddress");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    // delete customer address
    public BaseRequest deleteCustomerAddressRequest(int customerId, int addressId) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "addressUpdateRqstModel");
            jObject.accumulate("customerID", customerId);
            jObject.accumulate("addressID", addressId);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("deleteCustomerAddress");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

        /*--------------------------------------------------
      | Finance service
      ---------------------------------------------------*/

    // set Primary credit card
    public BaseRequest setPrimaryCreditCardRequest(int customerId, int storeNumber, CreditCard creditCard) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "CreditCardTokenRqstModel");
            // creditCard must be non-null. Its getters are called directly, and the resulting
            // exception is not a JSONException, so it leaves the method before any request is
            // built.
            jObject.accumulate("customerID", customerId);
            jObject.accumulate("storeNumber", storeNumber);

            // cardAccountNbr is filled from getMaskedCardNumber() and cardType from getTenderId().
            // The expiry month and year are passed through unchanged.
            jObject.accumulate("cardAccountNbr", creditCard.getMaskedCardNumber());
            jObject.accumulate("cardType", creditCard.getTenderId());
            jObject.accumulate("cardExpiryMonth", creditCard.getCardExpiryMonth());
            jObject.accumulate("cardExpiryYear", creditCard.getCardExpiryYear());
            // CVV and holder name are optional. An empty value leaves its key out instead of
            // sending an empty string. Both getters must return non-null because length() is
            // called on them.
            if (creditCard.getCcv().length() > 0)
                jObject.accumulate("cardCVVCode", creditCard.getCcv());
            if (creditCard.getCardHolderName().length() > 0)
                jObject.accumulate("cardHolderName", creditCard.getCardHolderName());
            // savePaymentProfileIND is set on every call from this method. Callers have no
            // parameter to change it.
            jObject.accumulate("savePaymentProfileIND", "Y");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("FinanceService");
        builder.command("setPrimaryCreditCard");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }


    /*--------------------------------------------------
    | Menu service
    ---------------------------------------------------*/

    public BaseRequest getStoreMenuCategoriesRequest(int storeNumber, String priceType, Date orderTime) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "storeMenuCategoriesRqstModel");
            jObject.accumulate("storeNumber", storeNumber);
            jObject.accumulate("priceType", priceType);
            // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is
            // shared. The output uses the device's default time zone with no offset: 9:05:03 in
            // the morning gives a time part of T09:05:03. A null orderTime makes format throw, and
            // since only JSONException is caught, that exception leaves the method.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            jObject.accumulate("orderTime", simpleDateFormat.format(orderTime));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        // Only this request targets VECOMV2. Every other method in this class uses VECOMV1, so
        // keep the two distinct when copying code.
        builder.application("VECOMV2");
        builder.service("HierarchyService");
        builder.command("getStoreMenuCategories");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();

    }

    public BaseRequest getStoreMenuRequest(int storeNumber, String priceType, Date orderTime) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "storeProductListRqstModel");
            // Non-positive store numbers and empty price types are left out rather than sent. For
            // example, storeNumber 0 with priceType "" yields a body holding only @class and
            // orderTime. priceType must be non-null, since length() is called on it.
            if (storeNumber > 0)
                jObject.accumulate("storeNumber", storeNumber);
            if (priceType.length() > 0)
                jObject.accumulate("priceType", priceType);

            // orderTime is required here, unlike in getProductDetailsRequest. A null date throws
            // from format and is not caught.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            jObject.accumulate("orderTime", simpleDateFormat.format(orderTime));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        // Same HierarchyService as the categories call, but on VECOMV1 with command
        // getStoreAllProducts.
        builder.application("VECOMV1");
        builder.service("HierarchyService");
        builder.command("getStoreAllProducts");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest getCategoryProductsRequest(int storeNumber, int categoryId, String priceType, Date orderTime) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "productListRqstModel");
            // Unlike getStoreMenuRequest, all fields are sent unconditionally, so storeNumber 0
            // goes out as 0 and an empty priceType as "".
            jObject.accumulate("storeNumber", storeNumber);
            jObject.accumulate("categoryID", categoryId);
            jObject.accumulate("priceType", priceType);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            jObject.accumulate("orderTime", simpleDateFormat.format(orderTime));
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("HierarchyService");
        builder.command("getCategoryProducts");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest getProductDetailsRequest(int storeNumber, int productId, String priceType, Date orderTime) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "productDetailsRqstModel");
            jObject.accumulate("storeNumber", storeNumber);
            jObject.accumulate("productID", productId);
            jObject.accumulate("priceType", priceType);

            // orderTime can be null
            if (orderTime != null) {
                // When orderTime is null, the body holds only storeNumber, productID and
                // priceType. This is the one menu request that accepts a missing date.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                jObject.accumulate("orderTime", simpleDateFormat.format(orderTime));
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("HierarchyService");
        builder.command("getProductDetails");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest getRecommendedProductRequest(int storeNumber, int channelID, String priceType) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "recommendedProdListRqstModel");
            // No order time is sent for recommendations. channelID and priceType are passed
            // through unchanged.
            jObject.accumulate("storeNumber", storeNumber);
            jObject.accumulate("channelID", channelID);
            jObject.accumulate("priceType", priceType);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("HierarchyService");
        builder.command("getRecommendedProducts");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    /*--------------------------------------------------
    | Order service
    ---------------------------------------------------*/

    public BaseRequest getOrderDetailRequest(int orderID) {
        JSONObject jObject = new JSONObject();
        try {
            // Tagged "int" rather than "string", unlike the other single-value bodies here. The
            // order id still goes under "$".
            jObject.accumulate("@class", "int");
            jObject.accumulate("$", orderID);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("OrderService");
        builder.command("getOrderDetail");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest setOrderNameRequest(int orderID, String orderName) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "UpdateOrderFavouriteNameRqstModel");
            jObject.accumulate("orderID", orderID);
            // The name is URL-encoded as UTF-8 before it is put in the JSON. For example, "Late
            // night" becomes "Late+night", and an apostrophe becomes %27. UTF-8 is required on
            // every Java platform, so the catch below does not fire in practice. If it did,
            // orderID would stay and favouriteName would be missing.
            jObject.accumulate("favouriteName", URLEncoder.encode(orderName, "UTF-8"));
        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("OrderService");
        builder.command("setOrderName");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    /*--------------------------------------------------
    | Scene card
    ---------------------------------------------------*/

    public BaseRequest setSceneCardRequest(int customerID, String sceneCardNumber, String lastName) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "addSceneCardRqstModel");
            // Sent to FinanceService, unlike the discount card methods further down, which go to
            // CustomerService.
            jObject.accumulate("customerID", customerID);
            jObject.accumulate("sceneCardNumber", sceneCardNumber);
            jObject.accumulate("lastName", lastName);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("FinanceService");
        builder.command("setSceneCard");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest getSceneCardBalanceRequest(String sceneCardNumber, String lastName) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "string");
            jObject.accumulate("$", sceneCardNumber);
            // lastName sits beside "$" only when it is non-null. An empty string is still sent.
            if (lastName != null) {
                jObject.accumulate("lastName", lastName);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("FinanceService");
        builder.command("getSceneCardBalance");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest getSceneCardRequest(int customerID, String lastName) {
        JSONObject jObject = new JSONObject();
        try {
            // Request Parameters
            jObject.accumulate("@class", "string");
            // customerID goes under "$" as a number despite the "string" tag. It follows the same
            // optional lastName rule as getSceneCardBalanceRequest.
            jObject.accumulate("$", customerID);
            if (lastName != null) {
                jObject.accumulate("lastName", lastName);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("FinanceService");
        builder.command("getSceneCard");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest deleteSceneCardRequest(int customerID) {
        JSONObject jObject = new JSONObject();
        try {
            // Single-value body. Only the customer id identifies the card to delete.
            jObject.accumulate("@class", "string");
            jObject.accumulate("$", customerID);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("FinanceService");
        builder.command("deleteSceneCard");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    /*--------------------------------------------------
    | Marketing service
    ---------------------------------------------------*/

    public BaseRequest validateCouponRequest(Order order, User user, String couponSerialNumber) {
        JSONObject jObject = new JSONObject();
        try {
            // Needs a complete order and user. getOrderSetup(), its store and the user's preferred
            // delivery address are all dereferenced, and if any of them is null the exception
            // escapes, because only JSONException is caught.
            jObject.accumulate("@class", "validateCouponRqstModel");
            jObject.accumulate("couponSerialNumber", couponSerialNumber);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // Formats the order's own date, not the current time, with the same pattern and
            // default time zone as the menu requests.
            String sDate = simpleDateFormat.format(order.getOrderSetup().getOrderDate());

            int orderType;

            // Maps the order type string to a number. "P" gives 1, and every other value,
            // including one that differs only in case, gives 2.
            if (order.getOrderSetup().getOrderType().equals("P")) {
                orderType = 1;
            } else {
                orderType = 2;
            }

            // channelId and mobilePlatform are the same on every call from this method. Neither
            // comes from the order.
            jObject.accumulate("channelId", 2);
            jObject.accumulate("orderType", orderType);
            jObject.accumulate("mobilePlatform", "Android");
            jObject.accumulate("customerId", user.getCustomerID());
            jObject.accumulate("orderSubtotalBeforeDDDCT", order.cartSubtotalBeforeMisc());
            jObject.accumulate("storeNumber", order.getOrderSetup().getStore().getStoreNumber());
            jObject.accumulate("quotedLocalDateTime", sDate);
            // The full street address of the preferred delivery address is sent whatever the order
            // type is, so a user without one fails here.
            jObject.accumulate("address", user.getPreferredDeliveryAddress().getFullStreetAddress());
            // getProductStringList() is added as one value. Its JSON form depends on the type that
            // method returns.
            jObject.accumulate("orderProductList", order.getProductStringList());

        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("MarketingService");
        builder.command("validateCoupon");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest getPromotionRequest() {
        JSONObject jObject = new JSONObject();
        try {
            // Only the type tag is sent. There is no "$" value, so the body needs no caller input.
            jObject.accumulate("@class", "string");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("MarketingService");
        builder.command("getPromotions");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest addGiftCardRequest(int customerID, String giftCardNumber, String giftCardPin) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.accumulate("@class", "addGiftCardRqstModel");
            jObject.accumulate("customerID", customerID);
            jObject.accumulate("giftCardNumber", giftCardNumber);
            // An empty PIN leaves pinNumber out. A null PIN throws from isEmpty(), and that
            // exception is not caught.
            if (!giftCardPin.isEmpty()) {
                jObject.accumulate("pinNumber", giftCardPin);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("FinanceService");
        builder.command("addGiftCard");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest deleteGiftCardRequest(int customerID, String giftCardNumber) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.accumulate("@class", "deleteGiftCardRqstModel");
            jObject.accumulate("customerID", customerID);
            // The card number is sent as given. There is no PIN here, unlike addGiftCardRequest.
            jObject.accumulate("giftCardNumber", giftCardNumber);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("FinanceService");
        builder.command("deleteGiftCard");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest userExistsRequest(String customerIdentifier) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.accumulate("@class", "string");
            // The identifier is sent as a string under "$" exactly as given. Nothing here checks
            // whether it is an email or some other id.
            jObject.accumulate("$", customerIdentifier);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("customerExists");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest sendUserFeedback(int orderReference, int userReference, String feedback, int rating) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.accumulate("@class", "saveOrderFeedbackRqstModel");
            // Parameter names differ from the keys: orderReference goes under "orderID" and
            // userReference under "customerID". rating is passed through with no range check.
            jObject.accumulate("orderID", orderReference);
            jObject.accumulate("customerID", userReference);
            jObject.accumulate("feedback", feedback);
            jObject.accumulate("rating", rating);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("OrderService");
        builder.command("setOrderFeedback");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest setCAACardRequest(int customerID, String discountCardNumber) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.accumulate("@class", "discountCardRqstModel");
            jObject.accumulate("customerID", customerID);
            // The card number is sent as given, with no length or format check, under the
            // discountCardRqstModel tag on CustomerService.
            jObject.accumulate("discountCardNumber", discountCardNumber);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("setDiscountCard");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }

    public BaseRequest deleteCAACardRequest(int customerID) {
        JSONObject jObject = new JSONObject();
        try {
            jObject.accumulate("@class", "string");
            // Single-value body, the counterpart of setCAACardRequest. Only the customer id
            // identifies the card to remove.
            jObject.accumulate("$", customerID);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        VisionMaxRequestBuilder builder = new VisionMaxRequestBuilder();
        builder.application("VECOMV1");
        builder.service("CustomerService");
        builder.command("deleteDiscountCard");
        builder.headerJSON(apiManager.getSessionId());
        builder.requestJSON(jObject);

        return builder.build();
    }
}
