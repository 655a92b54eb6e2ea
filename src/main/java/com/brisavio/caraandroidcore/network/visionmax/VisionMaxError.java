package com.brisavio.caraandroidcore.network.visionmax;

import java.io.IOException;

/**
 * A failure reported by VisionMax: the server's message with its error code.
 */
public class VisionMaxError extends IOException {
    private final String errorCode;

    public VisionMaxError(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
