/*
 * Sends user feedback in two steps: setParams builds the request through VisionMaxRequestManager
 * and wraps the caller's callback, then execute hands both to APIProcessor. The pair is kept in
 * fields, so setParams must run before execute, and a second setParams replaces what the next
 * execute sends.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SendUserFeedbackRequest {
    private final VisionMaxRequestManager visionMaxRequestManager;
    private final APIProcessor apiProcessor;
    private  BaseRequest request;
    private  UserFeedBackCallback callback;

    public SendUserFeedbackRequest(VisionMaxRequestManager visionMaxRequestManager, APIProcessor apiProcessor) {
        this.visionMaxRequestManager = visionMaxRequestManager;
        this.apiProcessor = apiProcessor;
    }

    public void execute(){
        apiProcessor.processRequest(request,callback);
    }

    public void setParams(int storeResult, int orderExperienceResult, String comment, int orderID, final APICallback<Boolean> callback) {
        request = visionMaxRequestManager.sendUserFeedback(storeResult, orderExperienceResult, comment, orderID);
        this.callback = new UserFeedBackCallback(callback);
    }

    /**
     * onResponse never reads the response, so every delivered response reports success(true); only
     * OkHttp failures reach failure, carrying the exception message.
     */
    private class UserFeedBackCallback implements Callback {

        private final APICallback<Boolean> callback;

        public UserFeedBackCallback(APICallback<Boolean> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            callback.failure(new CARAError(e.getMessage()));
        }

        @Override
        public void onResponse(Call call, Response response) {
            callback.success(true);
        }
    }
}
