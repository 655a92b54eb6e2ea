package com.brisavio.caraandroidcore.app;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.res.Resources;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.app.initializers.AppInit;
import com.brisavio.caraandroidcore.app.initializers.CrashlyticsInit;
import com.brisavio.caraandroidcore.app.initializers.FacebookAppInit;
import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.GuestCheckoutManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.MenuManager_Factory;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.data.analytics.AnswersAnalyticsListener;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.data.analytics.FacebookAnalyticsListener;
import com.brisavio.caraandroidcore.data.analytics.FirebaseAnalyticsManager;
import com.brisavio.caraandroidcore.data.analytics.GoogleAnalyticsListener;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.ImagePathHelper;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.location.GPSTracker;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.OrderAgainManager;
import com.brisavio.caraandroidcore.manager.OrderUpdateManager;
import com.brisavio.caraandroidcore.manager.PaymentManager;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.SharedPreferencesManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderManager;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.MainPageMultiRequest;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;
import com.brisavio.caraandroidcore.models.repositories.ProductConfigRepository;
import com.brisavio.caraandroidcore.models.repositories.SelectedStoreRepository;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.models.repositories.TimeManager;
import com.brisavio.caraandroidcore.network.APIManager;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.network.model_manager.UpdateCustomerDetailsRequest;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;
import com.brisavio.caraandroidcore.network.request.GetGiftCardsRequest;
import com.brisavio.caraandroidcore.network.request.GetOrderDetailsRequest;
import com.brisavio.caraandroidcore.network.request.GetOrderHistoryRequest;
import com.brisavio.caraandroidcore.network.request.GetPromotionRequest;
import com.brisavio.caraandroidcore.network.request.GetSceneCardBalanceRequest;
import com.brisavio.caraandroidcore.network.request.GetSceneCardRequest;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.network.request.GetStoreListRequest;
import com.brisavio.caraandroidcore.network.request.LoginRequest;
import com.brisavio.caraandroidcore.network.request.SessionIdManager;
import com.brisavio.caraandroidcore.network.request.SetOrderNameRequest;
import com.brisavio.caraandroidcore.network.request.SetSceneCardRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.ui.InitiateSessionManager;
import com.brisavio.caraandroidcore.ui.cart.CaaViewModel;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.cart.OrderViewModel;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationViewModel;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;
import com.brisavio.caraandroidcore.ui.menu.product.PreSelectionHelper;
import com.brisavio.caraandroidcore.ui.menu.product.ProductViewModel;
import com.brisavio.caraandroidcore.ui.order.OrderSetupViewModel;
import com.brisavio.caraandroidcore.ui.payment.PaymentCombineManager;
import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;
import com.brisavio.caraandroidcore.ui.stores.StoreListViewModel;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;
import com.brisavio.caraandroidcore.viewmodel.RecipeViewModelFactory;
import java.util.Map;

import javax.inject.Provider;

/**
 * This is the application-wide object graph. Each binding is held as a javax.inject.Provider
 * field, and objects come from calling get() on the field.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The map is keyed by ViewModel class, and its values are providers rather than instances. A
   * view model is therefore built only when its provider's get() is called, not when the map
   * itself is obtained. A class missing from the map yields null from a Map lookup.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<RecipeViewModelFactory> recipeViewModelFactoryProvider;

  private Provider<SalesforceManager> salesforceManagerProvider;

  private Provider<ProductConfigRepository> productConfigRepositoryProvider;

  private Provider<ProductViewModel> productViewModelProvider;

  private Provider<CaaViewModel> caaViewModelProvider;

  private Provider<OrderViewModel> orderViewModelProvider;

  private Provider<SelectedStoreRepository> selectedStoreRepositoryProvider;

  private Provider<StoreListViewModel> storeListViewModelProvider;

  private Provider<StoreListRepository> storeListRepositoryProvider;

  private Provider<OrderSetupRepository> orderSetupRepositoryProvider;

  private Provider<OrderSetupViewModel> orderSetupViewModelProvider;

  private Provider<PaymentCombineManager> paymentCombineManagerProvider;

  private Provider<PaymentViewModel> paymentViewModelProvider;

  private Provider<OrdersRepository> ordersRepositoryProvider;

  private Provider<ConfirmationViewModel> confirmationViewModelProvider;
  /**
   * The Brand provider sits with the other application bindings, so every object that takes a
   * Brand receives it through this one field.
   */
  private Provider<Brand> providesBrandProvider;

  /**
   * These four providers use the raw Provider type, so get() returns Object and a caller must cast
   * the result. A wrong cast fails at run time with a ClassCastException rather than at compile
   * time.
   */
  private Provider validateCouponRequestProvider;

  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<GoogleAnalyticsListener> googleAnalyticsListenerProvider;

  private Provider<FacebookAnalyticsListener> facebookAnalyticsListenerProvider;

  private Provider<AnswersAnalyticsListener> answersAnalyticsListenerProvider;

  private Provider<FirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;

  /**
   * This is raw like validateCouponRequestProvider, so its result needs a cast at the point of
   * use.
   */
  private Provider firebaseInitProvider;

  private Provider<CallCenterNumber> callCenterNumberProvider;

  /**
   * This is raw as well, so its result is an Object until it is cast.
   */
  private Provider salesforceInitProvider;

  private Provider<CrashlyticsInit> crashlyticsInitProvider;

  private Provider<FacebookAppInit> facebookAppInitProvider;

  private Provider<AppInit> providesFrescoInitProvider;

  private Provider<LoginManager> loginManagerProvider;

  private Provider<PaymentManager> paymentManagerProvider;

  private Provider<GuestCheckoutManager> guestCheckoutManagerProvider;

  private Provider<DescriptionGenerator> descriptionGeneratorProvider;

  private Provider<FlowManager> flowManagerProvider;

  /**
   * The API manager, API processor and visionmax request manager are separate providers. The
   * request helpers below fetch the processor and visionmax manager individually, so the two can
   * be swapped independently.
   */
  private Provider<APIManager> aPIManagerProvider;

  private Provider<GPSTracker> gPSTrackerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<OrderHistoryManager> orderHistoryManagerProvider;

  private Provider<CurrentOrderManager> currentOrderManagerProvider;

  private Provider<CaloriesManager> caloriesManagerProvider;

  private Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider;

  private Provider<LoginRequest> loginRequestProvider;

  private Provider<SessionIdManager> sessionIdManagerProvider;

  private Provider<GetSceneCardRequest> getSceneCardRequestProvider;

  private Provider<GetSceneCardBalanceRequest> getSceneCardBalanceRequestProvider;

  private Provider<SetSceneCardRequest> setSceneCardRequestProvider;

  private Provider<CreateSessionRequest> createSessionRequestProvider;

  private Provider<GetOrderDetailsRequest> getOrderDetailsRequestProvider;

  private Provider<UpdateCustomerDetailsRequest> updateCustomerDetailsRequestProvider;

  private Provider<GetStoreDetailsRequest> getStoreDetailsRequestProvider;

  private Provider<GetStoreListRequest> getStoreListRequestProvider;

  private Provider<GetProductDetailsRequest> getProductDetailsRequestProvider;

  private Provider<GetOrderHistoryRequest> getOrderHistoryRequestProvider;

  private Provider<GetGiftCardsRequest> getGiftCardsRequestProvider;

  private Provider<GetPromotionRequest> getPromotionRequestProvider;

  private Provider<ValidateOrderManager> validateOrderManagerProvider;

  private Provider<UserRequestManager> userRequestManagerProvider;

  private Provider<OrderUpdateManager> orderUpdateManagerProvider;

  private Provider<CreditCardManager> creditCardManagerProvider;

  /**
   * Resources and Context are provided as application-level values. They come from the app rather
   * than from any single screen, so they remain usable across activities.
   */
  private Provider<Resources> providesApplicationResourcesProvider;

  private Provider<Context> providesApplicationContextProvider;

  private Provider<SceneCardManager> sceneCardManagerProvider;

  private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  private Provider<APIProcessor> aPIProcessorProvider;

  private Provider<GlobalUtilities> globalUtilitiesProvider;

  private Provider<SystemParametersManager> systemParametersManagerProvider;

  private Provider<TimeManager> timeManagerProvider;

  private Provider<PromotionManager> promotionManagerProvider;

  /**
   * This is raw as well, so its result is an Object until it is cast.
   */
  private Provider condimentManagerProvider;

  private Provider<MenuManager> menuManagerProvider;

  private Provider<CaraLocationManager> caraLocationManagerProvider;

  private Provider<PreSelectionHelper> preSelectionHelperProvider;

  private Provider<GiftCardManager> giftCardManagerProvider;

  private Provider<TenderManager> tenderManagerProvider;

  private Provider<AutoCompleteAndPlacesManager> autoCompleteAndPlacesManagerProvider;

  private Provider<CreditsManager> creditsManagerProvider;

  private Provider<StoreListLocationTracker> storeListLocationTrackerProvider;

  private Provider<FirebasePushNotificationManager> firebasePushNotificationManagerProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<MainPageMultiRequest> mainPageMultiRequestProvider;

  private Provider<OrderAgainManager> orderAgainManagerProvider;

  private Provider<ImagePathHelper> imagePathHelperProvider;

  private Provider<InitiateSessionManager> initiateSessionManagerProvider;

  /**
   * This is separate from the final application field. It only holds a value once something
   * assigns it, so it stays null until then.
   */
  private Provider<App> applicationProvider;
  /**
   * Each of these fields supplies a builder for one activity's subcomponent. Those subcomponents
   * are created from this component, so they can reach the bindings held here.
   */
  private Provider<ActivityModule.SplashScreenSubcomponent.Builder>
      splashScreenSubcomponentBuilderProvider;

  private Provider<ActivityModule.ProductConfigSub.Builder> productConfigSubBuilderProvider;

  private Provider<ActivityModule.CartActivitySub.Builder> cartActivitySubBuilderProvider;

  private Provider<ActivityModule.CommentActivitySub.Builder> commentActivitySubBuilderProvider;

  private Provider<ActivityModule.MenuItemActivitySub.Builder> menuItemActivitySubBuilderProvider;

  private Provider<ActivityModule.SectionedMenuItemSub.Builder> sectionedMenuItemSubBuilderProvider;

  private Provider<ActivityModule.FTEActivitySub.Builder> fTEActivitySubBuilderProvider;

  private Provider<ActivityModule.MainSub.Builder> mainSubBuilderProvider;

  private Provider<ActivityModule.FavouritesActivitySub.Builder> favouritesActivitySubBuilderProvider;

  private Provider<ActivityModule.ActionRequiredActivitySub.Builder>
      actionRequiredActivitySubBuilderProvider;

  private Provider<ActivityModule.OrderHistoryActivitySub.Builder>
      orderHistoryActivitySubBuilderProvider;

  private Provider<ActivityModule.MyProfileSub.Builder> myProfileSubBuilderProvider;

  private Provider<ActivityModule.UpdateProfileActivitySub.Builder>
      updateProfileActivitySubBuilderProvider;

  private Provider<ActivityModule.UpdateEmailActivitySub.Builder> updateEmailActivitySubBuilderProvider;

  private Provider<ActivityModule.UpdateSceneCardActivitySub.Builder>
      updateSceneCardActivitySubBuilderProvider;

  private Provider<ActivityModule.MyGiftCardListActivitySub.Builder>
      myGiftCardListActivitySubBuilderProvider;

  private Provider<ActivityModule.UpdateCaaCardActivitySub.Builder>
      updateCaaCardActivitySubBuilderProvider;

  private Provider<ActivityModule.PaymentActivitySub.Builder> paymentActivitySubBuilderProvider;

  private Provider<ActivityModule.AddPaymentOptionActivitySub.Builder>
      addPaymentOptionActivitySubBuilderProvider;

  private Provider<ActivityModule.MyPaymentListActivitySub.Builder>
      myPaymentListActivitySubBuilderProvider;

  private Provider<ActivityModule.CreditCardActivitySub.Builder> creditCardActivitySubBuilderProvider;

  private Provider<ActivityModule.UpdatePasswordActivitySub.Builder>
      updatePasswordActivitySubBuilderProvider;

  private Provider<ActivityModule.AddressListSub.Builder> addressListSubBuilderProvider;

  private Provider<ActivityModule.SearchAddressActivitySub.Builder>
      searchAddressActivitySubBuilderProvider;

  private Provider<ActivityModule.UpdateAddressActivitySub.Builder>
      updateAddressActivitySubBuilderProvider;

  private Provider<ActivityModule.GuestCheckoutActivitySub.Builder>
      guestCheckoutActivitySubBuilderProvider;

  private Provider<ActivityModule.ResetPasswordActivitySub.Builder>
      resetPasswordActivitySubBuilderProvider;

  private Provider<ActivityModule.SearchActivitySub.Builder> searchActivitySubBuilderProvider;

  private Provider<ActivityModule.ManageGiftCardActivitySub.Builder>
      manageGiftCardActivitySubBuilderProvider;

  private Provider<ActivityModule.RegistrationActivitySub.Builder>
      registrationActivitySubBuilderProvider;

  private Provider<ActivityModule.CaraLoginActivitySub.Builder> caraLoginActivitySubBuilderProvider;

  private Provider<ActivityModule.ChooseYourLoginActivitySub.Builder>
      chooseYourLoginActivitySubBuilderProvider;

  private Provider<ActivityModule.OrderSetupSub.Builder> orderSetupSubBuilderProvider;

  private Provider<ActivityModule.FindAStoreActivitySub.Builder> findAStoreActivitySubBuilderProvider;

  private Provider<ActivityModule.StoreDetailActivitySub.Builder> storeDetailActivitySubBuilderProvider;

  private Provider<ActivityModule.ConfirmationActivitySub.Builder>
      confirmationActivitySubBuilderProvider;

  /**
   * The fragment subcomponent builders follow the same pattern as the activity ones above: one
   * provider per fragment type.
   */
  private Provider<FragmentModule.ProductFragmentSub.Builder> productFragmentSubBuilderProvider;

  private Provider<FragmentModule.BurgerOptionsFragmentSub.Builder>
      burgerOptionsFragmentSubBuilderProvider;

  private Provider<FragmentModule.BurgerBuilderFragmentSub.Builder>
      burgerBuilderFragmentSubBuilderProvider;

  private Provider<FragmentModule.BurgerImageFragmentSub.Builder>
      burgerImageFragmentSubBuilderProvider;

  private Provider<FragmentModule.ChooseYourLoginFragmentSub.Builder>
      chooseYourLoginFragmentSubBuilderProvider;

  private Provider<FragmentModule.OrdersFragmentSub.Builder> ordersFragmentSubBuilderProvider;

  private Provider<FragmentModule.OrderDetailsFragmentSub.Builder>
      orderDetailsFragmentSubBuilderProvider;

  private Provider<FragmentModule.FTEAllowLocationFragmentSub.Builder>
      fTEAllowLocationFragmentSubBuilderProvider;

  private Provider<FragmentModule.StoreMapFragmentSub.Builder> storeMapFragmentSubBuilderProvider;

  private Provider<FragmentModule.StoreListFragmentSub.Builder> storeListFragmentSubBuilderProvider;

  private Provider<FragmentModule.PushNotificationFragmentSub.Builder>
      pushNotificationFragmentSubBuilderProvider;

  /**
   * The component keeps a strong reference to the application for its whole life. Because the
   * field is final, it can never be replaced after construction.
   */
  private final App application;

  /**
   * The constructor is private, so builder() is the only way to get an instance. It takes the
   * module and the application as they are passed in and checks neither for null, so a null
   * application is stored without complaint.
   */
  private DaggerAppComponent(AppModule appModuleParam, App applicationParam) {
    // The application is assigned before either initialize call, so any step in them that reads
    // this.application sees the app and not null. Moving this line below them would change that.
    this.application = applicationParam;
    // The two initialize calls run in this fixed sequence, and both receive the same module and
    // application. Every provider field starts as null until something assigns it, so a provider
    // read before its assignment would throw a NullPointerException on get(). Keep this order when
    // moving bindings between the two.
    initialize(appModuleParam, applicationParam);
    initialize2(appModuleParam, applicationParam);
  }

  /**
   * This is the public entry point. Callers configure the returned builder and obtain the
   * component from it, since no constructor is reachable from outside.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each call constructs a new SetOrderNameRequest, so nothing is shared between two callers at
   * this level. The visionmax manager is fetched before the API processor because Java evaluates
   * arguments left to right. Whether those two are shared instances depends only on how their
   * providers were set up.
   */
  private SetOrderNameRequest getSetOrderNameRequest() {
    return new SetOrderNameRequest(
        visionMaxRequestManagerProvider.get(), aPIProcessorProvider.get());
  }

  /**
   * This builds the MenuManager through the factory's static method instead of asking
   * menuManagerProvider. Any caching that provider applies does not cover the object returned
   * here. The five dependencies are fetched left to right at call time, so each get() happens on
   * every call.
   */
  private MenuManager getMenuManager() {
    return MenuManager_Factory.newMenuManager(
        currentOrderManagerProvider.get(),
        visionMaxRequestManagerProvider.get(),
        systemParametersManagerProvider.get(),
        aPIProcessorProvider.get(),
        getProductDetailsRequestProvider.get());
  }

}
