package com.brisavio.caraandroidcore.app;
import android.content.res.Resources;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.manager.PaymentManager;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.network.APIManager;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.request.DeleteSceneCardRequest;
import com.brisavio.caraandroidcore.network.request.GetCategoryProductsRequest;
import com.brisavio.caraandroidcore.network.request.GetMenuCategoriesRequest;
import com.brisavio.caraandroidcore.network.request.SubmitOrderRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.network.requests.HereGeoCodeRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.cart.CartActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateSceneCardActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateSceneCardActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;
import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager;
import com.brisavio.caraandroidcore.ui.stores.StoreActivity;
import com.brisavio.caraandroidcore.ui.stores.StoreActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailActivity;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailActivity_MembersInjector;
import com.brisavio.caraandroidcore.viewmodel.RecipeViewModelFactory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds one Provider per shared dependency and, for each activity type, a Builder that is seeded
 * with the activity and a SubImpl that fills in its fields. The provider fields must be set before
 * any SubImpl runs, because every inject call reads them directly and a null field fails there.
 * Whether repeated get() calls return one instance depends on how each provider is bound.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<FlowManager> flowManagerProvider;

  private Provider<OrderHistoryManager> orderHistoryManagerProvider;

  private Provider<CurrentOrderManager> currentOrderManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<StoreListRepository> storeListRepositoryProvider;

  private Provider<StoreListLocationTracker> storeListLocationTrackerProvider;

  private Provider<AutoCompleteAndPlacesManager> autoCompleteAndPlacesManagerProvider;

  private Provider<Resources> providesApplicationResourcesProvider;

  private Provider<APIManager> aPIManagerProvider;

  private Provider<CaraLocationManager> caraLocationManagerProvider;

  private Provider<RecipeViewModelFactory> recipeViewModelFactoryProvider;

  private Provider<SystemParametersManager> systemParametersManagerProvider;

  private Provider<OrdersRepository> ordersRepositoryProvider;

  private Provider<CreditsManager> creditsManagerProvider;

  private Provider<GetProductDetailsRequest> getProductDetailsRequestProvider;

  private Provider<Brand> providesBrandProvider;

  private Provider<PaymentManager> paymentManagerProvider;

  private Provider<ValidateOrderManager> validateOrderManagerProvider;

  private Provider<FirebasePushNotificationManager> firebasePushNotificationManagerProvider;

  private Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider;

  private Provider<APIProcessor> aPIProcessorProvider;

  private Provider<SceneCardManager> sceneCardManagerProvider;

  private final class SectionedMenuItemSubImpl implements ActivityModule$SectionedMenuItemSub {
    /**
     * The activity passed here is not stored. Only the instance handed to inject receives fields.
     */
    private SectionedMenuItemSubImpl(SectionedMenuItemActivity activity) {

    }

    /**
     * Builds a new request on every call, taking the current instances from the providers.
     */
    private GetMenuCategoriesRequest getGetMenuCategoriesRequest() {
      return new GetMenuCategoriesRequest(systemParametersManagerProvider.get(), currentOrderManagerProvider.get(), getMenuManager(), visionMaxRequestManagerProvider.get(), aPIProcessorProvider.get());
    }

    private GetCategoryProductsRequest getGetCategoryProductsRequest() {
      return new GetCategoryProductsRequest(visionMaxRequestManagerProvider.get(), currentOrderManagerProvider.get(), aPIProcessorProvider.get());
    }

    @Override
    public void inject(SectionedMenuItemActivity activity) {
      injectSectionedMenuItemActivity(activity);
    }
  }

  /**
   * Member injection for ProductConfigActivity, run when the activity is injected.
   */
  private final class ProductConfigSubImpl implements ActivityModule$ProductConfigSub {
    private ProductConfigSubImpl(ProductConfigActivity activity) {

    }

    @Override
    public void inject(ProductConfigActivity activity) {
      injectProductConfigActivity(activity);
    }

    /**
     * Fields are set from the topmost supertype down: DaggerAppCompatActivity, then BaseActivity,
     * then BaseAppBarActivity, then the activity's own. Keep new fields in this order so that each
     * class's members are set in hierarchy order.
     */
    private ProductConfigActivity injectProductConfigActivity(
        ProductConfigActivity instance) {
      // The "Fragment2" injector goes to support fragments and the other to framework fragments.
      // Swapping them would give each fragment kind the wrong injector.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // A new ViewStackManager is made on every injection, so no two activities share one.
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      // Both this base-class field and the activity's own CurrentOrderManager field are filled by
      // separate get() calls.
      BaseAppBarActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      ProductConfigActivity_MembersInjector.injectViewModelFactory(instance, recipeViewModelFactoryProvider.get());
      ProductConfigActivity_MembersInjector.injectFlowManager(instance, flowManagerProvider.get());
      ProductConfigActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      return instance;
    }
  }

  /**
   * Seeded once with the activity before build(). This same pattern is repeated for every activity
   * builder below.
   */
  private final class ProductConfigSubBuilder extends ActivityModule$ProductConfigSub.Builder {
    private ProductConfigActivity seedInstance;

    @Override
    public void seedInstance(ProductConfigActivity instance) {
      // A null activity is rejected here with a NullPointerException.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule$ProductConfigSub build() {
      // Throws IllegalStateException if seedInstance was never called, so build() cannot run
      // unseeded.
      Preconditions.checkBuilderRequirement(seedInstance, ProductConfigActivity.class);
      return new ProductConfigSubImpl(seedInstance);
    }
  }

  private final class CartActivitySubImpl implements ActivityModule$CartActivitySub {
    private CartActivitySubImpl(CartActivity activity) {

    }

    @Override
    public void inject(CartActivity activity) {
      injectCartActivity(activity);
    }

    /**
     * CartActivity fields are set straight on CartActivity, after the DaggerAppCompatActivity and
     * BaseActivity members. No BaseAppBarActivity injector runs for it.
     */
    private CartActivity injectCartActivity(CartActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      CartActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      CartActivity_MembersInjector.injectOrdersRepository(instance, ordersRepositoryProvider.get());
      CartActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      // The user request manager and the menu manager come from helper calls, not from stored
      // providers.
      CartActivity_MembersInjector.injectUserRequestManager(instance, getUserRequestManager());
      CartActivity_MembersInjector.injectBrand(instance, providesBrandProvider.get());
      CartActivity_MembersInjector.injectFactory(instance, recipeViewModelFactoryProvider.get());
      CartActivity_MembersInjector.injectSystemParametersManager(instance, systemParametersManagerProvider.get());
      CartActivity_MembersInjector.injectMenuManager(instance, getMenuManager());
      CartActivity_MembersInjector.injectCreditsManager(instance, creditsManagerProvider.get());
      CartActivity_MembersInjector.injectGetProductDetailsRequest(instance, getProductDetailsRequestProvider.get());
      return instance;
    }
  }

  /**
   * Must be seeded with a non-null CartActivity before build().
   */
  private final class CartActivitySubBuilder extends ActivityModule$CartActivitySub.Builder {
    private CartActivity seedInstance;

    @Override
    public void seedInstance(CartActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule$CartActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, CartActivity.class);
      return new CartActivitySubImpl(seedInstance);
    }
  }

  /**
   * Serves StoreActivity, even though the type is named FindAStore.
   */
  private final class FindAStoreActivitySubImpl implements ActivityModule$FindAStoreActivitySub {
    private FindAStoreActivitySubImpl(StoreActivity activity) {

    }

    /**
     * Each StoreActivity injection gets its own HereGeoCodeRequest, built from the API manager and
     * the application Resources.
     */
    private HereGeoCodeRequest getHereGeoCodeRequest() {
      return new HereGeoCodeRequest(aPIManagerProvider.get(), providesApplicationResourcesProvider.get());
    }

    @Override
    public void inject(StoreActivity activity) {
      injectStoreActivity(activity);
    }

    /**
     * Supertype members come first, then StoreActivity's location, store list and places
     * dependencies.
     */
    private StoreActivity injectStoreActivity(StoreActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      BaseAppBarActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      StoreActivity_MembersInjector.injectStoreListRepository(instance, storeListRepositoryProvider.get());
      StoreActivity_MembersInjector.injectStoreListLocationTracker(instance, storeListLocationTrackerProvider.get());
      StoreActivity_MembersInjector.injectAutoCompleteAndPlacesManager(instance, autoCompleteAndPlacesManagerProvider.get());
      StoreActivity_MembersInjector.injectHereGeoCodeRequest(instance, getHereGeoCodeRequest());
      StoreActivity_MembersInjector.injectCaraLocationManager(instance, caraLocationManagerProvider.get());
      StoreActivity_MembersInjector.injectFactory(instance, recipeViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Must be seeded with a non-null StoreActivity before build().
   */
  private final class FindAStoreActivitySubBuilder extends ActivityModule$FindAStoreActivitySub.Builder {
    private StoreActivity seedInstance;

    @Override
    public void seedInstance(StoreActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule$FindAStoreActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, StoreActivity.class);
      return new FindAStoreActivitySubImpl(seedInstance);
    }
  }

  private final class PaymentActivitySubImpl implements ActivityModule$PaymentActivitySub {
    private PaymentActivitySubImpl(PaymentActivity activity) {

    }

    /**
     * Each PaymentActivity injection gets its own SubmitOrderRequest, built from the current API
     * processor, brand, system parameters and push manager instances.
     */
    private SubmitOrderRequest getSubmitOrderRequest() {
      return new SubmitOrderRequest(aPIProcessorProvider.get(), providesBrandProvider.get(), systemParametersManagerProvider.get(), firebasePushNotificationManagerProvider.get());
    }

    @Override
    public void inject(PaymentActivity activity) {
      injectPaymentActivity(activity);
    }

    /**
     * PaymentActivity's ViewStackManager is set through its own injector rather than
     * BaseActivity_MembersInjector. It still receives a new instance per injection.
     */
    private PaymentActivity injectPaymentActivity(PaymentActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      PaymentActivity_MembersInjector.injectFactory(instance, recipeViewModelFactoryProvider.get());
      PaymentActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      PaymentActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      PaymentActivity_MembersInjector.injectSubmitOrderRequest(instance, getSubmitOrderRequest());
      PaymentActivity_MembersInjector.injectOrderHistoryManager(instance, orderHistoryManagerProvider.get());
      PaymentActivity_MembersInjector.injectPaymentManager(instance, paymentManagerProvider.get());
      PaymentActivity_MembersInjector.injectValidateOrderManager(instance, validateOrderManagerProvider.get());
      PaymentActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      // The analytics manager comes from a helper call, not from a stored provider.
      PaymentActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      return instance;
    }
  }

  /**
   * Must be seeded with a non-null PaymentActivity before build().
   */
  private final class PaymentActivitySubBuilder extends ActivityModule$PaymentActivitySub.Builder {
    private PaymentActivity seedInstance;

    @Override
    public void seedInstance(PaymentActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule$PaymentActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, PaymentActivity.class);
      return new PaymentActivitySubImpl(seedInstance);
    }
  }

  private final class StoreDetailActivitySubImpl implements ActivityModule$StoreDetailActivitySub {
    private StoreDetailActivitySubImpl(StoreDetailActivity activity) {

    }

    @Override
    public void inject(StoreDetailActivity activity) {
      injectStoreDetailActivity(activity);
    }

    /**
     * Supertype members come first. The store details request is obtained anew through
     * providesGetStoreDetailsRequest on each injection.
     */
    private StoreDetailActivity injectStoreDetailActivity(StoreDetailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      StoreDetailActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      StoreDetailActivity_MembersInjector.injectGetStoreDetails(instance, providesGetStoreDetailsRequest());
      StoreDetailActivity_MembersInjector.injectCaraLocationManager(instance, caraLocationManagerProvider.get());
      return instance;
    }
  }

  /**
   * Must be seeded with a non-null StoreDetailActivity before build().
   */
  private final class StoreDetailActivitySubBuilder extends ActivityModule$StoreDetailActivitySub.Builder {
    private StoreDetailActivity seedInstance;

    @Override
    public void seedInstance(StoreDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule$StoreDetailActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, StoreDetailActivity.class);
      return new StoreDetailActivitySubImpl(seedInstance);
    }
  }

  private final class UpdateSceneCardActivitySubImpl implements ActivityModule$UpdateSceneCardActivitySub {
    private UpdateSceneCardActivitySubImpl(UpdateSceneCardActivity activity) {

    }

    /**
     * Each call builds a new DeleteSceneCardRequest from the current VisionMax request manager and
     * API processor.
     */
    private DeleteSceneCardRequest getDeleteSceneCardRequest() {
      return new DeleteSceneCardRequest(visionMaxRequestManagerProvider.get(), aPIProcessorProvider.get());
    }

    @Override
    public void inject(UpdateSceneCardActivity activity) {
      injectUpdateSceneCardActivity(activity);
    }

    /**
     * Supertype members come first, then the user manager, the scene card manager and a newly
     * built delete request.
     */
    private UpdateSceneCardActivity injectUpdateSceneCardActivity(
        UpdateSceneCardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      UpdateSceneCardActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      UpdateSceneCardActivity_MembersInjector.injectSceneCardManager(instance, sceneCardManagerProvider.get());
      UpdateSceneCardActivity_MembersInjector.injectDeleteSceneCardRequest(instance, getDeleteSceneCardRequest());
      return instance;
    }
  }

  /**
   * Must be seeded with a non-null UpdateSceneCardActivity before build().
   */
  private final class UpdateSceneCardActivitySubBuilder extends ActivityModule$UpdateSceneCardActivitySub.Builder {
    private UpdateSceneCardActivity seedInstance;

    @Override
    public void seedInstance(UpdateSceneCardActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule$UpdateSceneCardActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, UpdateSceneCardActivity.class);
      return new UpdateSceneCardActivitySubImpl(seedInstance);
    }
  }
}
