/*
 * Opens a VisionMax session by sending "createSession" to AuthenticationService with the device
 * language, a fixed app version and the app type. MyCallback first records a success or failure
 * analytics event. On a reply it reads veSessionID and stores it in SessionIdManager before
 * telling the caller. Failures are sorted into no-internet, VisionMax and other errors before
 * reaching the caller.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.analytics.AnalyticEvents;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequest;
import com.brisavio.harveys.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateSessionRequest {

    private final APIProcessor apiProcessor;
    private final SessionIdManager sessionIdManager;
    private final AnalyticsManager analyticsManager;

    public CreateSessionRequest(APIProcessor apiProcessor, SessionIdManager sessionIdManager, AnalyticsManager analyticsManager) {
        this.apiProcessor = apiProcessor;
        this.sessionIdManager = sessionIdManager;
        this.analyticsManager = analyticsManager;
    }

    /**
     * The callback must not be null: both MyCallback paths call it without a check.
     */
    public void sessionRequest(final APICallback<Void> callback) {
        Logger.debug("Sending Create Session");
        BaseRequest request = sessionRequest();
        apiProcessor.processRequest(request, new MyCallback(callback));
    }

    private BaseRequest sessionRequest() {
        JSONObject requestData = new JSONObject();
        // Language is read from the device on each call, so a locale change takes effect with the
        // next session.
        String deviceLanguage = GlobalUtilities.deviceLanguage();
        // The version string is fixed in code and sent exactly as written.
        String version = "3.0.1.2775";
        try {
            requestData.accumulate("@class","createSessionRqstModel");
            requestData.accumulate("lang", deviceLanguage);
            requestData.accumulate("version", version);
            requestData.accumulate("appType", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        VisionMaxRequest.VisionMaxRequestBuilder visionMaxRequestBuilder = new VisionMaxRequest.VisionMaxRequestBuilder();
        visionMaxRequestBuilder.application("VECOMV1");
        visionMaxRequestBuilder.service("AuthenticationService");
        visionMaxRequestBuilder.command("createSession");
        // Header is empty because this request is the one that obtains a session id.
        visionMaxRequestBuilder.headerJSON("");
        visionMaxRequestBuilder.requestJSON(requestData);
        return visionMaxRequestBuilder.build();
    }

    private class MyCallback implements Callback {

        private final APICallback<Void> callback;

        MyCallback(APICallback<Void> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // The failure event is sent before the error is classified, so it counts every failure
            // kind, including network ones.
            analyticsManager.sendEvent(AnalyticEvents.SESSION_FAILED);
            // Connection refused, timeout and unknown host all map to the app's localized
            // no-internet text instead of the raw exception message.
            if (e instanceof ConnectException || e instanceof SocketTimeoutException || e instanceof UnknownHostException ) {
                callback.failure(new CARAError(App.getAppContext().getResources().getString(R.string.no_internet)));
            } else if (e instanceof VisionMaxError) {
                VisionMaxError visionMaxError = (VisionMaxError) e;
                callback.failure(new CARAError(visionMaxError));
            } else {
                // getMessage may return null, and that null is passed on to CARAError.
                callback.failure(new CARAError(e.getMessage()));
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // Sent as soon as any reply arrives, before parsing, so a reply that then fails to
            // parse still counts as a session success.
            analyticsManager.sendEvent(AnalyticEvents.SESSION_SUCCESS);
            String responseBody = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // getString throws if veSessionID is missing. The stored id then stays unchanged,
                // and the callback gets failure.
                String sessionId = jsonObject.getString("veSessionID");
                // Stored before success is called, so code run from the callback already finds the
                // new id in SessionIdManager.
                sessionIdManager.setSessionId(sessionId);
                callback.success(null);
            } catch (JSONException e) {
                e.printStackTrace();
                // Parse errors reach the caller with the JSONException message, for example when
                // the body is not JSON at all.
                callback.failure(new CARAError(e.getMessage()));
            }
        }
    }

}
