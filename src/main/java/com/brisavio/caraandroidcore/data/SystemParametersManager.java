/*
 * Fetches system-wide configuration from the server and exposes it through typed getters.
 * getAllSystemProperties sends a request through the APIProcessor and hands the response's array
 * of name/value pairs to loadProperties. That method stores every pair in a raw map and copies the
 * recognised names into fields. The getters read those fields, so until a response is loaded they
 * return their defaults. Only one instance may be constructed; the constructor registers it for
 * the static getInstance, which returns null before then.
 */
package com.brisavio.caraandroidcore.data;

import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.network.APIManager;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.model_manager.VmaxHelper;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for grabbing all system wide paramaters from the server (if any exists!)
 *
 */
public class SystemParametersManager {
    /**
     * Set by the constructor. Any later construction throws, so a caller reached through
     * getInstance always sees the same object.
     */
    private static SystemParametersManager ourInstance = null;


    // data members
    private String cdnLocation = null;
    private String cartUtensilsHeaderText = null;
    private String driveThruConfirmationTextEN = null;
    private String driveThruConfirmationTextFR = null;
    private String pickupConfirmationImageEN = null;
    private String pickupConfirmationImageFR = null;
    private String treatDeliveryHoursAsDriveThrough = null;
    /**
     * These defaults apply until a response sets them: product description shown, multiple phone
     * numbers and Firebase push off.
     */
    private boolean displayProductDescription = true;
    private boolean useMultiplePhoneNumbers = false;
    private boolean allowFirebasePush = false;

    private boolean supportsDelivery;
    private boolean showProductSpecialInstructions;
    private boolean includeLeadTimeInOpenTime;
    private Boolean hideSingleChoiceConfigurations;
    private int featuresCategoryId;
    private boolean showStepper;
    private String enableCredits;
    private String applyQuotedGuaranteeIND;
    private boolean isCaaOn;
    private String enableMsgPopup;
    private String popupTitleEN;
    private String popupTitleFR;
    private String popupBodyEN;
    private String popupBodyFR;
    private String curbsideURL;
    private boolean enableSceneInProfile;
    private boolean enablePickupTip;

    /**
     * Because these start as empty strings and loadProperties skips null values, the curbside text
     * getters never return null.
     */
    private String curbsideButtonNameEN = "";
    private String curbsideButtonNameFR = "";
    private String curbsideTextEN = "";
    private String curbsideTextFR = "";

    private final APIProcessor apiProcessor;
    private final CallCenterNumber callCenterNumber;
    /**
     * Null until the first successful load, which getBool checks for.
     */
    private HashMap<String, String> sysParams;

    public SystemParametersManager(APIManager apiManager, CallCenterNumber callCenterNumber, APIProcessor apiProcessor) {
        this.apiProcessor = apiProcessor;
        if (ourInstance != null) {
            // Thrown on the second construction, so the managed instance must be the only one.
            throw new RuntimeException("must be singleton");
        }
        this.callCenterNumber = callCenterNumber;
        ourInstance = this;
        //loadProperties() functions now called after system parameters request made.
    }

    public static SystemParametersManager getInstance() {
        return ourInstance;
    }



    /**
     * This function gets the properties from the server
     */
    public void getAllSystemProperties( final CaraCallback<Void> caraCallback) {

        final BaseRequest request = VisionMaxRequestManager.getInstance().getAllSystemPropertiesRequest();
        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure passes null, just as success does, so callers can't tell them apart; the
                // fields keep their earlier values.
                if (caraCallback != null) {
                    caraCallback.callback(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An IOException while reading the body leaves onResponse before the callback
                // runs. A body that isn't JSON is caught below, and the callback still fires.
                final String theResponse = response.body().string();
                JSONObject jsonObject = null;
                try {

                    jsonObject = new JSONObject(theResponse);
                    Logger.json(jsonObject);
                    // The fully qualified key is tried first. If neither key is present,
                    // loadProperties is not called and nothing changes.
                    if (!jsonObject.isNull("com.visionmax.cara.app.model.NamePropertyModel")) {
                        JSONArray nameProperty = jsonObject.getJSONArray("com.visionmax.cara.app.model.NamePropertyModel");
                        loadProperties(nameProperty);
                    } else if (!jsonObject.isNull("nameProperty")) {
                        JSONArray nameProperty = jsonObject.getJSONArray("nameProperty");
                        loadProperties(nameProperty);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // the callback runs only after the system properties have been loaded

                //if caraCallback is null, do nothing, else execute functions

                if (caraCallback!= null) {
                    caraCallback.callback(null);
                }
            }
        });
    }

    private void loadProperties(JSONArray nameProperty) throws JSONException {
        // The raw map is replaced on each load, but the typed fields are not reset, so a property
        // missing from a new response keeps its old field value.
        sysParams= new HashMap<>();

        for (int i = 0; i< nameProperty.length(); i++) {
            JSONObject jsonObjectProperty = nameProperty.getJSONObject(i);
            // Entries missing a name or value, or holding JSON null, are skipped and reach neither
            // the map nor the fields.
            if (jsonObjectProperty.isNull("name") || jsonObjectProperty.isNull("value")) {
                continue;
            }
            final String name = jsonObjectProperty.getString("name");
            final String value  = jsonObjectProperty.getString("value");
            // Each pair goes into the map before the switch, so getBool can read any property,
            // including unrecognised ones. A repeated name keeps its last value.
            sysParams.put(name, value);

            // Names match case-sensitively, so a name that differs only in letter case falls to
            // the default log.
            switch (name) {
                case "call_centre_phone_number":
                    callCenterNumber.setCallCenterNumber(value);
                    break;
                case "enableCredits":
                    enableCredits = value;
                    break;
                case "supportsDelivery":
                    supportsDelivery = VmaxHelper.getRealBool(value);
                    break;
                case "hideSingleChoiceConfigurations":
                    hideSingleChoiceConfigurations = VmaxHelper.getRealBool(value);
                    break;
                case "unboxSingleChoiceConfigurationsWithSubSelection":
                    VmaxHelper.getRealBool(value);
                    break;
                case "showProductSpecialInstructions":
                    showProductSpecialInstructions = VmaxHelper.getRealBool(value);
                    break;
                case "includeLeadTimeInOpenTime":
                    includeLeadTimeInOpenTime = VmaxHelper.getRealBool(value);
                    break;
                case "cdnURL":
                    // The fixed directory is appended with no separator, so a value ending in "X/"
                    // gives "X/750x564/".
                    cdnLocation = value + getResourceDirectory();
                    break;
                case "cartUtensilsHeaderText":
                    cartUtensilsHeaderText = value;
                    break;
                // These recognised names are kept only in the raw map; the break stops them
                // reaching the unknown-property log.
                case "enableSceneSecurity":
                break;
                case "enableFTUSkipOption":
                break;
                case "failureWebSite":
                break;
                case "driveThruConfirmationText":
                    driveThruConfirmationTextEN = value;
                    break;
                case "driveThruConfirmationTextFR":
                    driveThruConfirmationTextFR = value;
                    break;
                case "PickupConfirmationImageEN":
                    pickupConfirmationImageEN = value;
                    break;
                case "PickupConfirmationImageFR":
                    pickupConfirmationImageFR = value;
                    break;
                case "displayProductDescription":
                    // Case-insensitive: "Y" and "y" give true, and anything else, such as "yes",
                    // gives false.
                    displayProductDescription = "y".equalsIgnoreCase(value);
                    break;
                case "treatDeliveryHoursAsDriveThrough":
                    treatDeliveryHoursAsDriveThrough = value;
                    break;
                case "enableMultiplePhoneNumbers":
                    useMultiplePhoneNumbers = "y".equalsIgnoreCase(value);
                    Logger.debug("MultiPhone: " + useMultiplePhoneNumbers);
                    break;
                case "showStepper":
                    // Upper-casing first makes this case-insensitive, like the check above.
                    showStepper = value != null && value.toUpperCase().equals("Y");
                    break;
                case "applyQuotedGuaranteeIND":
                    applyQuotedGuaranteeIND = value;
                    break;
                case "EnableCAA":
                    // Only an exact upper-case "Y" gives true; "y" gives false.
                    isCaaOn = value.equals("Y");
                    break;
                case "allowFirebasePush":
                    allowFirebasePush = VmaxHelper.getRealBool(value);
                    break;
                case "enableMsgPopup":
                    enableMsgPopup = value;
                    break;
                case "popupTitleEN":
                    popupTitleEN = value;
                    break;
                case "popupTitleFR":
                    popupTitleFR = value;
                    break;
                case "popupBodyEN":
                    popupBodyEN = value;
                    break;
                case "popupBodyFR":
                    popupBodyFR = value;
                    break;
                case "curbsideURL":
                    curbsideURL = value;
                    break;
                case "curbsideButtonNameEN":
                    curbsideButtonNameEN = value;
                    break;
                case "curbsideButtonNameFR":
                    curbsideButtonNameFR = value;
                    break;
                case "curbsideTextEN":
                    curbsideTextEN = value;
                    break;
                case "curbsideTextFR":
                    curbsideTextFR = value;
                    break;
                case "enableSceneInProfile":
                    // Exact "Y" only, as for EnableCAA.
                    enableSceneInProfile = "Y".equals(value);
                    break;
                case "enablePickupTips":
                    enablePickupTip = "Y".equals(value);
                    break;
                case "featuresCategoryId":
                    try {
                        // If parsing fails, the field keeps its earlier value, which is 0 when
                        // none was ever set.
                        featuresCategoryId = Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // falls through to the debug log
                default:
                    // Reached by every unlisted name and also after featuresCategoryId.
                    Logger.debug("unknnown system Property: name:" + name);
            }
        }
    }

    public static String getResourceDirectory() {
        // The fixed path segment that the cdnURL case appends to the server's base location.
        return "750x564/";
    }


    // access functions

    /**
     * @return the cdn location, or null if it was not provided
     */
    public String getCdnLocation() {
        return cdnLocation;
    }


    public boolean noDelivery() {
        // supportsDelivery starts false, so this reports no delivery until a load sets it true.
        return !supportsDelivery;
    }

    public boolean hasHideSingleChoiceConfigurations() {
        // The Boolean is null before any load, and that counts as false.
        return hideSingleChoiceConfigurations != null && hideSingleChoiceConfigurations;
    }


    public boolean hasIncludeLeadTimeInOpenTime() {
        return includeLeadTimeInOpenTime;
    }

    public boolean showProductSpecialInstructions() {
        return showProductSpecialInstructions;
    }

    public String getCartUtensilsHeaderText() {
        // A null or empty value both give an empty string.
        if (cartUtensilsHeaderText != null && cartUtensilsHeaderText.length() != 0) {
            return cartUtensilsHeaderText;
        } else {
            return "";

        }
    }

    public int getFeaturesCategoryId() {
        // Zero, whether unset, sent as "0" or left after a failed parse, is reported as -1; for
        // example "12" gives 12 and "0" gives -1.
        if (featuresCategoryId == 0) {
            return -1;
        }
        else {
            return featuresCategoryId;
        }
    }

    public String getPickupConfirmationImage() {
        String langCode = GlobalUtilities.deviceLanguage();

        // French devices get only the French image or an empty string; there is no English
        // fallback.
        if (langCode.equals("FR")) {
            return getPickupConfirmationImageFR();
        }
        else if (pickupConfirmationImageEN != null && pickupConfirmationImageEN.length() != 0) {
            return pickupConfirmationImageEN;
        } else {
            return "";

        }

    }

    private String getPickupConfirmationImageFR() {
        if (pickupConfirmationImageFR != null && pickupConfirmationImageFR.length() != 0) {
            return pickupConfirmationImageFR;
        } else {
            return "";
        }
    }

    public boolean hasTreatDeliveryHoursAsDriveThrough() {
        if (treatDeliveryHoursAsDriveThrough == null) {
            return false;
        } else {
            // Exact "Y" only; null is handled above.
            return treatDeliveryHoursAsDriveThrough.equals("Y");
        }
    }

    public boolean hasShowStepper() {
        return showStepper;
    }

    public boolean hasEnableCredits() {
        if (enableCredits == null) {
            return false;
        } else {
            return enableCredits.equals("Y");
        }
    }

    public boolean hasApplyQuotedGuaranteeIND() {
        if (applyQuotedGuaranteeIND == null) {
            return false;
        }
        // True only for an exact "N"; "Y", null and any other value give false.
        return applyQuotedGuaranteeIND.equals("N");
    }
    public boolean isCaaEnabled() {
        return isCaaOn;
    }

    public boolean showProductDescription() {
        return displayProductDescription;
    }

    public String getDriveThruConfirmationText() {
        // Either language's text may be null if the server never sent it.
        if (GlobalUtilities.isFrench()) {
            return driveThruConfirmationTextFR;
        } else {
            return driveThruConfirmationTextEN;
        }
    }

    public boolean useMultiplePhoneNumbers() {
        return useMultiplePhoneNumbers;
    }

    public boolean isAllowFirebasePush() {
        return allowFirebasePush;
    }

    public boolean getBool(String key) {
        if (sysParams != null && sysParams.containsKey(key)) {
            // Reads the raw map, so any stored property can be checked by name; it is false before
            // any load or when the key is absent.
            return VmaxHelper.getRealBool(sysParams.get(key));
        } else {
            return false;
        }
    }

    public boolean hasEnableMsgPopup() {
        if (enableMsgPopup == null) {
            return false;
        } else {
            return enableMsgPopup.equals("Y");
        }
    }

    public String getPopupTitle() {
        // The empty string is returned only when both languages are missing. If only the English
        // title exists, a French device gets null.
        if (popupTitleEN == null && popupTitleFR == null) {
            return "";
        }

        String langCode = GlobalUtilities.deviceLanguage();

        if (langCode.equals("FR")) {
            return popupTitleFR;
        } else {
            return popupTitleEN;
        }
    }

    public String getPopupBody() {
        if (popupBodyEN == null && popupBodyFR == null) {
            return "";
        }
        // Same rule as the title: one missing language yields null for devices in that language.
        String langCode = GlobalUtilities.deviceLanguage();

        if (langCode.equals("FR")) {
            return popupBodyFR;
        } else {
            return popupBodyEN;
        }
    }

    public String getCurbsideURL() {
        // Null until a response provides it.
        return curbsideURL;
    }

    public boolean isEnablePickupTip() {
        return enablePickupTip;
    }

    public String getCubsideText() {
        if (GlobalUtilities.isFrench()) {
            return curbsideTextFR;
        } else {
            return curbsideTextEN;
        }
    }

    public String getCubsideButtonText() {
        if (GlobalUtilities.isFrench()) {
            return curbsideButtonNameFR;
        } else {
            return curbsideButtonNameEN;
        }
    }

    public boolean isEnableSceneInProfile() {
        // Exact "Y" only; false until loaded.
        return enableSceneInProfile;
    }
}
