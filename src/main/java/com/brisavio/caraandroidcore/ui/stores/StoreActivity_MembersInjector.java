/*
 * Assigns each of StoreActivity's six injected dependencies by writing straight into the
 * activity's package-visible fields, one static method per field. No method checks for null or
 * depends on another's order; each just overwrites its field. The fields must therefore stay
 * non-private, and this class must stay in the same package, for the assignments to compile.
 */
package com.brisavio.caraandroidcore.ui.stores;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.network.requests.HereGeoCodeRequest;

public final class StoreActivity_MembersInjector {
  public static void injectStoreListRepository(StoreActivity instance,
      StoreListRepository storeListRepository) {
    instance.storeListRepository = storeListRepository;
  }

  public static void injectStoreListLocationTracker(StoreActivity instance,
      StoreListLocationTracker storeListLocationTracker) {
    instance.storeListLocationTracker = storeListLocationTracker;
  }

  public static void injectAutoCompleteAndPlacesManager(StoreActivity instance,
      AutoCompleteAndPlacesManager autoCompleteAndPlacesManager) {
    instance.autoCompleteAndPlacesManager = autoCompleteAndPlacesManager;
  }

  public static void injectHereGeoCodeRequest(StoreActivity instance,
      HereGeoCodeRequest hereGeoCodeRequest) {
    instance.hereGeoCodeRequest = hereGeoCodeRequest;
  }

  public static void injectCaraLocationManager(StoreActivity instance,
      CaraLocationManager caraLocationManager) {
    instance.caraLocationManager = caraLocationManager;
  }

  /**
   * The factory must be in place before onCreate asks ViewModelProviders for the
   * StoreListViewModel.
   */
  public static void injectFactory(StoreActivity instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
