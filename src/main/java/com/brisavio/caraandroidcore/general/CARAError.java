/*
 * Checked exception that carries a message and an error code, both set when it is built. The
 * constructor taking a VisionMaxError copies its message and code, then replaces the message with
 * a localized app string for a few known codes and keeps the server text for all others.
 * getMessage, getLocalizedMessage and getRegularMessage all return the same stored message.
 */
package com.brisavio.caraandroidcore.general;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxError;
import com.brisavio.harveys.R;

public class CARAError extends Exception {
    private String message;
    /**
     * Starts empty, so the no-argument constructor leaves a non-null code while the message stays
     * null.
     */
    private String errorCode = "";

    public CARAError() {
        super();
    }

    public CARAError(String message, String errorCode) {
        super();
        this.message = message;
        this.errorCode = errorCode;
    }

    public CARAError(String errorCode) {
        super();
        // Uses the code as the message too, so new CARAError("X1") reports "X1" for both.
        this.message = errorCode;
        this.errorCode = errorCode;
    }

    public CARAError(VisionMaxError visionMaxError) {
        super();
        this.message = visionMaxError.getMessage();
        this.errorCode = visionMaxError.getErrorCode();
        if(this.errorCode.equals("TokenError")) {
            // getRegularMessage still returns the server text at this point because the message is
            // replaced only inside these branches, so the comparisons must run before any
            // assignment.
            if(this.getRegularMessage().equals("CVV not matched")) {
                this.message = String.format(App.getAppContext().getResources().getString(R.string.invalid_cc));
            } else if(this.getRegularMessage().equals("Error validating card/account number checksum")) {
                this.message = App.getAppContext().getResources().getString(R.string.invalid_credit_card);
            } else {
                // Any other token error text falls back to the same string as a CVV mismatch.
                this.message = String.format(App.getAppContext().getResources().getString(R.string.invalid_cc));
            }
        } else if(this.errorCode.equals("FINAPI127")) {
            this.message = App.getAppContext().getResources().getString(R.string.gift_card_already_exists);
        } else if(this.errorCode.equals("CUSTAPI187")) {
            this.message = App.getAppContext().getResources().getString(R.string.please_enter_a_valid_password);
        } else if(this.errorCode.equals("VC0012") || this.errorCode.equals("VC0013")) {
            this.message = App.getAppContext().getResources().getString(R.string.coupon_expired);
        } else if(this.errorCode.equals("CUSTAPI116")) {
            this.message = App.getAppContext().getResources().getString(R.string.enter_valid_name);
        }
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getRegularMessage() {
        return getLocalizedMessage();
    }

    @Override
    public String getMessage() {
        return getLocalizedMessage();
    }

    @Override
    public String getLocalizedMessage() {
        // Returns the stored field directly, because every constructor calls the Exception
        // superclass with no message.
        return this.message;
    }
}
