/*
 * Static setters that assign the FlowManager and AutoCompleteAndPlacesManager to
 * AddressSearchAdapter's package-visible fields, one method per field, with no checks on the
 * values passed in.
 */
package com.brisavio.caraandroidcore.ui.address;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager;

public final class AddressSearchAdapter_MembersInjector {
  public static void injectFlowManager(AddressSearchAdapter instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectAutoCompleteAndPlacesManager(
      AddressSearchAdapter instance, AutoCompleteAndPlacesManager autoCompleteAndPlacesManager) {
    instance.autoCompleteAndPlacesManager = autoCompleteAndPlacesManager;
  }
}
