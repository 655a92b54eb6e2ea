/*
 * Runs every API call through one OkHttp client whose cookies are kept in private shared
 * preferences and whose interceptors and timeouts are fixed when the manager is built.
 * processRequest wraps the caller's callback, queues the request, then at once polls the queue and
 * enqueues the head on OkHttp, so the call runs asynchronously. A shared counter goes up when a
 * request is handed in and down when its wrapped callback finishes. When the counter falls low
 * enough, the one-shot ManagerListener is told that all calls are done.
 */
package com.brisavio.caraandroidcore.network;

import android.content.Context;

import com.brisavio.caraandroidcore.network.request.SessionIdManager;
import com.brisavio.caraandroidcore.network.requests.BaseInterceptor;
import com.brisavio.caraandroidcore.network.requests.BaseRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxInterceptor;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class APIManager {

    private final SessionIdManager sessionIdManager;
    private final OkHttpClient client;
    private final ClearableCookieJar cookieJar;
    /**
     * Holds requests between add and poll; processRequest touches it only inside synchronized
     * (queue).
     */
    private final Queue<BaseRequest> queue = new LinkedList<>();
    /**
     * Requests handed to processRequest whose wrapped callback has not yet finished; raised in
     * processRequest and lowered in ProcessRequestCallback.
     */
    private int counter;
    /**
     * Called at most once per registration, because executeListener sets it back to null after
     * calling it.
     */
    private ManagerListener listener;


    APIManager(SessionIdManager sessionIdManager, Context applicationContext) {
        this.sessionIdManager = sessionIdManager;

        // Cookies are cached in memory by SetCookieCache and stored in the "CookiePersistence"
        // preferences file, so a session outlives an app restart.
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(
                applicationContext.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Interceptors run in the order they are added: logging, then the base interceptor, then
        // the VisionMax interceptor.
        builder.addInterceptor(new HttpLoggingInterceptor());
        builder.addInterceptor(new BaseInterceptor());
        builder.addInterceptor(new VisionMaxInterceptor());
        builder.cookieJar(cookieJar);

        // Connecting fails after 5 s, while reading or writing may each take up to 120 s.
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(120, TimeUnit.SECONDS);
        builder.writeTimeout(120, TimeUnit.SECONDS);

        client = builder.build();
    }

    /**
     * Clearing a PersistentCookieJar empties both the in-memory cache and the persisted
     * preferences.
     */
    public void clearCookies() {
        if (cookieJar != null) {
            cookieJar.clear();
        }
    }

    /**
     * The callback is replaced before queueing, so the request that is polled and enqueued carries
     * the counting wrapper and not the caller's callback.
     */
    public void processRequest(BaseRequest baseRequest, Callback callback) {
        counter++;
        baseRequest.setCallback(new ProcessRequestCallback(callback));
        synchronized (queue) {
            queue.add(baseRequest);
            if (counter > 0) {
                executeRequest();
            }
        }
    }

    /**
     * The queue yields null when it is empty. Otherwise enqueue returns at once and the callback
     * later runs on an OkHttp dispatcher thread.
     */
    private void executeRequest() {

        BaseRequest rr = poll();
        if (rr != null) {
            client.newCall(rr.getRequest()).enqueue(rr.getCallback());
        }
    }

    /**
     * Fires when the counter is 0 or 1 and a listener is set, then drops the listener.
     */
    private void executeListener() {
        if (counter <= 1 && listener != null) {
            // execute
            listener.onAllCallsCompleted();
            // remove listener
            listener = null;
        }
    }

    private BaseRequest poll() {
        return queue.poll();
    }

    public String getSessionId() {
        return sessionIdManager.getSessionId();
    }

    public interface ManagerListener {
        void onAllCallsCompleted();
    }

    private class ProcessRequestCallback implements Callback {
        private final Callback callback;

        ProcessRequestCallback(Callback callback) {
            this.callback = callback;
        }

        /**
         * The caller's callback runs before the counter is lowered, so the listener check sees
         * this call as finished only after the caller has handled it.
         */
        @Override
        public void onFailure(Call call, IOException e) {

            Throwable throwable = e.getCause();
            if (throwable instanceof VisionMaxError) {
                doProcessVmaxError(call, e, (VisionMaxError) throwable);
            } else if (callback != null) {
                callback.onFailure(call, e);
            }
            counter--;

            e.printStackTrace();

            if (counter == 0) {
                executeListener();
            }
        }

        /**
         * Both branches pass the original IOException on unchanged; only the error code decides
         * which branch runs.
         */
        private void doProcessVmaxError(Call call, IOException e, VisionMaxError error) {
            if (error.getErrorCode().equals("INVALID_SESSION_ID")) {
                callback.onFailure(call, e);
            } else {
                if (callback != null) {
                    callback.onFailure(call, e);
                }
            }
        }

        /**
         * The response goes to the caller first. After the counter drops, the listener is checked
         * whenever the counter is 0 or 1.
         */
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (callback != null) {
                callback.onResponse(call, response);
            }
            counter--;
            if (counter <= 1) {
                executeListener();
            }
        }
    }

}
