package com.brisavio.caraandroidcore.app;
import android.content.Context;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.app.initializers.CrashlyticsInit;
import com.brisavio.caraandroidcore.app.initializers.CrashlyticsInit_Factory;
import com.brisavio.caraandroidcore.app.initializers.FacebookAppInit;
import com.brisavio.caraandroidcore.app.initializers.FacebookAppInit_Factory;
import com.brisavio.caraandroidcore.app.initializers.FirebaseInit_Factory;
import com.brisavio.caraandroidcore.app.initializers.FrescoInit_Factory;
import com.brisavio.caraandroidcore.app.initializers.SalesforceInit_Factory;
import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.CaloriesManager_Factory;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.CurrentOrderManager_Factory;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.FlowManager_Factory;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.MenuManager_Factory;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager_Factory;
import com.brisavio.caraandroidcore.data.SystemParametersManager_Factory;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber_Factory;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.GlobalUtilities_Factory;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.location.CaraLocationManager_Factory;
import com.brisavio.caraandroidcore.location.GPSTracker;
import com.brisavio.caraandroidcore.location.GPSTracker_Factory;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.DataManager_Factory;
import com.brisavio.caraandroidcore.manager.OrderAgainManager;
import com.brisavio.caraandroidcore.manager.OrderAgainManager_Factory;
import com.brisavio.caraandroidcore.manager.OrderUpdateManager_Factory;
import com.brisavio.caraandroidcore.manager.PaymentManager_Factory;
import com.brisavio.caraandroidcore.manager.SceneCardManager_Factory;
import com.brisavio.caraandroidcore.manager.SharedPreferencesManager_Factory;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager_Factory;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants_Factory;
import com.brisavio.caraandroidcore.manager.tenders.TenderManager_Factory;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager_Factory;
import com.brisavio.caraandroidcore.manager.user.UserManager_Factory;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator_Factory;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository_Factory;
import com.brisavio.caraandroidcore.models.repositories.ProductConfigRepository_Factory;
import com.brisavio.caraandroidcore.models.repositories.SelectedStoreRepository_Factory;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository_Factory;
import com.brisavio.caraandroidcore.models.repositories.TimeManager_Factory;
import com.brisavio.caraandroidcore.network.APIManager;
import com.brisavio.caraandroidcore.network.APIManager_Factory;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.APIProcessor_Factory;
import com.brisavio.caraandroidcore.network.PromotionManager_Factory;
import com.brisavio.caraandroidcore.network.ValidateCouponRequest_Factory;
import com.brisavio.caraandroidcore.network.model_manager.UpdateCustomerDetailsRequest_Factory;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager_Factory;
import com.brisavio.caraandroidcore.network.request.GetPromotionRequest;
import com.brisavio.caraandroidcore.network.request.GetPromotionRequest_Factory;
import com.brisavio.caraandroidcore.network.request.GetSceneCardBalanceRequest;
import com.brisavio.caraandroidcore.network.request.GetSceneCardBalanceRequest_Factory;
import com.brisavio.caraandroidcore.network.request.GetSceneCardRequest;
import com.brisavio.caraandroidcore.network.request.GetSceneCardRequest_Factory;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest_Factory;
import com.brisavio.caraandroidcore.network.request.GetStoreListRequest;
import com.brisavio.caraandroidcore.network.request.GetStoreListRequest_Factory;
import com.brisavio.caraandroidcore.network.request.SessionIdManager_Factory;
import com.brisavio.caraandroidcore.network.request.SetSceneCardRequest_Factory;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest_Factory;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager_Factory;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager_Factory;
import com.brisavio.caraandroidcore.ui.menu.product.PreSelectionHelper_Factory;
import com.brisavio.caraandroidcore.ui.menu.product.ProductViewModel_Factory;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker_Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Holds the app-wide object graph. Providers wrapped in DoubleCheck hand out one instance for the
 * life of this component. The rest hand out a new instance on every get(), so callers of those
 * never share state through them.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> providesApplicationContextProvider;

  private Provider<APIManager> aPIManagerProvider;

  private Provider<APIProcessor> aPIProcessorProvider;

  private Provider<GetProductDetailsRequest> getProductDetailsRequestProvider;

  private Provider<CurrentOrderManager> currentOrderManagerProvider;

  private Provider<OrderHistoryManager> orderHistoryManagerProvider;

  private Provider<CallCenterNumber> callCenterNumberProvider;

  private Provider<CaloriesManager> caloriesManagerProvider;

  private Provider<DescriptionGenerator> descriptionGeneratorProvider;

  private Provider<GetStoreDetailsRequest> getStoreDetailsRequestProvider;

  private Provider<CreditCardManager> creditCardManagerProvider;

  private Provider<CreditsManager> creditsManagerProvider;

  private Provider<GetSceneCardRequest> getSceneCardRequestProvider;

  private Provider<GetSceneCardBalanceRequest> getSceneCardBalanceRequestProvider;

  private Provider<FlowManager> flowManagerProvider;

  private Provider<CaraLocationManager> caraLocationManagerProvider;

  private Provider<GPSTracker> gPSTrackerProvider;

  private Provider<GetStoreListRequest> getStoreListRequestProvider;

  private Provider<GetPromotionRequest> getPromotionRequestProvider;

  private Provider<OrderAgainManager> orderAgainManagerProvider;

  private Provider<ActivityModule.FTEActivitySub.Builder> fTEActivitySubBuilderProvider;

  private Provider<ActivityModule.CreditCardActivitySub.Builder> creditCardActivitySubBuilderProvider;

  private Provider<ActivityModule.MyProfileSub.Builder> myProfileSubBuilderProvider;

  private Provider<ActivityModule.AddressListSub.Builder> addressListSubBuilderProvider;

  private Provider<ActivityModule.MainSub.Builder> mainSubBuilderProvider;

  private Provider<ActivityModule.GuestCheckoutActivitySub.Builder> guestCheckoutActivitySubBuilderProvider;

  private Provider<ActivityModule.MenuItemActivitySub.Builder> menuItemActivitySubBuilderProvider;

  private Provider<ActivityModule.CartActivitySub.Builder> cartActivitySubBuilderProvider;

  private Provider<ActivityModule.FindAStoreActivitySub.Builder> findAStoreActivitySubBuilderProvider;

  private Provider<ActivityModule.MyPaymentListActivitySub.Builder> myPaymentListActivitySubBuilderProvider;

  private Provider<ActivityModule.ChooseYourLoginActivitySub.Builder> chooseYourLoginActivitySubBuilderProvider;

  private Provider<ActivityModule.ConfirmationActivitySub.Builder> confirmationActivitySubBuilderProvider;

  private Provider<ActivityModule.OrderHistoryActivitySub.Builder> orderHistoryActivitySubBuilderProvider;

  private Provider<ActivityModule.FavouritesActivitySub.Builder> favouritesActivitySubBuilderProvider;

  private Provider<ActivityModule.ManageGiftCardActivitySub.Builder> manageGiftCardActivitySubBuilderProvider;

  private Provider<ActivityModule.MyGiftCardListActivitySub.Builder> myGiftCardListActivitySubBuilderProvider;

  private Provider<ActivityModule.ActionRequiredActivitySub.Builder> actionRequiredActivitySubBuilderProvider;

  private Provider<ActivityModule.CommentActivitySub.Builder> commentActivitySubBuilderProvider;

  private Provider<ActivityModule.CaraLoginActivitySub.Builder> caraLoginActivitySubBuilderProvider;

  private Provider<ActivityModule.AddPaymentOptionActivitySub.Builder> addPaymentOptionActivitySubBuilderProvider;

  private Provider<FragmentModule.ChooseYourLoginFragmentSub.Builder> chooseYourLoginFragmentSubBuilderProvider;

  private Provider<FragmentModule.OrderDetailsFragmentSub.Builder> orderDetailsFragmentSubBuilderProvider;

  private Provider<FragmentModule.BurgerBuilderFragmentSub.Builder> burgerBuilderFragmentSubBuilderProvider;

  private Provider<FragmentModule.BurgerOptionsFragmentSub.Builder> burgerOptionsFragmentSubBuilderProvider;

  private Provider<FragmentModule.BurgerImageFragmentSub.Builder> burgerImageFragmentSubBuilderProvider;

  private Provider<FragmentModule.FTEAllowLocationFragmentSub.Builder> fTEAllowLocationFragmentSubBuilderProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<FacebookAppInit> facebookAppInitProvider;

  private Provider firebaseInitProvider;

  private Provider<CrashlyticsInit> crashlyticsInitProvider;

  private Provider<GlobalUtilities> globalUtilitiesProvider;

  private Provider<OrderSetupRepository> orderSetupRepositoryProvider;

  private Provider<MenuManager> menuManagerProvider;

  /**
   * Assignment order matters. Each factory captures the Provider value of its arguments when
   * create() runs, so a field read before it is assigned is stored as null. That null only fails
   * later, on the first get() that needs it. A provider therefore has to be assigned above every
   * line that passes it along. This also means no dependency cycle can be wired here.
   */
  private void initialize(final AppModule appModuleParam, final App appParam) {
    // Session id manager and application context come first because APIManager and APIProcessor
    // take both, and almost every request factory below takes APIProcessor.
    this.sessionIdManagerProvider = DoubleCheck.provider(SessionIdManager_Factory.create());
    // The context comes from AppModule and is scoped, so every consumer here receives the same
    // Context object.
    this.providesApplicationContextProvider = DoubleCheck.provider(AppModule_ProvidesApplicationContextFactory.create(appModuleParam));
    this.aPIManagerProvider = DoubleCheck.provider(APIManager_Factory.create(sessionIdManagerProvider, providesApplicationContextProvider));
    this.aPIProcessorProvider = DoubleCheck.provider(APIProcessor_Factory.create(aPIManagerProvider, sessionIdManagerProvider));
    this.getProductDetailsRequestProvider = DoubleCheck.provider(GetProductDetailsRequest_Factory.create(aPIProcessorProvider));
    // The brand provider must precede VisionMaxRequestManager, TimeManager and
    // ProductConfigRepository, which all take it.
    this.providesBrandProvider = DoubleCheck.provider(AppModule_ProvidesBrandFactory.create(appModuleParam));
    // Each TenderConstants_Factory.create() call below is a separate unscoped factory.
    // OrderHistoryManager, TenderManager and CreditCardManager each get their own TenderConstants
    // rather than a shared one.
    this.orderHistoryManagerProvider = DoubleCheck.provider(OrderHistoryManager_Factory.create(TenderConstants_Factory.create()));
    this.visionMaxRequestManagerProvider = DoubleCheck.provider(VisionMaxRequestManager_Factory.create(providesBrandProvider, aPIManagerProvider));
    this.sharedPreferencesManagerProvider = DoubleCheck.provider(SharedPreferencesManager_Factory.create(providesApplicationContextProvider));
    // CurrentOrderManager is scoped and sits near the root. Calories, descriptions, tenders,
    // validation, store selection, order setup and menus all read the same order object through
    // it.
    this.currentOrderManagerProvider = DoubleCheck.provider(CurrentOrderManager_Factory.create(sharedPreferencesManagerProvider));
    this.callCenterNumberProvider = DoubleCheck.provider(CallCenterNumber_Factory.create(currentOrderManagerProvider));
    // Reached only after the chain SharedPreferencesManager, CurrentOrderManager,
    // CallCenterNumber, since CallCenterNumber is one of its inputs.
    this.systemParametersManagerProvider = DoubleCheck.provider(SystemParametersManager_Factory.create(aPIManagerProvider, callCenterNumberProvider, aPIProcessorProvider));
    // Left unscoped, so each get() builds a fresh CaloriesManager. DescriptionGenerator,
    // DataManager and ProductViewModel are each created at most once, and each receives its own
    // instance rather than a common one.
    this.caloriesManagerProvider = CaloriesManager_Factory.create(currentOrderManagerProvider);
    this.descriptionGeneratorProvider = DoubleCheck.provider(DescriptionGenerator_Factory.create(currentOrderManagerProvider, caloriesManagerProvider));
    // Unscoped: UserRequestManager and StoreListRepository each obtain a separate
    // GetStoreDetailsRequest.
    this.getStoreDetailsRequestProvider = GetStoreDetailsRequest_Factory.create(aPIProcessorProvider);
    // Must precede both UserRequestManager and UserManager, which take this same unscoped
    // provider. Each of them gets a distinct request object from it.
    this.updateCustomerDetailsRequestProvider = UpdateCustomerDetailsRequest_Factory.create(aPIProcessorProvider, systemParametersManagerProvider);
    // Unscoped, but its only consumer here is the scoped UserManager. In practice one instance is
    // built unless something else asks for it.
    this.userRequestManagerProvider = UserRequestManager_Factory.create(visionMaxRequestManagerProvider, callCenterNumberProvider, getStoreDetailsRequestProvider, aPIManagerProvider, aPIProcessorProvider, updateCustomerDetailsRequestProvider);
    this.tenderManagerProvider = DoubleCheck.provider(TenderManager_Factory.create(currentOrderManagerProvider, TenderConstants_Factory.create()));
    this.creditCardManagerProvider = DoubleCheck.provider(CreditCardManager_Factory.create(tenderManagerProvider, TenderConstants_Factory.create()));
    this.creditsManagerProvider = DoubleCheck.provider(CreditsManager_Factory.create());
    // Needs seven providers, all assigned above: preferences, user requests, current order, credit
    // cards, customer-detail updates, order history and credits. Moving it higher would capture
    // nulls.
    this.userManagerProvider = DoubleCheck.provider(UserManager_Factory.create(sharedPreferencesManagerProvider, userRequestManagerProvider, currentOrderManagerProvider, creditCardManagerProvider, updateCustomerDetailsRequestProvider, orderHistoryManagerProvider, creditsManagerProvider));
    // The three scene-card request factories are unscoped. SceneCardManager, being scoped, fetches
    // them once when it is first created.
    this.getSceneCardRequestProvider = GetSceneCardRequest_Factory.create(visionMaxRequestManagerProvider, aPIProcessorProvider);
    this.getSceneCardBalanceRequestProvider = GetSceneCardBalanceRequest_Factory.create(aPIProcessorProvider, visionMaxRequestManagerProvider);
    this.setSceneCardRequestProvider = SetSceneCardRequest_Factory.create(visionMaxRequestManagerProvider, aPIProcessorProvider, callCenterNumberProvider);
    // Depends on UserManager, so it and everything built on it (PaymentManager) must stay below
    // that line.
    this.sceneCardManagerProvider = DoubleCheck.provider(SceneCardManager_Factory.create(getSceneCardRequestProvider, getSceneCardBalanceRequestProvider, setSceneCardRequestProvider, userManagerProvider));
    this.paymentManagerProvider = DoubleCheck.provider(PaymentManager_Factory.create(sceneCardManagerProvider));
    this.flowManagerProvider = DoubleCheck.provider(FlowManager_Factory.create(currentOrderManagerProvider));
    // ValidateOrderManager shares the scoped UserManager, CurrentOrderManager and CreditsManager
    // with the rest of the graph. Order validation sees the same state the screens modify.
    this.validateOrderManagerProvider = DoubleCheck.provider(ValidateOrderManager_Factory.create(userManagerProvider, currentOrderManagerProvider, creditsManagerProvider));
    this.storeListLocationTrackerProvider = DoubleCheck.provider(StoreListLocationTracker_Factory.create());
    this.selectedStoreRepositoryProvider = DoubleCheck.provider(SelectedStoreRepository_Factory.create(currentOrderManagerProvider));
    // GPSTracker must exist before CaraLocationManager, and both before StoreListRepository, which
    // takes the location manager.
    this.gPSTrackerProvider = DoubleCheck.provider(GPSTracker_Factory.create(providesApplicationContextProvider));
    this.caraLocationManagerProvider = DoubleCheck.provider(CaraLocationManager_Factory.create(gPSTrackerProvider));
    this.getStoreListRequestProvider = GetStoreListRequest_Factory.create(aPIProcessorProvider);
    // Takes seven inputs, every one assigned above. It is itself an input to OrderAgainManager, so
    // it cannot move below that line.
    this.storeListRepositoryProvider = DoubleCheck.provider(StoreListRepository_Factory.create(userManagerProvider, getStoreDetailsRequestProvider, orderHistoryManagerProvider, storeListLocationTrackerProvider, selectedStoreRepositoryProvider, caraLocationManagerProvider, getStoreListRequestProvider));
    this.providesApplicationResourcesProvider = DoubleCheck.provider(AppModule_ProvidesApplicationResourcesFactory.create(appModuleParam));
    // Unscoped: every get() yields a new GetPromotionRequest.
    this.getPromotionRequestProvider = GetPromotionRequest_Factory.create(aPIProcessorProvider);
    this.validateCouponRequestProvider = ValidateCouponRequest_Factory.create(aPIProcessorProvider);
    // PromotionManager is unscoped, and its only consumer here is the scoped OrderUpdateManager.
    // That manager keeps whichever instance it received first.
    this.promotionManagerProvider = PromotionManager_Factory.create(userManagerProvider, currentOrderManagerProvider, getPromotionRequestProvider, getProductDetailsRequestProvider, validateCouponRequestProvider);
    // The application resources provider must be assigned before this line. It is passed here and
    // nowhere else in this method.
    this.orderUpdateManagerProvider = DoubleCheck.provider(OrderUpdateManager_Factory.create(providesApplicationResourcesProvider, promotionManagerProvider));
    // Last link of the service chain. It needs CurrentOrderManager, FlowManager,
    // ValidateOrderManager, StoreListRepository and OrderUpdateManager, the latter two resting on
    // almost everything above.
    this.orderAgainManagerProvider = DoubleCheck.provider(OrderAgainManager_Factory.create(currentOrderManagerProvider, flowManagerProvider, validateOrderManagerProvider, storeListRepositoryProvider, orderUpdateManagerProvider));
    // Builder providers are never wrapped in DoubleCheck. Every get() returns a new builder, so
    // state set on one builder cannot leak into another activity's or fragment's subcomponent.
    // These anonymous classes and the builders they create hold a reference to this component.
    // That is how subcomponents reach the scoped providers above.
    this.splashScreenSubcomponentBuilderProvider = new Provider<ActivityModule.SplashScreenSubcomponent.Builder>() {
      @Override
      public ActivityModule.SplashScreenSubcomponent.Builder get() {
        return new SplashScreenSubcomponentBuilder();
      }
    };
    // Same pattern as the splash-screen provider: one fresh builder per request.
    this.fTEActivitySubBuilderProvider = new Provider<ActivityModule.FTEActivitySub.Builder>() {
      @Override
      public ActivityModule.FTEActivitySub.Builder get() {
        return new FTEActivitySubBuilder();
      }
    };
    this.creditCardActivitySubBuilderProvider = new Provider<ActivityModule.CreditCardActivitySub.Builder>() {
      @Override
      public ActivityModule.CreditCardActivitySub.Builder get() {
        return new CreditCardActivitySubBuilder();
      }
    };
    this.myProfileSubBuilderProvider = new Provider<ActivityModule.MyProfileSub.Builder>() {
      @Override
      public ActivityModule.MyProfileSub.Builder get() {
        return new MyProfileSubBuilder();
      }
    };
    this.addressListSubBuilderProvider = new Provider<ActivityModule.AddressListSub.Builder>() {
      @Override
      public ActivityModule.AddressListSub.Builder get() {
        return new AddressListSubBuilder();
      }
    };
    // Not cached. A second get() returns a different builder object.
    this.updateAddressActivitySubBuilderProvider = new Provider<ActivityModule.UpdateAddressActivitySub.Builder>() {
      @Override
      public ActivityModule.UpdateAddressActivitySub.Builder get() {
        return new UpdateAddressActivitySubBuilder();
      }
    };
    this.mainSubBuilderProvider = new Provider<ActivityModule.MainSub.Builder>() {
      @Override
      public ActivityModule.MainSub.Builder get() {
        return new MainSubBuilder();
      }
    };
    this.registrationActivitySubBuilderProvider = new Provider<ActivityModule.RegistrationActivitySub.Builder>() {
      @Override
      public ActivityModule.RegistrationActivitySub.Builder get() {
        return new RegistrationActivitySubBuilder();
      }
    };
    this.guestCheckoutActivitySubBuilderProvider = new Provider<ActivityModule.GuestCheckoutActivitySub.Builder>() {
      @Override
      public ActivityModule.GuestCheckoutActivitySub.Builder get() {
        return new GuestCheckoutActivitySubBuilder();
      }
    };
    // Fresh builder on each get(); nothing about an earlier order setup screen survives in the
    // builder.
    this.orderSetupSubBuilderProvider = new Provider<ActivityModule.OrderSetupSub.Builder>() {
      @Override
      public ActivityModule.OrderSetupSub.Builder get() {
        return new OrderSetupSubBuilder();
      }
    };
    this.updateProfileActivitySubBuilderProvider = new Provider<ActivityModule.UpdateProfileActivitySub.Builder>() {
      @Override
      public ActivityModule.UpdateProfileActivitySub.Builder get() {
        return new UpdateProfileActivitySubBuilder();
      }
    };
    this.updatePasswordActivitySubBuilderProvider = new Provider<ActivityModule.UpdatePasswordActivitySub.Builder>() {
      @Override
      public ActivityModule.UpdatePasswordActivitySub.Builder get() {
        return new UpdatePasswordActivitySubBuilder();
      }
    };
    this.menuItemActivitySubBuilderProvider = new Provider<ActivityModule.MenuItemActivitySub.Builder>() {
      @Override
      public ActivityModule.MenuItemActivitySub.Builder get() {
        return new MenuItemActivitySubBuilder();
      }
    };
    this.sectionedMenuItemSubBuilderProvider = new Provider<ActivityModule.SectionedMenuItemSub.Builder>() {
      @Override
      public ActivityModule.SectionedMenuItemSub.Builder get() {
        return new SectionedMenuItemSubBuilder();
      }
    };
    // Fresh builder on each get().
    this.productConfigSubBuilderProvider = new Provider<ActivityModule.ProductConfigSub.Builder>() {
      @Override
      public ActivityModule.ProductConfigSub.Builder get() {
        return new ProductConfigSubBuilder();
      }
    };
    this.cartActivitySubBuilderProvider = new Provider<ActivityModule.CartActivitySub.Builder>() {
      @Override
      public ActivityModule.CartActivitySub.Builder get() {
        return new CartActivitySubBuilder();
      }
    };
    this.findAStoreActivitySubBuilderProvider = new Provider<ActivityModule.FindAStoreActivitySub.Builder>() {
      @Override
      public ActivityModule.FindAStoreActivitySub.Builder get() {
        return new FindAStoreActivitySubBuilder();
      }
    };
    this.paymentActivitySubBuilderProvider = new Provider<ActivityModule.PaymentActivitySub.Builder>() {
      @Override
      public ActivityModule.PaymentActivitySub.Builder get() {
        return new PaymentActivitySubBuilder();
      }
    };
    this.storeDetailActivitySubBuilderProvider = new Provider<ActivityModule.StoreDetailActivitySub.Builder>() {
      @Override
      public ActivityModule.StoreDetailActivitySub.Builder get() {
        return new StoreDetailActivitySubBuilder();
      }
    };
    this.updateSceneCardActivitySubBuilderProvider = new Provider<ActivityModule.UpdateSceneCardActivitySub.Builder>() {
      @Override
      public ActivityModule.UpdateSceneCardActivitySub.Builder get() {
        return new UpdateSceneCardActivitySubBuilder();
      }
    };
    this.updateCaaCardActivitySubBuilderProvider = new Provider<ActivityModule.UpdateCaaCardActivitySub.Builder>() {
      @Override
      public ActivityModule.UpdateCaaCardActivitySub.Builder get() {
        return new UpdateCaaCardActivitySubBuilder();
      }
    };
    this.myPaymentListActivitySubBuilderProvider = new Provider<ActivityModule.MyPaymentListActivitySub.Builder>() {
      @Override
      public ActivityModule.MyPaymentListActivitySub.Builder get() {
        return new MyPaymentListActivitySubBuilder();
      }
    };
    this.chooseYourLoginActivitySubBuilderProvider = new Provider<ActivityModule.ChooseYourLoginActivitySub.Builder>() {
      @Override
      public ActivityModule.ChooseYourLoginActivitySub.Builder get() {
        return new ChooseYourLoginActivitySubBuilder();
      }
    };
    this.confirmationActivitySubBuilderProvider = new Provider<ActivityModule.ConfirmationActivitySub.Builder>() {
      @Override
      public ActivityModule.ConfirmationActivitySub.Builder get() {
        return new ConfirmationActivitySubBuilder();
      }
    };
    this.orderHistoryActivitySubBuilderProvider = new Provider<ActivityModule.OrderHistoryActivitySub.Builder>() {
      @Override
      public ActivityModule.OrderHistoryActivitySub.Builder get() {
        return new OrderHistoryActivitySubBuilder();
      }
    };
    this.favouritesActivitySubBuilderProvider = new Provider<ActivityModule.FavouritesActivitySub.Builder>() {
      @Override
      public ActivityModule.FavouritesActivitySub.Builder get() {
        return new FavouritesActivitySubBuilder();
      }
    };
    // Fresh builder on each get().
    this.searchActivitySubBuilderProvider = new Provider<ActivityModule.SearchActivitySub.Builder>() {
      @Override
      public ActivityModule.SearchActivitySub.Builder get() {
        return new SearchActivitySubBuilder();
      }
    };
    this.resetPasswordActivitySubBuilderProvider = new Provider<ActivityModule.ResetPasswordActivitySub.Builder>() {
      @Override
      public ActivityModule.ResetPasswordActivitySub.Builder get() {
        return new ResetPasswordActivitySubBuilder();
      }
    };
    this.manageGiftCardActivitySubBuilderProvider = new Provider<ActivityModule.ManageGiftCardActivitySub.Builder>() {
      @Override
      public ActivityModule.ManageGiftCardActivitySub.Builder get() {
        return new ManageGiftCardActivitySubBuilder();
      }
    };
    this.myGiftCardListActivitySubBuilderProvider = new Provider<ActivityModule.MyGiftCardListActivitySub.Builder>() {
      @Override
      public ActivityModule.MyGiftCardListActivitySub.Builder get() {
        return new MyGiftCardListActivitySubBuilder();
      }
    };
    this.actionRequiredActivitySubBuilderProvider = new Provider<ActivityModule.ActionRequiredActivitySub.Builder>() {
      @Override
      public ActivityModule.ActionRequiredActivitySub.Builder get() {
        return new ActionRequiredActivitySubBuilder();
      }
    };
    this.commentActivitySubBuilderProvider = new Provider<ActivityModule.CommentActivitySub.Builder>() {
      @Override
      public ActivityModule.CommentActivitySub.Builder get() {
        return new CommentActivitySubBuilder();
      }
    };
    this.updateEmailActivitySubBuilderProvider = new Provider<ActivityModule.UpdateEmailActivitySub.Builder>() {
      @Override
      public ActivityModule.UpdateEmailActivitySub.Builder get() {
        return new UpdateEmailActivitySubBuilder();
      }
    };
    this.caraLoginActivitySubBuilderProvider = new Provider<ActivityModule.CaraLoginActivitySub.Builder>() {
      @Override
      public ActivityModule.CaraLoginActivitySub.Builder get() {
        return new CaraLoginActivitySubBuilder();
      }
    };
    this.searchAddressActivitySubBuilderProvider = new Provider<ActivityModule.SearchAddressActivitySub.Builder>() {
      @Override
      public ActivityModule.SearchAddressActivitySub.Builder get() {
        return new SearchAddressActivitySubBuilder();
      }
    };
    this.addPaymentOptionActivitySubBuilderProvider = new Provider<ActivityModule.AddPaymentOptionActivitySub.Builder>() {
      @Override
      public ActivityModule.AddPaymentOptionActivitySub.Builder get() {
        return new AddPaymentOptionActivitySubBuilder();
      }
    };
    // Fragment builders follow the same rule as activity builders: no caching, and a new instance
    // per get().
    this.chooseYourLoginFragmentSubBuilderProvider = new Provider<FragmentModule.ChooseYourLoginFragmentSub.Builder>() {
      @Override
      public FragmentModule.ChooseYourLoginFragmentSub.Builder get() {
        return new ChooseYourLoginFragmentSubBuilder();
      }
    };
    this.pushNotificationFragmentSubBuilderProvider = new Provider<FragmentModule.PushNotificationFragmentSub.Builder>() {
      @Override
      public FragmentModule.PushNotificationFragmentSub.Builder get() {
        return new PushNotificationFragmentSubBuilder();
      }
    };
    this.orderDetailsFragmentSubBuilderProvider = new Provider<FragmentModule.OrderDetailsFragmentSub.Builder>() {
      @Override
      public FragmentModule.OrderDetailsFragmentSub.Builder get() {
        return new OrderDetailsFragmentSubBuilder();
      }
    };
    // Fresh builder on each get().
    this.storeListFragmentSubBuilderProvider = new Provider<FragmentModule.StoreListFragmentSub.Builder>() {
      @Override
      public FragmentModule.StoreListFragmentSub.Builder get() {
        return new StoreListFragmentSubBuilder();
      }
    };
    this.burgerBuilderFragmentSubBuilderProvider = new Provider<FragmentModule.BurgerBuilderFragmentSub.Builder>() {
      @Override
      public FragmentModule.BurgerBuilderFragmentSub.Builder get() {
        return new BurgerBuilderFragmentSubBuilder();
      }
    };
    this.ordersFragmentSubBuilderProvider = new Provider<FragmentModule.OrdersFragmentSub.Builder>() {
      @Override
      public FragmentModule.OrdersFragmentSub.Builder get() {
        return new OrdersFragmentSubBuilder();
      }
    };
    this.burgerOptionsFragmentSubBuilderProvider = new Provider<FragmentModule.BurgerOptionsFragmentSub.Builder>() {
      @Override
      public FragmentModule.BurgerOptionsFragmentSub.Builder get() {
        return new BurgerOptionsFragmentSubBuilder();
      }
    };
    // Fresh builder on each get().
    this.productFragmentSubBuilderProvider = new Provider<FragmentModule.ProductFragmentSub.Builder>() {
      @Override
      public FragmentModule.ProductFragmentSub.Builder get() {
        return new ProductFragmentSubBuilder();
      }
    };
    this.burgerImageFragmentSubBuilderProvider = new Provider<FragmentModule.BurgerImageFragmentSub.Builder>() {
      @Override
      public FragmentModule.BurgerImageFragmentSub.Builder get() {
        return new BurgerImageFragmentSubBuilder();
      }
    };
    this.fTEAllowLocationFragmentSubBuilderProvider = new Provider<FragmentModule.FTEAllowLocationFragmentSub.Builder>() {
      @Override
      public FragmentModule.FTEAllowLocationFragmentSub.Builder get() {
        return new FTEAllowLocationFragmentSubBuilder();
      }
    };
    // Fresh builder on each get().
    this.storeMapFragmentSubBuilderProvider = new Provider<FragmentModule.StoreMapFragmentSub.Builder>() {
      @Override
      public FragmentModule.StoreMapFragmentSub.Builder get() {
        return new StoreMapFragmentSubBuilder();
      }
    };
    // Scoped, so DataManager is constructed at most once. It keeps the single CaloriesManager it
    // receives at that moment, which is distinct from the one DescriptionGenerator holds.
    this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(sharedPreferencesManagerProvider, providesApplicationContextProvider, caloriesManagerProvider));
    // Initializer objects are scoped and lazy. DoubleCheck does not call the factory until the
    // first get(), so nothing here is constructed while this method runs. Each initializer is
    // built at most once no matter how often it is requested.
    this.facebookAppInitProvider = DoubleCheck.provider(FacebookAppInit_Factory.create());
    // Built at most once, on first get().
    this.firebaseInitProvider = DoubleCheck.provider(FirebaseInit_Factory.create());
    this.salesforceInitProvider = DoubleCheck.provider(SalesforceInit_Factory.create());
    // Built at most once, on first get().
    this.crashlyticsInitProvider = DoubleCheck.provider(CrashlyticsInit_Factory.create());
    // Built at most once, on first get().
    this.providesFrescoInitProvider = DoubleCheck.provider(FrescoInit_Factory.create());
    // Unscoped: each get() builds a new GlobalUtilities over the shared SystemParametersManager.
    this.globalUtilitiesProvider = GlobalUtilities_Factory.create(systemParametersManagerProvider);
    // Unscoped, but it reads only the scoped SystemParametersManager and brand. Separate instances
    // see the same parameters.
    this.timeManagerProvider = TimeManager_Factory.create(systemParametersManagerProvider, providesBrandProvider);
    // Must follow GlobalUtilities, TimeManager and SelectedStoreRepository. The scoped repository
    // then keeps one instance of each for its lifetime.
    this.orderSetupRepositoryProvider = DoubleCheck.provider(OrderSetupRepository_Factory.create(currentOrderManagerProvider, globalUtilitiesProvider, systemParametersManagerProvider, timeManagerProvider, selectedStoreRepositoryProvider));
    // Unscoped. ProductConfigRepository, being scoped, holds the single MenuManager it receives.
    this.menuManagerProvider = MenuManager_Factory.create(currentOrderManagerProvider, visionMaxRequestManagerProvider, systemParametersManagerProvider, aPIProcessorProvider, getProductDetailsRequestProvider);
    // Must be assigned before ProductConfigRepository, which takes it on the next line.
    this.preSelectionHelperProvider = DoubleCheck.provider(PreSelectionHelper_Factory.create(systemParametersManagerProvider));
    // Its providers are all assigned above; it must precede ProductViewModel.
    this.productConfigRepositoryProvider = DoubleCheck.provider(ProductConfigRepository_Factory.create(providesBrandProvider, descriptionGeneratorProvider, currentOrderManagerProvider, menuManagerProvider, preSelectionHelperProvider, getProductDetailsRequestProvider));
    // ProductViewModel is scoped here, so every consumer asking this component gets the same
    // instance for the component's lifetime. That instance is not tied to a single screen.
    this.productViewModelProvider = DoubleCheck.provider(ProductViewModel_Factory.create(productConfigRepositoryProvider, caloriesManagerProvider, systemParametersManagerProvider));
  }

}
