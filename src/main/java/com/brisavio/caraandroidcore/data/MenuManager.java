/*
 * Fetches the menu and recommended products for the current order's store and order type through
 * APIProcessor, and parses the JSON responses into Menu and MenuItem objects. refreshMenuAsync
 * builds its request from the current order setup. On success it stores the parsed menu as
 * currentMenu before handing it to the caller, and getMenuCategory later looks categories up in
 * that cached menu. Network failures and JSON errors both end in the caller's failure callback;
 * JSON errors carry a generic localized message. The latest constructed instance is exposed
 * through getInstance.
 */
package com.brisavio.caraandroidcore.data;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.Menu;
import com.brisavio.caraandroidcore.models.menu.MenuCategory;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.menu.MenuSubCategory;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.harveys.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuManager {
    private static MenuManager ourInstance;
    private final CurrentOrderManager currentOrderManager;
    private final VisionMaxRequestManager visionMaxRequestManager;
    private final SystemParametersManager systemParametersManager;
    private final APIProcessor apiProcessor;
    /**
     * Starts as a new Menu from the constructor. A successful refresh replaces it, and
     * setCurrentMenu clears and refills it in place.
     */
    private Menu currentMenu;

    MenuManager(CurrentOrderManager currentOrderManager,
                VisionMaxRequestManager visionMaxRequestManager,
                SystemParametersManager systemParametersManager,
                APIProcessor apiProcessor,
                GetProductDetailsRequest getProductDetailsRequest) {
        currentMenu = new Menu();
        this.currentOrderManager = currentOrderManager;
        this.visionMaxRequestManager = visionMaxRequestManager;
        this.systemParametersManager = systemParametersManager;
        this.apiProcessor = apiProcessor;

        // Each construction overwrites the static instance, so getInstance returns the latest one,
        // or null before any exists.
        ourInstance = this;
    }

    public static MenuManager getInstance() {
        return ourInstance;
    }

    public void refreshMenuAsync(final CaraCallback<Menu> caraCallback,
                                        final CaraCallback<CARAError> errorCaraCallback) {
        // Success caches the menu first and then calls caraCallback if it is non-null; failure
        // calls errorCaraCallback directly, so that one must be non-null.
        final APICallback menuCallback = new APICallback<Menu>() {
            @Override
            public void success(Menu menu) {
                currentMenu = menu;

                if (caraCallback != null) {
                    caraCallback.callback(menu);
                }
            }

            @Override
            public void failure(CARAError e) {
                errorCaraCallback.callback(e);
            }
        };

        // Store number, order type and order date are read from the current order when this runs,
        // so the request matches the setup at the moment of the call.
        BaseRequest visionMaxMenuRequest = visionMaxRequestManager.getStoreMenuRequest(
                currentOrderManager.getCurrentOrder().getOrderSetup().getStore().getStoreNumber(),
                currentOrderManager.getCurrentOrder().getOrderSetup().getOrderType(),
                currentOrderManager.getCurrentOrder().getOrderSetup().getOrderDate()
        );

        apiProcessor.processRequest(visionMaxMenuRequest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A VisionMaxError is wrapped through CARAError's own constructor for it; any
                // other IOException passes on only its message.
                if (e instanceof VisionMaxError) {
                    VisionMaxError visionMaxError = (VisionMaxError) e;
                    menuCallback.failure(new CARAError(visionMaxError));
                } else {
                    menuCallback.failure(new CARAError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A body that is not a JSON object makes the JSONObject constructor throw
                // JSONException, which is handled below.
                String json = response.body().string();
                Menu menu = new Menu();

                try {
                    JSONObject menuJson = new JSONObject(json);
                    // A missing or null "categories" key yields an empty menu that is still
                    // reported as success.
                    if (!menuJson.isNull("categories")) {
                        JSONArray categories = menuJson.getJSONArray("categories");
                        ArrayList<MenuCategory> menuCategories = new ArrayList<>();

                        for (int i = 0; i < categories.length(); i++) {
                            JSONObject categoryObj = categories.getJSONObject(i);
                            MenuCategory menuCategory = new MenuCategory(categoryObj,
                                    systemParametersManager);
                            ArrayList<MenuSubCategory> subCategories =
                                    new ArrayList<>();

                            // InitMenuItems
                            if (!categoryObj.isNull("products")) {
                                // A category's "products" become one subcategory named after the
                                // category; a category without products gets an empty subcategory
                                // list. Example: a category with three products gives one
                                // subcategory holding three MenuItems.
                                MenuSubCategory menuItemCategory = new MenuSubCategory(
                                        menuCategory.getCategoryName());
                                JSONArray menuProducts = categoryObj.getJSONArray("products");
                                ArrayList<MenuItem> menuItems = new ArrayList<>();

                                for (int j = 0; j < menuProducts.length(); j++) {
                                    JSONObject menuProductsObj = menuProducts.getJSONObject(j);
                                    MenuItem menuProduct = new MenuItem(menuProductsObj);
                                    menuItems.add(menuProduct);
                                }

                                menuItemCategory.setMenuItems(menuItems);
                                subCategories.add(menuItemCategory);
                            }

                            // Init SubCategories
                            menuCategory.replaceSubCategories(subCategories);
                            menuCategories.add(menuCategory);
                        }
                        // Categories are added only after all of them parse, so a JSONException
                        // partway through leads to failure and no menu is reported.
                        menu.getCategories().addAll(menuCategories);
                    }

                    menuCallback.success(menu);
                } catch (JSONException e) {
                    // Parse errors reach the caller as a generic localized string, not the
                    // exception text; the stack trace is only printed.
                    menuCallback.failure(new CARAError(App.getAppContext().getString(R.string.having_issues)));
                    e.printStackTrace();
                }
            }
        });
    }

    public void getRecommendedProducts(int productID, final APICallback<ArrayList<MenuItem>> callback) {
        // Forwards results to callback; on success a null callback is skipped.
        final APICallback menuItemsCallback = new APICallback<ArrayList<MenuItem>>() {
            @Override
            public void success(ArrayList<MenuItem> menuItemArrayList) {
                if (callback != null) {
                    callback.success(menuItemArrayList);
                }
            }

            @Override
            public void failure(CARAError e) {
                callback.failure(e);
            }
        };

        // Uses the current store number, the given product ID and the current order type; unlike
        // the menu request, no order date is passed.
        BaseRequest recommendedProductRequest =
                visionMaxRequestManager.getRecommendedProductRequest(
                        currentOrderManager.getCurrentOrder().getOrderSetup().getStore().getStoreNumber(),
                        productID,
                        currentOrderManager.getCurrentOrder().getOrderSetup().getOrderType()
                );

        apiProcessor.processRequest(recommendedProductRequest, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Any IOException here, including a VisionMaxError, is reduced to its message.
                menuItemsCallback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();

                try {
                    JSONObject recommendedProductsObj = new JSONObject(json);
                    ArrayList<MenuItem> menuProductArrayList = new ArrayList<>();

                    // A missing or null "products" key yields an empty list reported as success.
                    if (!recommendedProductsObj.isNull("products")) {
                        JSONArray menuProductsJSON = recommendedProductsObj.getJSONArray("products");
                        for (int i = 0; i < menuProductsJSON.length(); i++) {
                            JSONObject menuProductsObj = menuProductsJSON.getJSONObject(i);
                            MenuItem menuProduct = new MenuItem(menuProductsObj);
                            menuProductArrayList.add(menuProduct);
                        }
                    }

                    menuItemsCallback.success(menuProductArrayList);
                } catch (JSONException e) {
                    menuItemsCallback.failure(new CARAError(App.getAppContext().getString(R.string.having_issues)));
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Changes the cached menu in place rather than replacing it, so holders of the same Menu
     * reference see the new categories; null or empty input leaves it empty.
     */
    public void setCurrentMenu(ArrayList<MenuCategory> categories) {
        currentMenu.getCategories().clear();
        if (categories != null && categories.size() > 0) {
            currentMenu.getCategories().addAll(categories);
        }
    }

    /**
     * Looks only in the cached menu and makes no request, so the result depends on an earlier
     * refresh or setCurrentMenu.
     */
    public MenuCategory getMenuCategory(int categoryID) {
        return currentMenu.getMenuCategory(categoryID);
    }
}
