/*
 * Sends customer-account requests (password reset, address validation and address CRUD, primary
 * address and pickup store, user details, email, order type, logout) and turns the replies into
 * model objects or CARAError values for callers. Each public method builds a BaseRequest through
 * VisionMaxRequestManager, either the injected instance or getInstance(), and passes it to
 * APIProcessor.processRequest with an OkHttp Callback. That callback parses the JSON body or maps
 * the IOException to a CARAError for the caller's APICallback. Several writes chain a second read,
 * so callers receive fresh server data. Every DeliveryAddress built from a reply is handed to
 * updateDeliveryAddressStore, which attaches its store in the background through one shared
 * GetStoreDetailsRequest.
 */
package com.brisavio.caraandroidcore.network.model_manager;

import android.content.Intent;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.BaseAddress;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.network.APIManager;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.address.AddressListActivity;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.harveys.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is asynchronous and returns nothing; results arrive only through the callback
 * passed in, and the class keeps no per-request state between calls.
 */
public class UserRequestManager {

    private final APIManager apiManager;
    private final VisionMaxRequestManager visionMaxRequestManager;
    private final APIProcessor apiProcessor;
    private final CallCenterNumber callCenterNumber;
    /**
     * One request object reused for every store lookup; updateDeliveryAddressStore overwrites its
     * callback and store number before each execute, so the parameters of an earlier call are not
     * kept.
     */
    private final GetStoreDetailsRequest getStoreDetails;
    public UpdateCustomerDetailsRequest updateCustomerDetailsRequest;

    /**
     * Only stores the collaborators; no request is sent until a method is called.
     */
    public UserRequestManager(VisionMaxRequestManager visionMaxRequestManager,
                              CallCenterNumber callCenterNumber,
                              GetStoreDetailsRequest getStoreDetailsRequest,
                              APIManager apiManager,
                              APIProcessor apiProcessor,
                              UpdateCustomerDetailsRequest updateCustomerDetailsRequest) {
        this.visionMaxRequestManager = visionMaxRequestManager;
        this.callCenterNumber = callCenterNumber;
        this.getStoreDetails = getStoreDetailsRequest;
        this.apiManager = apiManager;
        this.apiProcessor = apiProcessor;
        this.updateCustomerDetailsRequest = updateCustomerDetailsRequest;
    }

    /**
     * Any reply that reaches onResponse counts as success, and its body is never read; only an
     * IOException from the processor becomes a failure, carrying the exception's message.
     */
    public void resetPasswordRequest(String userName, final APICallback<Void> callback) {
        BaseRequest request = visionMaxRequestManager.resetPasswordRequest(userName);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if(callback != null) callback.success(null);
            }
        });
    }

    /**
     * Sends the user name, the validation token and the new password in one request; as with
     * resetPasswordRequest, the reply body is ignored and only an IOException is reported as
     * failure.
     */
    public void validatePasswordRequest(String userName, String validationToken,
                                        String newPassword, final APICallback<Void> callback) {
        BaseRequest request = visionMaxRequestManager.validateResetPasswordRequest(
                userName, validationToken, newPassword);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if(callback != null) callback.success(null);
            }
        });
    }

    /**
     * The callback gets no payload, so the caller learns the outcome only from whether success or
     * failure is called; the response body is not inspected.
     */
    public void userExistsRequest(String username, final APICallback<Void> callback) {
        BaseRequest userExistsRequest = VisionMaxRequestManager.getInstance().userExistsRequest(
                username
        );

        apiProcessor.processRequest(userExistsRequest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.success(null);
            }
        });
    }

    /**
     * Sends the address for server validation, then builds a DeliveryAddress from the caller's own
     * fields plus the server's storeNumber, validatedIND, quotedGuaranteeIND and quoteTimeOffset.
     * neighborhoodID, instructions and validationOverrideIND go only into the request and are not
     * copied into the returned address. The address is reported as success only when
     * deliveryEnabledIND is present and equal to "Y" and validatedIND is not "N".
     */
    public void validateCustomerAddressRequest(String addressLabel, int addressTypeID,
                                               String buzzerType, String streetNo,
                                               String streetName, String streetType,
                                               int neighborhoodID, String neighborhoodName,
                                               int provinceID, String zipCode, String instructions,
                                               int preferredAddressIND, String validationOverrideIND,
                                               String streetNameDir, APICallback<DeliveryAddress> callback) {
        // The literal 1 after provinceID is sent unchanged on every call; the argument order must
        // match the builder's parameter list exactly.
        BaseRequest request = VisionMaxRequestManager.getInstance()
                .validateCustomerAddressRequest(
                        addressLabel,
                        addressTypeID,
                        buzzerType,
                        streetNo,
                        streetName,
                        streetType,
                        neighborhoodID,
                        neighborhoodName,
                        provinceID,
                        1,
                        zipCode,
                        instructions,
                        preferredAddressIND,
                        validationOverrideIND,
                        streetNameDir
                );
        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only a VisionMaxError whose code is CUSTAPI165 is replaced by the localized
                // invalid-address text, formatted with the call center number; every other error
                // keeps its raw exception message.
                if (e instanceof VisionMaxError) {
                    if (((VisionMaxError) e).getErrorCode().equals("CUSTAPI165")) {
                        String errorText = String.format(App.getAppContext().getResources().getString(R.string.invalid_address_1),
                                callCenterNumber.getCallCenterNumber(null));
                        callback.failure(new CARAError(errorText));
                        return;
                    }
                }
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read once into a local and parsed from
                // there.
                String responseString = response.body().string();
                try {
                    JSONObject addressJson = new JSONObject(responseString);
                    // A missing or JSON-null storeNumber becomes -1, and that value is stored in
                    // the DeliveryAddress and used for the store lookup in
                    // updateDeliveryAddressStore.
                    int storeNumber = !addressJson.isNull("storeNumber")
                            ? addressJson.getInt("storeNumber")
                            : -1;
                    // Only the exact value "Y" enables delivery. With {"deliveryEnabledIND":"N"}
                    // the no_delivery text is sent at once. If the field is absent, the flag stays
                    // false and no early return happens: the address is still built, its store
                    // lookup still starts, and the else branch further down reports
                    // invalid_address_1 instead.
                    boolean isDeliveryEnabledIND = false;
                    if (!addressJson.isNull("deliveryEnabledIND")) {
                        isDeliveryEnabledIND = addressJson.getString("deliveryEnabledIND").equals("Y");
                        // The early return depends on the callback being non-null; with a null
                        // callback the code goes on to build the address and start the store
                        // lookup.
                        if(!isDeliveryEnabledIND && callback != null) {
                            String errorText = String.format(App.getAppContext().getResources().getString(R.string.no_delivery),
                                    callCenterNumber.getCallCenterNumber(null));
                            callback.failure(new CARAError(errorText));
                            return;
                        }
                    }
                    // validatedIND stays "" when the field is missing; only the exact value "N"
                    // rejects the address, so "" or any other value passes this check.
                    String validatedIND = "";
                    if (!addressJson.isNull("validatedIND")) {
                        validatedIND = addressJson.getString("validatedIND");
                        if (validatedIND.equals("N") && callback != null) {
                            String errorText = String.format(App.getAppContext().getResources().getString(R.string.invalid_address_1),
                                    callCenterNumber.getCallCenterNumber(null));
                            callback.failure(new CARAError(errorText));
                            return;
                        }
                    }
                    // A missing quoteTimeOffset defaults to 0, and a missing quotedGuaranteeIND is
                    // treated as not guaranteed; only "Y" sets the guarantee.
                    int quoteTimeOffset = !addressJson.isNull("quoteTimeOffset")
                            ? addressJson.getInt("quoteTimeOffset")
                            : 0;
                    boolean isQuotedGuarantee = !addressJson.isNull("quotedGuaranteeIND")
                            ? addressJson.getString("quotedGuaranteeIND").equals("Y")
                            : false;
                    DeliveryAddress updatedAddress = new DeliveryAddress(
                            addressLabel,
                            addressTypeID,
                            buzzerType,
                            streetNo,
                            streetName,
                            streetType,
                            neighborhoodName,
                            provinceID,
                            zipCode,
                            preferredAddressIND,
                            streetNameDir,
                            validatedIND,
                            storeNumber,
                            isQuotedGuarantee,
                            quoteTimeOffset);
                    // The store lookup runs asynchronously and is not awaited, so the address
                    // handed to success may not have its delivery store or guarantee adjustment
                    // applied yet.
                    updateDeliveryAddressStore(updatedAddress);
                    if (callback != null) {
                        if(isDeliveryEnabledIND) {
                            callback.success(updatedAddress);
                        } else {
                            String errorText = String.format(App.getAppContext().getResources().getString(R.string.invalid_address_1),
                                    callCenterNumber.getCallCenterNumber(null));
                            callback.failure(new CARAError(errorText));
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body, or a storeNumber or quoteTimeOffset that is not an
                    // integer, ends here, and the parser's message is reported as a failure.
                    e.printStackTrace();
                    if (callback != null) callback.failure(new CARAError(e.getMessage()));
                }
            }
        });
    }

    /**
     * Loads every saved address for the customer. If addressModel is missing or null, the result
     * is an empty list delivered as success, not a failure. The add, update and delete methods
     * also call this to refresh the list after a write.
     */
    public void getCustomerAddressRequest(int customerID, final APICallback<ArrayList<BaseAddress>> callback) {
        BaseRequest customerAddressListRequest = VisionMaxRequestManager.getInstance()
                .getCustomerAddressListRequest(customerID);

        apiProcessor.processRequest(customerAddressListRequest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                try {
                    JSONObject customerAddressesJSONObject = new JSONObject(responseString);
                    if (!customerAddressesJSONObject.isNull("addressModel")) {
                        JSONArray addressesArray = customerAddressesJSONObject.getJSONArray("addressModel");
                        ArrayList<BaseAddress> addresses = new ArrayList<>();

                        // An entry that fails to parse is logged and skipped instead of failing
                        // the whole call. For example, three entries with a malformed second one
                        // yield a list of two; each parsed entry also starts its own store lookup.
                        for (int i = 0; i < addressesArray.length(); ++i) {
                            try {
                                JSONObject addressJSONObject = addressesArray.getJSONObject(i);
                                DeliveryAddress deliveryAddress = new DeliveryAddress(addressJSONObject);
                                updateDeliveryAddressStore(deliveryAddress);
                                addresses.add(deliveryAddress);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        callback.success(addresses);
                    } else {
                        callback.success(new ArrayList<>());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.failure(new CARAError(e.getMessage()));
                }
            }
        });
    }

    /**
     * Unpacks a DeliveryAddress into addCustomerAddressRequest arguments and hands the outcome to
     * AddAddressRequestCallback, which drives the UI. getProvince() must return non-null here,
     * because getProvinceID() is called on it directly. The address's rank ID is sent as the
     * preference order.
     */
    public void addAddress(BaseActivity context, DeliveryAddress deliveryAddress, CaraCallback<DeliveryAddress> success, int customerID) {
        addCustomerAddressRequest(
                customerID,
                deliveryAddress.getAddressName(),
                deliveryAddress.getAddressTypeID(),
                deliveryAddress.getBuzzerNumber(),
                deliveryAddress.getStreetNumber(),
                deliveryAddress.getStreetName(),
                deliveryAddress.getStreetUnit(),
                deliveryAddress.getCityID(),
                deliveryAddress.getCityName(),
                deliveryAddress.getProvince().getProvinceID(),
                deliveryAddress.getPostalCode(),
                deliveryAddress.getInstructions(),
                deliveryAddress.getRankID(),
                deliveryAddress.getAddressVerifiedIND(),
                deliveryAddress.getContactName(),
                deliveryAddress.getBuildingName(),
                deliveryAddress.getStreetNumberSuffix(),
                new AddAddressRequestCallback(success, context, deliveryAddress));
    }

    /**
     * After the server accepts the change, UpdatePrimaryAddressCallback fetches the primary
     * address again, so the caller receives the server's stored copy rather than an echo of the
     * input.
     */
    public void updatePrimaryAddress(int customerID, Integer addressID, final APICallback<DeliveryAddress> callback) {
        BaseRequest request = VisionMaxRequestManager.getInstance().updatePrimaryAddress(customerID, addressID);
        apiProcessor.processRequest(request, new UpdatePrimaryAddressCallback(callback, customerID));
    }

    /**
     * The update reply is ignored; on success the primary pickup store is re-read, and
     * UpdatePrimaryPickupStoreCallback forwards the result. A null callback is allowed on both
     * paths.
     */
    public void updatePrimaryPickupStore(int customerID, int storeID, final APICallback<Store> callback) {
        BaseRequest request = VisionMaxRequestManager.getInstance().updatePrimaryPickupStore(customerID, storeID);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                UserRequestManager.this.getCustomerPrimaryPickupStore(customerID,
                        new UpdatePrimaryPickupStoreCallback(callback));
            }
        });
    }

    /**
     * The whole reply body is passed to UserDetails.from, and any JSONException it throws is
     * reported as a failure with the parser's message.
     */
    public void getUserDetailsRequest(final APICallback<UserDetails> callback, int customerID) {
        BaseRequest userDetailsRequest = VisionMaxRequestManager.getInstance()
                .getUserDetailsRequest(customerID);

        apiProcessor.processRequest(userDetailsRequest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                try {
                    JSONObject responseJsonObject = new JSONObject(responseString);
                    UserDetails userDetails = UserDetails.from(responseJsonObject);
                    callback.success(userDetails);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.failure(new CARAError(e.getMessage()));
                }
            }
        });
    }

    /**
     * Sends the old and the new password together; any reply that reaches onResponse is reported
     * as success without reading the body.
     */
    public void updateCustomerPasswordRequest(int customerID, String oldPassword, String newPassword, final APICallback<Void> callback) {
        BaseRequest request = VisionMaxRequestManager.getInstance()
                .updateUserPasswordRequest(customerID, oldPassword, newPassword);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.success(null);
            }
        });
    }

    /**
     * The signature takes orderType first, but the builder takes customerID first, so the two must
     * not be swapped when either side changes.
     */
    public void updatePrimaryCustomerOrderType(String orderType, final APICallback<Void> callback, int customerID) {
        BaseRequest request = visionMaxRequestManager.updatePrimaryCustomerOrderType(customerID, orderType);
        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                callback.success(null);
            }
        });
    }

    /**
     * Creates an address. The server's reply yields only the new addressID, so the full list is
     * reloaded and AddCustomerAddressRequestCallback picks out the entry with that ID, giving the
     * caller a fully parsed address with its store lookup started.
     */
    public void addCustomerAddressRequest(int customerID,
                                          String addressName,
                                          int addressTypeID,
                                          String buzzerNumber,
                                          String streetNumber,
                                          String streetName,
                                          String streetUnit,
                                          int cityID,
                                          String cityName,
                                          int provinceID,
                                          String postalCode,
                                          String instructions,
                                          int preferenceOrder,
                                          String validated,
                                          String contactName,
                                          String buildingName,
                                          String streetNumberSuffix,
                                          final APICallback<BaseAddress> callback) {
        // As in validateCustomerAddressRequest, a constant 1 follows provinceID, and
        // preferenceOrder is sent in the slot after instructions.
        BaseRequest request = VisionMaxRequestManager.getInstance()
                .addCustomerAddressRequest(
                        customerID,
                        addressName,
                        addressTypeID,
                        buzzerNumber,
                        streetNumber,
                        streetName,
                        streetUnit,
                        cityID,
                        cityName,
                        provinceID,
                        1,
                        postalCode,
                        instructions,
                        preferenceOrder,
                        validated,
                        contactName,
                        buildingName,
                        streetNumberSuffix
                );

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A VisionMaxError is passed whole to CARAError instead of being reduced to its
                // message; AddAddressRequestCallback switches on the resulting error code. Other
                // IOExceptions carry only their localized message.
                if(e instanceof VisionMaxError) {
                    VisionMaxError visionMaxError = (VisionMaxError) e;
                    callback.failure(new CARAError(visionMaxError));
                } else {
                    callback.failure(new CARAError(e.getLocalizedMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                try {
                    JSONObject responseJSON = new JSONObject(responseString);
                    // A reply without an addressID is reported as the generic having_issues
                    // failure, and no reload is attempted.
                    if (!responseJSON.isNull("addressID")) {
                        int addressID = responseJSON.getInt("addressID");
                        UserRequestManager.this.getCustomerAddressRequest(customerID, new AddCustomerAddressRequestCallback(addressID, callback));
                    } else {
                        callback.failure(new CARAError(App.getAppContext().getString(R.string.having_issues)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.failure(new CARAError(e.getMessage()));
                }
            }
        });
    }

    /**
     * Saves changes to an existing address and then delivers the reloaded address list, not the
     * edited address alone. In the builder call, instructions is passed near the end after
     * buildingName, and a constant 1 follows cityRank, so the argument order here differs from the
     * signature.
     */
    public void updateCustomerAddressRequest(int customerID, int addressID, String addressName, int addressTypeID,
                                             String buzzerNumber, String streetNumber, String streetName, String streetUnit,
                                             int cityID, String cityName, int cityRank, String postalCode, String instructions,
                                             int preferenceOrder, String validated, String contactName, String buildingName,
                                             String streetNumberSuffix, final APICallback<ArrayList<BaseAddress>> callback) {
        BaseRequest request = VisionMaxRequestManager.getInstance()
                .updateCustomerAddressRequest(
                        customerID,
                        addressID,
                        addressName,
                        addressTypeID,
                        buzzerNumber,
                        streetNumber,
                        streetName,
                        streetUnit,
                        cityID,
                        cityName,
                        cityRank,
                        1,
                        postalCode,
                        preferenceOrder,
                        validated,
                        contactName,
                        buildingName,
                        instructions,
                        streetNumberSuffix
                );
        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The update reply body is ignored; the caller's callback is handed directly to
                // the list reload, so a reload failure reaches the caller as a failure even though
                // the update itself succeeded.
                UserRequestManager.this.getCustomerAddressRequest(customerID, callback);
            }
        });
    }

    /**
     * Deletes an address and then reloads the list, but the caller always gets success(null): the
     * reloaded list is discarded and a failed reload is also reported as success. Only a failure
     * of the delete request itself reaches failure.
     */
    public void deleteCustomerAddressRequest(int customerID, int addressID, final APICallback<ArrayList<BaseAddress>> callback) {
        BaseRequest request = VisionMaxRequestManager.getInstance()
                .deleteCustomerAddressRequest(customerID, addressID);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                UserRequestManager.this.getCustomerAddressRequest(customerID, new APICallback<ArrayList<BaseAddress>>() {
                    @Override
                    public void success(ArrayList<BaseAddress> baseAddresses) {
                        callback.success(null);
                    }

                    @Override
                    public void failure(CARAError error) {
                        callback.success(null);
                    }
                });
            }
        });
    }

    /**
     * Reads the first element of addressModel as the primary address. A missing or null
     * addressModel gives the having_issues failure. An empty array makes getJSONObject(0) throw,
     * which ends in the JSONException branch with the parser's message.
     */
    private void getCustomerPrimaryAddress(int customerID, final APICallback<DeliveryAddress> callback) {
        BaseRequest customerPrimaryAddressRequest = VisionMaxRequestManager.getInstance()
                .getCustomerPrimaryAddress(customerID);

        apiProcessor.processRequest(customerPrimaryAddressRequest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                try {
                    JSONObject customerAddressJSONObject = new JSONObject(responseString);
                    if (!customerAddressJSONObject.isNull("addressModel")) {
                        JSONArray addressArray = customerAddressJSONObject.getJSONArray("addressModel");
                        JSONObject addressJSONObject = addressArray.getJSONObject(0);
                        DeliveryAddress deliveryAddress = new DeliveryAddress(addressJSONObject);
                        updateDeliveryAddressStore(deliveryAddress);
                        callback.success(deliveryAddress);
                    } else {
                        callback.failure(new CARAError(
                                App.getAppContext().getString(R.string.having_issues)));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.failure(new CARAError(e.getMessage()));
                }
            }
        });
    }

    /**
     * The same JSON object both constructs the Store and is then applied through update, so any
     * fields that update sets are filled from this reply as well.
     */
    private void getCustomerPrimaryPickupStore(int customerID, final APICallback<Store> callback) {
        BaseRequest customerPrimaryPickupStoreRequest = VisionMaxRequestManager.getInstance()
                .getCustomerPrimaryPickupStore(customerID);

        apiProcessor.processRequest(customerPrimaryPickupStoreRequest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseString = response.body().string();
                try {
                    JSONObject storeJsonObject = new JSONObject(responseString);
                    Store store = new Store(storeJsonObject);
                    store.update(storeJsonObject);
                    callback.success(store);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.failure(new CARAError(e.getMessage()));
                }
            }
        });
    }

    /**
     * The new email and the current password are sent together. As in addCustomerAddressRequest, a
     * VisionMaxError is passed whole to CARAError, and other errors keep only their localized
     * message.
     */
    public void updateEmailRequest(String newEmail, String password, final APICallback<Void> callback, int customerID) {
        BaseRequest request = visionMaxRequestManager.updateUserEmailRequest(customerID, newEmail, password);
        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof VisionMaxError) {
                    VisionMaxError visionMaxError = (VisionMaxError) e;
                    callback.failure(new CARAError(visionMaxError));
                } else {
                    callback.failure(new CARAError(e.getLocalizedMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (callback != null) callback.success(null);
            }
        });
    }

    /**
     * Cookies are cleared on both success and failure, so the local session ends even when the
     * server call fails. The clear happens before the callback runs, so callback code already sees
     * the cleared state.
     */
    public void logoutRequest(int customerID, final APICallback<Void> callback) {
        BaseRequest logoutRequest = VisionMaxRequestManager.getInstance()
                .logoutRequest(customerID);

        apiProcessor.processRequest(logoutRequest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                apiManager.clearCookies();
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                apiManager.clearCookies();
                callback.success(null);
            }
        });
    }

    /**
     * Starts a background store lookup for the address's storeNumber and does not wait for it. On
     * success, a store whose delivery minutes equal 51 first clears the address's guarantee flag,
     * then the store is attached. On failure the address is left as it was, and nothing is
     * reported.
     */
    private void updateDeliveryAddressStore(final DeliveryAddress deliveryAddress) {
        getStoreDetails.setParams(new APICallback<Store>() {
            @Override
            public void success(Store store) {
                if (store.getDeliveryMinutes() == 51) {
                    deliveryAddress.setGuarantee(false);
                }
                deliveryAddress.setDeliveryStore(store);
            }

            @Override
            public void failure(CARAError error) {
            }
        }, deliveryAddress.getStoreNumber());
        // execute must come after setParams, since the shared request object reads the callback
        // and store number set just before it.
        getStoreDetails.execute();
    }

    /**
     * Finds the newly added address in the reloaded list by a linear scan and returns the first
     * entry with a matching addressID. For example, addressID 42 against a list with IDs 7 and 42
     * returns the second entry. If no entry matches, the having_issues failure is sent; a failed
     * reload is passed through unchanged.
     */
    private static class AddCustomerAddressRequestCallback implements APICallback<ArrayList<BaseAddress>> {
        private final int addressID;
        private final APICallback<BaseAddress> callback;

        AddCustomerAddressRequestCallback(int addressID, APICallback<BaseAddress> callback) {
            this.addressID = addressID;
            this.callback = callback;
        }

        @Override
        public void success(ArrayList<BaseAddress> addresses) {
            boolean isFound = false;
            for (BaseAddress address : addresses) {
                if (address.getAddress().getAddressID() == addressID) {
                    isFound = true;
                    callback.success(address);
                    break;
                }
            }

            if(!isFound) callback.failure(new CARAError(App.getAppContext().getString(R.string.having_issues)));
        }

        @Override
        public void failure(CARAError error) {
            callback.failure(error);
        }
    }

    /**
     * A non-static inner class, because onResponse must call the outer instance's private
     * getCustomerPrimaryAddress; the update reply body itself is never read.
     */
    private class UpdatePrimaryAddressCallback implements Callback {
        private final APICallback<DeliveryAddress> callback;
        private final int customerID;

        UpdatePrimaryAddressCallback(APICallback<DeliveryAddress> callback, int customerID) {
            this.callback = callback;
            this.customerID = customerID;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            callback.failure(new CARAError(e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) {
            UserRequestManager.this.getCustomerPrimaryAddress(customerID,
                    new UpdatePrimaryInnerCustomerPrimaryAddressCallback(callback)
            );
        }
    }

    /**
     * Passes a store result through to a callback that may be null. A failure is rebuilt from its
     * localized message only, so any error code on the original CARAError does not reach the
     * caller.
     */
    private static class UpdatePrimaryPickupStoreCallback implements APICallback<Store> {
        private final APICallback<Store> callback;

        UpdatePrimaryPickupStoreCallback(APICallback<Store> callback) {
            this.callback = callback;
        }

        @Override
        public void success(Store store) {
            if (callback != null) callback.success(store);
        }

        @Override
        public void failure(CARAError error) {
            if (callback != null) callback.failure(new CARAError(error.getLocalizedMessage()));
        }
    }

    /**
     * Passes the re-read primary address, or its error, through to the caller's callback
     * unchanged.
     */
    private static class UpdatePrimaryInnerCustomerPrimaryAddressCallback implements APICallback<DeliveryAddress> {
        private final APICallback<DeliveryAddress> callback;

        UpdatePrimaryInnerCustomerPrimaryAddressCallback(APICallback<DeliveryAddress> callback) {
            this.callback = callback;
        }

        @Override
        public void success(DeliveryAddress deliveryAddress) {
            callback.success(deliveryAddress);
        }

        @Override
        public void failure(CARAError error) {
            callback.failure(error);
        }
    }

    /**
     * Turns the outcome of adding an address into UI actions on the given activity. The cast to
     * DeliveryAddress on success holds for the reload path, because getCustomerAddressRequest only
     * puts DeliveryAddress instances into its list.
     */
    private static class AddAddressRequestCallback implements APICallback<BaseAddress> {
        private final CaraCallback<DeliveryAddress> success;
        private final BaseActivity context;
        private final DeliveryAddress deliveryAddress;

        AddAddressRequestCallback(CaraCallback<DeliveryAddress> success, BaseActivity context, DeliveryAddress deliveryAddress) {
            this.success = success;
            this.context = context;
            this.deliveryAddress = deliveryAddress;
        }

        @Override
        public void success(BaseAddress baseAddress) {
            if (success != null) success.callback((DeliveryAddress) baseAddress);
        }

        @Override
        public void failure(CARAError error) {
            // getErrorCode must not return null here, because a switch on a null String throws
            // NullPointerException.
            switch (error.getErrorCode()) {
                case "CUSTAPI121": {
                    handleCustApi121();
                    break;
                }
                case "CUSTAPI186": {
                    handleCustApi186();
                    break;
                }
                default: {
                    // For any other code, the activity shows the error message; when the dialog's
                    // callback runs, it opens OrderSetupActivity and finishes the current
                    // activity.
                    context.showErrorDialog(new CaraCallback() {
                        @Override
                        public void callback(Object obj) {
                            Intent nextScreen = new Intent(context, OrderSetupActivity.class);
                            context.startActivity(nextScreen);
                            context.finish();
                        }
                    }, error.getMessage());
                }
            }
        }

        private void handleCustApi121() {
        }

        /**
         * Shows the maximum-addresses dialog.
         */
        private void handleCustApi186() {
            // From CaraLoginActivity or FTEActivity, the dialog has a single proceed button that
            // opens OrderSetupActivity. From any other activity, there are two buttons: continue
            // opens AddressListActivity with the pending address, and cancel sets a result and
            // finishes the activity.
            if (context instanceof CaraLoginActivity || context instanceof FTEActivity) {
                context.showGenericDialog(new CaraCallback<Void>() {
                    @Override
                    public void callback(Void obj) {
                        Intent nextScreen = new Intent(context, OrderSetupActivity.class);
                        // Both branches start the next screen with the same request code, so the
                        // result returns to this activity's onActivityResult.
                        context.startActivityForResult(nextScreen, 10001);
                    }
                }, context.getResources().getString(R.string.error),
                        context.getResources().getString(R.string.max_addresses),
                        context.getResources().getString(R.string.proceed),
                        null);
            } else {
                context.showGenericDialog(new CaraCallback<Void>() {
                          @Override
                          public void callback(Void obj) {
                              Intent nextScreen = new Intent(context, AddressListActivity.class);
                              // The address itself is not put in the Intent; FlowManager stores it
                              // and returns a key, and only that key travels as address_guid,
                              // alongside editing set to false.
                              String guid = FlowManager.getInstance().putObject(deliveryAddress);
                              nextScreen.putExtra("address_guid", guid);
                              nextScreen.putExtra("editing", false);
                              context.startActivityForResult(nextScreen, 10001);
                          }
                      },
                        new CaraCallback<Void>() {
                            @Override
                            public void callback(Void obj) {
                                context.setResult(-1); // RESULT_OK
                                context.finish();
                            }
                        },
                        context.getResources().getString(R.string.error),
                        context.getResources().getString(R.string.max_addresses),
                        context.getResources().getString(R.string.continu),
                        context.getResources().getString(R.string.cancel));
            }
        }
    }
}
