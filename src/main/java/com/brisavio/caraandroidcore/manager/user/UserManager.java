/*
 * Keeps the current user in memory, loading it from shared preferences on first access and writing
 * it back when it changes. getUser runs init lazily, and most accessors go through getUser so they
 * see the loaded user. setUser and updateCustomerDetailsRequest pull fresh details from the server
 * and copy them into the in-memory user and the credit card manager. logout swaps in a guest and
 * resets per-user state in order history, cards, credits and the primary store. currentUser and
 * primaryStore are plain mutable fields read and written by all of these methods.
 */
package com.brisavio.caraandroidcore.manager.user;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.SharedPreferencesManager;
import com.brisavio.caraandroidcore.models.Auth;
import com.brisavio.caraandroidcore.models.Name;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.UserPhoneNumber;
import com.brisavio.caraandroidcore.network.model_manager.UpdateCustomerDetailsRequest;
import com.brisavio.caraandroidcore.network.model_manager.UserDetails;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;

import java.util.List;

public class UserManager {
    private final SharedPreferencesManager prefsManager;
    private final UserRequestManager userRequestManager;
    private final CurrentOrderManager currentOrderManager;
    private final CreditCardManager creditCardManager;
    private final UpdateCustomerDetailsRequest updateCustomerDetailsRequest;
    private final OrderHistoryManager orderHistoryManager;
    private final CreditsManager creditsManager;

    /**
     * Null until init or setUser runs; logout sets a guest rather than null.
     */
    private User currentUser = null;

    /**
     * Starts as the default store and is reset to it on logout; init hands it to the order manager
     * as the default order store.
     */
    private Store primaryStore = Store.defaultStore();

    /**
     * Package-private, so instances come from UserManager_Factory or other code in this package.
     */
    UserManager(SharedPreferencesManager prefsManager,
                UserRequestManager userRequestManager,
                CurrentOrderManager currentOrderManager,
                CreditCardManager creditCardManager,
                UpdateCustomerDetailsRequest updateCustomerDetailsRequest,
                OrderHistoryManager orderHistoryManager, CreditsManager creditsManager) {
        this.prefsManager = prefsManager;
        this.userRequestManager = userRequestManager;
        this.currentOrderManager = currentOrderManager;
        this.creditCardManager = creditCardManager;
        this.updateCustomerDetailsRequest = updateCustomerDetailsRequest;
        this.orderHistoryManager = orderHistoryManager;
        this.creditsManager = creditsManager;
    }

    public User getUser() {
        // If loadUser returns null, currentUser stays null, this method returns null, and the next
        // call runs init again.
        if (currentUser == null) {
            init();
        }
        return currentUser;
    }

    public void setUser(User newUser) {
        currentUser = newUser;
        // The refresh writes into currentUser, so currentUser must be assigned first; the null
        // callback means a failed refresh is ignored.
        doUpdateDetails(null);
        //save to shared pref
        prefsManager.saveUser(newUser);
    }

    public void init() {
        currentUser = prefsManager.loadUser();
        // Runs on every lazy load, so the order manager's default store is reset to primaryStore
        // whenever the user is reloaded.
        currentOrderManager.setDefaultOrderStore(getPrimaryStore());
    }

    /**
     * Converts you to a guest user.
     */
    public void logout() {
        // A guest rather than null keeps getUser from reloading the cleared preferences on the
        // next call.
        currentUser = User.guest();
        prefsManager.clearUser();
        orderHistoryManager.onLogout();
        creditCardManager.clearCards();
        primaryStore = Store.defaultStore();
        creditsManager.onLogout();
    }

    public Auth getAuth() {
        return getUser().getAuth();
    }

    public boolean isSubscribe() {
        return getUser().isSubscribe();
    }

    /**
     * Changes only the in-memory user; unlike setEmail, nothing is saved to preferences here.
     */
    public void setSubscribe(boolean subscribe) {
        getUser().setSubscribe(subscribe);
    }

    /**
     * Two steps run in order: the update request, then a details refresh. apiCallback succeeds
     * only when both succeed, and a failure from either step is passed through unchanged.
     */
    public void updateCustomerDetailsRequest(String firstName, String lastName, String email, int addressId, boolean subscribe, final APICallback<Void> apiCallback, List<UserPhoneNumber> userPhoneNumbers) {
        // make the request to update customer details
        updateCustomerDetailsRequest.updateCustomerDetailsRequest(firstName, lastName, email, addressId, subscribe, new APICallback<Void>() {
            @Override
            public void success(Void nothing) {
                doUpdateDetails(new APICallback<UserDetails>() {
                    @Override
                    public void success(UserDetails userDetails) {
                        apiCallback.success(null);
                    }

                    @Override
                    public void failure(CARAError error) {
                        apiCallback.failure(error);
                    }
                });
            }

            @Override
            public void failure(CARAError error) {
                apiCallback.failure(error);
            }
        }, userPhoneNumbers);
    }


    /**
     * Fetches details for the current customer ID and copies name, subscription, address ID,
     * phones and discount number onto currentUser, and the cards into the credit card manager.
     * currentUser is read directly, not through getUser, so it must already be set. A null
     * callback is allowed.
     */
    private void doUpdateDetails(final APICallback<UserDetails> callback) {
        userRequestManager.getUserDetailsRequest(new APICallback<UserDetails>() {
            @Override
            public void success(UserDetails userDetails) {
                currentUser.setName(userDetails.getName());
                currentUser.setSubscribe(userDetails.isSubscribe());
                currentUser.setAddressID(userDetails.getAddressID());
                creditCardManager.setCreditCards(userDetails.getCreditcards());
                currentUser.setPrimaryPhone(userDetails.getPhoneNumber());
                currentUser.setPrimaryPhoneExt(userDetails.getPhoneExt());
                currentUser.setPhoneList(userDetails.getPhoneList());
                currentUser.setCaaCardNumber(userDetails.getDiscountNumber());
                if (callback != null) {
                    callback.success(userDetails);
                }
            }

            @Override
            public void failure(CARAError error) {
                if (callback != null) {
                    callback.failure(error);
                }
            }
        }, currentUser.getCustomerID());
    }

    public boolean isGuest() {
        return getUser().isGuest();
    }

    public int getCustomerID() {
        return getUser().getCustomerID();
    }

    public Name getName() {
        return getUser().getName();
    }

    public Store getPrimaryStore() {
        return primaryStore;
    }

    public void setPrimaryStore(Store primaryStore) {
        this.primaryStore = primaryStore;
    }

    public void setEmail(String email) {
        getUser().setEmail(email);
        prefsManager.saveUser(getUser());
    }
}
