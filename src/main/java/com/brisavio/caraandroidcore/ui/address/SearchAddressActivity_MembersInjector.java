/*
 * Static setter assigning the AutoCompleteAndPlacesManager to SearchAddressActivity's
 * package-visible field, with no check on the value passed in.
 */
package com.brisavio.caraandroidcore.ui.address;

import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager;

public final class SearchAddressActivity_MembersInjector {
  public static void injectAutoCompleteAndPlacesManager(
      SearchAddressActivity instance, AutoCompleteAndPlacesManager autoCompleteAndPlacesManager) {
    instance.autoCompleteAndPlacesManager = autoCompleteAndPlacesManager;
  }
}
