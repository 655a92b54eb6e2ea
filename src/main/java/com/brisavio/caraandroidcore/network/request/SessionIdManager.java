/*
 * Holds the current session id as a mutable string that starts empty; only code in this package
 * can change it, through setSessionId.
 */
package com.brisavio.caraandroidcore.network.request;

public class SessionIdManager {
    private String sessionId;

    public SessionIdManager() {
        this.sessionId = "";
    }

    public String getSessionId() {
        return sessionId;
    }

    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
