/*
 * Holds a logged-in or guest customer's profile, auth, addresses, credits and saved order, and
 * turns it into JSON with Gson for storage. Fields marked with @SerializedName map to those JSON
 * keys, fields without it use their own names, and the transient address list is never written.
 * The preferred delivery address is kept in step with that list: setting the list, setting an
 * address id or deleting an address each update it.
 */
package com.brisavio.caraandroidcore.manager.user;

import com.brisavio.caraandroidcore.interfaces.BaseAddress;
import com.brisavio.caraandroidcore.models.Address;
import com.brisavio.caraandroidcore.models.Auth;
import com.brisavio.caraandroidcore.models.AuthTypeAdapter;
import com.brisavio.caraandroidcore.models.Credit;
import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.models.Name;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.models.UserPhoneNumber;
import com.brisavio.caraandroidcore.models.order.Order;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class User {

    @SerializedName("phoneNumberList")
    private List<UserPhoneNumber> multiplePhoneNumbers = new ArrayList<>();

    @SerializedName("subscribe")
    private boolean subscribe;

    @SerializedName("email")
    private String email = "";

    @SerializedName("name")
    private Name name = new Name();

    @SerializedName("phoneNumber")
    private String phone = "";

    @SerializedName("phoneExt")
    private String phoneExt = "";


    @SerializedName("orderType")
    private String orderType = "P";

    private DeliveryAddress preferredDeliveryAddress = new DeliveryAddress();

    /**
     * Because it is transient, Gson leaves it out of toStorage output, and reading JSON leaves the
     * initial empty list; LoginManager fills it from a separate request.
     */
    private transient ArrayList<BaseAddress> deliveryAddresses = new ArrayList<>();


    private Order quickOrder;

    @SerializedName("auth")
    private Auth auth;
    private boolean guest;

    @SerializedName("customerCredit")
    private final ArrayList<Credit> credits = new ArrayList<>();

    private String caaCardNumber = "";

    private boolean firstLogin;

    @SerializedName("customerID")
    private int customerID = -1;


    public static User guest() {
        User user = new User();
        user.setGuest(true);
        return user;
    }

    public String getPrimaryPhone() {
        return phone;
    }


    public void setPrimaryPhone(String primaryPhone) {
        setPhone(primaryPhone);
    }

    public String getPrimaryPhoneExt() {
        return phoneExt;
    }

    void setPrimaryPhoneExt(String primaryPhoneExt) {
        setPhoneExt(primaryPhoneExt);
    }

    public String getEmail() {
        // setEmail and Gson can store null, so the getter maps null to an empty string;
        // getCaaCardNumber does the same.
        return email == null ? "" : email;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrderType() {
        return orderType;
    }


    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }




    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public int getCustomerID() {
        return customerID;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public ArrayList<BaseAddress> getDeliveryAddresses() {
        return deliveryAddresses;
    }

    public void setDeliveryAddresses(ArrayList<BaseAddress> deliveryAddresses) {
        this.deliveryAddresses = deliveryAddresses;
        // Each address whose getAddress() equals the current preferred address replaces it, so the
        // last match wins. A match must be a DeliveryAddress, or the cast throws
        // ClassCastException.
        for(BaseAddress address:deliveryAddresses){
            if(address.getAddress().equals(getPreferredDeliveryAddress())){
                setPreferredDeliveryAddress((DeliveryAddress) address);
            }
        }
    }

    public DeliveryAddress getPreferredDeliveryAddress() {
        return preferredDeliveryAddress;
    }

    public void setPreferredDeliveryAddress(DeliveryAddress preferredDeliveryAddress) {
        this.preferredDeliveryAddress = preferredDeliveryAddress;
    }


    public Order getQuickOrder() {
        return quickOrder;
    }

    public void setQuickOrder(Order quickOrder) {
        this.quickOrder = quickOrder;
    }

    public void deleteAddress(Address address) {
        // If the deleted address equals the preferred one, the preferred address is reset to an
        // empty one; the list removal then uses an equals match.
        if(address.equals(getPreferredDeliveryAddress())){
            preferredDeliveryAddress = new DeliveryAddress();
        }
        deliveryAddresses.remove(address);
    }


    public Auth getAuth() {
        return auth;

    }

    public void setAuth(Auth auth) {
        // Null is refused with a RuntimeException; setFacebookAuth and setCaraAuth skip this check
        // and build a non-null Auth directly.
        if(auth == null) {
            throw new RuntimeException("auth Can't be null");
        }
        this.auth = auth;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public void setCheckoutGuest(boolean b) {
    }

    /**
     * Package-private; returns the live final list, which LoginManager passes to CreditsManager.
     */
    ArrayList<Credit> getCredits() {
        return credits;
    }

    public String getCaaCardNumber() {
        return caaCardNumber == null ? "" : caaCardNumber;
    }

    public void setCaaCardNumber(String caaCardNumber) {
        this.caaCardNumber = caaCardNumber;
    }


    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String toStorage(){


        GsonBuilder gsonBuilder = new GsonBuilder();
        // Auth is written through AuthTypeAdapter, and all other fields use Gson's default
        // reflective mapping.
        gsonBuilder.registerTypeAdapter(Auth.class, new AuthTypeAdapter());
        Gson gson =  gsonBuilder.create();
        return gson.toJson(this, User.class);
    }

    void setAddressID(int addressid) {
        // An id-only placeholder becomes the preferred address, and re-running
        // setDeliveryAddresses then swaps in any loaded address whose getAddress() equals it.
        preferredDeliveryAddress = new DeliveryAddress(addressid);
        setDeliveryAddresses(deliveryAddresses);
    }

    public void setFacebookAuth(String token) {
        auth = new Auth(RecipeAuthType.facebook, token);
    }

    public void setCaraAuth(String caraToken) {
        auth = new Auth(RecipeAuthType.email, caraToken);
    }

    public List<UserPhoneNumber> getPhoneNumbers() {
        return multiplePhoneNumbers;
    }

    void setPhoneList(List<UserPhoneNumber> phoneList) {
        this.multiplePhoneNumbers = phoneList;
    }

    private void setPhone(String phone) {
        this.phone = phone;
    }

    private void setPhoneExt(String phoneExt) {
        this.phoneExt = phoneExt;
    }

    int getPrimaryStoreId() {
        // A fixed value that is not read from any field; MainPageMultiRequest fetches the primary
        // store with it.
        return 9999;
    }
}
