/*
 * Unwraps the VisionMax JSON envelope from each OkHttp response. The body is read, parsed, and
 * checked at "response.responseHeader.result". A "Failure" there becomes an IOException wrapping a
 * VisionMaxError. Otherwise the body is replaced with only "responseContent", so callers see the
 * inner payload. A "FAILURE" status inside that content, or inside its businessStatusModel, throws
 * VisionMaxError. A body without a "response" key is passed on re-serialized. Parse failures and
 * unknown hosts are rethrown as VisionMaxIOError.
 */
package com.brisavio.caraandroidcore.network.visionmax;

import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class VisionMaxInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        try {

            Response originalResponse = chain.proceed(chain.request());

            // string() consumes the body stream, so every returned response must be rebuilt with a
            // new body made from the parsed JSON.
            String rawJson = originalResponse.body().string();
            JSONObject originalJSON = new JSONObject(rawJson);
            // The content type is kept so the rebuilt bodies carry the same media type as the
            // original.
            MediaType mediaType = originalResponse.body().contentType();

            // isNull is true both for a missing key and for a JSON null, so either case skips to
            // the pass-through branch.
            if (!originalJSON.isNull("response")) {
                JSONObject baseJson = originalJSON.getJSONObject("response");

                if (!baseJson.isNull("responseHeader")) {

                    JSONObject headerJSON = baseJson.getJSONObject("responseHeader");

                    if (!headerJSON.isNull("result")) {

                        // getString throws JSONException if "errCode" is absent, which surfaces as
                        // VisionMaxIOError rather than a VisionMaxError.
                        if (headerJSON.getString("result").equals("Failure")) {
                            if (headerJSON.getString("errCode").equals("INVALID_SESSION_ID")) {
                                VisionMaxError vmError = new VisionMaxError("INVALID_SESSION_ID", "INVALID_SESSION_ID");
                                throw new IOException(vmError);
                            } else {
                                // Other error codes go in the first argument, with "400" as the
                                // second, whereas the session case repeats the code in both.
                                VisionMaxError vmError = new VisionMaxError(headerJSON.getString("errCode"), "400");
                                throw new IOException(vmError);
                            }
                        }
                    }
                }

                if (!baseJson.isNull("responseContent")) {

                    JSONObject contentJSON = baseJson.getJSONObject("responseContent");

                    // The body is built once, before the status checks, and reused by every
                    // success return below.
                    ResponseBody body = ResponseBody.create(mediaType, contentJSON.toString());

                    // businessStatusModel is checked first. If it exists but has no status,
                    // control falls through to the plain return, and a top-level "status" is then
                    // ignored.
                    if (!contentJSON.isNull("businessStatusModel")) {
                        JSONObject statusObject = contentJSON.getJSONObject("businessStatusModel");
                        if (!statusObject.isNull("status")) {
                            String successString = statusObject.getString("status");

                            if (successString.equals("FAILURE")) {

                                throw new VisionMaxError(statusObject.optString("screenMsg"), statusObject.optString("screenMsgCode"));

                            } else {
                                return originalResponse.newBuilder().body(body).build();
                            }
                        }
                    }else if (!contentJSON.isNull("status")) {
                        String successString = contentJSON.getString("status");

                        if (successString.equals("FAILURE")) {

                            throw new VisionMaxError(contentJSON.optString("screenMsg"), contentJSON.optString("screenMsgCode"));
                        } else {
                            return originalResponse.newBuilder().body(body).build();
                        }
                    }
                    return originalResponse.newBuilder().body(body).build();
                } else {
                    // An envelope with "response" but no "responseContent" is treated as an error
                    // even when the header reported no failure.
                    throw new VisionMaxError("Error", "400");
                }
            } else {
                ResponseBody body = ResponseBody.create(mediaType, originalJSON.toString());
                return originalResponse.newBuilder().body(body).build();
            }
        } catch (JSONException e) {
            // A non-JSON body, such as an HTML page, fails at the JSONObject constructor and ends
            // up here.
            throw new VisionMaxIOError(e);
        } catch (UnknownHostException u) {
            throw new VisionMaxIOError(u);
        }
    }
}
