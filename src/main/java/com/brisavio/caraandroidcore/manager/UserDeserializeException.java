/*
 * Wraps a failure to read the stored user so that it can be reported along with its cause.
 */
package com.brisavio.caraandroidcore.manager;

class UserDeserializeException extends Exception {
    public UserDeserializeException(String s, Throwable cause) {
        super(s, cause);
    }
}
