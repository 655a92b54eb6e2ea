/*
 * Outcome of an order validation as stored in OrderValidationResponse: OK or FAILED.
 */
package com.brisavio.caraandroidcore.ui.cart;

public enum ResponseCode {
    OK,
    FAILED,
}
