/*
 * Sets the package-private salesforceManager field on a given fragment, so injection code can fill
 * it directly.
 */
package com.brisavio.caraandroidcore.ui.fte;

import com.brisavio.caraandroidcore.data.SalesforceManager;

public final class FTEAllowLocationFragment_MembersInjector {
  public static void injectSalesforceManager(FTEAllowLocationFragment instance,
      SalesforceManager salesforceManager) {
    instance.salesforceManager = salesforceManager;
  }
}
