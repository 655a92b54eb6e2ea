package com.brisavio.caraandroidcore.app;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.GuestCheckoutManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.OrderUpdateManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.request.GetCategoryProductsRequest;
import com.brisavio.caraandroidcore.network.request.GetMenuCategoriesRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.caraandroidcore.ui.GuestCheckoutActivity;
import com.brisavio.caraandroidcore.ui.GuestCheckoutActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.RegistrationActivity;
import com.brisavio.caraandroidcore.ui.RegistrationActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.base.BaseActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdatePasswordActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdatePasswordActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateProfileActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateProfileActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;
import com.brisavio.caraandroidcore.ui.menu.menu_item.MenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.MenuItemActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;
import com.brisavio.caraandroidcore.viewmodel.RecipeViewModelFactory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Generated dependency injection component. The nested subcomponent implementations and
 * builders inject activities from the component's providers and request helpers.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider is read with get() only when an activity is injected, not when the component is
   * built. Whether two activities see the same instance depends on how that provider was set up.
   */
  private Provider<RecipeViewModelFactory> recipeViewModelFactoryProvider;

  private Provider<Brand> providesBrandProvider;

  private Provider<CurrentOrderManager> currentOrderManagerProvider;

  private Provider<OrderUpdateManager> orderUpdateManagerProvider;

  private Provider<FlowManager> flowManagerProvider;

  private Provider<StoreListLocationTracker> storeListLocationTrackerProvider;

  private Provider<APIProcessor> aPIProcessorProvider;

  private Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider;

  private Provider<SalesforceManager> salesforceManagerProvider;

  private Provider<SystemParametersManager> systemParametersManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<ValidateOrderManager> validateOrderManagerProvider;

  private Provider<GuestCheckoutManager> guestCheckoutManagerProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<CreditsManager> creditsManagerProvider;

  /**
   * Builder for the MenuItemActivity subcomponent. seedInstance must be called with a non-null
   * activity before build.
   */
  private final class MenuItemActivitySubBuilder
      extends ActivityModule.MenuItemActivitySub.Builder {
    private MenuItemActivity seedInstance;

    @Override
    public void seedInstance(MenuItemActivity instance) {
      // Preconditions.checkNotNull throws NullPointerException here, so a null activity fails at
      // seeding rather than later during injection.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.MenuItemActivitySub build() {
      // Throws IllegalStateException if seedInstance was never called, so a subcomponent can't be
      // built without an activity.
      Preconditions.checkBuilderRequirement(seedInstance, MenuItemActivity.class);
      return new MenuItemActivitySubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent that fills a MenuItemActivity's injected members from the enclosing component's
   * providers and request helpers.
   */
  private final class MenuItemActivitySubImpl implements ActivityModule.MenuItemActivitySub {

    /**
     * The seeded activity is used only for the null and builder checks. The constructor keeps no
     * reference to it, and the activity to fill is passed again to inject.
     */
    private MenuItemActivitySubImpl(MenuItemActivity instance) {}

    /**
     * Built with new on each call, so each injected activity gets its own request object. Only the
     * three managers inside it come from the component's providers.
     */
    private GetCategoryProductsRequest getGetCategoryProductsRequest() {
      return new GetCategoryProductsRequest(
          visionMaxRequestManagerProvider.get(),
          currentOrderManagerProvider.get(),
          aPIProcessorProvider.get());
    }

    /**
     * The filled instance returned by the helper is dropped; callers rely only on the activity's
     * fields being set.
     */
    @Override
    public void inject(MenuItemActivity activity) {
      injectMenuItemActivity(activity);
    }

    /**
     * Members are set superclass first: the DaggerAppCompatActivity fragment injectors, then
     * BaseActivity, then BaseAppBarActivity, then MenuItemActivity's own fields. This mirrors the
     * class hierarchy; a new field belongs after those of its declaring class's parents.
     */
    private MenuItemActivity injectMenuItemActivity(MenuItemActivity instance) {
      // The support and framework slots take different getters. The support slot uses the
      // Fragment2 variant and the framework slot the plain one.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // A new ViewStackManager is created for every injection, so no two activities ever share
      // one. Every subcomponent in this class does the same.
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      BaseAppBarActivity_MembersInjector.injectCurrentOrderManager(
          instance, currentOrderManagerProvider.get());
      MenuItemActivity_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
      MenuItemActivity_MembersInjector.injectMenuManager(instance, getMenuManager());
      MenuItemActivity_MembersInjector.injectGetCategoryProductsRequest(
          instance, getGetCategoryProductsRequest());
      return instance;
    }
  }

  /**
   * Builder for the UpdatePasswordActivity subcomponent, with the same seeding rules as the other
   * builders.
   */
  private final class UpdatePasswordActivitySubBuilder
      extends ActivityModule.UpdatePasswordActivitySub.Builder {
    private UpdatePasswordActivity seedInstance;

    @Override
    public void seedInstance(UpdatePasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.UpdatePasswordActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, UpdatePasswordActivity.class);
      return new UpdatePasswordActivitySubImpl(seedInstance);
    }
  }

  private final class UpdatePasswordActivitySubImpl
      implements ActivityModule.UpdatePasswordActivitySub {

    private UpdatePasswordActivitySubImpl(UpdatePasswordActivity instance) {}

    @Override
    public void inject(UpdatePasswordActivity activity) {
      injectUpdatePasswordActivity(activity);
    }

    /**
     * UpdatePasswordActivity gets the DaggerAppCompatActivity and BaseActivity members but none
     * from BaseAppBarActivity.
     */
    private UpdatePasswordActivity injectUpdatePasswordActivity(UpdatePasswordActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      UpdatePasswordActivity_MembersInjector.injectUserRequestManager(
          instance, getUserRequestManager());
      UpdatePasswordActivity_MembersInjector.injectUserManager(
          instance, userManagerProvider.get());
      return instance;
    }
  }

  private final class UpdateProfileActivitySubBuilder
      extends ActivityModule.UpdateProfileActivitySub.Builder {
    private UpdateProfileActivity seedInstance;

    @Override
    public void seedInstance(UpdateProfileActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.UpdateProfileActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, UpdateProfileActivity.class);
      return new UpdateProfileActivitySubImpl(seedInstance);
    }
  }

  private final class UpdateProfileActivitySubImpl
      implements ActivityModule.UpdateProfileActivitySub {

    private UpdateProfileActivitySubImpl(UpdateProfileActivity instance) {}

    @Override
    public void inject(UpdateProfileActivity activity) {
      injectUpdateProfileActivity(activity);
    }

    /**
     * Like UpdatePasswordActivity, no BaseAppBarActivity members are set. Only the user and data
     * managers are added after the base ones.
     */
    private UpdateProfileActivity injectUpdateProfileActivity(UpdateProfileActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      UpdateProfileActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      UpdateProfileActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }
  }

  private final class OrderSetupSubBuilder extends ActivityModule.OrderSetupSub.Builder {
    private OrderSetupActivity seedInstance;

    @Override
    public void seedInstance(OrderSetupActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.OrderSetupSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, OrderSetupActivity.class);
      return new OrderSetupSubImpl(seedInstance);
    }
  }

  private final class OrderSetupSubImpl implements ActivityModule.OrderSetupSub {

    private OrderSetupSubImpl(OrderSetupActivity instance) {}

    @Override
    public void inject(OrderSetupActivity activity) {
      injectOrderSetupActivity(activity);
    }

    /**
     * OrderSetupActivity receives its CurrentOrderManager through its own injector, not through
     * BaseAppBarActivity's as the menu activities do.
     */
    private OrderSetupActivity injectOrderSetupActivity(OrderSetupActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      OrderSetupActivity_MembersInjector.injectBrand(instance, providesBrandProvider.get());
      OrderSetupActivity_MembersInjector.injectFactory(instance, recipeViewModelFactoryProvider.get());
      OrderSetupActivity_MembersInjector.injectOrderUpdateManager(
          instance, orderUpdateManagerProvider.get());
      OrderSetupActivity_MembersInjector.injectCurrentOrderManager(
          instance, currentOrderManagerProvider.get());
      OrderSetupActivity_MembersInjector.injectFlowManager(instance, flowManagerProvider.get());
      OrderSetupActivity_MembersInjector.injectStoreListLocationTracker(
          instance, storeListLocationTrackerProvider.get());
      return instance;
    }
  }

  private final class GuestCheckoutActivitySubBuilder
      extends ActivityModule.GuestCheckoutActivitySub.Builder {
    private GuestCheckoutActivity seedInstance;

    @Override
    public void seedInstance(GuestCheckoutActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.GuestCheckoutActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, GuestCheckoutActivity.class);
      return new GuestCheckoutActivitySubImpl(seedInstance);
    }
  }

  private final class GuestCheckoutActivitySubImpl
      implements ActivityModule.GuestCheckoutActivitySub {

    private GuestCheckoutActivitySubImpl(GuestCheckoutActivity instance) {}

    @Override
    public void inject(GuestCheckoutActivity activity) {
      injectGuestCheckoutActivity(activity);
    }

    /**
     * GuestCheckoutActivity gets no BaseAppBarActivity members. All of its own fields follow the
     * BaseActivity step.
     */
    private GuestCheckoutActivity injectGuestCheckoutActivity(GuestCheckoutActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      GuestCheckoutActivity_MembersInjector.injectCurrentOrderManager(
          instance, currentOrderManagerProvider.get());
      GuestCheckoutActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      GuestCheckoutActivity_MembersInjector.injectUserRequestManager(
          instance, getUserRequestManager());
      // The validate-order request and the ValidateOrderManager are injected separately. The
      // request comes from providesValidateOrderRequest, the manager from its provider.
      GuestCheckoutActivity_MembersInjector.injectValidateOrderRequest(
          instance, providesValidateOrderRequest());
      GuestCheckoutActivity_MembersInjector.injectRegistrationRequest(
          instance, getRegistrationRequest());
      GuestCheckoutActivity_MembersInjector.injectValidateOrderManager(
          instance, validateOrderManagerProvider.get());
      GuestCheckoutActivity_MembersInjector.injectCardRequestManager(
          instance, getCardRequestManager());
      GuestCheckoutActivity_MembersInjector.injectCreditsManager(
          instance, creditsManagerProvider.get());
      return instance;
    }

    /**
     * Builds a fresh RegistrationRequest per call, exactly as RegistrationActivitySubImpl's helper
     * does. Keep the two in step if the constructor changes.
     */
    private RegistrationRequest getRegistrationRequest() {
      return new RegistrationRequest(aPIProcessorProvider.get(), salesforceManagerProvider.get());
    }
  }

  private final class RegistrationActivitySubBuilder
      extends ActivityModule.RegistrationActivitySub.Builder {
    private RegistrationActivity seedInstance;

    @Override
    public void seedInstance(RegistrationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.RegistrationActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, RegistrationActivity.class);
      return new RegistrationActivitySubImpl(seedInstance);
    }
  }

  private final class RegistrationActivitySubImpl
      implements ActivityModule.RegistrationActivitySub {

    private RegistrationActivitySubImpl(RegistrationActivity instance) {}

    @Override
    public void inject(RegistrationActivity activity) {
      injectRegistrationActivity(activity);
    }

    /**
     * Same base order as the other activities. RegistrationActivity then receives eight members of
     * its own, three of them request objects built on each call.
     */
    private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      RegistrationActivity_MembersInjector.injectGuestCheckoutManager(
          instance, guestCheckoutManagerProvider.get());
      RegistrationActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      RegistrationActivity_MembersInjector.injectCreateSessionRequest(
          instance, getCreateSessionRequest());
      RegistrationActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      RegistrationActivity_MembersInjector.injectUserRequestManager(
          instance, getUserRequestManager());
      RegistrationActivity_MembersInjector.injectRegistrationRequest(
          instance, getRegistrationRequest());
      RegistrationActivity_MembersInjector.injectSalesforceManager(
          instance, salesforceManagerProvider.get());
      RegistrationActivity_MembersInjector.injectCardRequestManager(
          instance, getCardRequestManager());
      return instance;
    }

    /**
     * Mirrors GuestCheckoutActivitySubImpl's helper: same arguments, new instance per call.
     */
    private RegistrationRequest getRegistrationRequest() {
      return new RegistrationRequest(aPIProcessorProvider.get(), salesforceManagerProvider.get());
    }
  }

  /**
   * Subcomponent for MainActivity. Its inject delegates to injectMainActivity.
   */
  private final class MainSubImpl implements ActivityModule.MainSub {

    private MainSubImpl(MainActivity instance) {}

    /**
     * Built fresh on each call. The menu manager comes from getMenuManager, not from a provider
     * field, and the other four arguments come from providers.
     */
    private GetMenuCategoriesRequest getGetMenuCategoriesRequest() {
      return new GetMenuCategoriesRequest(
          systemParametersManagerProvider.get(),
          currentOrderManagerProvider.get(),
          getMenuManager(),
          visionMaxRequestManagerProvider.get(),
          aPIProcessorProvider.get());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }
  }

  private final class SectionedMenuItemSubBuilder
      extends ActivityModule.SectionedMenuItemSub.Builder {
    private SectionedMenuItemActivity seedInstance;

    @Override
    public void seedInstance(SectionedMenuItemActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.SectionedMenuItemSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, SectionedMenuItemActivity.class);
      return new SectionedMenuItemSubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent for SectionedMenuItemActivity, which needs both the menu-categories and the
   * category-products requests.
   */
  private final class SectionedMenuItemSubImpl implements ActivityModule.SectionedMenuItemSub {

    private SectionedMenuItemSubImpl(SectionedMenuItemActivity instance) {}

    @Override
    public void inject(SectionedMenuItemActivity activity) {
      injectSectionedMenuItemActivity(activity);
    }

    /**
     * Each request getter here constructs a new object, so this activity's two request members
     * never share an instance with another activity's.
     */
    private SectionedMenuItemActivity injectSectionedMenuItemActivity(
        SectionedMenuItemActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      // As with MenuItemActivity, the CurrentOrderManager is set through BaseAppBarActivity's
      // injector before the activity's own members.
      BaseAppBarActivity_MembersInjector.injectCurrentOrderManager(
          instance, currentOrderManagerProvider.get());
      SectionedMenuItemActivity_MembersInjector.injectFlowManager(
          instance, flowManagerProvider.get());
      SectionedMenuItemActivity_MembersInjector.injectGetMenuCategoriesRequest(
          instance, getGetMenuCategoriesRequest());
      SectionedMenuItemActivity_MembersInjector.injectGetCategoryProductsRequest(
          instance, getGetCategoryProductsRequest());
      SectionedMenuItemActivity_MembersInjector.injectMenuManager(instance, getMenuManager());
      SectionedMenuItemActivity_MembersInjector.injectAnalyticsManager(
          instance, getAnalyticsManager());
      return instance;
    }
  }
}
