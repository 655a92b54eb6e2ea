/*
 * Sends a scene card action and turns failures into errors the caller can show. setParams builds
 * the request from the scene id, card name and action through VisionMaxRequestManager and sends it
 * through APIProcessor at once, so there is no separate execute step. On success the caller
 * receives null.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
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

public class SetSceneCardRequest {

    private final VisionMaxRequestManager visionMaxRequestManager;
    private final APIProcessor apiProcessor;

    public SetSceneCardRequest(VisionMaxRequestManager visionMaxRequestManager, APIProcessor apiProcessor, CallCenterNumber callCenterNumber) {
        this.visionMaxRequestManager = visionMaxRequestManager;
        this.apiProcessor = apiProcessor;
    }

    public void setParams(int sceneId, String cardName, String sceneAction, final APICallback<Void> callback) {
        BaseRequest request = visionMaxRequestManager.setSceneCardRequest(sceneId, cardName, sceneAction);

        apiProcessor.processRequest(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures take three paths: a VisionMaxError with code ErrorCode_4002 is replaced
                // by the string resource scene_error_balance, read through the app context; any
                // other VisionMaxError is wrapped whole in CARAError; any other IOException passes
                // on only its message.
                if (e instanceof VisionMaxError) {
                    VisionMaxError error = (VisionMaxError) e;
                    if (error.getErrorCode().equals("ErrorCode_4002")) {
                        callback.failure(new CARAError(App.getAppContext().getResources().getString(R.string.scene_error_balance)));
                    } else {
                        callback.failure(new CARAError(error));
                    }
                } else {
                    callback.failure(new CARAError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Success carries null because the callback's type is Void; a null callback is
                // skipped here.
                if (callback != null) {
                    callback.success(null);
                }
            }
        });
    }
}
