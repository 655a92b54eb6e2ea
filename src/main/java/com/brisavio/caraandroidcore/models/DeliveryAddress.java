package com.brisavio.caraandroidcore.models;

import com.brisavio.caraandroidcore.interfaces.BaseAddress;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that holds delivery address details.
 */
public class DeliveryAddress extends Address implements BaseAddress {

    private int addressTypeID;

    private String buzzerNumber = "";

    private int cityID;

    private String instructions = "";

    private int rankID;

    private String addressVerifiedIND = "";

    private String contactName = "";

    private String buildingName = "";

    boolean guarantee;

    // the offset of the quoted time
    private int quotedTimeOffset;

    /**
     * -1 means no store is assigned. OrderSetup.setDeliveryAddress only requests store details
     * when the delivery store's number is above -1.
     */
    private int storeNumber = -1;

    /**
     * Starts as a new Store rather than null, so getDeliveryStore can be queried before any store
     * is set.
     */
    private Store deliveryStore = new Store();

    private String validatedIND = "";

    /**
     * Defaults to true. JSON sets it false for any value other than exactly "Y".
     */
    private boolean deliveryEnabledIND = true;

    /**
     * Has no JSON key of its own; it arrives after a '|' inside specialDeliveryInstructions.
     */
    private String crossStreet;

    /**
     * Instantiates an empty address.
     */
    public DeliveryAddress() {
    }

    /**
     * Instantiates the object with the addressID.
     *
     * @param addressID
     *            the address ID
     */
    public DeliveryAddress(int addressID) {
        setAddressID(addressID);
    }

    /**
     * Instantiates a new address.
     *
     * @param addressName
     *            the nickname of the address
     * @param addressTypeID
     *            the address type id
     * @param buzzerNumber
     *            the buzzerNumber
     * @param streetNumber
     *            the street number
     * @param streetName
     *            the name of the street
     * @param streetUnit
     *            the unit number of the address
     * @param cityName
     *            the name of the city
     * @param provinceID
     *            the ID of the province the address is located in
     * @param postalCode
     *            the postalCode of the address
     * @param rankID
     *            the rank id of the address
     * @param streetNumberSuffix
     *            the suffix of the street number
     * @param addressVerifiedIND
     *            a flag indicating if the address is verified
     * @param storeNumber
     *            the number of the store that delivers to the address
     */
    public DeliveryAddress(String addressName, int addressTypeID,
            String buzzerNumber, String streetNumber, String streetName,
            String streetUnit, String cityName, int provinceID,
            String postalCode, int rankID, String streetNumberSuffix,
            String addressVerifiedIND, int storeNumber, final boolean guarantee,
            final int quotedTimeOffset) {
        super();
        this.setAddressName(addressName);
        this.setStreetNumber(streetNumber);
        this.setStreetName(streetName);
        this.setStreetUnit(streetUnit);
        this.setCityName(cityName);
        this.setProvince(provinceID);
        this.setPostalCode(postalCode);
        this.setStreetNumberSuffix(streetNumberSuffix);
        this.rankID = rankID;
        this.addressVerifiedIND = addressVerifiedIND;
        this.addressTypeID = addressTypeID;
        this.buzzerNumber = buzzerNumber;
        this.quotedTimeOffset = quotedTimeOffset;
        this.guarantee = guarantee;
        this.storeNumber = storeNumber;
    }

    /**
     * Each key is applied only when present and non-null. A JSONException or decoding failure is
     * printed and ends parsing, so every later key keeps its default and key order matters.
     */
    public DeliveryAddress(JSONObject jsonObject) {
        try {
            if (!jsonObject.isNull("addressID")) {
                this.setAddressID(jsonObject.getInt("addressID"));
            }

            if (!jsonObject.isNull("addressName")) {
                this.setAddressName(jsonObject.getString("addressName"));
            }

            if (!jsonObject.isNull("addressTypeID")) {
                this.addressTypeID = jsonObject.getInt("addressTypeID");
            }

            if (!jsonObject.isNull("buzzerNumber")) {
                this.buzzerNumber = jsonObject.getString(("buzzerNumber"));
            }

            if (!jsonObject.isNull("contactName")) {
                this.contactName = jsonObject.getString(("contactName"));
            }

            if (!jsonObject.isNull("buildingName")) {
                this.buildingName = jsonObject.getString(("buildingName"));
            }

            if (!jsonObject.isNull("streetNumber")) {
                this.setStreetNumber(jsonObject.getString("streetNumber"));
            }

            if (!jsonObject.isNull("streetName")) {
                this.setStreetName(jsonObject.getString("streetName"));
            }

            if (!jsonObject.isNull("streetNumberSuffix")) {
                this.setStreetNumberSuffix(jsonObject.getString("streetNumberSuffix"));
            }

            if (!jsonObject.isNull("streetUnit")) {
                this.setStreetUnit(jsonObject.getString("streetUnit"));
            }

            if (!jsonObject.isNull("cityID")) {
                this.cityID = jsonObject.getInt("cityID");
            }

            if (!jsonObject.isNull("cityName")) {
                this.setCityName(jsonObject.getString("cityName"));
            }

            if (!jsonObject.isNull("provinceCD")) {
                // Here the province comes from its code string, while the long constructor passes
                // a numeric province ID.
                this.setProvince(jsonObject.getString("provinceCD"));
            }

            if (!jsonObject.isNull("countryID")) {
                this.setCountryID(jsonObject.getInt("countryID"));
            }

            if (!jsonObject.isNull("postalCode")) {
                this.setPostalCode(jsonObject.getString("postalCode"));
            }

            if (!jsonObject.isNull("specialDeliveryInstructions")) {
                // Decoding must come before the split so an encoded separator becomes a real '|'.
                // For example, "Side+door%7CMain+St" decodes to "Side door|Main St", giving
                // instructions "Side door" and crossStreet "Main St".
                this.instructions = URLDecoder.decode(jsonObject.getString("specialDeliveryInstructions"), "UTF-8");
                String [] decodedAddressTokens = instructions.split("\\|");
                instructions = decodedAddressTokens[0];
                // With no '|', only the instructions are set. With two or more, crossStreet stays
                // null and everything after the first '|' is dropped.
                if ( decodedAddressTokens.length == 2){
                  this.crossStreet = decodedAddressTokens[1];
                }
            }

            if (!jsonObject.isNull("rankID")) {
                this.rankID = jsonObject.getInt("rankID");
            }

            if (!jsonObject.isNull("addressVerifiedIND")) {
                this.addressVerifiedIND = jsonObject
                        .getString("addressVerifiedIND");
            }

            if (!jsonObject.isNull("storeNumber")) {
                this.storeNumber = jsonObject.getInt("storeNumber");
            }

            if (!jsonObject.isNull("validatedIND")) {
                this.validatedIND = jsonObject.getString("validatedIND");
            }

            if (!jsonObject.isNull("deliveryEnabledIND")) {
                this.deliveryEnabledIND = jsonObject
                        .getString("deliveryEnabledIND").equals("Y");
            }

            // The JSON key is quoteTimeOffset, not the field's name quotedTimeOffset.
            if (!jsonObject.isNull("quoteTimeOffset")) {
                this.quotedTimeOffset = jsonObject.getInt("quoteTimeOffset");
            }
            if (!jsonObject.isNull("guaranteeIND")) {
                this.guarantee = jsonObject.getString("guaranteeIND").equals("Y");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copy constructor for an address.
     *
     * @param address
     *            the address object to make a duplicate of
     */
    public DeliveryAddress(DeliveryAddress address) {
        // Strings and primitives are copied by reference or value, but the delivery store is
        // duplicated, so changing one copy's store leaves the other alone.
        this.setAddressID(address.getAddressID());
        this.setAddressName(address.getAddressName());
        this.setStreetNumber(address.getStreetNumber());
        this.setStreetName(address.getStreetName());
        this.setStreetUnit(address.getStreetUnit());
        this.setCityName(address.getCityName());
        this.setProvince(address.getProvince().getProvinceID());
        this.setPostalCode(address.getPostalCode());
        this.setStreetNumberSuffix(streetNumberSuffix);
        this.addressTypeID = address.addressTypeID;
        this.buzzerNumber = address.buzzerNumber;
        this.cityID = address.cityID;
        this.instructions = address.instructions;
        this.rankID = address.rankID;
        this.addressVerifiedIND = address.addressVerifiedIND;
        // from super
        this.streetNumberSuffix = address.streetNumberSuffix;

        this.contactName = address.contactName;
        this.buildingName = address.buildingName;
        this.guarantee = address.guarantee;
        this.quotedTimeOffset = address.quotedTimeOffset;

        this.storeNumber = address.storeNumber;
        this.deliveryStore = new Store(address.deliveryStore);
        this.validatedIND = address.validatedIND;
        this.deliveryEnabledIND = address.deliveryEnabledIND;
        this.crossStreet = address.crossStreet;
    }

    /**
     * Retrieve the type of address.
     *
     * @return the ID of the address type
     */
    public int getAddressTypeID() {
        return addressTypeID;
    }

    /**
     * Retrieve the number displayed on the residential buzzer.
     *
     * @return the user's buzzer number
     */
    public String getBuzzerNumber() {
        return buzzerNumber;
    }

    /**
     * Retrieve the ID of the city of the residential address.
     *
     * @return the address' city ID
     */
    public int getCityID() {
        return cityID;
    }

    /**
     * Retrieve the delivery instructions.
     *
     * @return the address' special delivery instructions
     */
    public String getInstructions() {
        return instructions;
    }

    /**
     * Retrieve the ranking of this address.
     *
     * @return the address' rank ID.
     */
    public int getRankID() {
        return rankID;
    }

    /**
     * Retrieve the verification indicator.
     *
     * @return the verification indicator of the address
     */
    public String getAddressVerifiedIND() {
        return addressVerifiedIND;
    }

    public int getStoreNumber() {
        return storeNumber;
    }

    public Store getDeliveryStore() {
        return deliveryStore;
    }

    public void setDeliveryStore(Store deliveryStore) {
        // storeNumber must change together with the store, because OrderSetup sends getStoreNumber
        // in its store details request. Passing null throws here.
        storeNumber = deliveryStore.getStoreNumber();
        this.deliveryStore = deliveryStore;
    }

    /**
     * @return the contactName
     */
    public String getContactName() {
        return contactName;
    }

    /**
     * @return the buildingName
     */
    public String getBuildingName() {
        return buildingName;
    }

    public boolean getGuarantee() {
        return guarantee;
    }

    public void setGuarantee(boolean guarantee) {
        this.guarantee = guarantee;
    }

    /**
     * @return this address
     */
    @Override
    public Address getAddress() {
        // Returns this same object, not a copy, to satisfy BaseAddress.
        return this;
    }
}
