package com.brisavio.caraandroidcore.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.app.initializers.AppInit;
import com.brisavio.caraandroidcore.app.initializers.AppInitializer;
import com.brisavio.caraandroidcore.app.initializers.CrashlyticsInit;
import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.CaloriesManager_Factory;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager_Factory;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.network.PromotionManager_Factory;
import com.brisavio.caraandroidcore.network.ValidateCouponRequest_Factory;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;
import com.brisavio.caraandroidcore.network.model_manager.UpdateCustomerDetailsRequest;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.AddGiftCardRequest;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;
import com.brisavio.caraandroidcore.network.request.DeleteCreditCardRequest;
import com.brisavio.caraandroidcore.network.request.GetGiftCardBalanceRequest;
import com.brisavio.caraandroidcore.network.request.GetPromotionRequest;
import com.brisavio.caraandroidcore.network.request.SetPrimaryCreditCardRequest;
import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.GuestCheckoutActivity;
import com.brisavio.caraandroidcore.ui.RegistrationActivity;
import com.brisavio.caraandroidcore.ui.ResetPasswordActivity;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredActivity;
import com.brisavio.caraandroidcore.ui.address.AddressListActivity;
import com.brisavio.caraandroidcore.ui.address.SearchAddressActivity;
import com.brisavio.caraandroidcore.ui.address.UpdateAddressActivity;
import com.brisavio.caraandroidcore.ui.caa.UpdateCaaCardActivity;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.checkout.ChooseYourLoginActivity;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;
import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity;
import com.brisavio.caraandroidcore.ui.favourites.FavouritesActivity;
import com.brisavio.caraandroidcore.ui.feedback.CommentActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.ManageGiftCardActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.ProfileActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateEmailActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdatePasswordActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateProfileActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateSceneCardActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.add_payment.AddPaymentOptionActivity;
import com.brisavio.caraandroidcore.ui.fte.ChooseYourLoginFragment;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEAllowLocationFragment;
import com.brisavio.caraandroidcore.ui.fte.PushNotificationFragment;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.MenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.order_details_header.OrderDetailsFragment;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerImageFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerOptionsFragment;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.caraandroidcore.ui.order_history.OrderHistoryActivity;
import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment;
import com.brisavio.caraandroidcore.ui.payment.ChildGiftCardViewHolder_Factory;
import com.brisavio.caraandroidcore.ui.payment.ChildSelectPaymentViewHolder;
import com.brisavio.caraandroidcore.ui.payment.ChildSelectPaymentViewHolder_Factory;
import com.brisavio.caraandroidcore.ui.payment.GroupTotalsHolderView_Factory;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.caraandroidcore.ui.search.SearchActivity;
import com.brisavio.caraandroidcore.ui.stores.StoreActivity;
import com.brisavio.caraandroidcore.ui.stores.StoreListFragment;
import com.brisavio.caraandroidcore.ui.stores.StoreMapFragment;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger component that wires the app together: injector maps for activities and fragments,
 * the app initializers, and the request, manager and analytics objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each builder provider in these fields is read only by the class map built below. A provider
   * that has no map entry is never reached by the dispatching injectors.
   */
  private Provider<FragmentModule$PushNotificationFragmentSub.Builder>
      pushNotificationFragmentSubBuilderProvider;

  private Provider<FragmentModule$OrderDetailsFragmentSub.Builder>
      orderDetailsFragmentSubBuilderProvider;

  private Provider<FragmentModule$StoreListFragmentSub.Builder> storeListFragmentSubBuilderProvider;

  private Provider<FragmentModule$BurgerBuilderFragmentSub.Builder>
      burgerBuilderFragmentSubBuilderProvider;

  private Provider<FragmentModule$OrdersFragmentSub.Builder> ordersFragmentSubBuilderProvider;

  private Provider<FragmentModule$BurgerOptionsFragmentSub.Builder>
      burgerOptionsFragmentSubBuilderProvider;

  private Provider<FragmentModule$ProductFragmentSub.Builder> productFragmentSubBuilderProvider;

  private Provider<FragmentModule$BurgerImageFragmentSub.Builder>
      burgerImageFragmentSubBuilderProvider;

  private Provider<FragmentModule$FTEAllowLocationFragmentSub.Builder>
      fTEAllowLocationFragmentSubBuilderProvider;

  private Provider<FragmentModule$StoreMapFragmentSub.Builder> storeMapFragmentSubBuilderProvider;

  private Provider<ActivityModule$SplashScreenSubcomponent.Builder>
      splashScreenSubcomponentBuilderProvider;

  private Provider<ActivityModule$FTEActivitySub.Builder> fTEActivitySubBuilderProvider;

  private Provider<ActivityModule$CreditCardActivitySub.Builder> creditCardActivitySubBuilderProvider;

  private Provider<ActivityModule$MyProfileSub.Builder> myProfileSubBuilderProvider;

  private Provider<ActivityModule$AddressListSub.Builder> addressListSubBuilderProvider;

  private Provider<ActivityModule$MainSub.Builder> mainSubBuilderProvider;

  private Provider<ActivityModule$RegistrationActivitySub.Builder>
      registrationActivitySubBuilderProvider;

  private Provider<ActivityModule$GuestCheckoutActivitySub.Builder>
      guestCheckoutActivitySubBuilderProvider;

  private Provider<ActivityModule$OrderSetupSub.Builder> orderSetupSubBuilderProvider;

  private Provider<ActivityModule$MenuItemActivitySub.Builder> menuItemActivitySubBuilderProvider;

  private Provider<ActivityModule$SectionedMenuItemSub.Builder>
      sectionedMenuItemSubBuilderProvider;

  private Provider<ActivityModule$ProductConfigSub.Builder> productConfigSubBuilderProvider;

  private Provider<ActivityModule$CartActivitySub.Builder> cartActivitySubBuilderProvider;

  private Provider<ActivityModule$FindAStoreActivitySub.Builder>
      findAStoreActivitySubBuilderProvider;

  private Provider<ActivityModule$PaymentActivitySub.Builder> paymentActivitySubBuilderProvider;

  private Provider<ActivityModule$StoreDetailActivitySub.Builder>
      storeDetailActivitySubBuilderProvider;

  private Provider<ActivityModule$MyPaymentListActivitySub.Builder>
      myPaymentListActivitySubBuilderProvider;

  private Provider<ActivityModule$ChooseYourLoginActivitySub.Builder>
      chooseYourLoginActivitySubBuilderProvider;

  private Provider<ActivityModule$ConfirmationActivitySub.Builder>
      confirmationActivitySubBuilderProvider;

  private Provider<ActivityModule$OrderHistoryActivitySub.Builder>
      orderHistoryActivitySubBuilderProvider;

  private Provider<ActivityModule$FavouritesActivitySub.Builder>
      favouritesActivitySubBuilderProvider;

  private Provider<ActivityModule$SearchActivitySub.Builder> searchActivitySubBuilderProvider;

  private Provider<ActivityModule$ResetPasswordActivitySub.Builder>
      resetPasswordActivitySubBuilderProvider;

  private Provider<ActivityModule$ManageGiftCardActivitySub.Builder>
      manageGiftCardActivitySubBuilderProvider;

  private Provider<ActivityModule$MyGiftCardListActivitySub.Builder>
      myGiftCardListActivitySubBuilderProvider;

  private Provider<ActivityModule$ActionRequiredActivitySub.Builder>
      actionRequiredActivitySubBuilderProvider;

  private Provider<ActivityModule$CommentActivitySub.Builder> commentActivitySubBuilderProvider;

  private Provider<ActivityModule$CaraLoginActivitySub.Builder> caraLoginActivitySubBuilderProvider;

  private Provider<ActivityModule$SearchAddressActivitySub.Builder>
      searchAddressActivitySubBuilderProvider;

  private Provider<ActivityModule$AddPaymentOptionActivitySub.Builder>
      addPaymentOptionActivitySubBuilderProvider;

  private Provider<FragmentModule$ChooseYourLoginFragmentSub.Builder>
      chooseYourLoginFragmentSubBuilderProvider;

  /**
   * Supplies one of the five initializers in the app init set.
   */
  private Provider<CrashlyticsInit> crashlyticsInitProvider;

  /**
   * Passed to AppInitializer together with the init set.
   */
  private final App application;

  // Maps each injectable activity and fragment class to the builder of its subcomponent.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
    // Holds 47 entries, 36 activities followed by 11 fragments, and the presize argument of 47
    // matches that count, so keep the two in step when a screen is added or removed. The raw
    // (Provider) casts are needed because Java generics are invariant: a Provider of a specific
    // Builder type is not a Provider<AndroidInjector.Factory<?>>. A new map is built on every
    // call.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(47).put(SplashActivity.class, (Provider) splashScreenSubcomponentBuilderProvider).put(FTEActivity.class, (Provider) fTEActivitySubBuilderProvider).put(CreditCardAddActivity.class, (Provider) creditCardActivitySubBuilderProvider).put(ProfileActivity.class, (Provider) myProfileSubBuilderProvider).put(AddressListActivity.class, (Provider) addressListSubBuilderProvider).put(UpdateAddressActivity.class, (Provider) updateAddressActivitySubBuilderProvider).put(MainActivity.class, (Provider) mainSubBuilderProvider).put(RegistrationActivity.class, (Provider) registrationActivitySubBuilderProvider).put(GuestCheckoutActivity.class, (Provider) guestCheckoutActivitySubBuilderProvider).put(OrderSetupActivity.class, (Provider) orderSetupSubBuilderProvider).put(UpdateProfileActivity.class, (Provider) updateProfileActivitySubBuilderProvider).put(UpdatePasswordActivity.class, (Provider) updatePasswordActivitySubBuilderProvider).put(MenuItemActivity.class, (Provider) menuItemActivitySubBuilderProvider).put(SectionedMenuItemActivity.class, (Provider) sectionedMenuItemSubBuilderProvider).put(ProductConfigActivity.class, (Provider) productConfigSubBuilderProvider).put(CartActivity.class, (Provider) cartActivitySubBuilderProvider).put(StoreActivity.class, (Provider) findAStoreActivitySubBuilderProvider).put(PaymentActivity.class, (Provider) paymentActivitySubBuilderProvider).put(StoreDetailActivity.class, (Provider) storeDetailActivitySubBuilderProvider).put(UpdateSceneCardActivity.class, (Provider) updateSceneCardActivitySubBuilderProvider).put(UpdateCaaCardActivity.class, (Provider) updateCaaCardActivitySubBuilderProvider).put(CreditCardListActivity.class, (Provider) myPaymentListActivitySubBuilderProvider).put(ChooseYourLoginActivity.class, (Provider) chooseYourLoginActivitySubBuilderProvider).put(ConfirmationActivity.class, (Provider) confirmationActivitySubBuilderProvider).put(OrderHistoryActivity.class, (Provider) orderHistoryActivitySubBuilderProvider).put(FavouritesActivity.class, (Provider) favouritesActivitySubBuilderProvider).put(SearchActivity.class, (Provider) searchActivitySubBuilderProvider).put(ResetPasswordActivity.class, (Provider) resetPasswordActivitySubBuilderProvider).put(ManageGiftCardActivity.class, (Provider) manageGiftCardActivitySubBuilderProvider).put(MyGiftCardsActivity.class, (Provider) myGiftCardListActivitySubBuilderProvider).put(ActionRequiredActivity.class, (Provider) actionRequiredActivitySubBuilderProvider).put(CommentActivity.class, (Provider) commentActivitySubBuilderProvider).put(UpdateEmailActivity.class, (Provider) updateEmailActivitySubBuilderProvider).put(CaraLoginActivity.class, (Provider) caraLoginActivitySubBuilderProvider).put(SearchAddressActivity.class, (Provider) searchAddressActivitySubBuilderProvider).put(AddPaymentOptionActivity.class, (Provider) addPaymentOptionActivitySubBuilderProvider).put(ChooseYourLoginFragment.class, (Provider) chooseYourLoginFragmentSubBuilderProvider).put(PushNotificationFragment.class, (Provider) pushNotificationFragmentSubBuilderProvider).put(OrderDetailsFragment.class, (Provider) orderDetailsFragmentSubBuilderProvider).put(StoreListFragment.class, (Provider) storeListFragmentSubBuilderProvider).put(BurgerBuilderFragment.class, (Provider) burgerBuilderFragmentSubBuilderProvider).put(OrdersFragment.class, (Provider) ordersFragmentSubBuilderProvider).put(BurgerOptionsFragment.class, (Provider) burgerOptionsFragmentSubBuilderProvider).put(ProductFragment.class, (Provider) productFragmentSubBuilderProvider).put(BurgerImageFragment.class, (Provider) burgerImageFragmentSubBuilderProvider).put(FTEAllowLocationFragment.class, (Provider) fTEAllowLocationFragmentSubBuilderProvider).put(StoreMapFragment.class, (Provider) storeMapFragmentSubBuilderProvider).build();
  }

  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    // Lookup goes by the concrete class of the instance being injected, so a screen with no entry
    // in the class map cannot be injected through this injector. The string-keyed map is always
    // empty here.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver(
      ) {
    // Receives the same activity and fragment map as every other injector in this class, so only
    // the classes listed there can resolve through it.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    // This is the framework android.app.Fragment type, which is separate from the support-library
    // Fragment injector further down, though both read the same map.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private Set<AppInit> getSetOfAppInit() {
    // Five initializers go into the set. Because the result is a Set, the order of the adds here
    // is not a promised run order, and an initializer equal to one already added is kept only
    // once. Each call invokes get() on every provider again.
    return SetBuilder.<AppInit>newSetBuilder(5).add(facebookAppInitProvider.get()).add((AppInit) firebaseInitProvider.get()).add((AppInit) salesforceInitProvider.get()).add(crashlyticsInitProvider.get()).add(providesFrescoInitProvider.get()).build();
  }

  private AppInitializer getAppInitializer() {
    // The set is rebuilt each time this is called, and it is handed over together with the
    // application.
    return new AppInitializer(getSetOfAppInit(), application);
  }

  private UpdateCustomerDetailsRequest getUpdateCustomerDetailsRequest() {
    // Both dependencies come from providers, and the request itself is a new instance on every
    // call.
    return new UpdateCustomerDetailsRequest(aPIProcessorProvider.get(), systemParametersManagerProvider.get());
  }

  private UserRequestManager getUserRequestManager() {
    // Each manager built here gets its own new UpdateCustomerDetailsRequest and its own result
    // from providesGetStoreDetailsRequest(). The other four dependencies come from providers.
    return new UserRequestManager(visionMaxRequestManagerProvider.get(), callCenterNumberProvider.get(), providesGetStoreDetailsRequest(), aPIManagerProvider.get(), aPIProcessorProvider.get(), getUpdateCustomerDetailsRequest());
  }

  private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment2(
      ) {
    // This is the support-library Fragment type. It is a distinct generic type from the framework
    // Fragment injector, so it is built separately, but it is backed by the same map.
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  private CaloriesManager getCaloriesManager() {
    // Depends only on the current order manager and is created anew on each call.
    return CaloriesManager_Factory.newCaloriesManager(currentOrderManagerProvider.get());
  }

  private GetGiftCardBalanceRequest getGetGiftCardBalanceRequest() {
    // Needs the application resources in addition to the API processor.
    return new GetGiftCardBalanceRequest(aPIProcessorProvider.get(), providesApplicationResourcesProvider.get());
  }

  private ChildSelectPaymentViewHolder getChildSelectPaymentViewHolder() {
    // Built from the payment view model and the brand provider.
    return ChildSelectPaymentViewHolder_Factory.newChildSelectPaymentViewHolder(paymentViewModelProvider.get(), providesBrandProvider.get());
  }

  /**
   * Typed as Object, so callers of this method do not see the holder's own type.
   */
  private Object getChildGiftCardViewHolder() {
    return ChildGiftCardViewHolder_Factory.newChildGiftCardViewHolder(paymentViewModelProvider.get(), paymentCombineManagerProvider.get());
  }

  private AddGiftCardRequest getAddGiftCardRequest() {
    return new AddGiftCardRequest(visionMaxRequestManagerProvider.get(), aPIProcessorProvider.get());
  }

  /**
   * As with the gift card holder, the result is typed as Object. It shares the payment view model
   * and combine manager with that holder.
   */
  private Object getGroupTotalsHolderView() {
    return GroupTotalsHolderView_Factory.newGroupTotalsHolderView(paymentViewModelProvider.get(), paymentCombineManagerProvider.get(), providesApplicationResourcesProvider.get());
  }

  private GetPromotionRequest getGetPromotionRequest() {
    return new GetPromotionRequest(aPIProcessorProvider.get());
  }

  /**
   * Typed as Object and passed straight into the promotion manager factory below.
   */
  private Object getValidateCouponRequest() {
    return ValidateCouponRequest_Factory.newValidateCouponRequest(aPIProcessorProvider.get());
  }

  private PromotionManager getPromotionManager() {
    // Each manager gets a new promotion request and a new coupon validation request. The remaining
    // arguments come from providers, and their order must match the factory's parameter order.
    return PromotionManager_Factory.newPromotionManager(userManagerProvider.get(), currentOrderManagerProvider.get(), currentOrderManagerProvider.get(), getGetPromotionRequest(), getProductDetailsRequestProvider.get(), getValidateCouponRequest());
  }

  private SetPrimaryCreditCardRequest getSetPrimaryCreditCardRequest() {
    // Takes the API processor first and the request manager second, which is the reverse of the
    // order used by the gift card and card requests.
    return new SetPrimaryCreditCardRequest(aPIProcessorProvider.get(), visionMaxRequestManagerProvider.get());
  }

  private DeleteCreditCardRequest getDeleteCreditCardRequest() {
    // Uses the credit card manager in place of the request manager that the other card requests
    // use.
    return new DeleteCreditCardRequest(aPIProcessorProvider.get(), creditCardManagerProvider.get());
  }

  private CardRequestManager getCardRequestManager() {
    return new CardRequestManager(visionMaxRequestManagerProvider.get(), aPIProcessorProvider.get());
  }

  private AnalyticsManager getAnalyticsManager() {
    // Combines the three analytics listeners, the current order manager and the Firebase analytics
    // manager, all taken from providers.
    return AnalyticsManager_Factory.newAnalyticsManager(facebookAnalyticsListenerProvider.get(), googleAnalyticsListenerProvider.get(), answersAnalyticsListenerProvider.get(), currentOrderManagerProvider.get(), firebaseAnalyticsManagerProvider.get());
  }

  private CreateSessionRequest getCreateSessionRequest() {
    // A new AnalyticsManager is made for each session request, so the two are not shared across
    // requests.
    return new CreateSessionRequest(aPIProcessorProvider.get(), sessionIdManagerProvider.get(), getAnalyticsManager());
  }

  private LoginManager getLoginManager() {
    // All six dependencies come from providers, and the order of the arguments must match the
    // LoginManager constructor.
    return new LoginManager(loginRequestProvider.get(), userManagerProvider.get(), giftCardManagerProvider.get(), sceneCardManagerProvider.get(), mainPageMultiRequestProvider.get(), creditsManagerProvider.get());
  }

  private GlobalUtilities getGlobalUtilities() {
    return new GlobalUtilities(systemParametersManagerProvider.get());
  }
}
