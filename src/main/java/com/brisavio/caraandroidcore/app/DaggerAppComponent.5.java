package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.App_MembersInjector;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.ImagePathHelper;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.OrderAgainManager;
import com.brisavio.caraandroidcore.manager.PaymentManager;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredAdapter;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.AddressSearchAdapter;
import com.brisavio.caraandroidcore.ui.address.base.DeliveryAddressItemView;
import com.brisavio.caraandroidcore.ui.address.base.DeliveryAddressItemView_MembersInjector;
import com.brisavio.caraandroidcore.ui.base.base.BaseHeaderView;
import com.brisavio.caraandroidcore.ui.base.base.BaseHeaderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.cart.CartAdapter;
import com.brisavio.caraandroidcore.ui.cart.CartAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.cart.recommended_items.RecommendedPagerLayout;
import com.brisavio.caraandroidcore.ui.cart.recommended_items.RecommendedPagerLayout_MembersInjector;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationAdapter;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationThankYouPickupHolderView;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationThankYouPickupHolderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.confirmation.FavouriteQuickHolderView;
import com.brisavio.caraandroidcore.ui.confirmation.FavouriteQuickHolderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyProfileAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyProfileAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.MyProfileHolderView;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.MyProfileHolderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.manager.datetime.DateTimeDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.datetime.DateTimeDialogFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.manager.scene_card.SceneCardDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.text_input_dialog.PhoneNumberDialogFragment;
import com.brisavio.caraandroidcore.ui.menu.menu_category.MainAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_category.MainAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.menu_category.QuickOrderPagerAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.MenuItemAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.MenuItemAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.SectionedMenuItemsAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.SectionedMenuItemsAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.ProductHeaderView;
import com.brisavio.caraandroidcore.ui.menu.product.ProductHeaderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderManager;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderManager_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerOptionsFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerOptionsFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerView;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerView_MembersInjector;
import com.brisavio.caraandroidcore.ui.nutrition_tag.NutritionTagView;
import com.brisavio.caraandroidcore.ui.nutrition_tag.NutritionTagView_MembersInjector;
import com.brisavio.caraandroidcore.ui.order_history.OrdersAdapter;
import com.brisavio.caraandroidcore.ui.order_history.OrdersAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.order_history.OrdersChildAdapter;
import com.brisavio.caraandroidcore.ui.order_history.OrdersChildAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment;
import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.payment.PaymentAdapter;
import com.brisavio.caraandroidcore.ui.payment.PaymentAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.payment.PaymentCombineManager;
import com.brisavio.caraandroidcore.ui.stores.StoreHolderView;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;
import com.brisavio.caraandroidcore.ui.stores.StoreListViewAdapter;
import com.brisavio.caraandroidcore.ui.stores.StoreListViewAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailCell;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;
import com.brisavio.caraandroidcore.viewmodel.RecipeViewModelFactory;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Each private inject method takes an object that is already constructed, assigns its injected
 * members and returns that same instance. Members are set only after construction, so any of those
 * fields read from a constructor is still null. Injecting the same object twice reassigns every
 * listed field with whatever the providers yield at that moment. Passing null fails on the first
 * assignment.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Every provider's get() runs once per injected field, at the moment of injection. The
     * injected object keeps that value and does not see later calls. Whether two objects receive
     * the same instance depends on how each binding is scoped, not on this class.
     */
    private Provider condimentManagerProvider;
    private Provider<CreditCardManager> creditCardManagerProvider;
    private Provider<CreditsManager> creditsManagerProvider;
    private Provider<CurrentOrderManager> currentOrderManagerProvider;
    private Provider<DataManager> dataManagerProvider;
    private Provider<DescriptionGenerator> descriptionGeneratorProvider;
    private Provider<FlowManager> flowManagerProvider;
    private Provider<GetProductDetailsRequest> getProductDetailsRequestProvider;
    private Provider<GiftCardManager> giftCardManagerProvider;
    private Provider<ImagePathHelper> imagePathHelperProvider;
    private Provider<OrderAgainManager> orderAgainManagerProvider;
    private Provider<OrderHistoryManager> orderHistoryManagerProvider;
    private Provider<OrderSetupRepository> orderSetupRepositoryProvider;
    private Provider<OrdersRepository> ordersRepositoryProvider;
    private Provider<PaymentCombineManager> paymentCombineManagerProvider;
    private Provider<PaymentManager> paymentManagerProvider;
    private Provider<PaymentViewModel> paymentViewModelProvider;
    private Provider<Brand> providesBrandProvider;
    private Provider<RecipeViewModelFactory> recipeViewModelFactoryProvider;
    private Provider<SalesforceManager> salesforceManagerProvider;
    private Provider<SceneCardManager> sceneCardManagerProvider;
    private Provider<StoreListLocationTracker> storeListLocationTrackerProvider;
    private Provider<StoreListRepository> storeListRepositoryProvider;
    private Provider<SystemParametersManager> systemParametersManagerProvider;
    private Provider<UserManager> userManagerProvider;

    /**
     * Public entry points declared by AppComponent. The caller already holds the instance, so the
     * one returned by the private method is dropped.
     */
    @Override
    public void inject(QuickOrderPagerAdapter instance) {
        injectQuickOrderPagerAdapter(instance);
    }

    @Override
    public void inject(SceneCardDialogFragment instance) {
        injectSceneCardDialogFragment(instance);
    }

    @Override
    public void inject(StoreDetailCell instance) {
        injectStoreDetailCell(instance);
    }

    @Override
    public void inject(PhoneNumberDialogFragment instance) {
        injectPhoneNumberDialogFragment(instance);
    }

    @Override
    public void inject(FirebasePushNotificationManager instance) {
        injectFirebasePushNotificationManager(instance);
    }

    @Override
    public void inject(AddressSearchAdapter instance) {
        injectAddressSearchAdapter(instance);
    }

    @Override
    public void inject(StoreHolderView instance) {
        injectStoreHolderView(instance);
    }

    /**
     * The store details request comes from a method call made on each injection, not from a stored
     * provider field.
     */
    private OrdersAdapter injectOrdersAdapter(OrdersAdapter instance) {
        OrdersAdapter_MembersInjector.injectGetStoreDetailsRequest(instance, this.providesGetStoreDetailsRequest());
        OrdersAdapter_MembersInjector.injectOrdersRepository(instance, this.ordersRepositoryProvider.get());
        return instance;
    }

    private FavouriteQuickHolderView injectFavouriteQuickHolderView(FavouriteQuickHolderView instance) {
        // The order name request comes from getSetOrderNameRequest() on each injection. Brand and
        // order history manager come from their provider fields.
        FavouriteQuickHolderView_MembersInjector.injectBrand(instance, this.providesBrandProvider.get());
        FavouriteQuickHolderView_MembersInjector.injectOrderHistoryManager(instance, this.orderHistoryManagerProvider.get());
        FavouriteQuickHolderView_MembersInjector.injectSetOrderNameRequest(instance, this.getSetOrderNameRequest());
        return instance;
    }

    private MainAdapter injectMainAdapter(MainAdapter instance) {
        MainAdapter_MembersInjector.injectOrdersRepository(instance, this.ordersRepositoryProvider.get());
        MainAdapter_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        // The promotion manager is taken from getPromotionManager() on every injection, unlike the
        // fields beside it, which read their provider.
        MainAdapter_MembersInjector.injectPromotionManager(instance, this.getPromotionManager());
        MainAdapter_MembersInjector.injectCurrentOrderManager(instance, this.currentOrderManagerProvider.get());
        return instance;
    }

    private ConfirmationAdapter injectConfirmationAdapter(ConfirmationAdapter instance) {
        // The user request manager and the menu manager come from method calls made per injection,
        // while the other three members come from provider fields.
        ConfirmationAdapter_MembersInjector.injectUserRequestManager(instance, this.getUserRequestManager());
        ConfirmationAdapter_MembersInjector.injectDescriptionGenerator(instance, this.descriptionGeneratorProvider.get());
        ConfirmationAdapter_MembersInjector.injectOrderHistoryManager(instance, this.orderHistoryManagerProvider.get());
        ConfirmationAdapter_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        ConfirmationAdapter_MembersInjector.injectMenuManager(instance, this.getMenuManager());
        return instance;
    }

    /**
     * CartAdapter gets ten members. All of them are assigned before this returns, and the adapter
     * should not be used until it has.
     */
    private CartAdapter injectCartAdapter(CartAdapter instance) {
        CartAdapter_MembersInjector.injectDescriptionGenerator(instance, this.descriptionGeneratorProvider.get());
        CartAdapter_MembersInjector.injectBrand(instance, this.providesBrandProvider.get());
        CartAdapter_MembersInjector.injectCurrentOrderManager(instance, this.currentOrderManagerProvider.get());
        CartAdapter_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        CartAdapter_MembersInjector.injectPromotionManager(instance, this.getPromotionManager());
        CartAdapter_MembersInjector.injectFlowManager(instance, this.flowManagerProvider.get());
        CartAdapter_MembersInjector.injectPaymentManager(instance, this.paymentManagerProvider.get());
        CartAdapter_MembersInjector.injectMenuManager(instance, this.getMenuManager());
        CartAdapter_MembersInjector.injectCondimentManager(instance, this.condimentManagerProvider.get());
        CartAdapter_MembersInjector.injectGetProductDetailsRequest(instance, this.getProductDetailsRequestProvider.get());
        return instance;
    }

    private MyProfileHolderView injectMyProfileHolderView(MyProfileHolderView instance) {
        MyProfileHolderView_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        MyProfileHolderView_MembersInjector.injectCreditsManager(instance, this.creditsManagerProvider.get());
        MyProfileHolderView_MembersInjector.injectSalesforceManager(instance, this.salesforceManagerProvider.get());
        return instance;
    }

    private DateTimeDialogFragment injectDateTimeDialogFragment(DateTimeDialogFragment instance) {
        DateTimeDialogFragment_MembersInjector.injectOrderSetupRepository(instance, this.orderSetupRepositoryProvider.get());
        DateTimeDialogFragment_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        return instance;
    }

    private StoreListViewAdapter injectStoreListViewAdapter(StoreListViewAdapter instance) {
        StoreListViewAdapter_MembersInjector.injectStoreListRepository(instance, this.storeListRepositoryProvider.get());
        StoreListViewAdapter_MembersInjector.injectOrderHistoryManager(instance, this.orderHistoryManagerProvider.get());
        StoreListViewAdapter_MembersInjector.injectStoreListLocationTracker(instance, this.storeListLocationTrackerProvider.get());
        StoreListViewAdapter_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        // The adapter's factory is the same recipe view model factory provider used by the burger
        // options fragment.
        StoreListViewAdapter_MembersInjector.injectFactory(instance, this.recipeViewModelFactoryProvider.get());
        return instance;
    }

    private BaseHeaderView injectBaseHeaderView(BaseHeaderView instance) {
        BaseHeaderView_MembersInjector.injectCurrentOrderManager(instance, this.currentOrderManagerProvider.get());
        return instance;
    }

    private ActionRequiredAdapter injectActionRequiredAdapter(ActionRequiredAdapter instance) {
        ActionRequiredAdapter_MembersInjector.injectCurrentOrderManager(instance, this.currentOrderManagerProvider.get());
        ActionRequiredAdapter_MembersInjector.injectFlowManager(instance, this.flowManagerProvider.get());
        return instance;
    }

    private BurgerOptionsFragment injectBurgerOptionsFragment(BurgerOptionsFragment instance) {
        // The child fragment injector belongs to the DaggerFragment base class and is assigned
        // before this fragment's own fields. Fragments nested inside this one get their injector
        // from this field.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
        // The calories manager is taken from getCaloriesManager() here and in four other inject
        // methods, with one call per injected object.
        BurgerOptionsFragment_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
        BurgerOptionsFragment_MembersInjector.injectViewModelFactory(instance, this.recipeViewModelFactoryProvider.get());
        return instance;
    }

    private App injectApp(App instance) {
        // These five injectors are DaggerApplication's own fields. Activities, receivers,
        // fragments, services and content providers created later fetch their injector through the
        // application, so these must be assigned before any of those components asks for
        // injection.
        DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
        DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
        DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
        DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
        // Marking the application as injected has to come after the five dispatching injectors
        // above are assigned. DaggerApplication checks this flag before injecting itself, so once
        // it is set the instance is not injected a second time.
        DaggerApplication_MembersInjector.injectSetInjected(instance);
        // The App's own fields are assigned only after every DaggerApplication field is in place,
        // base class before subclass. Keep that order when adding members here.
        App_MembersInjector.injectDataManager(instance, this.dataManagerProvider.get());
        App_MembersInjector.injectAppInitializer(instance, getAppInitializer());
        return instance;
    }

    private PaymentAdapter injectPaymentAdapter(PaymentAdapter instance) {
        // The gift card balance request, both child view holders, the add-gift-card request and
        // the totals holder view come from method calls on every injection. The remaining four
        // members come from provider fields.
        PaymentAdapter_MembersInjector.injectGetGiftCardBalanceRequest(instance, getGetGiftCardBalanceRequest());
        PaymentAdapter_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        PaymentAdapter_MembersInjector.injectModel(instance, this.paymentViewModelProvider.get());
        PaymentAdapter_MembersInjector.injectGiftCardManager(instance, this.giftCardManagerProvider.get());
        PaymentAdapter_MembersInjector.injectChildSelectPaymentViewHolder(instance, getChildSelectPaymentViewHolder());
        PaymentAdapter_MembersInjector.injectChildGiftCardViewHolder(instance, getChildGiftCardViewHolder());
        PaymentAdapter_MembersInjector.injectAddGiftCardRequest(instance, getAddGiftCardRequest());
        PaymentAdapter_MembersInjector.injectPaymentCombineManager(instance, this.paymentCombineManagerProvider.get());
        PaymentAdapter_MembersInjector.injectGroupTotalsHolderView(instance, getGroupTotalsHolderView());
        return instance;
    }

    private DeliveryAddressItemView injectDeliveryAddressItemView(DeliveryAddressItemView instance) {
        // The user request manager comes from a method call and the user manager from its provider
        // field, both once per injected view.
        DeliveryAddressItemView_MembersInjector.injectUserRequestManager(instance, getUserRequestManager());
        DeliveryAddressItemView_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        return instance;
    }

    private SectionedMenuItemsAdapter injectSectionedMenuItemsAdapter(SectionedMenuItemsAdapter instance) {
        SectionedMenuItemsAdapter_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
        return instance;
    }

    private MyProfileAdapter injectMyProfileAdapter(MyProfileAdapter instance) {
        // The user request manager is fetched per injection. The scene card manager is the last
        // member assigned, after the tender constants.
        MyProfileAdapter_MembersInjector
                .injectUserRequestManager(instance, this.getUserRequestManager());
        MyProfileAdapter_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        MyProfileAdapter_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        MyProfileAdapter_MembersInjector
                .injectCreditCardManager(instance, this.creditCardManagerProvider.get());
        // A new TenderConstants is built for every MyProfileAdapter rather than taken from a
        // provider, so no two adapters share the same instance.
        MyProfileAdapter_MembersInjector
                .injectTenderConstants(instance, new TenderConstants());
        MyProfileAdapter_MembersInjector.injectSceneCardManager(instance, this.sceneCardManagerProvider.get());
        return instance;
    }

    private ConfirmationThankYouPickupHolderView injectConfirmationThankYouPickupHolderView(ConfirmationThankYouPickupHolderView instance) {
        ConfirmationThankYouPickupHolderView_MembersInjector.injectPaymentManager(instance, this.paymentManagerProvider.get());
        ConfirmationThankYouPickupHolderView_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        ConfirmationThankYouPickupHolderView_MembersInjector.injectBrand(instance, this.providesBrandProvider.get());
        return instance;
    }

    private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
        // Base-class field first, as in the burger options fragment: the child fragment injector
        // comes before the order history manager.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
        OrdersFragment_MembersInjector.injectOrderHistoryManager(instance, this.orderHistoryManagerProvider.get());
        return instance;
    }

    private ProductHeaderView injectProductHeaderView(ProductHeaderView instance) {
        ProductHeaderView_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        return instance;
    }

    private BurgerView injectBurgerView(BurgerView instance) {
        BurgerView_MembersInjector.injectImagePathHelper(instance, this.imagePathHelperProvider.get());
        return instance;
    }

    private OrdersChildAdapter injectOrdersChildAdapter(OrdersChildAdapter instance) {
        OrdersChildAdapter_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        OrdersChildAdapter_MembersInjector.injectDescriptionGenerator(instance, this.descriptionGeneratorProvider.get());
        OrdersChildAdapter_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        OrdersChildAdapter_MembersInjector.injectOrderHistoryManager(instance, this.orderHistoryManagerProvider.get());
        OrdersChildAdapter_MembersInjector.injectPaymentManager(instance, this.paymentManagerProvider.get());
        OrdersChildAdapter_MembersInjector.injectOrderAgainManager(instance, this.orderAgainManagerProvider.get());
        // Seven members, all set before the method returns. The menu manager is the only one taken
        // from a method call rather than a provider field.
        OrdersChildAdapter_MembersInjector.injectMenuManager(instance, this.getMenuManager());
        return instance;
    }

    private NutritionTagView injectNutritionTagView(NutritionTagView instance) {
        NutritionTagView_MembersInjector.injectImagePathHelper(instance, this.imagePathHelperProvider.get());
        return instance;
    }

    private RecommendedPagerLayout injectRecommendedPagerLayout(RecommendedPagerLayout instance) {
        RecommendedPagerLayout_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
        return instance;
    }

    private BurgerBuilderManager injectBurgerBuilderManager(BurgerBuilderManager instance) {
        BurgerBuilderManager_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
        return instance;
    }

    private MenuItemAdapter injectMenuItemAdapter(MenuItemAdapter instance) {
        MenuItemAdapter_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
        return instance;
    }

}
