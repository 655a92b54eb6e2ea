/*
 * Wraps the event name string that the Facebook listener compares and passes to the SDK logger.
 */
package com.brisavio.caraandroidcore.data.analytics;

class FaceBookEvent {
    private final String sdkEvent;

    public FaceBookEvent(String sdkEvent) {
        this.sdkEvent = sdkEvent;
    }

    public String getSdkEvent() {
        return sdkEvent;
    }
}
