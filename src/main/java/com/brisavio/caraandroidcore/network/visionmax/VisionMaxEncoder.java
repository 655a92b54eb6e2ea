package com.brisavio.caraandroidcore.network.visionmax;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL-encodes free text for VisionMax; the readers URL-decode it.
 */
public final class VisionMaxEncoder {
    private VisionMaxEncoder() {
    }

    public static String visionMaxEncode(String value) throws UnsupportedEncodingException {
        if (value == null) {
            return null;
        }
        return URLEncoder.encode(value, "UTF-8");
    }
}
