/*
 * Loads the top-level menu categories for the current order's store, order type and date, and
 * installs them as the current menu. getMenuCategories wraps the caller's callback in
 * GetMenuCategoriesRequestCallback, which stores the list in the MenuManager before forwarding it.
 * It then sends the request built by the request manager. The response handler turns each
 * "category" entry into a MenuCategory and moves those whose id matches the featured id from
 * system parameters to the front; the rest keep their response order. A missing category list and
 * malformed JSON both fail with the generic localized message, leaving the current menu as it was.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.menu.MenuCategory;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.harveys.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetMenuCategoriesRequest {
    private final SystemParametersManager systemParametersManager;
    private final CurrentOrderManager currentOrderManager;
    private final MenuManager menuManager;
    private final VisionMaxRequestManager visionMaxRequestManager;
    private final APIProcessor apiProcessor;

    public GetMenuCategoriesRequest(SystemParametersManager systemParametersManager, CurrentOrderManager currentOrderManager, MenuManager menuManager, VisionMaxRequestManager visionMaxRequestManager, APIProcessor apiProcessor) {
        this.systemParametersManager = systemParametersManager;
        this.currentOrderManager = currentOrderManager;
        this.menuManager = menuManager;
        this.visionMaxRequestManager = visionMaxRequestManager;
        this.apiProcessor = apiProcessor;
    }

    public void getMenuCategories(final APICallback<ArrayList<MenuCategory>> callback) {
        // The current order must already have a setup with a store; its values are read once, when
        // the call is made.
        final OrderSetup orderSetup = currentOrderManager.getCurrentOrder().getOrderSetup();
        int storeNumber = orderSetup.getStore().getStoreNumber();
        String orderType = orderSetup.getOrderType();
        Date orderDate = orderSetup.getOrderDate();

        final APICallback<ArrayList<MenuCategory>> menuCategoriesCallback = new GetMenuCategoriesRequestCallback(callback, menuManager);
        BaseRequest baseRequest = visionMaxRequestManager.getStoreMenuCategoriesRequest(storeNumber, orderType, orderDate);

        apiProcessor.processRequest(baseRequest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure the exception message becomes the error, and the current
                // menu is not replaced.
                menuCategoriesCallback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // If reading the body throws IOException, it leaves onResponse and never reaches
                // the callback.
                String responseStr = response.body().string();

                try {
                    JSONObject responseJson = new JSONObject(responseStr);

                    // Unlike the sub-category request, a missing or null "category" key counts as
                    // a failure and not as an empty menu.
                    if (!responseJson.isNull("category")) {
                        ArrayList<MenuCategory> featuredCategories = new ArrayList<>();
                        JSONArray menuCategoriesJson = responseJson.getJSONArray("category");
                        ArrayList<MenuCategory> menuCategories = new ArrayList<>();

                        for (int i = 0; i < menuCategoriesJson.length(); i++) {
                            JSONObject categoryJson = menuCategoriesJson.getJSONObject(i);
                            // Each category is built with the system parameters manager, which
                            // also supplies the featured id used in the check below.
                            MenuCategory menuCategory = new MenuCategory(categoryJson, systemParametersManager);

                            // The featured id is compared with each category. For example, a
                            // server order of A, F, B where F has the featured id gives F, A, B;
                            // if several categories match, all of them move to the front in server
                            // order.
                            if (menuCategory.getId() == systemParametersManager.getFeaturesCategoryId()) {
                                featuredCategories.add(menuCategory);
                            } else {
                                menuCategories.add(menuCategory);
                            }
                        }

                        // Featured category first, then the rest in server order
                        featuredCategories.addAll(menuCategories);

                        // The featured list now holds every category, so it is the full result
                        // handed to the wrapper.
                        menuCategoriesCallback.success(featuredCategories);
                    } else {
                        menuCategoriesCallback.failure(new CARAError(App.getAppContext().getString(R.string.having_issues)));
                    }
                } catch (JSONException e) {
                    // Any non-object entry or wrong type fails the whole load, and no categories
                    // are stored.
                    menuCategoriesCallback.failure(new CARAError(App.getAppContext().getString(R.string.having_issues)));
                    e.printStackTrace();
                }
            }
        });
    }
}
