/*
 * Deletes a scene card by id. VisionMaxRequestManager builds the request and APIProcessor sends
 * it. DeleteSceneCardCallback reports plain success or failure to an APICallback that may be null.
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

public class DeleteSceneCardRequest {
    private final VisionMaxRequestManager visionMaxRequestManager;
    private final APIProcessor apiProcessor;

    public DeleteSceneCardRequest(VisionMaxRequestManager visionMaxRequestManager, APIProcessor apiProcessor) {
        this.visionMaxRequestManager = visionMaxRequestManager;
        this.apiProcessor = apiProcessor;
    }

    public void deleteSceneCardRequest(int sceneCardID, final APICallback<Void> callback) {
        BaseRequest request = visionMaxRequestManager.deleteSceneCardRequest(sceneCardID);
        apiProcessor.processRequest(request, new DeleteSceneCardCallback(callback));
    }

    /**
     * Static, so it holds no reference to the outer request object, only to the caller's callback.
     */
    private static class DeleteSceneCardCallback implements Callback {

        private final APICallback<Void> callback;

        public DeleteSceneCardCallback(APICallback<Void> callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (callback != null) {
                // The caller sees only the exception message, not a wrapped VisionMaxError.
                callback.failure(new CARAError(e.getMessage()));
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            // The body is not needed, so the response is closed at once to release its resources.
            response.close();
            // A null callback is allowed on both paths; the result is then dropped.
            if (callback != null) {
                callback.success(null);
            }
        }
    }
}
