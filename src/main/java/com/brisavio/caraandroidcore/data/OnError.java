/*
 * Supplies a Handler.Callback that declines every message it is given.
 */
package com.brisavio.caraandroidcore.data;

import android.os.Handler;
import android.os.Message;

public class OnError implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false marks the message as not handled, so the Handler goes on to its own
        // handleMessage.
        return false;
    }
}
