package com.brisavio.caraandroidcore.app;

import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.res.Resources;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.GuestCheckoutManager;
import com.brisavio.caraandroidcore.data.GuestCheckoutManager_Factory;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.SalesforceManager_Factory;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager_Factory;
import com.brisavio.caraandroidcore.data.analytics.AnswersAnalyticsListener;
import com.brisavio.caraandroidcore.data.analytics.AnswersAnalyticsListener_Factory;
import com.brisavio.caraandroidcore.data.analytics.FacebookAnalyticsListener;
import com.brisavio.caraandroidcore.data.analytics.FacebookAnalyticsListener_Factory;
import com.brisavio.caraandroidcore.data.analytics.FirebaseAnalyticsManager;
import com.brisavio.caraandroidcore.data.analytics.FirebaseAnalyticsManager_Factory;
import com.brisavio.caraandroidcore.data.analytics.GoogleAnalyticsListener;
import com.brisavio.caraandroidcore.data.analytics.GoogleAnalyticsListener_Factory;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.ImagePathHelper;
import com.brisavio.caraandroidcore.general.ImagePathHelper_Factory;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.GiftCardManager_Factory;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants_Factory;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.LoginManager_Factory;
import com.brisavio.caraandroidcore.manager.user.MainPageMultiRequest;
import com.brisavio.caraandroidcore.manager.user.MainPageMultiRequest_Factory;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;
import com.brisavio.caraandroidcore.models.repositories.SelectedStoreRepository;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest_Factory;
import com.brisavio.caraandroidcore.network.request.GetGiftCardsRequest;
import com.brisavio.caraandroidcore.network.request.GetGiftCardsRequest_Factory;
import com.brisavio.caraandroidcore.network.request.GetOrderDetailsRequest;
import com.brisavio.caraandroidcore.network.request.GetOrderDetailsRequest_Factory;
import com.brisavio.caraandroidcore.network.request.GetOrderHistoryRequest;
import com.brisavio.caraandroidcore.network.request.GetOrderHistoryRequest_Factory;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest_Factory;
import com.brisavio.caraandroidcore.network.request.LoginRequest;
import com.brisavio.caraandroidcore.network.request.LoginRequest_Factory;
import com.brisavio.caraandroidcore.network.request.SessionIdManager;
import com.brisavio.caraandroidcore.network.request.ValidateOrderRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager_Factory;
import com.brisavio.caraandroidcore.ui.InitiateSessionManager;
import com.brisavio.caraandroidcore.ui.InitiateSessionManager_Factory;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredAdapter;
import com.brisavio.caraandroidcore.ui.address.base.DeliveryAddressItemView;
import com.brisavio.caraandroidcore.ui.base.base.BaseHeaderView;
import com.brisavio.caraandroidcore.ui.cart.CaaViewModel;
import com.brisavio.caraandroidcore.ui.cart.CaaViewModel_Factory;
import com.brisavio.caraandroidcore.ui.cart.CartAdapter;
import com.brisavio.caraandroidcore.ui.cart.CondimentManager_Factory;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.cart.OrderViewModel;
import com.brisavio.caraandroidcore.ui.cart.OrderViewModel_Factory;
import com.brisavio.caraandroidcore.ui.cart.recommended_items.RecommendedPagerLayout;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationAdapter;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationThankYouPickupHolderView;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationViewModel;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationViewModel_Factory;
import com.brisavio.caraandroidcore.ui.confirmation.FavouriteQuickHolderView;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository_Factory;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyProfileAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.MyProfileHolderView;
import com.brisavio.caraandroidcore.ui.manager.datetime.DateTimeDialogFragment;
import com.brisavio.caraandroidcore.ui.menu.menu_category.MainAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.MenuItemAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.SectionedMenuItemsAdapter;
import com.brisavio.caraandroidcore.ui.menu.product.ProductHeaderView;
import com.brisavio.caraandroidcore.ui.menu.product.ProductViewModel;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderManager;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerOptionsFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerView;
import com.brisavio.caraandroidcore.ui.nutrition_tag.NutritionTagView;
import com.brisavio.caraandroidcore.ui.order.OrderSetupViewModel;
import com.brisavio.caraandroidcore.ui.order.OrderSetupViewModel_Factory;
import com.brisavio.caraandroidcore.ui.order_history.OrdersAdapter;
import com.brisavio.caraandroidcore.ui.order_history.OrdersChildAdapter;
import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment;
import com.brisavio.caraandroidcore.ui.payment.PaymentAdapter;
import com.brisavio.caraandroidcore.ui.payment.PaymentCombineManager;
import com.brisavio.caraandroidcore.ui.payment.PaymentCombineManager_Factory;
import com.brisavio.caraandroidcore.ui.payment.SceneCardStatusGroupView;
import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager;
import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager_Factory;
import com.brisavio.caraandroidcore.ui.stores.StoreListViewAdapter;
import com.brisavio.caraandroidcore.ui.stores.StoreListViewModel;
import com.brisavio.caraandroidcore.ui.stores.StoreListViewModel_Factory;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel_Factory;
import com.brisavio.caraandroidcore.viewmodel.RecipeViewModelFactory;
import com.brisavio.caraandroidcore.viewmodel.RecipeViewModelFactory_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import java.util.Map;

import javax.inject.Provider;

/**
 * Covers the raw Provider casts used when filling the view model map.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
    /**
     * These fields are not final because they are assigned after construction by the initialize
     * methods. They stay null until those methods have run, and no get() may be called before
     * that.
     */
    private Provider<Context> providesApplicationContextProvider;

    private Provider<Brand> providesBrandProvider;

    private Provider<APIProcessor> aPIProcessorProvider;

    private Provider<GetProductDetailsRequest> getProductDetailsRequestProvider;

    private Provider<CurrentOrderManager> currentOrderManagerProvider;

    private Provider<ProductViewModel> productViewModelProvider;

    private Provider<OrderSetupRepository> orderSetupRepositoryProvider;

    private Provider<UserManager> userManagerProvider;

    private Provider<StoreListRepository> storeListRepositoryProvider;

    private Provider<SelectedStoreRepository> selectedStoreRepositoryProvider;

    private Provider<OrderSetupViewModel> orderSetupViewModelProvider;

    private Provider<OrderViewModel> orderViewModelProvider;

    private Provider<ValidateOrderManager> validateOrderManagerProvider;

    private Provider<GetGiftCardsRequest> getGiftCardsRequestProvider;

    private Provider<GiftCardManager> giftCardManagerProvider;

    private Provider<SceneCardManager> sceneCardManagerProvider;

    private Provider<PaymentCombineManager> paymentCombineManagerProvider;

    private Provider<Resources> providesApplicationResourcesProvider;

    private Provider<CreditsManager> creditsManagerProvider;

    private Provider<PaymentViewModel> paymentViewModelProvider;

    private Provider<OrdersRepository> ordersRepositoryProvider;

    private Provider<GetOrderDetailsRequest> getOrderDetailsRequestProvider;

    private Provider<SystemParametersManager> systemParametersManagerProvider;

    private Provider<CaraLocationManager> caraLocationManagerProvider;

    private Provider<ConfirmationViewModel> confirmationViewModelProvider;

    private Provider<StoreListViewModel> storeListViewModelProvider;

    private Provider<CaaViewModel> caaViewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    private Provider<RecipeViewModelFactory> recipeViewModelFactoryProvider;

    private Provider<SessionIdManager> sessionIdManagerProvider;

    private Provider<App> applicationProvider;

    private Provider<CreateSessionRequest> createSessionRequestProvider;

    private Provider<LoginRequest> loginRequestProvider;

    private Provider<GetOrderHistoryRequest> getOrderHistoryRequestProvider;

    private Provider<OrderHistoryManager> orderHistoryManagerProvider;

    private Provider<AutoCompleteAndPlacesManager> autoCompleteAndPlacesManagerProvider;

    private Provider<PromotionManager> promotionManagerProvider;

    private Provider<GuestCheckoutManager> guestCheckoutManagerProvider;

    private Provider<SalesforceManager> salesforceManagerProvider;

    private Provider<ImagePathHelper> imagePathHelperProvider;

    /**
     * Declared with a raw type. Only CondimentManager_Factory is referenced in this file, not the
     * CondimentManager type itself.
     */
    private Provider condimentManagerProvider;

    private Provider<FacebookAnalyticsListener> facebookAnalyticsListenerProvider;

    private Provider<GoogleAnalyticsListener> googleAnalyticsListenerProvider;

    private Provider<AnswersAnalyticsListener> answersAnalyticsListenerProvider;

    private Provider<FirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<InitiateSessionManager> initiateSessionManagerProvider;

    private Provider<FirebasePushNotificationManager> firebasePushNotificationManagerProvider;

    private Provider<MainPageMultiRequest> mainPageMultiRequestProvider;

    private Provider<CreditCardManager> creditCardManagerProvider;

    /**
     * Assigns the second batch of providers. Order matters: each factory receives the current
     * value of the provider fields it names, so every field passed in must already be assigned. A
     * field that is still null here would be stored as null and fail only when its object is first
     * requested. The providers this method reads but never assigns (for example
     * sceneCardManagerProvider, creditCardManagerProvider, validateOrderManagerProvider,
     * creditsManagerProvider, promotionManagerProvider, sessionIdManagerProvider) must therefore
     * be set before it runs.
     */
    private void initialize2(final AppModule appModuleParam, final App application) {
        // DoubleCheck.provider memoizes: the first get() builds the object under a lock, and every
        // later get() on this component returns that same instance. Providers left unwrapped build
        // a new object on each get().
        this.orderSetupViewModelProvider = DoubleCheck.provider(OrderSetupViewModel_Factory.create(storeListRepositoryProvider, orderSetupRepositoryProvider, userManagerProvider, selectedStoreRepositoryProvider));
        this.orderViewModelProvider = DoubleCheck.provider(OrderViewModel_Factory.create(validateOrderManagerProvider));
        this.getGiftCardsRequestProvider = GetGiftCardsRequest_Factory.create(aPIProcessorProvider);
        this.giftCardManagerProvider = DoubleCheck.provider(GiftCardManager_Factory.create(getGiftCardsRequestProvider));
        this.paymentCombineManagerProvider = DoubleCheck.provider(PaymentCombineManager_Factory.create(sceneCardManagerProvider));
        // TenderConstants_Factory.create() is passed inline and not wrapped in DoubleCheck, so it
        // is not memoized at this point. Because the PaymentViewModel provider itself is memoized,
        // it is normally asked for only once.
        this.paymentViewModelProvider = DoubleCheck.provider(PaymentViewModel_Factory.create(sceneCardManagerProvider, giftCardManagerProvider, creditCardManagerProvider, TenderConstants_Factory.create(), validateOrderManagerProvider, providesApplicationResourcesProvider, paymentCombineManagerProvider, creditsManagerProvider));
        this.getOrderDetailsRequestProvider = GetOrderDetailsRequest_Factory.create(aPIProcessorProvider, getProductDetailsRequestProvider);
        this.ordersRepositoryProvider = DoubleCheck.provider(OrdersRepository_Factory.create(getOrderDetailsRequestProvider, systemParametersManagerProvider, creditsManagerProvider));
        // Not wrapped in DoubleCheck, unlike the other view models in the map. Each get() builds a
        // new ConfirmationViewModel, while the others are created once and then shared.
        this.confirmationViewModelProvider = ConfirmationViewModel_Factory.create(ordersRepositoryProvider, storeListRepositoryProvider, caraLocationManagerProvider);
        // StoreListViewModel_Factory.create() takes no providers, so this line has no ordering
        // constraint relative to the other assignments.
        this.storeListViewModelProvider = DoubleCheck.provider(StoreListViewModel_Factory.create());
        this.caaViewModelProvider = DoubleCheck.provider(CaaViewModel_Factory.create(userManagerProvider, currentOrderManagerProvider, promotionManagerProvider));
        // Built only after all seven view model providers above exist, because the map captures
        // the providers themselves rather than instances. The size passed to builder matches the
        // seven put calls. The raw Provider casts are needed because Provider<ProductViewModel> is
        // not a Provider<ViewModel> under Java generics. To add a view model, assign its provider
        // above this line, add a put here and raise the count.
        this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(7)
                .put(ProductViewModel.class, ((Provider) productViewModelProvider))
                .put(OrderSetupViewModel.class, ((Provider) orderSetupViewModelProvider))
                .put(OrderViewModel.class, ((Provider) orderViewModelProvider))
                .put(PaymentViewModel.class, ((Provider) paymentViewModelProvider))
                .put(ConfirmationViewModel.class, ((Provider) confirmationViewModelProvider))
                .put(StoreListViewModel.class, ((Provider) storeListViewModelProvider))
                .put(CaaViewModel.class, ((Provider) caaViewModelProvider))
                .build();
        // Receives the provider of the map, not the map itself, so the view model map is read only
        // when the factory asks for it.
        this.recipeViewModelFactoryProvider = DoubleCheck.provider(RecipeViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
        this.salesforceManagerProvider = DoubleCheck.provider(SalesforceManager_Factory.create());
        this.imagePathHelperProvider = DoubleCheck.provider(ImagePathHelper_Factory.create(systemParametersManagerProvider));
        // Shares the same currentOrderManagerProvider and getProductDetailsRequestProvider used
        // elsewhere in this component.
        this.condimentManagerProvider = DoubleCheck.provider(CondimentManager_Factory.create(currentOrderManagerProvider, getProductDetailsRequestProvider));
        this.facebookAnalyticsListenerProvider = DoubleCheck.provider(FacebookAnalyticsListener_Factory.create());
        this.googleAnalyticsListenerProvider = DoubleCheck.provider(GoogleAnalyticsListener_Factory.create(providesApplicationContextProvider));
        this.answersAnalyticsListenerProvider = DoubleCheck.provider(AnswersAnalyticsListener_Factory.create(userManagerProvider));
        // Wraps the App instance passed in, so every get() returns that exact object. It is
        // assigned here because the Firebase analytics provider on the next line reads this field.
        this.applicationProvider = InstanceFactory.create(application);
        this.firebaseAnalyticsManagerProvider = DoubleCheck.provider(FirebaseAnalyticsManager_Factory.create(applicationProvider));
        // Each get() creates a new AnalyticsManager. The Facebook, Google, Answers and Firebase
        // listeners it is given are the shared memoized ones, so every AnalyticsManager reports
        // through the same listener objects.
        this.analyticsManagerProvider = AnalyticsManager_Factory.create(facebookAnalyticsListenerProvider, googleAnalyticsListenerProvider, answersAnalyticsListenerProvider, currentOrderManagerProvider, firebaseAnalyticsManagerProvider);
        this.createSessionRequestProvider = CreateSessionRequest_Factory.create(aPIProcessorProvider, sessionIdManagerProvider, analyticsManagerProvider);
        // Memoized, unlike the other request providers built in this method. All users of
        // LoginRequest on this component share one instance.
        this.loginRequestProvider = DoubleCheck.provider(LoginRequest_Factory.create(aPIProcessorProvider, sessionIdManagerProvider, salesforceManagerProvider));
        this.getOrderHistoryRequestProvider = GetOrderHistoryRequest_Factory.create(aPIProcessorProvider, orderHistoryManagerProvider);
        this.mainPageMultiRequestProvider = DoubleCheck.provider(MainPageMultiRequest_Factory.create(currentOrderManagerProvider, getOrderHistoryRequestProvider, userManagerProvider));
        // Not memoized, so each get() builds a fresh LoginManager. The memoized
        // InitiateSessionManager below receives this provider, and so do any other consumers.
        this.loginManagerProvider = LoginManager_Factory.create(loginRequestProvider, userManagerProvider, giftCardManagerProvider, sceneCardManagerProvider, mainPageMultiRequestProvider, creditsManagerProvider);
        this.initiateSessionManagerProvider = DoubleCheck.provider(InitiateSessionManager_Factory.create(userManagerProvider, createSessionRequestProvider, promotionManagerProvider, loginManagerProvider, systemParametersManagerProvider, sessionIdManagerProvider, analyticsManagerProvider));
        this.autoCompleteAndPlacesManagerProvider = DoubleCheck.provider(AutoCompleteAndPlacesManager_Factory.create());
        // Must follow initiateSessionManagerProvider, which it takes as input.
        this.firebasePushNotificationManagerProvider = DoubleCheck.provider(FirebasePushNotificationManager_Factory.create(initiateSessionManagerProvider));
        // Takes six providers, all of which must already be assigned when this line runs.
        this.guestCheckoutManagerProvider = DoubleCheck.provider(GuestCheckoutManager_Factory.create(systemParametersManagerProvider, currentOrderManagerProvider, validateOrderManagerProvider, creditsManagerProvider, userManagerProvider, promotionManagerProvider));
    }

    @Override
    public GetStoreDetailsRequest providesGetStoreDetailsRequest() {
        // Returns a new GetStoreDetailsRequest on every call. Only the APIProcessor it receives
        // comes from the shared provider.
        return GetStoreDetailsRequest_Factory.newGetStoreDetailsRequest(aPIProcessorProvider.get());
    }

    @Override
    public GetProductDetailsRequest providesGetProductDetailsRequest() {
        // Whether callers share one GetProductDetailsRequest depends on how this provider field
        // was built, not on this method.
        return getProductDetailsRequestProvider.get();
    }

    @Override
    public ValidateOrderRequest providesValidateOrderRequest() {
        // Constructed directly on every call, so callers never share a ValidateOrderRequest. Its
        // three dependencies come from the component's providers, and those may hand out shared
        // instances.
        return new ValidateOrderRequest(aPIProcessorProvider.get(), providesBrandProvider.get(), getProductDetailsRequestProvider.get());
    }

    /**
     * Each inject method hands the already constructed object to its matching private injector,
     * which fills in its dependencies. The object must be created before injection, so those
     * dependencies are not available inside its constructor.
     */
    @Override
    public void inject(FavouriteQuickHolderView view) {
        injectFavouriteQuickHolderView(view);
    }

    @Override
    public void inject(OrdersChildAdapter adapter) {
        injectOrdersChildAdapter(adapter);
    }

    @Override
    public void inject(App app) {
        // Called on the App instance, separate from the App passed to initialize2 and wrapped by
        // applicationProvider.
        injectApp(app);
    }

    @Override
    public void inject(DateTimeDialogFragment fragment) {
        injectDateTimeDialogFragment(fragment);
    }

    @Override
    public void inject(DeliveryAddressItemView view) {
        injectDeliveryAddressItemView(view);
    }

    @Override
    public void inject(BurgerOptionsFragment fragment) {
        injectBurgerOptionsFragment(fragment);
    }

    @Override
    public void inject(RecommendedPagerLayout layout) {
        injectRecommendedPagerLayout(layout);
    }

    @Override
    public void inject(SectionedMenuItemsAdapter adapter) {
        injectSectionedMenuItemsAdapter(adapter);
    }

    @Override
    public void inject(BaseHeaderView view) {
        injectBaseHeaderView(view);
    }

    @Override
    public void inject(ActionRequiredAdapter adapter) {
        injectActionRequiredAdapter(adapter);
    }

    @Override
    public void inject(MenuItemAdapter adapter) {
        injectMenuItemAdapter(adapter);
    }

    @Override
    public void inject(PaymentAdapter adapter) {
        injectPaymentAdapter(adapter);
    }

    @Override
    public void inject(MyProfileAdapter adapter) {
        injectMyProfileAdapter(adapter);
    }

    @Override
    public void inject(ProductHeaderView view) {
        injectProductHeaderView(view);
    }

    @Override
    public void inject(MyProfileHolderView view) {
        injectMyProfileHolderView(view);
    }

    @Override
    public void inject(ConfirmationThankYouPickupHolderView view) {
        injectConfirmationThankYouPickupHolderView(view);
    }

    @Override
    public void inject(NutritionTagView view) {
        injectNutritionTagView(view);
    }

    @Override
    public void inject(BurgerView view) {
        injectBurgerView(view);
    }

    @Override
    public void inject(OrdersFragment fragment) {
        injectOrdersFragment(fragment);
    }

    @Override
    public void inject(BurgerBuilderManager manager) {
        injectBurgerBuilderManager(manager);
    }

    @Override
    public void inject(OrdersAdapter adapter) {
        injectOrdersAdapter(adapter);
    }

    @Override
    public void inject(StoreListViewAdapter adapter) {
        injectStoreListViewAdapter(adapter);
    }

    @Override
    public void inject(CartAdapter adapter) {
        injectCartAdapter(adapter);
    }

    @Override
    public void inject(MainAdapter adapter) {
        injectMainAdapter(adapter);
    }

    @Override
    public void inject(ConfirmationAdapter adapter) {
        injectConfirmationAdapter(adapter);
    }

    @Override
    public void inject(SceneCardStatusGroupView view) {
        injectSceneCardStatusGroupView(view);
    }

    @Override
    public void inject(CreditCardListAdapter adapter) {
        injectCreditCardListAdapter(adapter);
    }

    @Override
    public void inject(MyGiftCardsAdapter adapter) {
        injectMyGiftCardsAdapter(adapter);
    }
}
