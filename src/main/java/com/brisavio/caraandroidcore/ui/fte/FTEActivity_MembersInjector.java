/*
 * Static setters that fill FTEActivity's two @Inject fields by direct assignment, which works
 * because the fields are package-private; each call overwrites its one field.
 */
package com.brisavio.caraandroidcore.ui.fte;

import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.manager.DataManager;

public final class FTEActivity_MembersInjector {
    public static void injectDataManager(FTEActivity activity, DataManager dataManager) {
        activity.dataManager = dataManager;
    }

    public static void injectSalesforceManager(FTEActivity activity, SalesforceManager salesforceManager) {
        activity.salesforceManager = salesforceManager;
    }
}
