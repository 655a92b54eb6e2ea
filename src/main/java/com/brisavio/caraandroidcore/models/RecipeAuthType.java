/*
 * Four authentication kinds, parsed leniently by myValueOf.
 */
package com.brisavio.caraandroidcore.models;

public enum RecipeAuthType {
    email,
    facebook,
    google,
    guest;

    /**
     * Unmatched names become guest, but null still throws NullPointerException.
     */
    public static RecipeAuthType myValueOf(String s) {
        try {
            return valueOf(s);
        }
        catch (IllegalArgumentException ex) {
            return RecipeAuthType.guest;
        }
    }
}
