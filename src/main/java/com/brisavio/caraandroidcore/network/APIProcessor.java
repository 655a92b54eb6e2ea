/*
 * Prepares API requests before APIManager runs them. It stamps each request with a JSON header
 * holding the caller type and the current session id, logs the request body, and wraps the
 * caller's callback. Because APIManager wraps that callback again, its counting wrapper runs first
 * and then calls ProcessorCallback, which logs the outcome. ProcessorCallback turns
 * VisionMaxIOErrors caused by bad JSON or an unknown host into VisionMaxErrors with a localized
 * message and code "400"; all other failures pass through unchanged.
 */
package com.brisavio.caraandroidcore.network;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.network.request.SessionIdManager;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxIOError;
import com.brisavio.harveys.R;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class APIProcessor {

    private final APIManager apiManager;
    private final SessionIdManager sessionIdManager;

    public APIProcessor(APIManager apiManager, SessionIdManager sessionIdManager) {
        this.apiManager = apiManager;
        this.sessionIdManager = sessionIdManager;
    }

    /**
     * Writes a rebuilt copy's body into an okio Buffer and logs it as UTF-8 JSON. A request
     * without a body throws a NullPointerException, which is swallowed along with IO errors, so
     * logging can never stop the call.
     */
    public static void logRequest(Request request) {

        try {
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            Logger.json(buffer.readUtf8());
        } catch (final IOException | NullPointerException e) {
        }

    }

    public void processRequest(BaseRequest request, Callback callback) {
        ProcessorCallback processorCallback = new ProcessorCallback(callback);
        // The header is set before the request is read for logging and passed on, so both see it.
        request.setHeader(createHeader());
        logRequest(request.getRequest());
        apiManager.processRequest(request, processorCallback);
    }

    public String getSessionId() {
        return apiManager.getSessionId();
    }

    /**
     * accumulate on a fresh object stores each key once. A JSONException is only printed, so the
     * header may come back partly filled.
     */
    private JSONObject createHeader() {

        JSONObject header = new JSONObject();

        try {
            header.accumulate("caller", "Android");
            header.accumulate("sessionId", sessionIdManager.getSessionId());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return header;

    }

    private static class ProcessorCallback implements Callback {

        private final Callback callback;

        ProcessorCallback(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Logger.warn("FAILURE: " + call.request().url() + " " + e.getMessage());

            // Only the two listed causes are rewritten. A VisionMaxIOError with any other cause
            // falls through and is passed on unchanged.
            if (e instanceof VisionMaxIOError) {
                if (e.getCause() instanceof JSONException) {
                    VisionMaxError error = new VisionMaxError(App.getAppContext().getResources().getString(R.string.having_issues), "400");
                    callback.onFailure(call, error);
                    return;
                }

                if (e.getCause() instanceof UnknownHostException) {
                    VisionMaxError error = new VisionMaxError(App.getAppContext().getResources().getString(R.string.no_internet), "400");
                    callback.onFailure(call, error);
                    return;
                }
            }

            callback.onFailure(call, e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // peekBody reads up to 4096 bytes without consuming the body, so the callback can
            // still read the full response.
            Logger.verbose("SUCCESS: " + response.peekBody(4096).string());
            callback.onResponse(call, response);
        }
    }

}
