/*
 * Fetches the sub-categories of one menu category for the current order's store, order type and
 * date, and writes them into the cached category before passing them on.
 * getCategoryProductsRequest looks up the category in the MenuManager and wraps the caller's
 * callback in ArrayListAPICallback. It then builds the request through the request manager and
 * hands it to the APIProcessor with an anonymous OkHttp callback. That callback parses the body
 * into MenuSubCategory objects, and every outcome goes through the wrapper. On success the wrapper
 * replaces the category's sub-categories before notifying the caller. Network and JSON failures
 * reach the caller and leave the category as it was.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.menu.MenuCategory;
import com.brisavio.caraandroidcore.models.menu.MenuSubCategory;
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

public class GetCategoryProductsRequest {
    private final VisionMaxRequestManager visionMaxRequestManager;
    private final CurrentOrderManager currentOrderManager;
    private final APIProcessor apiProcessor;

    public GetCategoryProductsRequest(VisionMaxRequestManager visionMaxRequestManager, CurrentOrderManager currentOrderManager, APIProcessor apiProcessor) {
        this.visionMaxRequestManager = visionMaxRequestManager;
        this.currentOrderManager = currentOrderManager;
        this.apiProcessor = apiProcessor;
    }

    public void getCategoryProductsRequest(final int categoryId, final APICallback<ArrayList<MenuSubCategory>> callback, final MenuManager menuManager) {
        // The category is looked up before the request goes out, and the wrapper keeps this
        // reference to write results into when the response arrives.
        final MenuCategory menuCategory = menuManager.getMenuCategory(categoryId);

        final APICallback<ArrayList<MenuSubCategory>> categoryCallback = new ArrayListAPICallback(menuCategory, callback);

        // Store number, order type and date are all read from the current order's setup at call
        // time, so the same category id can return different products for different stores or
        // times.
        final OrderSetup orderSetup = currentOrderManager.getCurrentOrder().getOrderSetup();
        int storeNumber = orderSetup.getStore().getStoreNumber();
        String orderType = orderSetup.getOrderType();
        Date orderDate = orderSetup.getOrderDate();

        BaseRequest request = visionMaxRequestManager.getCategoryProductsRequest(storeNumber, categoryId, orderType, orderDate);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure the exception message becomes the error text, and the
                // category's cached sub-categories stay untouched.
                categoryCallback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read fully into a string; if reading throws IOException, it leaves
                // onResponse and never reaches the callback.
                String responseStr = response.body().string();

                try {

                    JSONObject responseJson = new JSONObject(responseStr);

                    ArrayList<MenuSubCategory> subCategories = new ArrayList<>();

                    // A missing or JSON-null "subCategories" key is not an error: the empty list
                    // still goes to success, so the category ends up with no sub-categories.
                    if (!responseJson.isNull("subCategories")) {
                        Object object = responseJson.get("subCategories");


                        JSONArray subsJsonArray;

                        // A single sub-category may come back as an object instead of an array
                        if(object instanceof JSONObject) {
                            subsJsonArray = new JSONArray().put(object);
                        }else {
                            subsJsonArray = responseJson.getJSONArray("subCategories");
                        }
                        // Every element must be a JSON object; one non-object element throws
                        // JSONException, and the whole response then becomes a failure with
                        // nothing stored.
                        for(int i = 0; i < subsJsonArray.length(); i++){
                            JSONObject subJsonObject = subsJsonArray.getJSONObject(i);
                            subCategories.add(new MenuSubCategory(subJsonObject));
                        }

                    }

                    categoryCallback.success(subCategories);

                } catch (JSONException e) {
                    // Parse errors are reported with the generic localized message instead of the
                    // exception text.
                    categoryCallback.failure(new CARAError(App.getAppContext().getString(R.string.having_issues)));
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Applies a successful result to the category model, then forwards both outcomes to the
     * caller's callback, which may be null.
     */
    public static class ArrayListAPICallback implements APICallback<ArrayList<MenuSubCategory>> {
        private final MenuCategory menuCategory;
        private final APICallback<ArrayList<MenuSubCategory>> callback;

        public ArrayListAPICallback(MenuCategory menuCategory, APICallback<ArrayList<MenuSubCategory>> callback) {
            this.menuCategory = menuCategory;
            this.callback = callback;
        }

        @Override
        public void success(ArrayList<MenuSubCategory> subCategories) {
            // This runs before the caller is notified, so a listener reading the category inside
            // success already sees the new list; it runs even when the caller's callback is null.
            menuCategory.replaceSubCategories(subCategories);

            if (callback != null){
                callback.success(subCategories);
            }
        }

        @Override
        public void failure(CARAError error) {
            if (callback != null){
                callback.failure(error);
            }
        }
    }
}
