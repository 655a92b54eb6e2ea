/*
 * Reports each analytics event to Crashlytics Answers as a content-view event with categoryName,
 * action and label attributes. The interface method unpacks the AnalyticEvent through its getters,
 * so absent parts arrive as their default strings, and then delegates to the string overload.
 */
package com.brisavio.caraandroidcore.data.analytics;

import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import javax.inject.Inject;

public class AnswersAnalyticsListener implements AnalyticsListener {
    private final UserManager userManager;

    @Inject
    AnswersAnalyticsListener(UserManager userManager) {
        this.userManager = userManager;
    }

    public void trackEvent(String categoryName, String action, String label) {

        ContentViewEvent contentView = new ContentViewEvent();
        contentView.putCustomAttribute("categoryName", categoryName);
        contentView.putCustomAttribute("action", action);

        // A label of 100 characters or more is left out entirely rather than shortened; for
        // example, a 120-character label produces no label attribute while category and action
        // still go through.
        if (label.length() < 100) {
            contentView.putCustomAttribute("label", label);
        }

        // A userId attribute is added only when isGuest() returns false.
        if (!userManager.getUser().isGuest()) {
            contentView.putCustomAttribute("userId", Integer.valueOf(userManager.getUser().getCustomerID()));
        }

        // Each call sends exactly one content-view event through the shared Answers instance.
        Answers.getInstance().logContentView(contentView);
    }

    @Override
    public void trackEvent(AnalyticEvent analytic) {
        trackEvent(analytic.getCategory(), analytic.getAction(), analytic.getLabel());
    }
}
