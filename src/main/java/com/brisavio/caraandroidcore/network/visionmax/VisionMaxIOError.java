/*
 * IOException subclass that only wraps another throwable as its cause.
 */
package com.brisavio.caraandroidcore.network.visionmax;

import java.io.IOException;

public final class VisionMaxIOError extends IOException {
    public VisionMaxIOError(final Throwable cause) {
        super(cause);
    }
}
