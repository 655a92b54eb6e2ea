package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.ui.ResetPasswordActivity;
import com.brisavio.caraandroidcore.ui.ResetPasswordActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.base.BaseActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.caa.UpdateCaaCardActivity;
import com.brisavio.caraandroidcore.ui.caa.UpdateCaaCardActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.checkout.ChooseYourLoginActivity;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.favourites.FavouritesActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.ManageGiftCardActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.ManageGiftCardActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateSceneCardActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;
import com.brisavio.caraandroidcore.ui.order_history.OrderHistoryActivity;
import com.brisavio.caraandroidcore.ui.search.SearchActivity;
import com.brisavio.caraandroidcore.ui.search.SearchActivity_MembersInjector;
import com.brisavio.caraandroidcore.viewmodel.RecipeViewModelFactory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component that fills the injected fields of each activity. Each nested SubImpl sets one activity
 * type's fields, and the matching SubBuilder collects that activity before the SubImpl is built.
 */
public final class DaggerAppComponent implements AppComponent {

  /**
   * Fields hold providers rather than instances, so every injection below calls get() at the
   * moment it runs.
   */
  private Provider<CreditCardManager> creditCardManagerProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<GiftCardManager> giftCardManagerProvider;

  private Provider<OrderHistoryManager> orderHistoryManagerProvider;

  private Provider<CurrentOrderManager> currentOrderManagerProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<RecipeViewModelFactory> recipeViewModelFactoryProvider;

  private Provider<Brand> providesBrandProvider;

  /**
   * Sets the fields of MyGiftCardsActivity, which is bound under the MyGiftCardListActivitySub
   * interface.
   */
  private final class MyGiftCardListActivitySubImpl implements ActivityModule.MyGiftCardListActivitySub {
    private MyGiftCardListActivitySubImpl(MyGiftCardsActivity activity) {
    }

    /**
     * The activity passed here is the one that gets populated, and the injecting method's return
     * value is dropped.
     */
    @Override
    public void inject(MyGiftCardsActivity activity) {
      injectMyGiftCardsActivity(activity);
    }

    /**
     * Fields are set from the topmost base type down: the support activity's fragment injectors,
     * then BaseActivity, then the activity's own fields. Moving a subclass line above its base's
     * lines breaks this order, which every injector in this component keeps.
     */
    private MyGiftCardsActivity injectMyGiftCardsActivity(MyGiftCardsActivity instance) {
      // The support fragment injector is set before the framework one. The two getters differ only
      // by the trailing 2, so swapping them hands each field the other fragment injector.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      // A new ViewStackManager is built on every injection, so no two activities, and no two
      // injections of the same activity, share one stack.
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      // Both managers are read from their providers on each injection.
      MyGiftCardsActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      MyGiftCardsActivity_MembersInjector.injectGiftCardManager(instance, giftCardManagerProvider.get());
      // Both request objects come from the component's getters each time this activity is
      // injected.
      MyGiftCardsActivity_MembersInjector.injectGetGiftCardBalanceRequest(instance, getGetGiftCardBalanceRequest());
      MyGiftCardsActivity_MembersInjector.injectAddGiftCardRequest(instance, getAddGiftCardRequest());
      return instance;
    }
  }

  /**
   * Holds the activity until build(). Calling seedInstance again replaces the stored activity.
   */
  private final class MyGiftCardListActivitySubBuilder extends ActivityModule.MyGiftCardListActivitySub.Builder {
    private MyGiftCardsActivity seedInstance;

    @Override
    public void seedInstance(MyGiftCardsActivity instance) {
      // A null activity throws NullPointerException here, not later at build().
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.MyGiftCardListActivitySub build() {
      // Calling build() before seedInstance() throws IllegalStateException naming
      // MyGiftCardsActivity.
      Preconditions.checkBuilderRequirement(seedInstance, MyGiftCardsActivity.class);
      return new MyGiftCardListActivitySubImpl(seedInstance);
    }
  }

  private final class ManageGiftCardActivitySubImpl implements ActivityModule.ManageGiftCardActivitySub {
    private ManageGiftCardActivitySubImpl(ManageGiftCardActivity activity) {
    }

    @Override
    public void inject(ManageGiftCardActivity activity) {
      injectManageGiftCardActivity(activity);
    }

    /**
     * Only the user manager and card request manager are added on top of the shared base fields.
     */
    private ManageGiftCardActivity injectManageGiftCardActivity(ManageGiftCardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      ManageGiftCardActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      ManageGiftCardActivity_MembersInjector.injectCardRequestManager(instance, getCardRequestManager());
      return instance;
    }
  }

  private final class ManageGiftCardActivitySubBuilder extends ActivityModule.ManageGiftCardActivitySub.Builder {
    private ManageGiftCardActivity seedInstance;

    @Override
    public void seedInstance(ManageGiftCardActivity instance) {
      // A null activity throws NullPointerException here.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.ManageGiftCardActivitySub build() {
      // Throws IllegalStateException if no activity was seeded.
      Preconditions.checkBuilderRequirement(seedInstance, ManageGiftCardActivity.class);
      return new ManageGiftCardActivitySubImpl(seedInstance);
    }
  }

  private final class ResetPasswordActivitySubImpl implements ActivityModule.ResetPasswordActivitySub {
    private ResetPasswordActivitySubImpl(ResetPasswordActivity activity) {
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }

    /**
     * Both the user request manager and the login manager are set for this screen, along with the
     * user manager.
     */
    private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      ResetPasswordActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      ResetPasswordActivity_MembersInjector.injectUserRequestManager(instance, getUserRequestManager());
      ResetPasswordActivity_MembersInjector.injectLoginManager(instance, getLoginManager());
      return instance;
    }
  }

  private final class ResetPasswordActivitySubBuilder extends ActivityModule.ResetPasswordActivitySub.Builder {
    private ResetPasswordActivity seedInstance;

    @Override
    public void seedInstance(ResetPasswordActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.ResetPasswordActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, ResetPasswordActivity.class);
      return new ResetPasswordActivitySubImpl(seedInstance);
    }
  }

  private final class SearchActivitySubImpl implements ActivityModule.SearchActivitySub {
    private SearchActivitySubImpl(SearchActivity activity) {
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * This is the only injector here that reads the brand provider.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      // The brand is read from its provider at injection time.
      SearchActivity_MembersInjector.injectBrand(instance, providesBrandProvider.get());
      SearchActivity_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
      return instance;
    }
  }

  private final class SearchActivitySubBuilder extends ActivityModule.SearchActivitySub.Builder {
    private SearchActivity seedInstance;

    @Override
    public void seedInstance(SearchActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.SearchActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, SearchActivity.class);
      return new SearchActivitySubImpl(seedInstance);
    }
  }

  private final class FavouritesActivitySubImpl implements ActivityModule.FavouritesActivitySub {
    private FavouritesActivitySubImpl(FavouritesActivity activity) {
    }

    @Override
    public void inject(FavouritesActivity activity) {
      injectFavouritesActivity(activity);
    }

    /**
     * Besides the shared base fields, only the current order manager is set, through the app-bar
     * base's injector.
     */
    private FavouritesActivity injectFavouritesActivity(FavouritesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      BaseAppBarActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      return instance;
    }
  }

  private final class FavouritesActivitySubBuilder extends ActivityModule.FavouritesActivitySub.Builder {
    private FavouritesActivity seedInstance;

    @Override
    public void seedInstance(FavouritesActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.FavouritesActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, FavouritesActivity.class);
      return new FavouritesActivitySubImpl(seedInstance);
    }
  }

  private final class OrderHistoryActivitySubImpl implements ActivityModule.OrderHistoryActivitySub {
    private OrderHistoryActivitySubImpl(OrderHistoryActivity activity) {
    }

    @Override
    public void inject(OrderHistoryActivity activity) {
      injectOrderHistoryActivity(activity);
    }

    /**
     * Same field set as the favourites screen: the base fields plus the app-bar base's current
     * order manager.
     */
    private OrderHistoryActivity injectOrderHistoryActivity(OrderHistoryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      BaseAppBarActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      return instance;
    }
  }

  private final class OrderHistoryActivitySubBuilder extends ActivityModule.OrderHistoryActivitySub.Builder {
    private OrderHistoryActivity seedInstance;

    @Override
    public void seedInstance(OrderHistoryActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.OrderHistoryActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, OrderHistoryActivity.class);
      return new OrderHistoryActivitySubImpl(seedInstance);
    }
  }

  private final class ConfirmationActivitySubImpl implements ActivityModule.ConfirmationActivitySub {
    private ConfirmationActivitySubImpl(ConfirmationActivity activity) {
    }

    @Override
    public void inject(ConfirmationActivity activity) {
      injectConfirmationActivity(activity);
    }

    /**
     * Four managers are set, including the view model factory read from
     * recipeViewModelFactoryProvider.
     */
    private ConfirmationActivity injectConfirmationActivity(ConfirmationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      ConfirmationActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      ConfirmationActivity_MembersInjector.injectFactory(instance, recipeViewModelFactoryProvider.get());
      ConfirmationActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      ConfirmationActivity_MembersInjector.injectOrderHistoryManager(instance, orderHistoryManagerProvider.get());
      return instance;
    }
  }

  private final class ConfirmationActivitySubBuilder extends ActivityModule.ConfirmationActivitySub.Builder {
    private ConfirmationActivity seedInstance;

    @Override
    public void seedInstance(ConfirmationActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.ConfirmationActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, ConfirmationActivity.class);
      return new ConfirmationActivitySubImpl(seedInstance);
    }
  }

  private final class ChooseYourLoginActivitySubImpl implements ActivityModule.ChooseYourLoginActivitySub {
    private ChooseYourLoginActivitySubImpl(ChooseYourLoginActivity activity) {
    }

    @Override
    public void inject(ChooseYourLoginActivity activity) {
      injectChooseYourLoginActivity(activity);
    }

    /**
     * Only the base fields are set; this screen receives no managers.
     */
    private ChooseYourLoginActivity injectChooseYourLoginActivity(ChooseYourLoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      return instance;
    }
  }

  private final class ChooseYourLoginActivitySubBuilder extends ActivityModule.ChooseYourLoginActivitySub.Builder {
    private ChooseYourLoginActivity seedInstance;

    @Override
    public void seedInstance(ChooseYourLoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.ChooseYourLoginActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChooseYourLoginActivity.class);
      return new ChooseYourLoginActivitySubImpl(seedInstance);
    }
  }

  /**
   * Sets the fields of CreditCardListActivity, which is bound under the MyPaymentListActivitySub
   * interface.
   */
  private final class MyPaymentListActivitySubImpl implements ActivityModule.MyPaymentListActivitySub {
    /**
     * The activity is not kept; inject() receives it again.
     */
    private MyPaymentListActivitySubImpl(CreditCardListActivity activity) {
    }

    @Override
    public void inject(CreditCardListActivity activity) {
      injectCreditCardListActivity(activity);
    }

    /**
     * Mixes provider-read managers with objects built on the spot. The TenderConstants below is a
     * new instance on every injection.
     */
    private CreditCardListActivity injectCreditCardListActivity(CreditCardListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      CreditCardListActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      CreditCardListActivity_MembersInjector.injectUserRequestManager(instance, getUserRequestManager());
      CreditCardListActivity_MembersInjector.injectCreditCardManager(instance, creditCardManagerProvider.get());
      // A fresh TenderConstants per injection, so state held in it is not shared across
      // activities.
      CreditCardListActivity_MembersInjector.injectTenderConstants(instance, new TenderConstants());
      // The primary-card request comes from the component getter at injection time.
      CreditCardListActivity_MembersInjector.injectSetPrimaryCreditCardRequest(instance, getSetPrimaryCreditCardRequest());
      return instance;
    }
  }

  private final class MyPaymentListActivitySubBuilder extends ActivityModule.MyPaymentListActivitySub.Builder {
    private CreditCardListActivity seedInstance;

    @Override
    public void seedInstance(CreditCardListActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.MyPaymentListActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, CreditCardListActivity.class);
      return new MyPaymentListActivitySubImpl(seedInstance);
    }
  }

  private final class UpdateCaaCardActivitySubImpl implements ActivityModule.UpdateCaaCardActivitySub {
    private UpdateCaaCardActivitySubImpl(UpdateCaaCardActivity activity) {
    }

    @Override
    public void inject(UpdateCaaCardActivity activity) {
      injectUpdateCaaCardActivity(activity);
    }

    /**
     * Apart from the base fields, this injector sets the card request manager and the current
     * order manager as well as the user manager.
     */
    private UpdateCaaCardActivity injectUpdateCaaCardActivity(UpdateCaaCardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      UpdateCaaCardActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      UpdateCaaCardActivity_MembersInjector.injectCardRequestManager(instance, getCardRequestManager());
      // Among the card screens here, only this one also receives the current order manager.
      UpdateCaaCardActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      return instance;
    }
  }

  private final class UpdateCaaCardActivitySubBuilder extends ActivityModule.UpdateCaaCardActivitySub.Builder {
    private UpdateCaaCardActivity seedInstance;

    @Override
    public void seedInstance(UpdateCaaCardActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.UpdateCaaCardActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, UpdateCaaCardActivity.class);
      return new UpdateCaaCardActivitySubImpl(seedInstance);
    }
  }

  /**
   * Binds UpdateSceneCardActivity under UpdateSceneCardActivitySub.
   */
  private final class UpdateSceneCardActivitySubImpl implements ActivityModule.UpdateSceneCardActivitySub {
    private UpdateSceneCardActivitySubImpl(UpdateSceneCardActivity activity) {
    }
  }
}
