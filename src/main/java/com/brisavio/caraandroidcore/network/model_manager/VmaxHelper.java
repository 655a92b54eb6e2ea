package com.brisavio.caraandroidcore.network.model_manager;

public class VmaxHelper {

    // Interprets a "y"/"n" flag string as a boolean
    public static boolean getRealBool(String b)
    {
        // A missing flag reads as false, not as an error.
        if (b == null) {
            return false;
        }
        return ("y".equalsIgnoreCase(b));

    }
}
