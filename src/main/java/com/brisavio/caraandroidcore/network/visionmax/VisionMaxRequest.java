/*
 * Builds a POST call to the VisionMax command servlet. The builder collects application, service,
 * command, header and content JSON, and build() only validates them and wraps the builder.
 * setHeader then nests the header and content as
 * {"request":{"requestHeader":…,"requestContent":…}}, form-encodes it under "reqJSON" and posts it
 * to the base URL. The resulting OkHttp Request is stored on the builder and handed to BaseRequest
 * through setRequest, so no request exists until setHeader has run.
 */
package com.brisavio.caraandroidcore.network.visionmax;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;

import okhttp3.FormBody;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class VisionMaxRequest extends BaseRequest {

    private final VisionMaxRequestBuilder builder;
    /**
     * Read once per instance, so the URL is fixed when the request object is constructed.
     */
    private final String baseUrl = App.getBaseUrl();

    VisionMaxRequest(VisionMaxRequestBuilder builder) {
        this.builder = builder;
    }

    /**
     * Uses the header object passed in, not builder.headerJSON, which only serves the null check
     * in build().
     */
    @Override
    public void setHeader(JSONObject headerJSON) {

        // For session creation the sessionId is overwritten with an empty string, whatever the
        // caller supplied.
        if (builder.command.equals("createSession")) {
            try {
                headerJSON.put("sessionId", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject baseJSON = new JSONObject();
        JSONObject baseObject = new JSONObject();
        try {
            baseObject.accumulate("requestHeader", headerJSON);
            baseObject.accumulate("requestContent", builder.requestJSON);

            baseJSON.accumulate("request", baseObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For example, application "a", service "s" and command "c" give baseUrl +
        // "/servlet/VESBCmdServlet?application=a&service=s&command=c". String.format does not
        // URL-encode the values.
        String url = baseUrl + String.format("/servlet/VESBCmdServlet?application=%s&service=%s&command=%s", builder.application, builder.service, builder.command);

        FormBody formBody = new FormBody.Builder().add("reqJSON", baseJSON.toString()).build();

        builder.request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        setRequest(builder.request);
    }

    public static class VisionMaxRequestBuilder {
        private Request request;

        String application;
        String service;
        String command;
        JSONObject headerJSON;
        JSONObject requestJSON;

        public VisionMaxRequestBuilder application(String app) {
            this.application = app;
            return this;
        }

        public VisionMaxRequestBuilder service(String service) {
            this.service = service;
            return this;
        }

        public VisionMaxRequestBuilder command(String command) {
            this.command = command;
            return this;
        }

        /**
         * Produces {"caller":"Android","sessionId":sessionId} and replaces any header set earlier.
         */
        public VisionMaxRequestBuilder headerJSON(String sessionId) {
            JSONObject headerJSON = new JSONObject();
            try {
                headerJSON.accumulate("caller", "Android");
                headerJSON.accumulate("sessionId", sessionId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.headerJSON = headerJSON;
            return this;
        }

        public VisionMaxRequestBuilder requestJSON(JSONObject requestJSON) {
            this.requestJSON = requestJSON;
            return this;
        }

        public BaseRequest build() {
            // Empty strings are rejected. If application, command or service was never set, the
            // equals call itself throws NullPointerException.
            if(this.application.equals("") || this.command.equals("") || this.service.equals("")  || this.headerJSON == null || this.requestJSON == null) {
                throw new NullPointerException("Null value passed");
            }

            VisionMaxRequest visionMaxRequest = new VisionMaxRequest(this);

            return visionMaxRequest;
        }
    }
}
