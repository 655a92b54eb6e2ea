/*
 * Fetches one menu item's details for a store and hands the parsed MenuItem, or an error, to an
 * APICallback. The request comes from the shared request manager singleton and is sent through
 * apiProcessor; the anonymous OkHttp Callback then reads the body and looks for a "product"
 * object.
 */
package com.brisavio.caraandroidcore.network.requests;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.harveys.R;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductDetailsRequest {
    private APIProcessor apiProcessor;

    /**
     * Package-private; instances come from GetProductDetailsRequest_Factory, which supplies the
     * APIProcessor.
     */
    GetProductDetailsRequest(APIProcessor apiProcessor) {
        this.apiProcessor = apiProcessor;
    }


    public void getProductDetailsImpl(int itemID, final Date startDate, final APICallback<MenuItem> callback, int storeNum, String itemSequence) {
        BaseRequest request = VisionMaxRequestManager.getInstance().getProductDetailsRequest(storeNum, itemID, itemSequence, startDate);
        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.debug("getProductDetails FAILURE: " + e.getMessage());
                // Transport failures pass the exception message through unchanged.
                callback.failure(new CARAError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.debug("getProductDetails RESPONSE: ");
                // The body is read fully once; a read error here leaves onResponse as an
                // IOException.
                String productDetailsString = response.body().string();
                try {
                    JSONObject root = new JSONObject(productDetailsString);
                    // isNull is true both for a missing "product" key and for an explicit JSON
                    // null, and both end in the same localized having_issues failure as a parse
                    // error.
                    if (!root.isNull("product")) {
                        JSONObject productDetails = root.getJSONObject("product");
                        MenuItem menuItemInfo = new MenuItem(productDetails);
                        callback.success(menuItemInfo);
                    } else {
                        callback.failure(new CARAError(App.getAppContext().getString(R.string.having_issues)));
                    }
                } catch (JSONException e) {
                    callback.failure(new CARAError(App.getAppContext().getString(R.string.having_issues)));
                    e.printStackTrace();
                }
            }
        });
    }
}
