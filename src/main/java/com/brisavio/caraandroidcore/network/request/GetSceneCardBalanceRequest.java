/*
 * Requests the balance of a card identified by its number and verification code, and reports it as
 * an Integer. VisionMaxRequestManager builds the request and APIProcessor sends it. The anonymous
 * Callback maps both transport errors and the reply into the caller's APICallback.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.harveys.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSceneCardBalanceRequest {
    private final APIProcessor apiProcessor;
    private final VisionMaxRequestManager visionMaxRequestManager;

    public GetSceneCardBalanceRequest(APIProcessor apiProcessor, VisionMaxRequestManager visionMaxRequestManager) {

        this.apiProcessor = apiProcessor;
        this.visionMaxRequestManager = visionMaxRequestManager;
    }

    public void getSceneCardBalanceRequest(String cardNumber, String verificationCode, final APICallback<Integer> callback) {
        BaseRequest request = visionMaxRequestManager.getSceneCardBalanceRequest(cardNumber, verificationCode);
        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // VisionMaxError is checked first so that its error code can be inspected; any
                // other IOException passes on only its message.
                if (e instanceof VisionMaxError) {
                    VisionMaxError visionError = (VisionMaxError) e;
                    // Only this one error code is swapped for the localized scene_error_balance
                    // string, read through the application context. Every other VisionMaxError is
                    // wrapped whole in the CARAError.
                    if (visionError.getErrorCode().equals("ErrorCode_4002")) {
                        callback.failure(new CARAError(App.getAppContext().getResources().getString(R.string.scene_error_balance)));
                    } else {
                        callback.failure(new CARAError(visionError));
                    }
                } else {
                    callback.failure(new CARAError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String response_string = response.body().string();

                try {
                    JSONObject sceneCardObject = new JSONObject(response_string);
                    // The -1 start value is never delivered, because the branch below either
                    // overwrites it or returns after a failure.
                    int balance = -1;
                    // A missing or JSON-null balance reports the "No Points" failure, while a
                    // balance of 0 still succeeds.
                    if (!sceneCardObject.isNull("balance")) {
                        balance = sceneCardObject.getInt("balance");
                    } else {
                        callback.failure(new CARAError("No Points"));
                        return;
                    }

                    callback.success(balance);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.failure(new CARAError(e.getMessage()));
                }
            }
        });

    }
}
