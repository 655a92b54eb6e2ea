/*
 * Counts replies from a fixed number of calls: the synchronized success and failure both raise a
 * counter, and once their sum reaches totalCalls the client callback, which must be set first,
 * gets success(null) even if some calls failed.
 */
package com.brisavio.caraandroidcore.manager.user;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;

public class AllCallComleteCallback implements APICallback<Void> {

    private int fail;
    private int success;
    private final int totalCalls;
    private APICallback<Void> clientCallback;

    public AllCallComleteCallback(int totalCalls) {
        this.totalCalls = totalCalls;
    }

    @Override
    public synchronized void success(Void result) {
        success++;
        check();
    }

    @Override
    public synchronized void failure(CARAError e) {
        fail++;
        check();
    }

    private void check(){
        // For example, with totalCalls 3, two successes and one failure give 3 >= 3, so the client
        // is notified.
        if (fail + success >= totalCalls){
            clientCallback.success(null);
        }
    }

    public void setClientcallback(APICallback<Void> clientCallback) {
        this.clientCallback = clientCallback;
    }

}
