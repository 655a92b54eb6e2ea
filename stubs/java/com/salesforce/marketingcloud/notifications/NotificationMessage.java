// Stands in for the Marketing Cloud SDK's notification message.
package com.salesforce.marketingcloud.notifications;

public final class NotificationMessage {

    private final String url;

    public NotificationMessage(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
