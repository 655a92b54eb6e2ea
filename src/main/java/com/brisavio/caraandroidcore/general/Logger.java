/*
 * Logging front end in which error, warn, debug, verbose and both json methods have empty bodies,
 * so calling them does nothing. Only crashlyticsWarn and nonFatal reach Crashlytics.
 */
package com.brisavio.caraandroidcore.general;

import com.crashlytics.android.Crashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Logger {

    public static void error(String logError) {
    }

    public static void warn(String logError) {
    }

    public static void debug(String logError) {
    }

    public static void debug(String debugTag, Throwable debugThrow) {
    }

    public static void verbose(String logMessage) {
    }

    public static void crashlyticsWarn(String warnMessage) {
        // Adds the message to the Crashlytics log.
        Crashlytics.log(warnMessage);
    }

    public static void nonFatal(Exception e) {
        // Records the exception as a non-fatal Crashlytics report.
        Crashlytics.logException(e);
    }

    public static void json(String responseBody) {
        try {
            // URL-decodes as UTF-8, drops the first eight characters and parses the rest as a JSON
            // object. Parse errors are printed, while text shorter than eight characters throws
            // StringIndexOutOfBoundsException, which is not caught.
            String test = URLDecoder.decode(responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(test.substring(8));
            json(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static void json(JSONObject jsonObject) {
    }
}
