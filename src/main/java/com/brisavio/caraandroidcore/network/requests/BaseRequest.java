package com.brisavio.caraandroidcore.network.requests;

import okhttp3.Callback;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Holds the HTTP request to send and the callback that gets its outcome.
 */
public class BaseRequest {
    private Request request;
    private Callback callback;

    public void setHeader(JSONObject headerJSON) {
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
