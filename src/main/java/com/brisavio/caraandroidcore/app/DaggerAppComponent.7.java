package com.brisavio.caraandroidcore.app;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.GuestCheckoutManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.request.SendUserFeedbackRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.CaraLoginActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredActivity;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.SearchAddressActivity;
import com.brisavio.caraandroidcore.ui.address.SearchAddressActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.base.BaseActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.feedback.CommentActivity;
import com.brisavio.caraandroidcore.ui.feedback.CommentActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateEmailActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateEmailActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.add_payment.AddPaymentOptionActivity;
import com.brisavio.caraandroidcore.ui.fte.ChooseYourLoginFragment;
import com.brisavio.caraandroidcore.ui.fte.ChooseYourLoginFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.fte.PushNotificationFragment;
import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;
import com.brisavio.caraandroidcore.ui.menu.order_details_header.OrderDetailsFragment;
import com.brisavio.caraandroidcore.ui.menu.order_details_header.OrderDetailsFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager;
import com.brisavio.caraandroidcore.ui.stores.StoreListFragment;
import com.brisavio.caraandroidcore.viewmodel.RecipeViewModelFactory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component. Each screen has a private inner Impl that performs member injection and a
 * Builder that takes the screen instance. The inner classes are non-static, so they read these
 * providers and the shared helper methods directly.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Providers are asked with get() at each injection and their results are not cached here. Each
   * provider's own scope decides whether injected screens share one object.
   */
  private Provider<APIProcessor> aPIProcessorProvider;
  private Provider<AutoCompleteAndPlacesManager> autoCompleteAndPlacesManagerProvider;
  private Provider<CurrentOrderManager> currentOrderManagerProvider;
  private Provider<FlowManager> flowManagerProvider;
  private Provider<GuestCheckoutManager> guestCheckoutManagerProvider;
  private Provider<OrderSetupRepository> orderSetupRepositoryProvider;
  private Provider<RecipeViewModelFactory> recipeViewModelFactoryProvider;
  private Provider<SalesforceManager> salesforceManagerProvider;
  private Provider<UserManager> userManagerProvider;
  private Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider;

  private final class AddPaymentOptionActivitySubImpl
      implements ActivityModule.AddPaymentOptionActivitySub {
    /**
     * The activity passed here is not stored. The object that actually gets filled is the one
     * handed to inject().
     */
    private AddPaymentOptionActivitySubImpl(AddPaymentOptionActivity activity) {}


    @Override
    public void inject(AddPaymentOptionActivity activity) {
      injectAddPaymentOptionActivity(activity);
    }

    private AddPaymentOptionActivity injectAddPaymentOptionActivity(
        AddPaymentOptionActivity instance) {
      // Members are set along the class hierarchy. The DaggerAppCompatActivity fragment injectors
      // go first, then the BaseActivity view stack manager, then any fields the concrete activity
      // declares. The support-library injector and the framework injector come from two different
      // dispatching injectors, and each is typed for its own fragment class.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // A new ViewStackManager is built on every injection. Each activity instance therefore gets
      // its own stack, and none is shared between screens or carried over when an activity is
      // injected again.
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
      return instance;
    }
  }

  /**
   * Takes the activity as its seed. seedInstance must be called before build(), and calling it
   * again replaces the earlier seed.
   */
  private final class AddPaymentOptionActivitySubBuilder
      extends ActivityModule.AddPaymentOptionActivitySub.Builder {
    private AddPaymentOptionActivity seedInstance;

    @Override
    public void seedInstance(AddPaymentOptionActivity instance) {
      // Rejects a null activity at once with a NullPointerException, before any subcomponent
      // exists.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.AddPaymentOptionActivitySub build() {
      // Throws IllegalStateException naming AddPaymentOptionActivity if seedInstance was never
      // called. A subcomponent is never built without its target.
      Preconditions.checkBuilderRequirement(seedInstance, AddPaymentOptionActivity.class);
      return new AddPaymentOptionActivitySubImpl(seedInstance);
    }
  }

  private final class SearchAddressActivitySubImpl
      implements ActivityModule.SearchAddressActivitySub {
    private SearchAddressActivitySubImpl(SearchAddressActivity activity) {}


    @Override
    public void inject(SearchAddressActivity activity) {
      injectSearchAddressActivity(activity);
    }

    private SearchAddressActivity injectSearchAddressActivity(SearchAddressActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
      // The autocomplete manager is the only screen-specific member, and it is set after the base
      // activity members.
      SearchAddressActivity_MembersInjector.injectAutoCompleteAndPlacesManager(
          instance, autoCompleteAndPlacesManagerProvider.get());
      return instance;
    }
  }

  private final class SearchAddressActivitySubBuilder
      extends ActivityModule.SearchAddressActivitySub.Builder {
    private SearchAddressActivity seedInstance;

    @Override
    public void seedInstance(SearchAddressActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.SearchAddressActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, SearchAddressActivity.class);
      return new SearchAddressActivitySubImpl(seedInstance);
    }
  }

  private final class CaraLoginActivitySubImpl
      implements ActivityModule.CaraLoginActivitySub {
    private CaraLoginActivitySubImpl(CaraLoginActivity activity) {}


    @Override
    public void inject(CaraLoginActivity activity) {
      injectCaraLoginActivity(activity);
    }

    private CaraLoginActivity injectCaraLoginActivity(CaraLoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
      // Login-specific fields follow the base activity members. The user request, create-session
      // and login helpers come from component helper methods rather than from the provider fields.
      CaraLoginActivity_MembersInjector.injectGuestCheckoutManager(
          instance, guestCheckoutManagerProvider.get());
      CaraLoginActivity_MembersInjector.injectUserRequestManager(
          instance, getUserRequestManager());
      CaraLoginActivity_MembersInjector.injectCreateSessionRequest(
          instance, getCreateSessionRequest());
      CaraLoginActivity_MembersInjector.injectLoginManager(
          instance, getLoginManager());
      CaraLoginActivity_MembersInjector.injectFactory(
          instance, recipeViewModelFactoryProvider.get());
      CaraLoginActivity_MembersInjector.injectUserManager(
          instance, userManagerProvider.get());
      return instance;
    }
  }

  private final class CaraLoginActivitySubBuilder
      extends ActivityModule.CaraLoginActivitySub.Builder {
    private CaraLoginActivity seedInstance;

    @Override
    public void seedInstance(CaraLoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.CaraLoginActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, CaraLoginActivity.class);
      return new CaraLoginActivitySubImpl(seedInstance);
    }
  }

  private final class UpdateEmailActivitySubImpl
      implements ActivityModule.UpdateEmailActivitySub {
    private UpdateEmailActivitySubImpl(UpdateEmailActivity activity) {}


    @Override
    public void inject(UpdateEmailActivity activity) {
      injectUpdateEmailActivity(activity);
    }

    private UpdateEmailActivity injectUpdateEmailActivity(UpdateEmailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
      // The user request manager comes from a helper method and the user manager from its
      // provider. These are the only fields beyond the base activity members.
      UpdateEmailActivity_MembersInjector.injectUserRequestManager(
          instance, getUserRequestManager());
      UpdateEmailActivity_MembersInjector.injectUserManager(
          instance, userManagerProvider.get());
      return instance;
    }
  }

  private final class UpdateEmailActivitySubBuilder
      extends ActivityModule.UpdateEmailActivitySub.Builder {
    private UpdateEmailActivity seedInstance;

    @Override
    public void seedInstance(UpdateEmailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.UpdateEmailActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, UpdateEmailActivity.class);
      return new UpdateEmailActivitySubImpl(seedInstance);
    }
  }

  private final class CommentActivitySubImpl
      implements ActivityModule.CommentActivitySub {
    private CommentActivitySubImpl(CommentActivity activity) {}

    private SendUserFeedbackRequest getSendUserFeedbackRequest() {
      // Builds a new feedback request on every injection from the request manager and API
      // processor providers. The request object itself is not reused across activities.
      return new SendUserFeedbackRequest(visionMaxRequestManagerProvider.get(), aPIProcessorProvider.get());
    }

    @Override
    public void inject(CommentActivity activity) {
      injectCommentActivity(activity);
    }

    private CommentActivity injectCommentActivity(CommentActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
      // The feedback request is built fresh by getSendUserFeedbackRequest for this injection
      // rather than taken from a provider field.
      CommentActivity_MembersInjector.injectSendUserFeedbackRequest(
          instance, getSendUserFeedbackRequest());
      return instance;
    }
  }

  private final class CommentActivitySubBuilder
      extends ActivityModule.CommentActivitySub.Builder {
    private CommentActivity seedInstance;

    @Override
    public void seedInstance(CommentActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.CommentActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, CommentActivity.class);
      return new CommentActivitySubImpl(seedInstance);
    }
  }

  private final class ActionRequiredActivitySubImpl
      implements ActivityModule.ActionRequiredActivitySub {
    private ActionRequiredActivitySubImpl(ActionRequiredActivity activity) {}


    @Override
    public void inject(ActionRequiredActivity activity) {
      injectActionRequiredActivity(activity);
    }

    private ActionRequiredActivity injectActionRequiredActivity(ActionRequiredActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
      ActionRequiredActivity_MembersInjector.injectCurrentOrderManager(
          instance, currentOrderManagerProvider.get());
      // The validate-order field is filled from the same provider as the current-order field, so
      // CurrentOrderManager fills both roles. The two get() calls are separate, and whether they
      // return one shared object depends on that provider's scope.
      ActionRequiredActivity_MembersInjector.injectValidateOrderManager(
          instance, currentOrderManagerProvider.get());
      ActionRequiredActivity_MembersInjector.injectFlowManager(
          instance, flowManagerProvider.get());
      return instance;
    }
  }

  private final class ActionRequiredActivitySubBuilder
      extends ActivityModule.ActionRequiredActivitySub.Builder {
    private ActionRequiredActivity seedInstance;

    @Override
    public void seedInstance(ActionRequiredActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.ActionRequiredActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, ActionRequiredActivity.class);
      return new ActionRequiredActivitySubImpl(seedInstance);
    }
  }

  private final class MyGiftCardListActivitySubImpl
      implements ActivityModule.MyGiftCardListActivitySub {
    private MyGiftCardListActivitySubImpl(MyGiftCardsActivity activity) {}


    @Override
    public void inject(MyGiftCardsActivity activity) {
      injectMyGiftCardsActivity(activity);
    }
  }

  private final class StoreListFragmentSubImpl implements FragmentModule.StoreListFragmentSub {
    private StoreListFragmentSubImpl(StoreListFragment fragment) {}


    @Override
    public void inject(StoreListFragment fragment) {
      injectStoreListFragment(fragment);
    }

    private StoreListFragment injectStoreListFragment(StoreListFragment instance) {
      // Fragments only receive the DaggerFragment child injector. It comes from the same
      // support-fragment dispatching injector the activities receive, so nested support fragments
      // are injected through the same path.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  private final class StoreListFragmentSubBuilder extends FragmentModule.StoreListFragmentSub.Builder {
    private StoreListFragment seedInstance;

    @Override
    public void seedInstance(StoreListFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule.StoreListFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, StoreListFragment.class);
      return new StoreListFragmentSubImpl(seedInstance);
    }
  }

  private final class OrderDetailsFragmentSubImpl implements FragmentModule.OrderDetailsFragmentSub {
    private OrderDetailsFragmentSubImpl(OrderDetailsFragment fragment) {}


    @Override
    public void inject(OrderDetailsFragment fragment) {
      injectOrderDetailsFragment(fragment);
    }

    private OrderDetailsFragment injectOrderDetailsFragment(OrderDetailsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      // The order setup repository and current order manager come from provider fields, while
      // global utilities come from a component helper method.
      OrderDetailsFragment_MembersInjector.injectOrderSetupRepository(
          instance, orderSetupRepositoryProvider.get());
      OrderDetailsFragment_MembersInjector.injectCurrentOrderManager(
          instance, currentOrderManagerProvider.get());
      OrderDetailsFragment_MembersInjector.injectGlobalUtilities(
          instance, getGlobalUtilities());
      return instance;
    }
  }

  private final class OrderDetailsFragmentSubBuilder extends FragmentModule.OrderDetailsFragmentSub.Builder {
    private OrderDetailsFragment seedInstance;

    @Override
    public void seedInstance(OrderDetailsFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule.OrderDetailsFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, OrderDetailsFragment.class);
      return new OrderDetailsFragmentSubImpl(seedInstance);
    }
  }

  private final class PushNotificationFragmentSubImpl implements FragmentModule.PushNotificationFragmentSub {
    private PushNotificationFragmentSubImpl(PushNotificationFragment fragment) {}


    @Override
    public void inject(PushNotificationFragment fragment) {
      injectPushNotificationFragment(fragment);
    }

    private PushNotificationFragment injectPushNotificationFragment(PushNotificationFragment instance) {
      // No fields of this fragment's own are injected; only the DaggerFragment child injector is
      // set.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  private final class PushNotificationFragmentSubBuilder extends FragmentModule.PushNotificationFragmentSub.Builder {
    private PushNotificationFragment seedInstance;

    @Override
    public void seedInstance(PushNotificationFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule.PushNotificationFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, PushNotificationFragment.class);
      return new PushNotificationFragmentSubImpl(seedInstance);
    }
  }

  private final class ChooseYourLoginFragmentSubImpl
      implements FragmentModule.ChooseYourLoginFragmentSub {
    private ChooseYourLoginFragmentSubImpl(ChooseYourLoginFragment fragment) {}

    private RegistrationRequest getRegistrationRequest() {
      // Builds a new RegistrationRequest per injection, assembled from the API processor and
      // Salesforce manager providers.
      return new RegistrationRequest(aPIProcessorProvider.get(), salesforceManagerProvider.get());
    }

    @Override
    public void inject(ChooseYourLoginFragment fragment) {
      injectChooseYourLoginFragment(fragment);
    }

    private ChooseYourLoginFragment injectChooseYourLoginFragment(ChooseYourLoginFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      // This fragment gets the same login-related helpers as CaraLoginActivity, plus a
      // registration request and global utilities. The guest checkout manager is the only one
      // taken directly from a provider field.
      ChooseYourLoginFragment_MembersInjector.injectGuestCheckoutManager(
          instance, guestCheckoutManagerProvider.get());
      ChooseYourLoginFragment_MembersInjector.injectCreateSessionRequest(
          instance, getCreateSessionRequest());
      ChooseYourLoginFragment_MembersInjector.injectUserRequestManager(
          instance, getUserRequestManager());
      ChooseYourLoginFragment_MembersInjector.injectLoginManager(
          instance, getLoginManager());
      ChooseYourLoginFragment_MembersInjector.injectRegistrationRequest(
          instance, getRegistrationRequest());
      ChooseYourLoginFragment_MembersInjector.injectGlobalUtilities(
          instance, getGlobalUtilities());
      return instance;
    }
  }

  private final class ChooseYourLoginFragmentSubBuilder
      extends FragmentModule.ChooseYourLoginFragmentSub.Builder {
    private ChooseYourLoginFragment seedInstance;

    @Override
    public void seedInstance(ChooseYourLoginFragment instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public FragmentModule.ChooseYourLoginFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChooseYourLoginFragment.class);
      return new ChooseYourLoginFragmentSubImpl(seedInstance);
    }
  }
}
