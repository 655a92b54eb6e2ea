/*
 * Declares the app-wide Dagger graph, a singleton component assembled from the Android support
 * injection module plus the app, activity and fragment modules. Its Builder must receive the App
 * instance and may receive an AppModule before build() is called. The built component acts as the
 * App's AndroidInjector and hands out three network request objects directly. Its many inject
 * methods fill the @Inject members of adapters, views, dialog fragments and managers passed to
 * them.
 */
package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.network.request.ValidateOrderRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredAdapter;
import com.brisavio.caraandroidcore.ui.address.AddressSearchAdapter;
import com.brisavio.caraandroidcore.ui.address.base.DeliveryAddressItemView;
import com.brisavio.caraandroidcore.ui.base.base.BaseHeaderView;
import com.brisavio.caraandroidcore.ui.cart.CartAdapter;
import com.brisavio.caraandroidcore.ui.cart.recommended_items.RecommendedPagerLayout;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationAdapter;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationThankYouPickupHolderView;
import com.brisavio.caraandroidcore.ui.confirmation.FavouriteQuickHolderView;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyProfileAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.MyPaymentSettingsHolderView;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.MyProfileHolderView;
import com.brisavio.caraandroidcore.ui.manager.datetime.DateTimeDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.scene_card.SceneCardDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.text_input_dialog.PhoneNumberDialogFragment;
import com.brisavio.caraandroidcore.ui.menu.menu_category.MainAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_category.QuickOrderPagerAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.MenuItemAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.SectionedMenuItemsAdapter;
import com.brisavio.caraandroidcore.ui.menu.product.ProductHeaderView;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderManager;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerOptionsFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerView;
import com.brisavio.caraandroidcore.ui.nutrition_tag.NutritionTagView;
import com.brisavio.caraandroidcore.ui.order_history.OrdersAdapter;
import com.brisavio.caraandroidcore.ui.order_history.OrdersChildAdapter;
import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment;
import com.brisavio.caraandroidcore.ui.payment.PaymentAdapter;
import com.brisavio.caraandroidcore.ui.payment.SceneCardStatusGroupView;
import com.brisavio.caraandroidcore.ui.stores.StoreHolderView;
import com.brisavio.caraandroidcore.ui.stores.StoreListViewAdapter;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailCell;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, ActivityModule.class,
        FragmentModule.class})
public interface AppComponent extends AndroidInjector<App> {

    // Dagger generates this builder's implementation. Each setter returns the builder so calls can
    // chain, and build() throws if the @BindsInstance application was never set.
    @Component.Builder
    interface Builder {

        @BindsInstance
        AppComponent.Builder application(App application);

        AppComponent.Builder appModule(AppModule appModule);

        AppComponent build();

    }

    // Provision methods let code outside injection fetch a ready request object from the graph.
    // Whether each call returns a fresh or a shared instance depends on how that type's binding is
    // scoped.
    GetStoreDetailsRequest providesGetStoreDetailsRequest();

    GetProductDetailsRequest providesGetProductDetailsRequest();

    ValidateOrderRequest providesValidateOrderRequest();

    // Fills App's @Inject members, such as the dataManager and appInitializer fields that
    // App_MembersInjector assigns.
    void inject(App app);

    // Members injection only sets @Inject fields and methods on an object that already exists and
    // never creates one. Those fields stay null until the object has been passed here.
    void inject(FirebasePushNotificationManager firebasePushNotificationManager);

    // region android
    void inject(ActionRequiredAdapter actionRequiredAdapter);
    // Each overload is chosen by the argument's compile-time type, and Dagger injects only the
    // @Inject members known from that declared type. A subclass passed here therefore keeps its
    // own extra @Inject fields null.
    void inject(AddressSearchAdapter addressSearchAdapter);
    void inject(DeliveryAddressItemView deliveryAddressView);
    void inject(BaseHeaderView baseHeaderView);
    void inject(CartAdapter cartAdapter);
    void inject(RecommendedPagerLayout recommendedPagerLayout);
    void inject(ConfirmationAdapter confirmationAdapter);
    void inject(ConfirmationThankYouPickupHolderView confirmationThankYouPickupHolderView);
    void inject(FavouriteQuickHolderView favouriteQuickHolderView);
    void inject(CreditCardListAdapter creditCardListAdapter);
    void inject(MyGiftCardsAdapter myGiftCardsAdapter);
    void inject(MyProfileAdapter myProfileAdapter);
    void inject(MyPaymentSettingsHolderView myPaymentSettingsHolderView);
    void inject(MyProfileHolderView myProfileHolderView);
    void inject(DateTimeDialogFragment dateTimeDialogFragment);
    void inject(SceneCardDialogFragment sceneCardDialogFragment);
    void inject(PhoneNumberDialogFragment phoneNumberDialogFragment);
    void inject(MainAdapter mainAdapter);
    void inject(QuickOrderPagerAdapter quickOrderPagerAdapter);
    void inject(MenuItemAdapter menuItemAdapter);
    void inject(SectionedMenuItemsAdapter sectionedMenuItemsAdapter);
    void inject(ProductHeaderView productHeaderView);
    void inject(BurgerBuilderManager burgerBuilderManager);
    void inject(BurgerOptionsFragment burgerOptionsFragment);
    void inject(BurgerView burgerView);
    void inject(NutritionTagView nutritionTagView);
    void inject(OrdersAdapter ordersAdapter);
    void inject(OrdersChildAdapter ordersChildAdapter);
    void inject(OrdersFragment ordersFragment);
    void inject(PaymentAdapter paymentAdapter);
    void inject(SceneCardStatusGroupView sceneCardStatusGroupView);
    void inject(StoreHolderView storeHolderView);
    void inject(StoreListViewAdapter storeListViewAdapter);
    void inject(StoreDetailCell storeDetailCell);
    // endregion
}
