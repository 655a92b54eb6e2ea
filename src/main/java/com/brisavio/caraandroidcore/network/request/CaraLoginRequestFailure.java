/*
 * Checked exception wrapping an IOException from a login request, with a fixed message.
 */
package com.brisavio.caraandroidcore.network.request;

import java.io.IOException;

class CaraLoginRequestFailure extends Exception {

    public CaraLoginRequestFailure(IOException e) {
        super("failure received from LoginRequest", e);
    }

}
