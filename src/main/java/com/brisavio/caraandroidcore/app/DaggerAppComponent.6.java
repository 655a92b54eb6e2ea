package com.brisavio.caraandroidcore.app;

import android.arch.lifecycle.ViewModelProvider;
import android.content.res.Resources;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.OrderAgainManager;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager_MembersInjector;
import com.brisavio.caraandroidcore.ui.InitiateSessionManager;
import com.brisavio.caraandroidcore.ui.address.AddressSearchAdapter;
import com.brisavio.caraandroidcore.ui.address.AddressSearchAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.MyPaymentSettingsHolderView;
import com.brisavio.caraandroidcore.ui.fte.FTEAllowLocationFragment;
import com.brisavio.caraandroidcore.ui.fte.FTEAllowLocationFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.manager.scene_card.SceneCardDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.scene_card.SceneCardDialogFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.manager.text_input_dialog.PhoneNumberDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.text_input_dialog.PhoneNumberDialogFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.menu_category.QuickOrderPagerAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_category.QuickOrderPagerAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.ProductFragment;
import com.brisavio.caraandroidcore.ui.menu.product.ProductFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerImageFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerImageFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerOptionsFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerOptionsFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment;
import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.payment.SceneCardStatusGroupView;
import com.brisavio.caraandroidcore.ui.payment.SceneCardStatusGroupView_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager;
import com.brisavio.caraandroidcore.ui.stores.StoreHolderView;
import com.brisavio.caraandroidcore.ui.stores.StoreHolderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;
import com.brisavio.caraandroidcore.ui.stores.StoreMapFragment;
import com.brisavio.caraandroidcore.ui.stores.StoreMapFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailCell;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailCell_MembersInjector;
import com.brisavio.caraandroidcore.viewmodel.RecipeViewModelFactory;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements AppComponent by holding one Provider per shared dependency and pushing values into
 * target objects through their MembersInjector helpers. Each fragment type gets a Builder/Impl
 * pair: the Builder records the fragment, and the Impl sets its fields. Adding an injectable field
 * to a target class means adding the matching call in its inject method here, or the field stays
 * unset.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<DataManager> dataManagerProvider;

  private Provider<SalesforceManager> salesforceManagerProvider;

  private Provider<FlowManager> flowManagerProvider;

  private Provider<SystemParametersManager> systemParametersManagerProvider;

  private Provider<CallCenterNumber> callCenterNumberProvider;

  private Provider<DescriptionGenerator> descriptionGeneratorProvider;

  private Provider<StoreListRepository> storeListRepositoryProvider;

  private Provider<OrderHistoryManager> orderHistoryManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<CurrentOrderManager> currentOrderManagerProvider;

  private Provider<InitiateSessionManager> initiateSessionManagerProvider;

  private Provider<AutoCompleteAndPlacesManager> autoCompleteAndPlacesManagerProvider;

  private Provider<StoreListLocationTracker> storeListLocationTrackerProvider;

  private Provider<Resources> providesApplicationResourcesProvider;

  private Provider<CreditCardManager> creditCardManagerProvider;

  private Provider<GiftCardManager> giftCardManagerProvider;

  private Provider<SceneCardManager> sceneCardManagerProvider;

  private Provider<OrderAgainManager> orderAgainManagerProvider;

  private Provider<Brand> providesBrandProvider;

  private Provider<RecipeViewModelFactory> recipeViewModelFactoryProvider;

  /**
   * Each inject helper sets fields on the instance it was given and returns that same instance.
   * Every call asks the provider again with get(); whether two targets end up sharing one object
   * depends on how that provider was built, not on this method.
   */
  private SceneCardStatusGroupView injectSceneCardStatusGroupView(SceneCardStatusGroupView instance) {
    SceneCardStatusGroupView_MembersInjector.injectSceneCardManager(instance, sceneCardManagerProvider.get());
    return instance;
  }

  /**
   * The order of these calls does not matter to the adapter's fields, since each one sets a single
   * member. The two request objects come from method calls made on every injection, not from
   * stored providers.
   */
  private CreditCardListAdapter injectCreditCardListAdapter(CreditCardListAdapter instance) {
    CreditCardListAdapter_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    CreditCardListAdapter_MembersInjector.injectCreditCardManager(instance, creditCardManagerProvider.get());
    // A new TenderConstants is created for every adapter injected, so no state in it is shared
    // between adapters or with other classes.
    CreditCardListAdapter_MembersInjector.injectTenderConstants(instance, new TenderConstants());
    CreditCardListAdapter_MembersInjector.injectSetPrimaryCreditCardRequest(instance, getSetPrimaryCreditCardRequest());
    CreditCardListAdapter_MembersInjector.injectDeleteCreditCardRequest(instance, getDeleteCreditCardRequest());
    return instance;
  }

  private MyGiftCardsAdapter injectMyGiftCardsAdapter(MyGiftCardsAdapter instance) {
    // The card request manager comes from a method call on each injection rather than from a
    // stored provider.
    MyGiftCardsAdapter_MembersInjector.injectCardRequestManager(instance, getCardRequestManager());
    MyGiftCardsAdapter_MembersInjector.injectGiftCardManager(instance, giftCardManagerProvider.get());
    return instance;
  }

  /**
   * This overload sets no members. Calling it leaves every field of the holder view as it was, so
   * any dependency that view needs has to reach it another way.
   */
  @Override
  public void inject(MyPaymentSettingsHolderView myPaymentSettingsHolderView) {
  }

  private QuickOrderPagerAdapter injectQuickOrderPagerAdapter(QuickOrderPagerAdapter instance) {
    QuickOrderPagerAdapter_MembersInjector.injectOrderAgainManager(instance, orderAgainManagerProvider.get());
    return instance;
  }

  private SceneCardDialogFragment injectSceneCardDialogFragment(SceneCardDialogFragment instance) {
    SceneCardDialogFragment_MembersInjector.injectSceneCardManager(instance, sceneCardManagerProvider.get());
    return instance;
  }

  /**
   * StoreDetailCell, StoreHolderView and StoreMapFragment all draw their location tracker from the
   * same provider field.
   */
  private StoreDetailCell injectStoreDetailCell(StoreDetailCell instance) {
    StoreDetailCell_MembersInjector.injectStoreListLocationTracker(instance, storeListLocationTrackerProvider.get());
    return instance;
  }

  private PhoneNumberDialogFragment injectPhoneNumberDialogFragment(PhoneNumberDialogFragment instance) {
    PhoneNumberDialogFragment_MembersInjector.injectBrand(instance, providesBrandProvider.get());
    return instance;
  }

  private FirebasePushNotificationManager injectFirebasePushNotificationManager(FirebasePushNotificationManager instance) {
    FirebasePushNotificationManager_MembersInjector.injectInitiateSessionManager(instance, initiateSessionManagerProvider.get());
    return instance;
  }

  private AddressSearchAdapter injectAddressSearchAdapter(AddressSearchAdapter instance) {
    AddressSearchAdapter_MembersInjector.injectFlowManager(instance, flowManagerProvider.get());
    AddressSearchAdapter_MembersInjector.injectAutoCompleteAndPlacesManager(instance, autoCompleteAndPlacesManagerProvider.get());
    return instance;
  }

  /**
   * Resources come from the application-level provider, not from the view's own context.
   */
  private StoreHolderView injectStoreHolderView(StoreHolderView instance) {
    StoreHolderView_MembersInjector.injectStoreListLocationTracker(instance, storeListLocationTrackerProvider.get());
    StoreHolderView_MembersInjector.injectResources(instance, providesApplicationResourcesProvider.get());
    return instance;
  }

  /**
   * Collects the fragment to be injected before build(). The same seed-and-build pattern is
   * repeated for every fragment type below.
   */
  private final class StoreMapFragmentSubBuilder extends FragmentModule$StoreMapFragmentSub.Builder {
    private StoreMapFragment seedInstance;

    @Override
    public void seedInstance(StoreMapFragment fragment) {
      // A null fragment fails here with a NullPointerException, at seeding time rather than later
      // during injection.
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule$StoreMapFragmentSub build() {
      // Throws IllegalStateException naming StoreMapFragment if seedInstance() was never called,
      // so build() cannot yield an impl without a seed.
      Preconditions.checkBuilderRequirement(seedInstance, StoreMapFragment.class);
      return new StoreMapFragmentSubImpl(seedInstance);
    }
  }

  private final class StoreMapFragmentSubImpl implements FragmentModule$StoreMapFragmentSub {
    /**
     * The seeded fragment is accepted but not stored. Injection acts only on the fragment passed
     * to inject(), which need not be the seeded one.
     */
    private StoreMapFragmentSubImpl(StoreMapFragment fragment) {
    }

    @Override
    public void inject(StoreMapFragment fragment) {
      injectStoreMapFragment(fragment);
    }

    /**
     * The child fragment injector belongs to the DaggerFragment supertype and is set before the
     * StoreMapFragment fields. This keeps the supertype-before-subtype order used for member
     * injection. The same first step appears in every fragment injection below.
     */
    private StoreMapFragment injectStoreMapFragment(StoreMapFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // The store details request is built by a method call on each injection, so each fragment
      // gets its own call result.
      StoreMapFragment_MembersInjector.injectGetStoreDetails(instance, providesGetStoreDetailsRequest());
      StoreMapFragment_MembersInjector.injectOrderHistoryManager(instance, orderHistoryManagerProvider.get());
      StoreMapFragment_MembersInjector.injectStoreListRepository(instance, storeListRepositoryProvider.get());
      StoreMapFragment_MembersInjector.injectStoreListLocationTracker(instance, storeListLocationTrackerProvider.get());
      StoreMapFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      // The view-model factory comes from the same provider used by the product and burger
      // fragments.
      StoreMapFragment_MembersInjector.injectFactory(instance, recipeViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class OrdersFragmentSubBuilder extends FragmentModule$OrdersFragmentSub.Builder {
    private OrdersFragment seedInstance;

    @Override
    public void seedInstance(OrdersFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule$OrdersFragmentSub build() {
      // Fails with IllegalStateException if no OrdersFragment was seeded before build().
      Preconditions.checkBuilderRequirement(seedInstance, OrdersFragment.class);
      return new OrdersFragmentSubImpl(seedInstance);
    }
  }

  private final class OrdersFragmentSubImpl implements FragmentModule$OrdersFragmentSub {
    /**
     * Like the other impls, the seed is discarded here and only the argument to inject() is
     * filled.
     */
    private OrdersFragmentSubImpl(OrdersFragment fragment) {
    }

    @Override
    public void inject(OrdersFragment fragment) {
      injectOrdersFragment(fragment);
    }

    private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      OrdersFragment_MembersInjector.injectOrderHistoryManager(instance, orderHistoryManagerProvider.get());
      return instance;
    }
  }

  private final class ProductFragmentSubBuilder extends FragmentModule$ProductFragmentSub.Builder {
    private ProductFragment seedInstance;

    @Override
    public void seedInstance(ProductFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule$ProductFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProductFragment.class);
      return new ProductFragmentSubImpl(seedInstance);
    }
  }

  private final class ProductFragmentSubImpl implements FragmentModule$ProductFragmentSub {
    private ProductFragmentSubImpl(ProductFragment fragment) {
    }

    @Override
    public void inject(ProductFragment fragment) {
      injectProductFragment(fragment);
    }

    /**
     * After the supertype's child injector, this sets seven members. The analytics manager is the
     * only one obtained from a method call instead of a stored provider.
     */
    private ProductFragment injectProductFragment(ProductFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      ProductFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      ProductFragment_MembersInjector.injectDescriptionGenerator(instance, descriptionGeneratorProvider.get());
      ProductFragment_MembersInjector.injectCallCenterNumber(instance, callCenterNumberProvider.get());
      ProductFragment_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      ProductFragment_MembersInjector.injectSystemParametersManager(instance, systemParametersManagerProvider.get());
      ProductFragment_MembersInjector.injectViewModelFactory(instance, recipeViewModelFactoryProvider.get());
      ProductFragment_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      return instance;
    }
  }

  private final class BurgerOptionsFragmentSubBuilder extends FragmentModule$BurgerOptionsFragmentSub.Builder {
    private BurgerOptionsFragment seedInstance;

    @Override
    public void seedInstance(BurgerOptionsFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule$BurgerOptionsFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, BurgerOptionsFragment.class);
      return new BurgerOptionsFragmentSubImpl(seedInstance);
    }
  }

  private final class BurgerOptionsFragmentSubImpl implements FragmentModule$BurgerOptionsFragmentSub {
    private BurgerOptionsFragmentSubImpl(BurgerOptionsFragment fragment) {
    }

    @Override
    public void inject(BurgerOptionsFragment fragment) {
      injectBurgerOptionsFragment(fragment);
    }

    /**
     * The calories manager is fetched through getCaloriesManager() on every injection.
     * BurgerBuilderFragment and BurgerImageFragment use the same method, and whether they share
     * one instance depends on what that method returns.
     */
    private BurgerOptionsFragment injectBurgerOptionsFragment(BurgerOptionsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BurgerOptionsFragment_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
      BurgerOptionsFragment_MembersInjector.injectViewModelFactory(instance, recipeViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class BurgerBuilderFragmentSubBuilder extends FragmentModule$BurgerBuilderFragmentSub.Builder {
    private BurgerBuilderFragment seedInstance;

    @Override
    public void seedInstance(BurgerBuilderFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule$BurgerBuilderFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, BurgerBuilderFragment.class);
      return new BurgerBuilderFragmentSubImpl(seedInstance);
    }
  }

  private final class BurgerBuilderFragmentSubImpl implements FragmentModule$BurgerBuilderFragmentSub {
    private BurgerBuilderFragmentSubImpl(BurgerBuilderFragment fragment) {
    }

    @Override
    public void inject(BurgerBuilderFragment fragment) {
      injectBurgerBuilderFragment(fragment);
    }

    /**
     * Sets the same two members as BurgerOptionsFragment: the calories manager and the view-model
     * factory.
     */
    private BurgerBuilderFragment injectBurgerBuilderFragment(BurgerBuilderFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BurgerBuilderFragment_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
      BurgerBuilderFragment_MembersInjector.injectViewModelFactory(instance, recipeViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class FTEAllowLocationFragmentSubBuilder extends FragmentModule$FTEAllowLocationFragmentSub.Builder {
    private FTEAllowLocationFragment seedInstance;

    @Override
    public void seedInstance(FTEAllowLocationFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule$FTEAllowLocationFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, FTEAllowLocationFragment.class);
      return new FTEAllowLocationFragmentSubImpl(seedInstance);
    }
  }

  private final class FTEAllowLocationFragmentSubImpl implements FragmentModule$FTEAllowLocationFragmentSub {
    private FTEAllowLocationFragmentSubImpl(FTEAllowLocationFragment fragment) {
    }

    @Override
    public void inject(FTEAllowLocationFragment fragment) {
      injectFTEAllowLocationFragment(fragment);
    }

    /**
     * Besides the child fragment injector, only the Salesforce manager is set for this fragment.
     */
    private FTEAllowLocationFragment injectFTEAllowLocationFragment(FTEAllowLocationFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      FTEAllowLocationFragment_MembersInjector.injectSalesforceManager(instance, salesforceManagerProvider.get());
      return instance;
    }
  }

  private final class BurgerImageFragmentSubBuilder extends FragmentModule$BurgerImageFragmentSub.Builder {
    private BurgerImageFragment seedInstance;

    @Override
    public void seedInstance(BurgerImageFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule$BurgerImageFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, BurgerImageFragment.class);
      return new BurgerImageFragmentSubImpl(seedInstance);
    }
  }

  private final class BurgerImageFragmentSubImpl implements FragmentModule$BurgerImageFragmentSub {
    private BurgerImageFragmentSubImpl(BurgerImageFragment fragment) {
    }

    @Override
    public void inject(BurgerImageFragment fragment) {
      injectBurgerImageFragment(fragment);
    }

    /**
     * Adds the current order manager on top of the two members the other burger fragments receive.
     */
    private BurgerImageFragment injectBurgerImageFragment(BurgerImageFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BurgerImageFragment_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
      BurgerImageFragment_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      BurgerImageFragment_MembersInjector.injectViewModelFactory(instance, recipeViewModelFactoryProvider.get());
      return instance;
    }
  }
}
