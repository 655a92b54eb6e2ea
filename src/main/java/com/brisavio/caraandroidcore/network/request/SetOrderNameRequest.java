/*
 * Renames an order in two steps: setParams builds the request through VisionMaxRequestManager from
 * the order id and name and wraps the caller's callback, then execute sends both through
 * APIProcessor. execute only reads the stored fields, so setParams must come first, and each
 * setParams replaces the pair.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class SetOrderNameRequest {
    private final VisionMaxRequestManager visionMaxRequestManager;
    private final APIProcessor apiProcessor;
    private BaseRequest request;
    private Callback callback;

    public SetOrderNameRequest(final VisionMaxRequestManager visionMaxRequestManager, final APIProcessor apiProcessor) {

        this.visionMaxRequestManager = visionMaxRequestManager;
        this.apiProcessor = apiProcessor;
    }

    public void execute() {
        apiProcessor.processRequest(request, callback);
    }

    public void setParams(int orderId, String orderName, APICallback<Boolean> callback) {
        request = visionMaxRequestManager.setOrderNameRequest(orderId, orderName);
        this.callback = new Callback(callback);
    }

    /**
     * Because this class is named Callback, it hides okhttp3.Callback inside this file, which is
     * why the interface is written out in full. It is static and keeps only the caller's callback;
     * every delivered response becomes success(true) without the body being read.
     */
    private static class Callback implements okhttp3.Callback {

        private final APICallback<Boolean> callback;

        public Callback(final APICallback<Boolean> callback) {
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
