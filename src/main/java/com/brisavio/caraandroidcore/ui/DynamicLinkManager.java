/*
 * Handles incoming deep links. handleDynamicLink marks a deep link as running, sends
 * password-reset links straight to ResetPasswordActivity with email and token extras, and hands
 * any other link to Firebase Dynamic Links. The resolved link goes to handleDeepLinks, which
 * parses the query into an OrderSetup (store, order type, date) for the current order, fetching
 * store details first in one case. deepLinkRouter then starts MainActivity, with a product or
 * category key from flowManager when the path names one.
 */
package com.brisavio.caraandroidcore.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.menu.MenuCategory;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DynamicLinkManager {

    private final CurrentOrderManager currentOrderManager;
    /**
     * Activities are started from this Context rather than from the calling Activity, which is why
     * every intent in deepLinkRouter adds FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context application;
    private final FlowManager flowManager;
    private final GetStoreDetailsRequest getStoreDetails;
    private final InitiateSessionManager initiateSessionManager;

    DynamicLinkManager(GetStoreDetailsRequest getStoreDetails, CurrentOrderManager currentOrderManager,
                               Context application, FlowManager flowManager, InitiateSessionManager initiateSessionManager) {
        this.getStoreDetails = getStoreDetails;
        this.currentOrderManager = currentOrderManager;
        this.application = application;
        this.flowManager = flowManager;
        this.initiateSessionManager = initiateSessionManager;
    }

    /**
     * An intent without data is ignored. Otherwise the running flag is set before either branch.
     * The reset branch finishes the calling activity; the Firebase branch leaves it open and
     * continues later in SuccessListener.
     */
    void handleDynamicLink(final Activity activity, Intent intent) {
        final Uri link = intent.getData();
        if (link == null) {
            return;
        }
        initiateSessionManager.setDeepLinkRunning(true);
        String linkText = link.toString();
        if (isResetPassword(linkText)) {
            Intent resetpassword = new Intent(activity, ResetPasswordActivity.class);
            getResetPasswordToken(linkText, resetpassword);
            activity.startActivity(resetpassword);
            activity.finish();
        } else {
            // The listeners are registered against the activity, so the Tasks API drops them once
            // it stops; failures are only logged.
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(activity, new SuccessListener()).addOnFailureListener(activity,
                new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger.debug("DeepLink failure" + e.toString());
                    }
                });
        }
    }

    private void getResetPasswordToken(String linkText, Intent resetpassword) {
        if (linkText == null) {
            return;
        }

        String data = linkText;
        String[] dataList = data.split("&");
        boolean username = false;
        for (String keyValue : dataList) {
            String[] userNameData = keyValue.split("=");
            if (userNameData.length > 0 && userNameData[0].equals("VECOMWEB_Login_Email")) {
                resetpassword.putExtra("resetpasswordemail", userNameData[1]);
                username = true;
                break;
            }
        }
        if (!username)
            return;

        int index = data.indexOf("xToken");
        if (index == -1)
            return;
        String substring = data.substring(index);
        String token = substring.replace("xToken=", "");
        token = token.replace("&", "");
        try {
            // If decoding throws, the token is stored undecoded.
            token = URLDecoder.decode(token, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        resetpassword.putExtra("resetpasswoardtoken", token);
    }

    /**
     * A case-insensitive substring test, so the marker can appear anywhere in the link.
     */
    private boolean isResetPassword(String s) {
        return s.toLowerCase().contains("command=vecommobileflow");
    }

    private void handleDeepLinks(Uri link) {
        if (link == null) {
            Logger.debug("DeepLink Null Returning");
            return;
        }

        Logger.debug("DeepLink " + link.toString());

        final OrderSetup orderSetup = new OrderSetup();
        String deepLink = link.toString();
        String[] linkSplit = deepLink.split("/");
        final String pageIndex = linkSplit[linkSplit.length - 2];
        String orderParameters[] = deepLink.split("\\?");
        // Defaults to now, so an order date is set even when there is no availabilty key.
        Date availabilityDate = new Date();

        if (orderParameters.length > 1) {
            String otherSplit[] = orderParameters[orderParameters.length - 1].split("&");
            String orderType = "";
            Store store = null;
            for (String params : otherSplit) {
                String valueKey[] = params.split("=");
                if (valueKey.length > 1) {
                    String key = valueKey[0];
                    String value = valueKey[1];
                    if (value.length() > 0) {
                        switch (key) {
                            case "store":
                                store = null;
                                try {
                                    // A store value that isn't a number leaves store null, and the
                                    // OrderSetup keeps its own store.
                                    int storeNumber = Integer.parseInt(value);
                                    store = new Store(storeNumber);
                                } catch (NumberFormatException e) {
                                    store = null;
                                }
                                break;
                            case "orderType":
                                orderType = value;
                                break;
                            case "availabilty":
                                try {
                                    // Expects the URL-decoded value in yyyy-MM-dd HH:mm form; a
                                    // parse, decode or argument error falls back to the current
                                    // time.
                                    SimpleDateFormat availability = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CANADA);
                                    availabilityDate = availability.parse(URLDecoder.decode(value, "UTF-8"));
                                } catch (ParseException | UnsupportedEncodingException | IllegalArgumentException e) {
                                    availabilityDate = new Date();
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                }
            }

            if (store != null) {
                orderSetup.setStore(store);
            }

            if (orderType.length() > 0) {
                // Stored upper-cased, so lowercase input is normalised.
                orderSetup.setOrderType(orderType.toUpperCase());
            }

            if (availabilityDate != null) {
                orderSetup.setOrderDate(availabilityDate);
            }

            orderSetup.getStore();
            // A store with a non-null but empty schedule is fetched first; routing waits for that
            // call, and if it fails the link is routed without changing the order.
            if (orderSetup.getStore().getStoreSchedule() != null && orderSetup.getStore().getStoreSchedule().size() == 0) {
                // getStoreDetails is given its callback and the store number before execute runs
                // it.
                getStoreDetails.setParams(new APICallback<Store>() {
                                              @Override
                                              public void success(Store responseObject) {
                                                  orderSetup.setStore(responseObject);
                                                  currentOrderManager.getCurrentOrder().setOrderSetup(orderSetup);
                                                  deepLinkRouter(pageIndex, orderParameters);
                                              }

                                              @Override
                                              public void failure(CARAError error) {
                                                  deepLinkRouter(pageIndex, orderParameters);
                                              }
                                          }, orderSetup.getStore().getStoreNumber()
                );
                getStoreDetails.execute();
            } else {
                currentOrderManager.getCurrentOrder().setOrderSetup(orderSetup);
                deepLinkRouter(pageIndex, orderParameters);
            }

        } else {
            // With no query string, the current order is left unchanged and only routing happens.
            deepLinkRouter(pageIndex, orderParameters);
        }
    }

    /**
     * params is the link split on "?", so params[0] is the part before the query, and its last
     * /-segment is parsed as the id; ".../category/12" gives category 12. The object is stored in
     * flowManager, and only the key it returns travels in the intent extra.
     */
    private void deepLinkRouter(String pageIndex, String[] params) {
        if (pageIndex.equals("product") && params.length > 0) {
            String parameters[] = params[0].split("/");
            int productID = Integer.parseInt(parameters[parameters.length - 1]);
            MenuItem product = new MenuItem(productID);
            String key = flowManager.putObject(product);
            Intent returnBundle = new Intent(application, MainActivity.class);
            returnBundle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            returnBundle.putExtra("product", key);
            application.startActivity(returnBundle);
        } else if (pageIndex.equals("category") && params.length > 0) {
            String parameters[] = params[0].split("/");
            int categoryId = Integer.parseInt(parameters[parameters.length - 1]);
            MenuCategory category = new MenuCategory(categoryId);
            Intent returnBundle = new Intent(application, MainActivity.class);
            returnBundle.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String categoryKey = flowManager.putObject(category);
            returnBundle.putExtra("category_guid", categoryKey);
            application.startActivity(returnBundle);
        } else {
            // Any other page opens MainActivity with no extra.
            Intent intent = new Intent(application, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }

    }

    /**
     * Null link data is ignored; otherwise the resolved link goes to handleDeepLinks.
     */
    private class SuccessListener implements OnSuccessListener<PendingDynamicLinkData> {

        @Override
        public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
            if (pendingDynamicLinkData != null) {
                Uri link = pendingDynamicLinkData.getLink();
                handleDeepLinks(link);
            }
        }
    }
}
