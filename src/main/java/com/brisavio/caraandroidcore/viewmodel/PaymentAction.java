package com.brisavio.caraandroidcore.viewmodel;

/**
 * Row for adding a new credit card; never payable while a balance remains.
 */
public enum PaymentAction {
    ADD_CC,

    /**
     * Display inline editing
     */
    INLINE_INPUT,

    /**
     * Results in an payment option being selected
     */
    SELECT
}
