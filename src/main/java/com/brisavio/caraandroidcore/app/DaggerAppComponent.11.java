package com.brisavio.caraandroidcore.app;
import android.content.Context;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.request.AddCreditCardRequest;
import com.brisavio.caraandroidcore.network.request.AddCreditCardRequest_Factory;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.ui.DynamicLinkManager;
import com.brisavio.caraandroidcore.ui.DynamicLinkManager_Factory;
import com.brisavio.caraandroidcore.ui.InitiateSessionManager;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.SplashActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.AddressListActivity;
import com.brisavio.caraandroidcore.ui.address.AddressListActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.UpdateAddressActivity;
import com.brisavio.caraandroidcore.ui.address.UpdateAddressActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.base.BaseAddressActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.base.BaseActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity;
import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.ProfileActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.ProfileActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for the App object. Each nested Impl fills one activity type's injected fields, and
 * each nested Builder creates that Impl for a single activity instance.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Every inject method reads these providers through the enclosing instance, so they must be
     * non-null before any activity is injected.
     */
    private Provider<Brand> providesBrandProvider;
    private Provider<StoreListRepository> storeListRepositoryProvider;
    private Provider<OrderHistoryManager> orderHistoryManagerProvider;
    private Provider<UserManager> userManagerProvider;
    private Provider<APIProcessor> aPIProcessorProvider;
    private Provider<CreditCardManager> creditCardManagerProvider;
    private Provider<Context> providesApplicationContextProvider;
    private Provider<InitiateSessionManager> initiateSessionManagerProvider;
    private Provider<DataManager> dataManagerProvider;
    private Provider<CaraLocationManager> caraLocationManagerProvider;
    private Provider<ValidateOrderManager> validateOrderManagerProvider;
    private Provider<CurrentOrderManager> currentOrderManagerProvider;
    private Provider<CallCenterNumber> callCenterNumberProvider;
    private Provider<FlowManager> flowManagerProvider;
    private Provider<SalesforceManager> salesforceManagerProvider;
    private Provider<FirebasePushNotificationManager> firebasePushNotificationManagerProvider;
    private final App application;

    private final class MainSubImpl implements ActivityModule$MainSub {
        private MainSubImpl(MainActivity activity) {
        }

        @Override
        public void inject(MainActivity activity) {
            this.injectMainActivity(activity);
        }

        /**
         * Fields are filled from the outermost base class inward: DaggerAppCompatActivity, then
         * BaseActivity, then BaseAppBarActivity, and MainActivity last. Keep this order when
         * adding a field so that base-class members are set first.
         */
        private MainActivity injectMainActivity(MainActivity activity) {
            // The support and framework fragment injectors are set first, so fragments attached by
            // the activity can resolve their own injection.
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            // A new ViewStackManager is created for every injection, so no two activities share
            // one.
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            // BaseAppBarActivity and MainActivity each have their own CurrentOrderManager field.
            // Both are filled from the same provider, with a separate get() call for each.
            BaseAppBarActivity_MembersInjector.injectCurrentOrderManager(activity, (CurrentOrderManager)DaggerAppComponent.this.currentOrderManagerProvider.get());
            MainActivity_MembersInjector.injectUserManager(activity, (UserManager)DaggerAppComponent.this.userManagerProvider.get());
            MainActivity_MembersInjector.injectDataManager(activity, (DataManager)DaggerAppComponent.this.dataManagerProvider.get());
            MainActivity_MembersInjector.injectCallCenterNumber(activity, (CallCenterNumber)DaggerAppComponent.this.callCenterNumberProvider.get());
            MainActivity_MembersInjector.injectCurrentOrderManager(activity, (CurrentOrderManager)DaggerAppComponent.this.currentOrderManagerProvider.get());
            MainActivity_MembersInjector.injectOrderHistoryManager(activity, (OrderHistoryManager)DaggerAppComponent.this.orderHistoryManagerProvider.get());
            MainActivity_MembersInjector.injectBrand(activity, (Brand)DaggerAppComponent.this.providesBrandProvider.get());
            // The request object comes from a component method, not a provider field.
            MainActivity_MembersInjector.injectGetMenuCategoriesRequest(activity, DaggerAppComponent.this.getGetMenuCategoriesRequest());
            MainActivity_MembersInjector.injectFlowManager(activity, (FlowManager)DaggerAppComponent.this.flowManagerProvider.get());
            MainActivity_MembersInjector.injectCaraLocationManager(activity, (CaraLocationManager)DaggerAppComponent.this.caraLocationManagerProvider.get());
            MainActivity_MembersInjector.injectSalesforceManager(activity, (SalesforceManager)DaggerAppComponent.this.salesforceManagerProvider.get());
            return activity;
        }
    }

    /**
     * Holds the activity between seedInstance and build. A builder that was never seeded fails in
     * build, not later in inject.
     */
    private final class MainSubBuilder extends ActivityModule$MainSub.Builder {
        private MainActivity seedInstance;

        @Override
        public void seedInstance(MainActivity activity) {
            // A null activity is rejected here with a NullPointerException, before anything is
            // stored.
            Preconditions.checkNotNull(activity);
            this.seedInstance = (MainActivity) activity;
        }

        @Override
        public ActivityModule$MainSub build() {
            // This throws IllegalStateException if seedInstance was never called, naming
            // MainActivity in the message.
            Preconditions.checkBuilderRequirement(this.seedInstance, MainActivity.class);
            return new MainSubImpl(this.seedInstance);
        }
    }

    private final class UpdateAddressActivitySubImpl implements ActivityModule$UpdateAddressActivitySub {
        private UpdateAddressActivitySubImpl(UpdateAddressActivity activity) {
        }

        @Override
        public void inject(UpdateAddressActivity activity) {
            this.injectUpdateAddressActivity(activity);
        }

        /**
         * Same base-class-first order as MainActivity. BaseAddressActivity sits between
         * BaseActivity and UpdateAddressActivity.
         */
        private UpdateAddressActivity injectUpdateAddressActivity(UpdateAddressActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            // BaseAddressActivity and UpdateAddressActivity each declare a DataManager field. Both
            // are filled here from the same provider, with two get() calls.
            BaseAddressActivity_MembersInjector.injectDataManager(activity, (DataManager)DaggerAppComponent.this.dataManagerProvider.get());
            UpdateAddressActivity_MembersInjector.injectUserManager(activity, (UserManager)DaggerAppComponent.this.userManagerProvider.get());
            // The user request manager comes from a component method, called once per injection.
            UpdateAddressActivity_MembersInjector.injectUserRequestManager(activity, DaggerAppComponent.this.getUserRequestManager());
            UpdateAddressActivity_MembersInjector.injectDataManager(activity, (DataManager)DaggerAppComponent.this.dataManagerProvider.get());
            return activity;
        }
    }

    private final class UpdateAddressActivitySubBuilder extends ActivityModule$UpdateAddressActivitySub.Builder {
        private UpdateAddressActivity seedInstance;

        @Override
        public void seedInstance(UpdateAddressActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (UpdateAddressActivity) activity;
        }

        @Override
        public ActivityModule$UpdateAddressActivitySub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, UpdateAddressActivity.class);
            return new UpdateAddressActivitySubImpl(this.seedInstance);
        }
    }

    private final class AddressListSubImpl implements ActivityModule$AddressListSub {
        private AddressListSubImpl(AddressListActivity activity) {
        }

        @Override
        public void inject(AddressListActivity activity) {
            this.injectAddressListActivity(activity);
        }

        /**
         * AddressListActivity gets only the user manager and the user request manager beyond the
         * shared base fields.
         */
        private AddressListActivity injectAddressListActivity(AddressListActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            AddressListActivity_MembersInjector.injectUserManager(activity, (UserManager)DaggerAppComponent.this.userManagerProvider.get());
            AddressListActivity_MembersInjector.injectUserRequestManager(activity, DaggerAppComponent.this.getUserRequestManager());
            return activity;
        }
    }

    private final class AddressListSubBuilder extends ActivityModule$AddressListSub.Builder {
        private AddressListActivity seedInstance;

        @Override
        public void seedInstance(AddressListActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (AddressListActivity) activity;
        }

        @Override
        public ActivityModule$AddressListSub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, AddressListActivity.class);
            return new AddressListSubImpl(this.seedInstance);
        }
    }

    private final class MyProfileSubImpl implements ActivityModule$MyProfileSub {
        private MyProfileSubImpl(ProfileActivity activity) {
        }

        @Override
        public void inject(ProfileActivity activity) {
            this.injectProfileActivity(activity);
        }

        /**
         * The profile screen needs the order managers as well as the user ones: current order,
         * order history, validate order and flow.
         */
        private ProfileActivity injectProfileActivity(ProfileActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            ProfileActivity_MembersInjector.injectUserRequestManager(activity, DaggerAppComponent.this.getUserRequestManager());
            ProfileActivity_MembersInjector.injectUserManager(activity, (UserManager)DaggerAppComponent.this.userManagerProvider.get());
            ProfileActivity_MembersInjector.injectCurrentOrderManager(activity, (CurrentOrderManager)DaggerAppComponent.this.currentOrderManagerProvider.get());
            ProfileActivity_MembersInjector.injectFlowManager(activity, (FlowManager)DaggerAppComponent.this.flowManagerProvider.get());
            ProfileActivity_MembersInjector.injectOrderHistoryManager(activity, (OrderHistoryManager)DaggerAppComponent.this.orderHistoryManagerProvider.get());
            ProfileActivity_MembersInjector.injectValidateOrderManager(activity, (ValidateOrderManager)DaggerAppComponent.this.validateOrderManagerProvider.get());
            return activity;
        }
    }

    private final class MyProfileSubBuilder extends ActivityModule$MyProfileSub.Builder {
        private ProfileActivity seedInstance;

        @Override
        public void seedInstance(ProfileActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (ProfileActivity) activity;
        }

        @Override
        public ActivityModule$MyProfileSub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, ProfileActivity.class);
            return new MyProfileSubImpl(this.seedInstance);
        }
    }

    /**
     * The credit-card subcomponent builds its AddCreditCardRequest itself. It needs three parts
     * held by the enclosing component.
     */
    private final class CreditCardActivitySubImpl implements ActivityModule$CreditCardActivitySub {
        private CreditCardActivitySubImpl(CreditCardAddActivity activity) {
        }

        /**
         * Builds a new AddCreditCardRequest on every call from the credit card manager, the
         * set-primary-card request and the API processor. The set-primary request is also obtained
         * fresh from the component method each time.
         */
        private AddCreditCardRequest getAddCreditCardRequest() {
            return AddCreditCardRequest_Factory.newAddCreditCardRequest((CreditCardManager)DaggerAppComponent.this.creditCardManagerProvider.get(), DaggerAppComponent.this.getSetPrimaryCreditCardRequest(), (APIProcessor)DaggerAppComponent.this.aPIProcessorProvider.get());
        }

        @Override
        public void inject(CreditCardAddActivity activity) {
            this.injectCreditCardAddActivity(activity);
        }

        /**
         * CreditCardManager is fetched twice here: once inside getAddCreditCardRequest, and once
         * for the activity's own field.
         */
        private CreditCardAddActivity injectCreditCardAddActivity(CreditCardAddActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            CreditCardAddActivity_MembersInjector.injectFlowManager(activity, (FlowManager)DaggerAppComponent.this.flowManagerProvider.get());
            CreditCardAddActivity_MembersInjector.injectUserManager(activity, (UserManager)DaggerAppComponent.this.userManagerProvider.get());
            CreditCardAddActivity_MembersInjector.injectStoreListRepository(activity, (StoreListRepository)DaggerAppComponent.this.storeListRepositoryProvider.get());
            CreditCardAddActivity_MembersInjector.injectAddCreditCardRequest(activity, this.getAddCreditCardRequest());
            // TenderConstants is created with new for each injection and does not come from a
            // provider.
            CreditCardAddActivity_MembersInjector.injectTenderConstants(activity, new TenderConstants());
            CreditCardAddActivity_MembersInjector.injectDeleteCreditCardRequest(activity, DaggerAppComponent.this.getDeleteCreditCardRequest());
            CreditCardAddActivity_MembersInjector.injectCreditCardManager(activity, (CreditCardManager)DaggerAppComponent.this.creditCardManagerProvider.get());
            return activity;
        }
    }

    private final class CreditCardActivitySubBuilder extends ActivityModule$CreditCardActivitySub.Builder {
        private CreditCardAddActivity seedInstance;

        @Override
        public void seedInstance(CreditCardAddActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (CreditCardAddActivity) activity;
        }

        @Override
        public ActivityModule$CreditCardActivitySub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, CreditCardAddActivity.class);
            return new CreditCardActivitySubImpl(this.seedInstance);
        }
    }

    private final class FTEActivitySubImpl implements ActivityModule$FTEActivitySub {
        private FTEActivitySubImpl(FTEActivity activity) {
        }

        @Override
        public void inject(FTEActivity activity) {
            this.injectFTEActivity(activity);
        }

        private FTEActivity injectFTEActivity(FTEActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            FTEActivity_MembersInjector.injectDataManager(activity, (DataManager)DaggerAppComponent.this.dataManagerProvider.get());
            FTEActivity_MembersInjector.injectSalesforceManager(activity, (SalesforceManager)DaggerAppComponent.this.salesforceManagerProvider.get());
            return activity;
        }
    }

    private final class FTEActivitySubBuilder extends ActivityModule$FTEActivitySub.Builder {
        private FTEActivity seedInstance;

        @Override
        public void seedInstance(FTEActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (FTEActivity) activity;
        }

        @Override
        public ActivityModule$FTEActivitySub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, FTEActivity.class);
            return new FTEActivitySubImpl(this.seedInstance);
        }
    }

    /**
     * The splash subcomponent assembles its own DynamicLinkManager from component-level providers.
     */
    private final class SplashScreenSubcomponentImpl implements ActivityModule$SplashScreenSubcomponent {
        private SplashScreenSubcomponentImpl(SplashActivity activity) {
        }

        /**
         * A new DynamicLinkManager is built on every call. The argument order must match
         * DynamicLinkManager_Factory: store-details request, current order manager, application
         * context, flow manager, then initiate-session manager.
         */
        private DynamicLinkManager getDynamicLinkManager() {
            return DynamicLinkManager_Factory.newDynamicLinkManager(DaggerAppComponent.this.providesGetStoreDetailsRequest(), DaggerAppComponent.this.currentOrderManagerProvider.get(), DaggerAppComponent.this.providesApplicationContextProvider.get(), DaggerAppComponent.this.flowManagerProvider.get(), DaggerAppComponent.this.initiateSessionManagerProvider.get());
        }

        @Override
        public void inject(SplashActivity activity) {
            this.injectSplashActivity(activity);
        }

        /**
         * InitiateSessionManager is read from its provider twice: once inside
         * getDynamicLinkManager, and once for the activity field.
         */
        private SplashActivity injectSplashActivity(SplashActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            // The dynamic link manager is built before the session and push managers are injected.
            SplashActivity_MembersInjector.injectDynamicLinkManager(activity, this.getDynamicLinkManager());
            SplashActivity_MembersInjector.injectInitiateSessionManager(activity, (InitiateSessionManager)DaggerAppComponent.this.initiateSessionManagerProvider.get());
            SplashActivity_MembersInjector.injectFirebasePushNotificationManager(activity, (FirebasePushNotificationManager)DaggerAppComponent.this.firebasePushNotificationManagerProvider.get());
            return activity;
        }
    }

    private final class SplashScreenSubcomponentBuilder extends ActivityModule$SplashScreenSubcomponent.Builder {
        private SplashActivity seedInstance;

        @Override
        public void seedInstance(SplashActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (SplashActivity) activity;
        }

        @Override
        public ActivityModule$SplashScreenSubcomponent build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, SplashActivity.class);
            return new SplashScreenSubcomponentImpl(this.seedInstance);
        }
    }

    /**
     * Root builder. Both appModule and application are required; leaving either unset makes build
     * throw.
     */
    private static final class Builder implements AppComponent.Builder {
        private AppModule appModule;
        private App application;

        @Override
        public AppComponent.Builder appModule(AppModule module) {
            this.setAppModule(module);
            return this;
        }

        @Override
        public AppComponent.Builder application(App app) {
            this.setApplication(app);
            return this;
        }

        public DaggerAppComponent.Builder setApplication(App app) {
            // A null App fails here with a NullPointerException, not later in build.
            Preconditions.checkNotNull(app);
            this.application = (App) app;
            return this;
        }

        public DaggerAppComponent.Builder setAppModule(AppModule module) {
            // A null AppModule fails here with a NullPointerException.
            Preconditions.checkNotNull(module);
            this.appModule = (AppModule) module;
            return this;
        }

        @Override
        public AppComponent build() {
            // The module is checked first, so when both are missing the error names AppModule.
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(this.application, App.class);
            // The module and the application are passed in that order to the component
            // constructor.
            return new DaggerAppComponent(this.appModule, this.application);
        }
    }
}
