/*
 * Static setters that assign each injected manager to its matching field on a MyProfileHolderView.
 * Those fields must not be private for these assignments to compile, and each setter only stores
 * the reference it is given.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings.holderviews;

import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;

public final class MyProfileHolderView_MembersInjector {
    public static void injectSystemParametersManager(MyProfileHolderView instance, SystemParametersManager systemParametersManager) {
        instance.systemParametersManager = systemParametersManager;
    }

    public static void injectCreditsManager(MyProfileHolderView instance, CreditsManager creditsManager) {
        instance.creditsManager = creditsManager;
    }

    public static void injectSalesforceManager(MyProfileHolderView instance, SalesforceManager salesforceManager) {
        instance.salesforceManager = salesforceManager;
    }
}
