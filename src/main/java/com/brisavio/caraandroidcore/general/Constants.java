/*
 * Holds shared request and result codes and builds price formatters whose currency sign position
 * follows the app language.
 */
package com.brisavio.caraandroidcore.general;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Constants {

    // COMMON

    public static int REQUEST_CODE_PERMISSIONS = 5494;
    public static int ADD_ADDRESS_RESULT = 9999;
    public static int CHOOSE_STORE_RESULT = 99;

    // NUMBER FORMATING

    public static NumberFormat getPriceNumberFormatNoPlus() {
        // Builds a new formatter on each call with two decimals and at least one integer digit:
        // 0.5 becomes "$0.50" in English, and French puts "$" after the amount. The decimal
        // separator comes from the default locale.
        if (GlobalUtilities.isFrench()) {
            return new DecimalFormat("#0.00$");
        } else {
            return new DecimalFormat("$#0.00");
        }
    }

    public static NumberFormat getPriceNumberFormatWithPlus() {
        // Same as the format without the plus sign, with a trailing plus added, so 1.25 becomes
        // "$1.25+" in English.
        if (GlobalUtilities.isFrench()) {
            return new DecimalFormat("#0.00$+");
        } else {
            return new DecimalFormat("$#0.00+");
        }
    }
}
