/*
 * The contract each analytics back end implements so that AnalyticsManager.sendEvent can hand it
 * events.
 */
package com.brisavio.caraandroidcore.data.analytics;

interface AnalyticsListener {
    void trackEvent(AnalyticEvent event);
}
