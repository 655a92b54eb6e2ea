/*
 * Builds the application's object graph and hands instances to its screens, views and adapters.
 * The static Builder collects an AppModule and the App, and the constructor then runs initialize
 * and initialize2, which create every shared provider in dependency order. Providers wrapped in
 * DoubleCheck create one instance and reuse it; the rest build a fresh object on each get().
 * Activities and support fragments are injected through DispatchingAndroidInjector objects, which
 * look up the instance's class in a map of subcomponent builders; the builder takes the instance
 * as a seed, and the built subcomponent fills its fields. Other views, adapters and the App itself
 * are filled by the public inject overloads, which delegate to private helpers that read the same
 * providers.
 */
package com.brisavio.caraandroidcore.app;
import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.res.Resources;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.App_MembersInjector;
import com.brisavio.caraandroidcore.app.initializers.AppInit;
import com.brisavio.caraandroidcore.app.initializers.AppInitializer;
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
import com.brisavio.caraandroidcore.data.GuestCheckoutManager;
import com.brisavio.caraandroidcore.data.GuestCheckoutManager_Factory;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.MenuManager_Factory;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager_Factory;
import com.brisavio.caraandroidcore.data.SalesforceManager;
import com.brisavio.caraandroidcore.data.SalesforceManager_Factory;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager_Factory;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager_Factory;
import com.brisavio.caraandroidcore.data.analytics.AnswersAnalyticsListener;
import com.brisavio.caraandroidcore.data.analytics.AnswersAnalyticsListener_Factory;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber_Factory;
import com.brisavio.caraandroidcore.data.analytics.FacebookAnalyticsListener;
import com.brisavio.caraandroidcore.data.analytics.FacebookAnalyticsListener_Factory;
import com.brisavio.caraandroidcore.data.analytics.FirebaseAnalyticsManager;
import com.brisavio.caraandroidcore.data.analytics.FirebaseAnalyticsManager_Factory;
import com.brisavio.caraandroidcore.data.analytics.GoogleAnalyticsListener;
import com.brisavio.caraandroidcore.data.analytics.GoogleAnalyticsListener_Factory;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.GlobalUtilities_Factory;
import com.brisavio.caraandroidcore.general.ImagePathHelper;
import com.brisavio.caraandroidcore.general.ImagePathHelper_Factory;
import com.brisavio.caraandroidcore.location.CaraLocationManager;
import com.brisavio.caraandroidcore.location.CaraLocationManager_Factory;
import com.brisavio.caraandroidcore.location.GPSTracker;
import com.brisavio.caraandroidcore.location.GPSTracker_Factory;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.DataManager_Factory;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.GiftCardManager_Factory;
import com.brisavio.caraandroidcore.manager.OrderAgainManager;
import com.brisavio.caraandroidcore.manager.OrderAgainManager_Factory;
import com.brisavio.caraandroidcore.manager.OrderUpdateManager;
import com.brisavio.caraandroidcore.manager.OrderUpdateManager_Factory;
import com.brisavio.caraandroidcore.manager.PaymentManager;
import com.brisavio.caraandroidcore.manager.PaymentManager_Factory;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.SceneCardManager_Factory;
import com.brisavio.caraandroidcore.manager.SharedPreferencesManager;
import com.brisavio.caraandroidcore.manager.SharedPreferencesManager_Factory;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager_Factory;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants_Factory;
import com.brisavio.caraandroidcore.manager.tenders.TenderManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderManager_Factory;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager_Factory;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.manager.user.LoginManager_Factory;
import com.brisavio.caraandroidcore.manager.user.MainPageMultiRequest;
import com.brisavio.caraandroidcore.manager.user.MainPageMultiRequest_Factory;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.manager.user.UserManager_Factory;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator_Factory;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository_Factory;
import com.brisavio.caraandroidcore.models.repositories.ProductConfigRepository;
import com.brisavio.caraandroidcore.models.repositories.ProductConfigRepository_Factory;
import com.brisavio.caraandroidcore.models.repositories.SelectedStoreRepository;
import com.brisavio.caraandroidcore.models.repositories.SelectedStoreRepository_Factory;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository_Factory;
import com.brisavio.caraandroidcore.models.repositories.TimeManager;
import com.brisavio.caraandroidcore.models.repositories.TimeManager_Factory;
import com.brisavio.caraandroidcore.network.APIManager;
import com.brisavio.caraandroidcore.network.APIManager_Factory;
import com.brisavio.caraandroidcore.network.APIProcessor;
import com.brisavio.caraandroidcore.network.APIProcessor_Factory;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.network.PromotionManager_Factory;
import com.brisavio.caraandroidcore.network.ValidateCouponRequest_Factory;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;
import com.brisavio.caraandroidcore.network.model_manager.UpdateCustomerDetailsRequest;
import com.brisavio.caraandroidcore.network.model_manager.UpdateCustomerDetailsRequest_Factory;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager_Factory;
import com.brisavio.caraandroidcore.network.request.AddCreditCardRequest;
import com.brisavio.caraandroidcore.network.request.AddCreditCardRequest_Factory;
import com.brisavio.caraandroidcore.network.request.AddGiftCardRequest;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest_Factory;
import com.brisavio.caraandroidcore.network.request.DeleteCreditCardRequest;
import com.brisavio.caraandroidcore.network.request.DeleteSceneCardRequest;
import com.brisavio.caraandroidcore.network.request.GetCategoryProductsRequest;
import com.brisavio.caraandroidcore.network.request.GetGiftCardBalanceRequest;
import com.brisavio.caraandroidcore.network.request.GetGiftCardsRequest;
import com.brisavio.caraandroidcore.network.request.GetGiftCardsRequest_Factory;
import com.brisavio.caraandroidcore.network.request.GetMenuCategoriesRequest;
import com.brisavio.caraandroidcore.network.request.GetOrderDetailsRequest;
import com.brisavio.caraandroidcore.network.request.GetOrderDetailsRequest_Factory;
import com.brisavio.caraandroidcore.network.request.GetOrderHistoryRequest;
import com.brisavio.caraandroidcore.network.request.GetOrderHistoryRequest_Factory;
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
import com.brisavio.caraandroidcore.network.request.LoginRequest;
import com.brisavio.caraandroidcore.network.request.LoginRequest_Factory;
import com.brisavio.caraandroidcore.network.request.SendUserFeedbackRequest;
import com.brisavio.caraandroidcore.network.request.SessionIdManager;
import com.brisavio.caraandroidcore.network.request.SessionIdManager_Factory;
import com.brisavio.caraandroidcore.network.request.SetOrderNameRequest;
import com.brisavio.caraandroidcore.network.request.SetPrimaryCreditCardRequest;
import com.brisavio.caraandroidcore.network.request.SetSceneCardRequest;
import com.brisavio.caraandroidcore.network.request.SetSceneCardRequest_Factory;
import com.brisavio.caraandroidcore.network.request.SubmitOrderRequest;
import com.brisavio.caraandroidcore.network.request.ValidateOrderRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest_Factory;
import com.brisavio.caraandroidcore.network.requests.HereGeoCodeRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager_Factory;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager_Factory;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager_MembersInjector;
import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.CaraLoginActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.DynamicLinkManager;
import com.brisavio.caraandroidcore.ui.DynamicLinkManager_Factory;
import com.brisavio.caraandroidcore.ui.GuestCheckoutActivity;
import com.brisavio.caraandroidcore.ui.GuestCheckoutActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.InitiateSessionManager;
import com.brisavio.caraandroidcore.ui.InitiateSessionManager_Factory;
import com.brisavio.caraandroidcore.ui.RegistrationActivity;
import com.brisavio.caraandroidcore.ui.RegistrationActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.ResetPasswordActivity;
import com.brisavio.caraandroidcore.ui.ResetPasswordActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.SplashActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredActivity;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredAdapter;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.AddAddressActivity;
import com.brisavio.caraandroidcore.ui.address.AddAddressActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.AddressListActivity;
import com.brisavio.caraandroidcore.ui.address.AddressListActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.AddressSearchAdapter;
import com.brisavio.caraandroidcore.ui.address.AddressSearchAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.SearchAddressActivity;
import com.brisavio.caraandroidcore.ui.address.SearchAddressActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.UpdateAddressActivity;
import com.brisavio.caraandroidcore.ui.address.UpdateAddressActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.base.BaseAddressActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.address.base.DeliveryAddressItemView;
import com.brisavio.caraandroidcore.ui.address.base.DeliveryAddressItemView_MembersInjector;
import com.brisavio.caraandroidcore.ui.base.BaseActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.base.base.BaseHeaderView;
import com.brisavio.caraandroidcore.ui.base.base.BaseHeaderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.caa.UpdateCaaCardActivity;
import com.brisavio.caraandroidcore.ui.caa.UpdateCaaCardActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.cart.CaaViewModel;
import com.brisavio.caraandroidcore.ui.cart.CaaViewModel_Factory;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.cart.CartActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.cart.CartAdapter;
import com.brisavio.caraandroidcore.ui.cart.CartAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.cart.CondimentManager_Factory;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager;
import com.brisavio.caraandroidcore.ui.cart.CreditsManager_Factory;
import com.brisavio.caraandroidcore.ui.cart.OrderViewModel;
import com.brisavio.caraandroidcore.ui.cart.OrderViewModel_Factory;
import com.brisavio.caraandroidcore.ui.cart.recommended_items.RecommendedPagerLayout;
import com.brisavio.caraandroidcore.ui.cart.recommended_items.RecommendedPagerLayout_MembersInjector;
import com.brisavio.caraandroidcore.ui.checkout.ChooseYourLoginActivity;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationAdapter;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationThankYouPickupHolderView;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationThankYouPickupHolderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationViewModel;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationViewModel_Factory;
import com.brisavio.caraandroidcore.ui.confirmation.FavouriteQuickHolderView;
import com.brisavio.caraandroidcore.ui.confirmation.FavouriteQuickHolderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository_Factory;
import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity;
import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.favourites.FavouritesActivity;
import com.brisavio.caraandroidcore.ui.feedback.CommentActivity;
import com.brisavio.caraandroidcore.ui.feedback.CommentActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.ManageGiftCardActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.ManageGiftCardActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyProfileAdapter;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyProfileAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.ProfileActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.ProfileActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateEmailActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateEmailActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdatePasswordActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdatePasswordActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateProfileActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateProfileActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateSceneCardActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateSceneCardActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fragments.settings.add_payment.AddPaymentOptionActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.MyPaymentSettingsHolderView;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.MyProfileHolderView;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.MyProfileHolderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.fte.ChooseYourLoginFragment;
import com.brisavio.caraandroidcore.ui.fte.ChooseYourLoginFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.fte.FTEAllowLocationFragment;
import com.brisavio.caraandroidcore.ui.fte.FTEAllowLocationFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.fte.PushNotificationFragment;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;
import com.brisavio.caraandroidcore.ui.manager.datetime.DateTimeDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.datetime.DateTimeDialogFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.manager.scene_card.SceneCardDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.scene_card.SceneCardDialogFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.manager.text_input_dialog.PhoneNumberDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.text_input_dialog.PhoneNumberDialogFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.menu_category.MainAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_category.MainAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.menu_category.QuickOrderPagerAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_category.QuickOrderPagerAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.menu_item.MenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.MenuItemActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.MenuItemAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.MenuItemAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.SectionedMenuItemsAdapter;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.SectionedMenuItemsAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.order_details_header.OrderDetailsFragment;
import com.brisavio.caraandroidcore.ui.menu.order_details_header.OrderDetailsFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.PreSelectionHelper;
import com.brisavio.caraandroidcore.ui.menu.product.PreSelectionHelper_Factory;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.ProductFragment;
import com.brisavio.caraandroidcore.ui.menu.product.ProductFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.ProductHeaderView;
import com.brisavio.caraandroidcore.ui.menu.product.ProductHeaderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.ProductViewModel;
import com.brisavio.caraandroidcore.ui.menu.product.ProductViewModel_Factory;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderManager;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderManager_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerImageFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerImageFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerOptionsFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerOptionsFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerView;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerView_MembersInjector;
import com.brisavio.caraandroidcore.ui.nutrition_tag.NutritionTagView;
import com.brisavio.caraandroidcore.ui.nutrition_tag.NutritionTagView_MembersInjector;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.order.OrderSetupViewModel;
import com.brisavio.caraandroidcore.ui.order.OrderSetupViewModel_Factory;
import com.brisavio.caraandroidcore.ui.order_history.OrderHistoryActivity;
import com.brisavio.caraandroidcore.ui.order_history.OrdersAdapter;
import com.brisavio.caraandroidcore.ui.order_history.OrdersAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.order_history.OrdersChildAdapter;
import com.brisavio.caraandroidcore.ui.order_history.OrdersChildAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment;
import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.payment.ChildGiftCardViewHolder_Factory;
import com.brisavio.caraandroidcore.ui.payment.ChildSelectPaymentViewHolder;
import com.brisavio.caraandroidcore.ui.payment.ChildSelectPaymentViewHolder_Factory;
import com.brisavio.caraandroidcore.ui.payment.GroupTotalsHolderView_Factory;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.payment.PaymentAdapter;
import com.brisavio.caraandroidcore.ui.payment.PaymentAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.payment.PaymentCombineManager;
import com.brisavio.caraandroidcore.ui.payment.PaymentCombineManager_Factory;
import com.brisavio.caraandroidcore.ui.payment.SceneCardStatusGroupView;
import com.brisavio.caraandroidcore.ui.payment.SceneCardStatusGroupView_MembersInjector;
import com.brisavio.caraandroidcore.ui.search.SearchActivity;
import com.brisavio.caraandroidcore.ui.search.SearchActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager;
import com.brisavio.caraandroidcore.ui.stores.AutoCompleteAndPlacesManager_Factory;
import com.brisavio.caraandroidcore.ui.stores.StoreActivity;
import com.brisavio.caraandroidcore.ui.stores.StoreActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.StoreHolderView;
import com.brisavio.caraandroidcore.ui.stores.StoreHolderView_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.StoreListFragment;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker;
import com.brisavio.caraandroidcore.ui.stores.StoreListLocationTracker_Factory;
import com.brisavio.caraandroidcore.ui.stores.StoreListViewAdapter;
import com.brisavio.caraandroidcore.ui.stores.StoreListViewAdapter_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.StoreListViewModel;
import com.brisavio.caraandroidcore.ui.stores.StoreListViewModel_Factory;
import com.brisavio.caraandroidcore.ui.stores.StoreMapFragment;
import com.brisavio.caraandroidcore.ui.stores.StoreMapFragment_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailActivity;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailActivity_MembersInjector;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailCell;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailCell_MembersInjector;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel_Factory;
import com.brisavio.caraandroidcore.viewmodel.RecipeViewModelFactory;
import com.brisavio.caraandroidcore.viewmodel.RecipeViewModelFactory_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Implements AppComponent. The suppressed unchecked warnings come from the raw Provider casts that
 * put typed providers into the injector and view-model maps, and from the four raw Provider
 * fields. Every nested subcomponent class is an inner, non-static class, so it can read this
 * component's provider fields directly. Builder is static because it runs before any component
 * exists.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set in initialize2 to a MapProviderFactory with seven view-model classes as keys. Its values
   * are providers rather than built models, so RecipeViewModelFactory can create a model only when
   * that class is requested. recipeViewModelFactoryProvider is built on top of this field, so it
   * must be assigned first.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached factory shared by every screen that receives a view-model factory: cart, payment,
   * confirmation, order setup, store, login and the product and burger fragments. All of them
   * resolve models through the same seven-entry map.
   */
  private Provider<RecipeViewModelFactory> recipeViewModelFactoryProvider;

  /**
   * Cached SalesforceManager with no dependencies. The login request, every RegistrationRequest,
   * FTE screens, the profile holder view and MainActivity all receive this one instance.
   */
  private Provider<SalesforceManager> salesforceManagerProvider;

  /**
   * Cached repository built from brand, description generator, current order manager, the uncached
   * menu provider, the pre-selection helper and the product details request. ProductViewModel is
   * its only consumer in this class.
   */
  private Provider<ProductConfigRepository> productConfigRepositoryProvider;

  /**
   * Cached, so every lookup of ProductViewModel through the view-model map returns the same object
   * for the life of the component.
   */
  private Provider<ProductViewModel> productViewModelProvider;

  /**
   * Cached, so CaaViewModel resolves to one instance. It is built over the user manager, the
   * current order manager and the uncached promotion provider.
   */
  private Provider<CaaViewModel> caaViewModelProvider;

  /**
   * Cached OrderViewModel whose only dependency is the validate-order manager.
   */
  private Provider<OrderViewModel> orderViewModelProvider;

  /**
   * Cached repository shared by StoreListRepository, OrderSetupRepository and OrderSetupViewModel,
   * so all three see the same object.
   */
  private Provider<SelectedStoreRepository> selectedStoreRepositoryProvider;

  /**
   * Cached and built with no dependencies. It is one of the seven view-model map entries.
   */
  private Provider<StoreListViewModel> storeListViewModelProvider;

  /**
   * Cached repository with seven dependencies. The order-again manager, both order-setup and
   * confirmation view models, and several store screens read this instance.
   */
  private Provider<StoreListRepository> storeListRepositoryProvider;

  /**
   * Cached. It is read by OrderSetupViewModel, DateTimeDialogFragment and OrderDetailsFragment, so
   * all three share one repository.
   */
  private Provider<OrderSetupRepository> orderSetupRepositoryProvider;

  /**
   * Cached view model built from the store list, order setup and selected store repositories plus
   * the user manager.
   */
  private Provider<OrderSetupViewModel> orderSetupViewModelProvider;

  /**
   * Cached manager built on the scene card manager. PaymentViewModel, PaymentAdapter and the gift
   * card and totals holders all receive this same instance.
   */
  private Provider<PaymentCombineManager> paymentCombineManagerProvider;

  /**
   * Cached, so the PaymentViewModel reached through the view-model map is the same object that is
   * handed directly to PaymentAdapter and to the child view holders.
   */
  private Provider<PaymentViewModel> paymentViewModelProvider;

  /**
   * Cached repository over the order details request, system parameters and credits.
   * OrdersAdapter, MainAdapter, CartActivity and ConfirmationViewModel share it.
   */
  private Provider<OrdersRepository> ordersRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, unlike the other six map entries. Each request for
   * ConfirmationViewModel through this provider builds a new instance.
   */
  private Provider<ConfirmationViewModel> confirmationViewModelProvider;

  /**
   * Brand comes from AppModule and is cached. It is injected into many screens and is a dependency
   * of VisionMaxRequestManager, TimeManager and ProductConfigRepository.
   */
  private Provider<Brand> providesBrandProvider;

  /**
   * Raw Provider, so get() yields Object. It is unscoped and only feeds promotionManagerProvider.
   * getPromotionManager() builds its own coupon request through getValidateCouponRequest().
   */
  private Provider validateCouponRequestProvider;

  /**
   * Unscoped provider that feeds only createSessionRequestProvider and
   * initiateSessionManagerProvider. Screens that need analytics get a separate instance from
   * getAnalyticsManager(), which shares the cached listeners.
   */
  private Provider<AnalyticsManager> analyticsManagerProvider;

  private Provider<GoogleAnalyticsListener> googleAnalyticsListenerProvider;

  private Provider<FacebookAnalyticsListener> facebookAnalyticsListenerProvider;

  private Provider<AnswersAnalyticsListener> answersAnalyticsListenerProvider;

  private Provider<FirebaseAnalyticsManager> firebaseAnalyticsManagerProvider;

  /**
   * Raw provider for the Firebase initializer. getSetOfAppInit casts its result to AppInit before
   * adding it.
   */
  private Provider firebaseInitProvider;

  /**
   * Cached; it depends on the current order manager. SystemParametersManager, the user request
   * managers, the scene card setter and several screens read it.
   */
  private Provider<CallCenterNumber> callCenterNumberProvider;

  /**
   * Raw provider for the Salesforce initializer, cast to AppInit in getSetOfAppInit.
   */
  private Provider salesforceInitProvider;

  private Provider<CrashlyticsInit> crashlyticsInitProvider;

  private Provider<FacebookAppInit> facebookAppInitProvider;

  /**
   * Holds the Fresco initializer under the AppInit type. It is assigned through a raw cast of
   * FrescoInit_Factory in initialize.
   */
  private Provider<AppInit> providesFrescoInitProvider;

  /**
   * Unscoped; used only by InitiateSessionManager's factory. Login, reset-password and
   * choose-your-login screens instead get their own LoginManager from getLoginManager().
   */
  private Provider<LoginManager> loginManagerProvider;

  private Provider<PaymentManager> paymentManagerProvider;

  private Provider<GuestCheckoutManager> guestCheckoutManagerProvider;

  /**
   * Cached generator shared by the product fragment, cart adapter, confirmation adapter and order
   * child adapter.
   */
  private Provider<DescriptionGenerator> descriptionGeneratorProvider;

  private Provider<FlowManager> flowManagerProvider;

  /**
   * Root of the network chain. It depends only on the session id manager and the application
   * context, and APIProcessor, VisionMaxRequestManager, SystemParametersManager and the geocode
   * request all build on it.
   */
  private Provider<APIManager> aPIManagerProvider;

  private Provider<GPSTracker> gPSTrackerProvider;

  /**
   * Cached UserManager with seven dependencies. It is the most widely injected user-facing object
   * in the graph.
   */
  private Provider<UserManager> userManagerProvider;

  private Provider<OrderHistoryManager> orderHistoryManagerProvider;

  /**
   * Cached CurrentOrderManager. Nearly every manager, repository and screen here reads this one
   * instance, so any state it holds is shared across the app.
   */
  private Provider<CurrentOrderManager> currentOrderManagerProvider;

  /**
   * Unscoped: each get() builds a new CaloriesManager over the shared current order manager.
   * DataManager and DescriptionGenerator receive it through this provider.
   */
  private Provider<CaloriesManager> caloriesManagerProvider;

  private Provider<VisionMaxRequestManager> visionMaxRequestManagerProvider;

  /**
   * Cached, unlike most request providers, so InitiateSessionManager's LoginManager and the
   * screens' LoginManagers share one LoginRequest.
   */
  private Provider<LoginRequest> loginRequestProvider;

  /**
   * First provider assigned. The API manager, API processor, session request, login request and
   * session initiation all depend on this cached SessionIdManager.
   */
  private Provider<SessionIdManager> sessionIdManagerProvider;

  private Provider<GetSceneCardRequest> getSceneCardRequestProvider;

  private Provider<GetSceneCardBalanceRequest> getSceneCardBalanceRequestProvider;

  private Provider<SetSceneCardRequest> setSceneCardRequestProvider;

  private Provider<CreateSessionRequest> createSessionRequestProvider;

  private Provider<GetOrderDetailsRequest> getOrderDetailsRequestProvider;

  private Provider<UpdateCustomerDetailsRequest> updateCustomerDetailsRequestProvider;

  private Provider<GetStoreDetailsRequest> getStoreDetailsRequestProvider;

  private Provider<GetStoreListRequest> getStoreListRequestProvider;

  private Provider<GetProductDetailsRequest> getProductDetailsRequestProvider;

  private Provider<GetOrderHistoryRequest> getOrderHistoryRequestProvider;

  private Provider<GetGiftCardsRequest> getGiftCardsRequestProvider;

  private Provider<GetPromotionRequest> getPromotionRequestProvider;

  private Provider<ValidateOrderManager> validateOrderManagerProvider;

  /**
   * Unscoped; consumed only by the UserManager and LoginManager factories. Screens receive
   * separate UserRequestManagers built by getUserRequestManager().
   */
  private Provider<UserRequestManager> userRequestManagerProvider;

  private Provider<OrderUpdateManager> orderUpdateManagerProvider;

  private Provider<CreditCardManager> creditCardManagerProvider;

  /**
   * Cached Resources from AppModule. It is used by gift card balance requests, the geocode
   * request, order updates, PaymentViewModel, the totals holder and StoreHolderView.
   */
  private Provider<Resources> providesApplicationResourcesProvider;

  /**
   * Cached application Context from AppModule. The API manager, shared preferences, GPS tracker,
   * data manager, analytics listener and dynamic link manager depend on it.
   */
  private Provider<Context> providesApplicationContextProvider;

  private Provider<SceneCardManager> sceneCardManagerProvider;

  private Provider<SharedPreferencesManager> sharedPreferencesManagerProvider;

  /**
   * Cached APIProcessor built from the API manager and the session id manager. Almost every
   * request object here takes it as its first argument.
   */
  private Provider<APIProcessor> aPIProcessorProvider;

  /**
   * Unscoped. OrderSetupRepository gets its GlobalUtilities through this provider, while fragments
   * get a separate instance from getGlobalUtilities().
   */
  private Provider<GlobalUtilities> globalUtilitiesProvider;

  /**
   * Cached SystemParametersManager. It depends on APIManager, CallCenterNumber and APIProcessor,
   * and repositories, requests and many screens read it.
   */
  private Provider<SystemParametersManager> systemParametersManagerProvider;

  private Provider<TimeManager> timeManagerProvider;

  /**
   * Unscoped PromotionManager provider used by four cached consumers. Adapters get their own
   * instances from getPromotionManager().
   */
  private Provider<PromotionManager> promotionManagerProvider;

  /**
   * Raw provider for the condiment manager, cached through DoubleCheck. CartAdapter is its only
   * injection target.
   */
  private Provider condimentManagerProvider;

  /**
   * Unscoped: ProductConfigRepository uses this provider, and getMenuManager() builds separate
   * instances for screens and adapters.
   */
  private Provider<MenuManager> menuManagerProvider;

  private Provider<CaraLocationManager> caraLocationManagerProvider;

  private Provider<PreSelectionHelper> preSelectionHelperProvider;

  private Provider<GiftCardManager> giftCardManagerProvider;

  private Provider<TenderManager> tenderManagerProvider;

  private Provider<AutoCompleteAndPlacesManager> autoCompleteAndPlacesManagerProvider;

  private Provider<CreditsManager> creditsManagerProvider;

  /**
   * Cached tracker with no dependencies. The store list repository, store adapters and cells,
   * store and order setup activities, and the store map fragment share it.
   */
  private Provider<StoreListLocationTracker> storeListLocationTrackerProvider;

  private Provider<FirebasePushNotificationManager> firebasePushNotificationManagerProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<MainPageMultiRequest> mainPageMultiRequestProvider;

  private Provider<OrderAgainManager> orderAgainManagerProvider;

  private Provider<ImagePathHelper> imagePathHelperProvider;

  /**
   * Cached. It is built after login, session, promotion and analytics providers, and is read by
   * the splash screen, the push manager and DynamicLinkManager.
   */
  private Provider<InitiateSessionManager> initiateSessionManagerProvider;

  /**
   * InstanceFactory over the App passed to the builder. It exists so FirebaseAnalyticsManager's
   * factory can receive the application as a Provider.
   */
  private Provider<App> applicationProvider;

  /**
   * These 48 builder-provider fields, 37 for activities and 11 for fragments, are filled in
   * initialize with anonymous providers. Each get() returns a new builder, so a seed stored in one
   * builder never leaks into another injection.
   */
  private Provider<ActivityModule.SplashScreenSubcomponent.Builder>
      splashScreenSubcomponentBuilderProvider;

  private Provider<ActivityModule.ProductConfigSub.Builder> productConfigSubBuilderProvider;

  private Provider<ActivityModule.CartActivitySub.Builder> cartActivitySubBuilderProvider;

  private Provider<ActivityModule.CommentActivitySub.Builder> commentActivitySubBuilderProvider;

  private Provider<ActivityModule.MenuItemActivitySub.Builder> menuItemActivitySubBuilderProvider;

  private Provider<ActivityModule.SectionedMenuItemSub.Builder> sectionedMenuItemSubBuilderProvider;

  private Provider<ActivityModule.FTEActivitySub.Builder> fTEActivitySubBuilderProvider;

  private Provider<ActivityModule.MainSub.Builder> mainSubBuilderProvider;

  private Provider<ActivityModule.FavouritesActivitySub.Builder> favouritesActivitySubBuilderProvider;

  private Provider<ActivityModule.ActionRequiredActivitySub.Builder>
      actionRequiredActivitySubBuilderProvider;

  private Provider<ActivityModule.OrderHistoryActivitySub.Builder>
      orderHistoryActivitySubBuilderProvider;

  private Provider<ActivityModule.MyProfileSub.Builder> myProfileSubBuilderProvider;

  private Provider<ActivityModule.UpdateProfileActivitySub.Builder>
      updateProfileActivitySubBuilderProvider;

  private Provider<ActivityModule.UpdateEmailActivitySub.Builder> updateEmailActivitySubBuilderProvider;

  private Provider<ActivityModule.UpdateSceneCardActivitySub.Builder>
      updateSceneCardActivitySubBuilderProvider;

  private Provider<ActivityModule.MyGiftCardListActivitySub.Builder>
      myGiftCardListActivitySubBuilderProvider;

  private Provider<ActivityModule.UpdateCaaCardActivitySub.Builder>
      updateCaaCardActivitySubBuilderProvider;

  private Provider<ActivityModule.PaymentActivitySub.Builder> paymentActivitySubBuilderProvider;

  private Provider<ActivityModule.AddPaymentOptionActivitySub.Builder>
      addPaymentOptionActivitySubBuilderProvider;

  private Provider<ActivityModule.MyPaymentListActivitySub.Builder>
      myPaymentListActivitySubBuilderProvider;

  private Provider<ActivityModule.CreditCardActivitySub.Builder> creditCardActivitySubBuilderProvider;

  private Provider<ActivityModule.UpdatePasswordActivitySub.Builder>
      updatePasswordActivitySubBuilderProvider;

  private Provider<ActivityModule.AddressListSub.Builder> addressListSubBuilderProvider;

  private Provider<ActivityModule.SearchAddressActivitySub.Builder>
      searchAddressActivitySubBuilderProvider;

  private Provider<ActivityModule.UpdateAddressActivitySub.Builder>
      updateAddressActivitySubBuilderProvider;

  private Provider<ActivityModule.GuestCheckoutActivitySub.Builder>
      guestCheckoutActivitySubBuilderProvider;

  private Provider<ActivityModule.ResetPasswordActivitySub.Builder>
      resetPasswordActivitySubBuilderProvider;

  private Provider<ActivityModule.SearchActivitySub.Builder> searchActivitySubBuilderProvider;

  private Provider<ActivityModule.ManageGiftCardActivitySub.Builder>
      manageGiftCardActivitySubBuilderProvider;

  private Provider<ActivityModule.RegistrationActivitySub.Builder>
      registrationActivitySubBuilderProvider;

  private Provider<ActivityModule.CaraLoginActivitySub.Builder> caraLoginActivitySubBuilderProvider;

  private Provider<ActivityModule.ChooseYourLoginActivitySub.Builder>
      chooseYourLoginActivitySubBuilderProvider;

  private Provider<ActivityModule.OrderSetupSub.Builder> orderSetupSubBuilderProvider;

  private Provider<ActivityModule.FindAStoreActivitySub.Builder> findAStoreActivitySubBuilderProvider;

  private Provider<ActivityModule.StoreDetailActivitySub.Builder> storeDetailActivitySubBuilderProvider;

  private Provider<ActivityModule.ConfirmationActivitySub.Builder>
      confirmationActivitySubBuilderProvider;

  private Provider<ActivityModule.AddAddressActivitySub.Builder>
      addAddressActivitySubBuilderProvider;

  /**
   * Fragment builder providers start here. Each is keyed by a fragment class in the injector map
   * and reached when a fragment asks its host for injection.
   */
  private Provider<FragmentModule.ProductFragmentSub.Builder> productFragmentSubBuilderProvider;

  private Provider<FragmentModule.BurgerOptionsFragmentSub.Builder>
      burgerOptionsFragmentSubBuilderProvider;

  private Provider<FragmentModule.BurgerBuilderFragmentSub.Builder>
      burgerBuilderFragmentSubBuilderProvider;

  private Provider<FragmentModule.BurgerImageFragmentSub.Builder>
      burgerImageFragmentSubBuilderProvider;

  private Provider<FragmentModule.ChooseYourLoginFragmentSub.Builder>
      chooseYourLoginFragmentSubBuilderProvider;

  private Provider<FragmentModule.OrdersFragmentSub.Builder> ordersFragmentSubBuilderProvider;

  private Provider<FragmentModule.OrderDetailsFragmentSub.Builder>
      orderDetailsFragmentSubBuilderProvider;

  private Provider<FragmentModule.FTEAllowLocationFragmentSub.Builder>
      fTEAllowLocationFragmentSubBuilderProvider;

  private Provider<FragmentModule.StoreMapFragmentSub.Builder> storeMapFragmentSubBuilderProvider;

  private Provider<FragmentModule.StoreListFragmentSub.Builder> storeListFragmentSubBuilderProvider;

  private Provider<FragmentModule.PushNotificationFragmentSub.Builder>
      pushNotificationFragmentSubBuilderProvider;

  /**
   * Kept so getAppInitializer can pass the App to AppInitializer. The constructor assigns it
   * before initialize runs.
   */
  private final App application;

  /**
   * Private so the only way in is Builder.build(), which has already checked that both arguments
   * are non-null.
   */
  private DaggerAppComponent(AppModule appModuleParam, App applicationParam) {
    this.application = applicationParam;
    // Runs before initialize2 because initialize2 reads providers assigned here, such as
    // storeListRepositoryProvider and userManagerProvider. Swapping the two calls would pass null
    // providers into factories.
    initialize(appModuleParam, applicationParam);
    initialize2(appModuleParam, applicationParam);
  }

  /**
   * Returns a new Builder each call. Both appModule and application must be set on it before
   * build(), or build() throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new SetOrderNameRequest per call over the cached VisionMax request manager and API
   * processor. FavouriteQuickHolderView is its only user.
   */
  private SetOrderNameRequest getSetOrderNameRequest() {
    return new SetOrderNameRequest(
        visionMaxRequestManagerProvider.get(), aPIProcessorProvider.get());
  }

  /**
   * Builds an unscoped MenuManager per call from five cached dependencies, in the same argument
   * order as menuManagerProvider. Screens and adapters each receive their own MenuManager, but all
   * of them share the dependencies inside it.
   */
  private MenuManager getMenuManager() {
    return MenuManager_Factory.newMenuManager(
        currentOrderManagerProvider.get(),
        visionMaxRequestManagerProvider.get(),
        systemParametersManagerProvider.get(),
        aPIProcessorProvider.get(),
        getProductDetailsRequestProvider.get());
  }

  /*
   * Dagger component that wires the app together: injector maps for activities and fragments,
   * the app initializers, and the request, manager and analytics objects.
   */

  // Maps each injectable activity and fragment class to the builder of its subcomponent.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
    // Holds 48 entries, 37 activities followed by 11 fragments, and the presize argument of 48
    // matches that count, so keep the two in step when a screen is added or removed. The raw
    // (Provider) casts are needed because Java generics are invariant: a Provider of a specific
    // Builder type is not a Provider<AndroidInjector.Factory<?>>. A new map is built on every
    // call.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(48).put(SplashActivity.class, (Provider) splashScreenSubcomponentBuilderProvider).put(FTEActivity.class, (Provider) fTEActivitySubBuilderProvider).put(CreditCardAddActivity.class, (Provider) creditCardActivitySubBuilderProvider).put(ProfileActivity.class, (Provider) myProfileSubBuilderProvider).put(AddressListActivity.class, (Provider) addressListSubBuilderProvider).put(UpdateAddressActivity.class, (Provider) updateAddressActivitySubBuilderProvider).put(MainActivity.class, (Provider) mainSubBuilderProvider).put(RegistrationActivity.class, (Provider) registrationActivitySubBuilderProvider).put(GuestCheckoutActivity.class, (Provider) guestCheckoutActivitySubBuilderProvider).put(OrderSetupActivity.class, (Provider) orderSetupSubBuilderProvider).put(UpdateProfileActivity.class, (Provider) updateProfileActivitySubBuilderProvider).put(UpdatePasswordActivity.class, (Provider) updatePasswordActivitySubBuilderProvider).put(MenuItemActivity.class, (Provider) menuItemActivitySubBuilderProvider).put(SectionedMenuItemActivity.class, (Provider) sectionedMenuItemSubBuilderProvider).put(ProductConfigActivity.class, (Provider) productConfigSubBuilderProvider).put(CartActivity.class, (Provider) cartActivitySubBuilderProvider).put(StoreActivity.class, (Provider) findAStoreActivitySubBuilderProvider).put(PaymentActivity.class, (Provider) paymentActivitySubBuilderProvider).put(StoreDetailActivity.class, (Provider) storeDetailActivitySubBuilderProvider).put(UpdateSceneCardActivity.class, (Provider) updateSceneCardActivitySubBuilderProvider).put(UpdateCaaCardActivity.class, (Provider) updateCaaCardActivitySubBuilderProvider).put(CreditCardListActivity.class, (Provider) myPaymentListActivitySubBuilderProvider).put(ChooseYourLoginActivity.class, (Provider) chooseYourLoginActivitySubBuilderProvider).put(ConfirmationActivity.class, (Provider) confirmationActivitySubBuilderProvider).put(OrderHistoryActivity.class, (Provider) orderHistoryActivitySubBuilderProvider).put(FavouritesActivity.class, (Provider) favouritesActivitySubBuilderProvider).put(SearchActivity.class, (Provider) searchActivitySubBuilderProvider).put(ResetPasswordActivity.class, (Provider) resetPasswordActivitySubBuilderProvider).put(ManageGiftCardActivity.class, (Provider) manageGiftCardActivitySubBuilderProvider).put(MyGiftCardsActivity.class, (Provider) myGiftCardListActivitySubBuilderProvider).put(ActionRequiredActivity.class, (Provider) actionRequiredActivitySubBuilderProvider).put(CommentActivity.class, (Provider) commentActivitySubBuilderProvider).put(UpdateEmailActivity.class, (Provider) updateEmailActivitySubBuilderProvider).put(CaraLoginActivity.class, (Provider) caraLoginActivitySubBuilderProvider).put(SearchAddressActivity.class, (Provider) searchAddressActivitySubBuilderProvider).put(AddPaymentOptionActivity.class, (Provider) addPaymentOptionActivitySubBuilderProvider).put(AddAddressActivity.class, (Provider) addAddressActivitySubBuilderProvider).put(ChooseYourLoginFragment.class, (Provider) chooseYourLoginFragmentSubBuilderProvider).put(PushNotificationFragment.class, (Provider) pushNotificationFragmentSubBuilderProvider).put(OrderDetailsFragment.class, (Provider) orderDetailsFragmentSubBuilderProvider).put(StoreListFragment.class, (Provider) storeListFragmentSubBuilderProvider).put(BurgerBuilderFragment.class, (Provider) burgerBuilderFragmentSubBuilderProvider).put(OrdersFragment.class, (Provider) ordersFragmentSubBuilderProvider).put(BurgerOptionsFragment.class, (Provider) burgerOptionsFragmentSubBuilderProvider).put(ProductFragment.class, (Provider) productFragmentSubBuilderProvider).put(BurgerImageFragment.class, (Provider) burgerImageFragmentSubBuilderProvider).put(FTEAllowLocationFragment.class, (Provider) fTEAllowLocationFragmentSubBuilderProvider).put(StoreMapFragment.class, (Provider) storeMapFragmentSubBuilderProvider).build();
  }

  /**
   * All five framework-type injectors and the support-fragment one are built from the same
   * 48-entry class map with an empty string-keyed map. Each call rebuilds the map and a new
   * DispatchingAndroidInjector, so callers never share an injector. A class absent from the map
   * has no builder here to inject it.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Same map as the activity injector: the generic type is not checked at run time, so this
   * receiver injector holds activity and fragment keys and no BroadcastReceiver entries.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Injector for framework android.app.Fragment instances. It is set as the framework fragment
   * injector on the App and on every activity injected through a subcomponent.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Built like the others from the shared class map, which has no Service entries. It is set on
   * the App by injectApp.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Built like the others from the shared class map, which has no ContentProvider entries. It is
   * set on the App by injectApp.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Collects the five cached initializers into a Set sized for five. Because the result is a Set,
   * the add order here is not an order AppInitializer can rely on, and two equal initializers
   * would collapse into one. The two raw providers need the AppInit casts.
   */
  private Set<AppInit> getSetOfAppInit() {
    return SetBuilder.<AppInit>newSetBuilder(5).add(facebookAppInitProvider.get()).add((AppInit) firebaseInitProvider.get()).add((AppInit) salesforceInitProvider.get()).add(crashlyticsInitProvider.get()).add(providesFrescoInitProvider.get()).build();
  }

  /**
   * New AppInitializer per call over the initializer set and the App field. injectApp is its only
   * caller.
   */
  private AppInitializer getAppInitializer() {
    return new AppInitializer(getSetOfAppInit(), application);
  }

  /**
   * New request per call, built from the cached API processor and system parameters. It matches
   * what updateCustomerDetailsRequestProvider would produce.
   */
  private UpdateCustomerDetailsRequest getUpdateCustomerDetailsRequest() {
    return new UpdateCustomerDetailsRequest(aPIProcessorProvider.get(), systemParametersManagerProvider.get());
  }

  /**
   * Builds a new UserRequestManager per call with a fresh GetStoreDetailsRequest and a fresh
   * UpdateCustomerDetailsRequest. The other four arguments are cached singletons. The argument
   * order matches userRequestManagerProvider's factory, so the two paths build equivalent objects.
   */
  private UserRequestManager getUserRequestManager() {
    return new UserRequestManager(visionMaxRequestManagerProvider.get(), callCenterNumberProvider.get(), providesGetStoreDetailsRequest(), aPIManagerProvider.get(), aPIProcessorProvider.get(), getUpdateCustomerDetailsRequest());
  }

  /**
   * Support-library Fragment injector over the same class map. Every activity subcomponent sets it
   * as the supportFragmentInjector, and every fragment sets it as its child fragment injector, so
   * fragments nested at any depth resolve through the same builders.
   */
  private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfFragment2(
      ) {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * New CaloriesManager per call over the shared CurrentOrderManager. Burger, menu, search and
   * recommended views each get their own instance.
   */
  private CaloriesManager getCaloriesManager() {
    return CaloriesManager_Factory.newCaloriesManager(currentOrderManagerProvider.get());
  }

  /**
   * New gift card balance request per call, built from the API processor and the application
   * Resources.
   */
  private GetGiftCardBalanceRequest getGetGiftCardBalanceRequest() {
    return new GetGiftCardBalanceRequest(aPIProcessorProvider.get(), providesApplicationResourcesProvider.get());
  }

  /**
   * Builds a child view holder over the cached PaymentViewModel and Brand, so holders built for
   * different adapters still share one view model.
   */
  private ChildSelectPaymentViewHolder getChildSelectPaymentViewHolder() {
    return ChildSelectPaymentViewHolder_Factory.newChildSelectPaymentViewHolder(paymentViewModelProvider.get(), providesBrandProvider.get());
  }

  /**
   * Typed as Object because only the factory call is used. It is built over the same cached
   * PaymentViewModel and PaymentCombineManager that PaymentAdapter also receives.
   */
  private Object getChildGiftCardViewHolder() {
    return ChildGiftCardViewHolder_Factory.newChildGiftCardViewHolder(paymentViewModelProvider.get(), paymentCombineManagerProvider.get());
  }

  private AddGiftCardRequest getAddGiftCardRequest() {
    return new AddGiftCardRequest(visionMaxRequestManagerProvider.get(), aPIProcessorProvider.get());
  }

  /**
   * Typed as Object like the gift card holder. It is built from the shared payment view model,
   * combine manager and Resources.
   */
  private Object getGroupTotalsHolderView() {
    return GroupTotalsHolderView_Factory.newGroupTotalsHolderView(paymentViewModelProvider.get(), paymentCombineManagerProvider.get(), providesApplicationResourcesProvider.get());
  }

  private GetPromotionRequest getGetPromotionRequest() {
    return new GetPromotionRequest(aPIProcessorProvider.get());
  }

  /**
   * Returned as Object because the request type is used only through its factory. It is created
   * fresh for each PromotionManager built by getPromotionManager().
   */
  private Object getValidateCouponRequest() {
    return ValidateCouponRequest_Factory.newValidateCouponRequest(aPIProcessorProvider.get());
  }

  /**
   * New PromotionManager per call, holding a new promotion request and a new coupon request. The
   * user manager, current order manager and product details request inside it are cached
   * singletons.
   */
  private PromotionManager getPromotionManager() {
    return PromotionManager_Factory.newPromotionManager(userManagerProvider.get(), currentOrderManagerProvider.get(), currentOrderManagerProvider.get(), getGetPromotionRequest(), getProductDetailsRequestProvider.get(), getValidateCouponRequest());
  }

  private SetPrimaryCreditCardRequest getSetPrimaryCreditCardRequest() {
    return new SetPrimaryCreditCardRequest(aPIProcessorProvider.get(), visionMaxRequestManagerProvider.get());
  }

  /**
   * New request per call over the API processor and the cached CreditCardManager. It is used by
   * the credit card list adapter and the add-card activity.
   */
  private DeleteCreditCardRequest getDeleteCreditCardRequest() {
    return new DeleteCreditCardRequest(aPIProcessorProvider.get(), creditCardManagerProvider.get());
  }

  /**
   * New CardRequestManager per call over the VisionMax request manager and the API processor. Gift
   * card, CAA card, guest checkout and registration screens receive their own.
   */
  private CardRequestManager getCardRequestManager() {
    return new CardRequestManager(visionMaxRequestManagerProvider.get(), aPIProcessorProvider.get());
  }

  /**
   * Builds a separate AnalyticsManager per call. The four listeners and CurrentOrderManager inside
   * it are cached, so every copy reports to the same listener instances.
   */
  private AnalyticsManager getAnalyticsManager() {
    return AnalyticsManager_Factory.newAnalyticsManager(facebookAnalyticsListenerProvider.get(), googleAnalyticsListenerProvider.get(), answersAnalyticsListenerProvider.get(), currentOrderManagerProvider.get(), firebaseAnalyticsManagerProvider.get());
  }

  /**
   * New CreateSessionRequest per call. It also builds its own AnalyticsManager through
   * getAnalyticsManager().
   */
  private CreateSessionRequest getCreateSessionRequest() {
    return new CreateSessionRequest(aPIProcessorProvider.get(), sessionIdManagerProvider.get(), getAnalyticsManager());
  }

  /**
   * Builds a separate LoginManager for each login, reset-password or choose-your-login injection.
   * The dependencies inside it come from the component's providers.
   */
  private LoginManager getLoginManager() {
    // All seven dependencies come from providers, and the order of the arguments must match the
    // LoginManager constructor.
    return new LoginManager(loginRequestProvider.get(), userManagerProvider.get(), giftCardManagerProvider.get(), sceneCardManagerProvider.get(), mainPageMultiRequestProvider.get(), creditsManagerProvider.get(), userRequestManagerProvider.get());
  }

  /**
   * New GlobalUtilities per call over the cached system parameters. OrderDetailsFragment and
   * ChooseYourLoginFragment each get one.
   */
  private GlobalUtilities getGlobalUtilities() {
    return new GlobalUtilities(systemParametersManagerProvider.get());
  }


  /**
   * Assigns the first group of providers. Each factory's create call captures the Provider objects
   * passed to it, so a provider must be assigned before any line that passes it on; moving a line
   * above its dependencies would leave that factory holding null until its first get() fails. No
   * managers are created here, since DoubleCheck and the factories only build objects on the first
   * get().
   */
  private void initialize(final AppModule appModuleParam, final App appParam) {
    // Assigned first because the API manager, API processor, login request, session request and
    // session initiation all take it.
    this.sessionIdManagerProvider = DoubleCheck.provider(SessionIdManager_Factory.create());
    // The application Context comes from the AppModule given to the builder. DoubleCheck makes the
    // module's provide method run at most once.
    this.providesApplicationContextProvider = DoubleCheck.provider(AppModule_ProvidesApplicationContextFactory.create(appModuleParam));
    // APIManager needs only the two providers above, which is why it can sit this early.
    this.aPIManagerProvider = DoubleCheck.provider(APIManager_Factory.create(sessionIdManagerProvider, providesApplicationContextProvider));
    // Receives the same sessionIdManagerProvider as APIManager, so both resolve to one
    // SessionIdManager instance.
    this.aPIProcessorProvider = DoubleCheck.provider(APIProcessor_Factory.create(aPIManagerProvider, sessionIdManagerProvider));
    // Cached, so the cart, menu, promotions, order details, condiments and product repository all
    // share one GetProductDetailsRequest.
    this.getProductDetailsRequestProvider = DoubleCheck.provider(GetProductDetailsRequest_Factory.create(aPIProcessorProvider));
    // Must precede VisionMaxRequestManager two lines down, which takes the brand provider.
    this.providesBrandProvider = DoubleCheck.provider(AppModule_ProvidesBrandFactory.create(appModuleParam));
    // TenderConstants_Factory.create() is passed as an uncached factory, so each get() on it
    // builds a new TenderConstants. The same call recurs for TenderManager, CreditCardManager and
    // PaymentViewModel.
    this.orderHistoryManagerProvider = DoubleCheck.provider(OrderHistoryManager_Factory.create(TenderConstants_Factory.create()));
    // Needs both Brand and APIManager, assigned above. Scene card, gift card, menu and feedback
    // requests build on this cached instance.
    this.visionMaxRequestManagerProvider = DoubleCheck.provider(VisionMaxRequestManager_Factory.create(providesBrandProvider, aPIManagerProvider));
    // Needs only the Context. CurrentOrderManager on the next line depends on it, so these two
    // lines cannot swap.
    this.sharedPreferencesManagerProvider = DoubleCheck.provider(SharedPreferencesManager_Factory.create(providesApplicationContextProvider));
    // The single CurrentOrderManager for the app. Calories, descriptions, flow, tenders,
    // promotions and most screens read it.
    this.currentOrderManagerProvider = DoubleCheck.provider(CurrentOrderManager_Factory.create(sharedPreferencesManagerProvider));
    // Depends on CurrentOrderManager, and SystemParametersManager on the next line depends on it,
    // which fixes the order of these three lines.
    this.callCenterNumberProvider = DoubleCheck.provider(CallCenterNumber_Factory.create(currentOrderManagerProvider));
    // All three dependencies are assigned above. Every later provider that reads system parameters
    // relies on this line coming first.
    this.systemParametersManagerProvider = DoubleCheck.provider(SystemParametersManager_Factory.create(aPIManagerProvider, callCenterNumberProvider, aPIProcessorProvider));
    // Not wrapped in DoubleCheck, so each get() builds a new CaloriesManager over the shared order
    // manager.
    this.caloriesManagerProvider = CaloriesManager_Factory.create(currentOrderManagerProvider);
    // Cached generator built over the current order manager and the uncached calories provider
    // above.
    this.descriptionGeneratorProvider = DoubleCheck.provider(DescriptionGenerator_Factory.create(currentOrderManagerProvider, caloriesManagerProvider));
    // Unscoped. The user request manager and store list repository factories take it, and each
    // get() builds a new request.
    this.getStoreDetailsRequestProvider = GetStoreDetailsRequest_Factory.create(aPIProcessorProvider);
    this.updateCustomerDetailsRequestProvider = UpdateCustomerDetailsRequest_Factory.create(aPIProcessorProvider, systemParametersManagerProvider);
    // Unscoped, with six arguments in the same order as getUserRequestManager(). All six must
    // already be assigned, which ties this line to the lines above.
    this.userRequestManagerProvider = UserRequestManager_Factory.create(visionMaxRequestManagerProvider, callCenterNumberProvider, getStoreDetailsRequestProvider, aPIManagerProvider, aPIProcessorProvider, updateCustomerDetailsRequestProvider);
    // Cached TenderManager over the current order manager and a TenderConstants factory.
    // CreditCardManager on the next line depends on it.
    this.tenderManagerProvider = DoubleCheck.provider(TenderManager_Factory.create(currentOrderManagerProvider, TenderConstants_Factory.create()));
    this.creditCardManagerProvider = DoubleCheck.provider(CreditCardManager_Factory.create(tenderManagerProvider, TenderConstants_Factory.create()));
    // Cached with no dependencies. User, validation, payment, guest checkout, orders and login
    // code all share this CreditsManager.
    this.creditsManagerProvider = DoubleCheck.provider(CreditsManager_Factory.create());
    // UserManager takes seven providers. This line is why the user request, credit card,
    // update-customer, order history and credits providers must all be assigned above it.
    this.userManagerProvider = DoubleCheck.provider(UserManager_Factory.create(sharedPreferencesManagerProvider, userRequestManagerProvider, currentOrderManagerProvider, creditCardManagerProvider, updateCustomerDetailsRequestProvider, orderHistoryManagerProvider, creditsManagerProvider));
    // Unscoped scene card lookup request over VisionMax and the API processor.
    this.getSceneCardRequestProvider = GetSceneCardRequest_Factory.create(visionMaxRequestManagerProvider, aPIProcessorProvider);
    // Unscoped balance request. Note the argument order here, API processor then VisionMax, which
    // differs from the lookup request on the line above.
    this.getSceneCardBalanceRequestProvider = GetSceneCardBalanceRequest_Factory.create(aPIProcessorProvider, visionMaxRequestManagerProvider);
    // Unscoped setter request that also takes the call center number provider.
    this.setSceneCardRequestProvider = SetSceneCardRequest_Factory.create(visionMaxRequestManagerProvider, aPIProcessorProvider, callCenterNumberProvider);
    // Cached SceneCardManager over the three scene card request providers and the user manager.
    // PaymentManager, PaymentCombineManager and PaymentViewModel all build on it.
    this.sceneCardManagerProvider = DoubleCheck.provider(SceneCardManager_Factory.create(getSceneCardRequestProvider, getSceneCardBalanceRequestProvider, setSceneCardRequestProvider, userManagerProvider));
    this.paymentManagerProvider = DoubleCheck.provider(PaymentManager_Factory.create(sceneCardManagerProvider));
    this.flowManagerProvider = DoubleCheck.provider(FlowManager_Factory.create(currentOrderManagerProvider));
    // Cached validator over the user, current order and credits providers. OrderAgainManager,
    // order views and payment flows depend on it.
    this.validateOrderManagerProvider = DoubleCheck.provider(ValidateOrderManager_Factory.create(userManagerProvider, currentOrderManagerProvider, creditsManagerProvider));
    this.storeListLocationTrackerProvider = DoubleCheck.provider(StoreListLocationTracker_Factory.create());
    // Cached and assigned before StoreListRepository, which takes it. OrderSetupRepository and
    // OrderSetupViewModel read the same instance later.
    this.selectedStoreRepositoryProvider = DoubleCheck.provider(SelectedStoreRepository_Factory.create(currentOrderManagerProvider));
    this.gPSTrackerProvider = DoubleCheck.provider(GPSTracker_Factory.create(providesApplicationContextProvider));
    // Built on the cached GPSTracker from the previous line, so the tracker must be assigned
    // first.
    this.caraLocationManagerProvider = DoubleCheck.provider(CaraLocationManager_Factory.create(gPSTrackerProvider));
    this.getStoreListRequestProvider = GetStoreListRequest_Factory.create(aPIProcessorProvider);
    // Seven providers, all assigned earlier in this method. It is a dependency of
    // OrderAgainManager below and of two view models in initialize2.
    this.storeListRepositoryProvider = DoubleCheck.provider(StoreListRepository_Factory.create(userManagerProvider, getStoreDetailsRequestProvider, orderHistoryManagerProvider, storeListLocationTrackerProvider, selectedStoreRepositoryProvider, caraLocationManagerProvider, getStoreListRequestProvider));
    // Resources are needed by OrderUpdateManager four lines below.
    this.providesApplicationResourcesProvider = DoubleCheck.provider(AppModule_ProvidesApplicationResourcesFactory.create(appModuleParam));
    this.getPromotionRequestProvider = GetPromotionRequest_Factory.create(aPIProcessorProvider);
    this.validateCouponRequestProvider = ValidateCouponRequest_Factory.create(aPIProcessorProvider);
    // Unscoped PromotionManager built from the two promotion request providers above.
    // OrderUpdateManager, CaaViewModel, InitiateSessionManager and GuestCheckoutManager obtain
    // theirs through this provider.
    this.promotionManagerProvider = PromotionManager_Factory.create(userManagerProvider, currentOrderManagerProvider, getPromotionRequestProvider, getProductDetailsRequestProvider, validateCouponRequestProvider);
    this.orderUpdateManagerProvider = DoubleCheck.provider(OrderUpdateManager_Factory.create(providesApplicationResourcesProvider, promotionManagerProvider));
    // Last of the core managers. It needs flow, validation, store list and order update providers,
    // all assigned above.
    this.orderAgainManagerProvider = DoubleCheck.provider(OrderAgainManager_Factory.create(currentOrderManagerProvider, flowManagerProvider, validateOrderManagerProvider, storeListRepositoryProvider, orderUpdateManagerProvider));
    // Each anonymous Provider here returns a new builder from every get(), so no two injections
    // share a builder's stored seed. These providers reference no other fields, so their position
    // inside initialize is free.
    this.splashScreenSubcomponentBuilderProvider = new Provider<ActivityModule.SplashScreenSubcomponent.Builder>() {
      @Override
      public ActivityModule.SplashScreenSubcomponent.Builder get() {
        return new SplashScreenSubcomponentBuilder();
      }
    };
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
    this.addAddressActivitySubBuilderProvider = new Provider<ActivityModule.AddAddressActivitySub.Builder>() {
      @Override
      public ActivityModule.AddAddressActivitySub.Builder get() {
        return new AddAddressActivitySubBuilder();
      }
    };
    // The eleven fragment builder providers follow, keyed by fragment class in the same injector
    // map as the activities.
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
    this.storeMapFragmentSubBuilderProvider = new Provider<FragmentModule.StoreMapFragmentSub.Builder>() {
      @Override
      public FragmentModule.StoreMapFragmentSub.Builder get() {
        return new StoreMapFragmentSubBuilder();
      }
    };
    // Cached DataManager over shared preferences, the Context and the uncached calories provider.
    this.dataManagerProvider = DoubleCheck.provider(DataManager_Factory.create(sharedPreferencesManagerProvider, providesApplicationContextProvider, caloriesManagerProvider));
    // The five initializers below are cached, so getSetOfAppInit returns the same initializer
    // objects each time it rebuilds the set.
    this.facebookAppInitProvider = DoubleCheck.provider(FacebookAppInit_Factory.create());
    this.firebaseInitProvider = DoubleCheck.provider(FirebaseInit_Factory.create());
    this.salesforceInitProvider = DoubleCheck.provider(SalesforceInit_Factory.create());
    this.crashlyticsInitProvider = DoubleCheck.provider(CrashlyticsInit_Factory.create());
    // FrescoInit_Factory is cast to a raw Provider so it can be stored as Provider<AppInit>.
    this.providesFrescoInitProvider = DoubleCheck.provider((Provider) FrescoInit_Factory.create());
    // Unscoped. OrderSetupRepository receives GlobalUtilities through this provider.
    this.globalUtilitiesProvider = GlobalUtilities_Factory.create(systemParametersManagerProvider);
    // Unscoped TimeManager over system parameters and brand, used only by OrderSetupRepository.
    this.timeManagerProvider = TimeManager_Factory.create(systemParametersManagerProvider, providesBrandProvider);
    // Cached repository that needs the GlobalUtilities and TimeManager providers from the two
    // lines above.
    this.orderSetupRepositoryProvider = DoubleCheck.provider(OrderSetupRepository_Factory.create(currentOrderManagerProvider, globalUtilitiesProvider, systemParametersManagerProvider, timeManagerProvider, selectedStoreRepositoryProvider));
    // Unscoped, with five arguments in the same order as getMenuManager(). ProductConfigRepository
    // takes this provider two lines down.
    this.menuManagerProvider = MenuManager_Factory.create(currentOrderManagerProvider, visionMaxRequestManagerProvider, systemParametersManagerProvider, aPIProcessorProvider, getProductDetailsRequestProvider);
    this.preSelectionHelperProvider = DoubleCheck.provider(PreSelectionHelper_Factory.create(systemParametersManagerProvider));
    // Depends on the menu and pre-selection providers assigned just above, so it must come after
    // them.
    this.productConfigRepositoryProvider = DoubleCheck.provider(ProductConfigRepository_Factory.create(providesBrandProvider, descriptionGeneratorProvider, currentOrderManagerProvider, menuManagerProvider, preSelectionHelperProvider, getProductDetailsRequestProvider));
    // The last line of initialize. ProductViewModel is the first entry of the view-model map built
    // in initialize2.
    this.productViewModelProvider = DoubleCheck.provider(ProductViewModel_Factory.create(productConfigRepositoryProvider, caloriesManagerProvider, systemParametersManagerProvider));
  }

    /**
     * Called by the constructor after initialize, because nearly every line reads providers
     * assigned there. The application parameter shadows the field of the same name; both hold the
     * same App.
     */
    private void initialize2(final AppModule appModuleParam, final App application) {
        // Reads storeListRepositoryProvider and orderSetupRepositoryProvider from initialize, so
        // it cannot move ahead of that method.
        this.orderSetupViewModelProvider = DoubleCheck.provider(OrderSetupViewModel_Factory.create(storeListRepositoryProvider, orderSetupRepositoryProvider, userManagerProvider, selectedStoreRepositoryProvider));
        this.orderViewModelProvider = DoubleCheck.provider(OrderViewModel_Factory.create(validateOrderManagerProvider));
        this.getGiftCardsRequestProvider = GetGiftCardsRequest_Factory.create(aPIProcessorProvider);
        // Cached GiftCardManager over the unscoped gift cards request from the previous line.
        this.giftCardManagerProvider = DoubleCheck.provider(GiftCardManager_Factory.create(getGiftCardsRequestProvider));
        // Must be assigned before PaymentViewModel on the next line, which takes it.
        this.paymentCombineManagerProvider = DoubleCheck.provider(PaymentCombineManager_Factory.create(sceneCardManagerProvider));
        // PaymentViewModel takes eight dependencies, including a TenderConstants factory that
        // builds one new TenderConstants for it.
        this.paymentViewModelProvider = DoubleCheck.provider(PaymentViewModel_Factory.create(sceneCardManagerProvider, giftCardManagerProvider, creditCardManagerProvider, TenderConstants_Factory.create(), validateOrderManagerProvider, providesApplicationResourcesProvider, paymentCombineManagerProvider, creditsManagerProvider));
        // Unscoped order details request over the API processor and the cached product details
        // request.
        this.getOrderDetailsRequestProvider = GetOrderDetailsRequest_Factory.create(aPIProcessorProvider, getProductDetailsRequestProvider);
        // Cached OrdersRepository. ConfirmationViewModel on the next line and several adapters and
        // screens share it.
        this.ordersRepositoryProvider = DoubleCheck.provider(OrdersRepository_Factory.create(getOrderDetailsRequestProvider, systemParametersManagerProvider, creditsManagerProvider));
        // Left without DoubleCheck, so the view-model map hands out a new ConfirmationViewModel on
        // each provider get().
        this.confirmationViewModelProvider = ConfirmationViewModel_Factory.create(ordersRepositoryProvider, storeListRepositoryProvider, caraLocationManagerProvider);
        this.storeListViewModelProvider = DoubleCheck.provider(StoreListViewModel_Factory.create());
        this.caaViewModelProvider = DoubleCheck.provider(CaaViewModel_Factory.create(userManagerProvider, currentOrderManagerProvider, promotionManagerProvider));
        // Seven entries with a presize of seven. The raw Provider casts let each typed view-model
        // provider sit in a map of Provider<ViewModel>. All seven providers are assigned above, so
        // this line has to come after them.
        this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(7)
                .put(ProductViewModel.class, ((Provider) productViewModelProvider))
                .put(OrderSetupViewModel.class, ((Provider) orderSetupViewModelProvider))
                .put(OrderViewModel.class, ((Provider) orderViewModelProvider))
                .put(PaymentViewModel.class, ((Provider) paymentViewModelProvider))
                .put(ConfirmationViewModel.class, ((Provider) confirmationViewModelProvider))
                .put(StoreListViewModel.class, ((Provider) storeListViewModelProvider))
                .put(CaaViewModel.class, ((Provider) caaViewModelProvider))
                .build();
        // The factory captures the map provider, which is why the map must be built on the line
        // above.
        this.recipeViewModelFactoryProvider = DoubleCheck.provider(RecipeViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
        this.salesforceManagerProvider = DoubleCheck.provider(SalesforceManager_Factory.create());
        this.imagePathHelperProvider = DoubleCheck.provider(ImagePathHelper_Factory.create(systemParametersManagerProvider));
        // CondimentManager_Factory is stored in a raw field, so CartAdapter receives its result as
        // Object.
        this.condimentManagerProvider = DoubleCheck.provider(CondimentManager_Factory.create(currentOrderManagerProvider, getProductDetailsRequestProvider));
        this.facebookAnalyticsListenerProvider = DoubleCheck.provider(FacebookAnalyticsListener_Factory.create());
        this.googleAnalyticsListenerProvider = DoubleCheck.provider(GoogleAnalyticsListener_Factory.create(providesApplicationContextProvider));
        this.answersAnalyticsListenerProvider = DoubleCheck.provider(AnswersAnalyticsListener_Factory.create(userManagerProvider));
        // InstanceFactory wraps the already-built App so every get() returns that object. It must
        // precede FirebaseAnalyticsManager's factory on the next line.
        this.applicationProvider = InstanceFactory.create(application);
        this.firebaseAnalyticsManagerProvider = DoubleCheck.provider(FirebaseAnalyticsManager_Factory.create(applicationProvider));
        // Unscoped, with the same five arguments in the same order as getAnalyticsManager(). The
        // three listener providers and Firebase analytics must be assigned above.
        this.analyticsManagerProvider = AnalyticsManager_Factory.create(facebookAnalyticsListenerProvider, googleAnalyticsListenerProvider, answersAnalyticsListenerProvider, currentOrderManagerProvider, firebaseAnalyticsManagerProvider);
        // Needs analyticsManagerProvider from the line above. It feeds only
        // InitiateSessionManager.
        this.createSessionRequestProvider = CreateSessionRequest_Factory.create(aPIProcessorProvider, sessionIdManagerProvider, analyticsManagerProvider);
        this.loginRequestProvider = DoubleCheck.provider(LoginRequest_Factory.create(aPIProcessorProvider, sessionIdManagerProvider, salesforceManagerProvider));
        // Unscoped order history request that also writes through the cached OrderHistoryManager
        // it receives.
        this.getOrderHistoryRequestProvider = GetOrderHistoryRequest_Factory.create(aPIProcessorProvider, orderHistoryManagerProvider);
        this.mainPageMultiRequestProvider = DoubleCheck.provider(MainPageMultiRequest_Factory.create(currentOrderManagerProvider, getOrderHistoryRequestProvider, userManagerProvider));
        // Unscoped, with seven providers in the same order as getLoginManager(). The gift card and
        // main page providers it needs are assigned earlier in this method.
        this.loginManagerProvider = LoginManager_Factory.create(loginRequestProvider, userManagerProvider, giftCardManagerProvider, sceneCardManagerProvider, mainPageMultiRequestProvider, creditsManagerProvider, userRequestManagerProvider);
        // InitiateSessionManager needs the create-session, promotion, login and analytics
        // providers. That is why it comes after all of them.
        this.initiateSessionManagerProvider = DoubleCheck.provider(InitiateSessionManager_Factory.create(userManagerProvider, createSessionRequestProvider, promotionManagerProvider, loginManagerProvider, systemParametersManagerProvider, sessionIdManagerProvider, analyticsManagerProvider));
        this.autoCompleteAndPlacesManagerProvider = DoubleCheck.provider(AutoCompleteAndPlacesManager_Factory.create());
        // Cached push manager built over InitiateSessionManager. SubmitOrderRequest and
        // SplashActivity receive this instance.
        this.firebasePushNotificationManagerProvider = DoubleCheck.provider(FirebasePushNotificationManager_Factory.create(initiateSessionManagerProvider));
        // Last assignment. The guest checkout manager reads six cached or unscoped providers
        // assigned above.
        this.guestCheckoutManagerProvider = DoubleCheck.provider(GuestCheckoutManager_Factory.create(systemParametersManagerProvider, currentOrderManagerProvider, validateOrderManagerProvider, creditsManagerProvider, userManagerProvider, promotionManagerProvider));
    }

    /**
     * AppComponent method that builds a new GetStoreDetailsRequest on each call over the shared
     * APIProcessor. getUserRequestManager, OrdersAdapter, StoreMapFragment, StoreDetailActivity
     * and DynamicLinkManager call it for their own copies.
     */
    @Override
    public GetStoreDetailsRequest providesGetStoreDetailsRequest() {
        return GetStoreDetailsRequest_Factory.newGetStoreDetailsRequest(aPIProcessorProvider.get());
    }

    /**
     * Returns the cached request, so code outside the graph shares the instance used by the cart,
     * menu and promotion objects.
     */
    @Override
    public GetProductDetailsRequest providesGetProductDetailsRequest() {
        return getProductDetailsRequestProvider.get();
    }

    /**
     * New ValidateOrderRequest per call over the API processor, brand and cached product details
     * request. GuestCheckoutActivity also gets one through this method.
     */
    @Override
    public ValidateOrderRequest providesValidateOrderRequest() {
        return new ValidateOrderRequest(aPIProcessorProvider.get(), providesBrandProvider.get(), getProductDetailsRequestProvider.get());
    }

    /**
     * Each public inject overload is the AppComponent entry point for one type and only forwards
     * to a private helper. The helper returns the same instance it filled, which these void
     * methods discard.
     */
    @Override
    public void inject(FavouriteQuickHolderView view) {
        injectFavouriteQuickHolderView(view);
    }

    @Override
    public void inject(OrdersChildAdapter adapter) {
        injectOrdersChildAdapter(adapter);
    }

    /**
     * Sets the App's five dispatching injectors, which route activity and fragment injection
     * through the subcomponent map, plus its DataManager and AppInitializer.
     */
    @Override
    public void inject(App app) {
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

    /**
     * BurgerOptionsFragment can be filled this way or through BurgerOptionsFragmentSubImpl. Both
     * paths set the same three fields.
     */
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

    /**
     * OrdersFragment also has a subcomponent path. Both this method and OrdersFragmentSubImpl set
     * the child injector and the order history manager.
     */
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

    /**
     * Sets the cached InitiateSessionManager on a push manager instance passed in from outside,
     * apart from the instance the cached provider builds.
     */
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
     * Gives the adapter a new GetStoreDetailsRequest and the cached OrdersRepository shared with
     * MainAdapter and CartActivity.
     */
    private OrdersAdapter injectOrdersAdapter(OrdersAdapter instance) {
        OrdersAdapter_MembersInjector.injectGetStoreDetailsRequest(instance, this.providesGetStoreDetailsRequest());
        OrdersAdapter_MembersInjector.injectOrdersRepository(instance, this.ordersRepositoryProvider.get());
        return instance;
    }

    /**
     * Sets the shared Brand and OrderHistoryManager and a new SetOrderNameRequest for this holder.
     */
    private FavouriteQuickHolderView injectFavouriteQuickHolderView(FavouriteQuickHolderView instance) {
        FavouriteQuickHolderView_MembersInjector.injectBrand(instance, this.providesBrandProvider.get());
        FavouriteQuickHolderView_MembersInjector.injectOrderHistoryManager(instance, this.orderHistoryManagerProvider.get());
        FavouriteQuickHolderView_MembersInjector.injectSetOrderNameRequest(instance, this.getSetOrderNameRequest());
        return instance;
    }

    /**
     * The PromotionManager is new for each injected adapter. The orders repository, system
     * parameters and current order manager are shared singletons.
     */
    private MainAdapter injectMainAdapter(MainAdapter instance) {
        MainAdapter_MembersInjector.injectOrdersRepository(instance, this.ordersRepositoryProvider.get());
        MainAdapter_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        MainAdapter_MembersInjector.injectPromotionManager(instance, this.getPromotionManager());
        MainAdapter_MembersInjector.injectCurrentOrderManager(instance, this.currentOrderManagerProvider.get());
        return instance;
    }

    /**
     * The UserRequestManager and MenuManager are new per injection. The description generator,
     * order history and user manager are the shared instances.
     */
    private ConfirmationAdapter injectConfirmationAdapter(ConfirmationAdapter instance) {
        ConfirmationAdapter_MembersInjector.injectUserRequestManager(instance, this.getUserRequestManager());
        ConfirmationAdapter_MembersInjector.injectDescriptionGenerator(instance, this.descriptionGeneratorProvider.get());
        ConfirmationAdapter_MembersInjector.injectOrderHistoryManager(instance, this.orderHistoryManagerProvider.get());
        ConfirmationAdapter_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        ConfirmationAdapter_MembersInjector.injectMenuManager(instance, this.getMenuManager());
        return instance;
    }

    /**
     * Ten fields. The PromotionManager and MenuManager are new for this adapter, and the condiment
     * manager arrives as Object from its raw provider. Everything else is a shared singleton.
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

    /**
     * Sets the shared system parameters, credits and Salesforce managers; none is created for this
     * view.
     */
    private MyProfileHolderView injectMyProfileHolderView(MyProfileHolderView instance) {
        MyProfileHolderView_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        MyProfileHolderView_MembersInjector.injectCreditsManager(instance, this.creditsManagerProvider.get());
        MyProfileHolderView_MembersInjector.injectSalesforceManager(instance, this.salesforceManagerProvider.get());
        return instance;
    }

    /**
     * The OrderSetupRepository set here is the same cached repository OrderDetailsFragment and
     * OrderSetupViewModel use.
     */
    private DateTimeDialogFragment injectDateTimeDialogFragment(DateTimeDialogFragment instance) {
        DateTimeDialogFragment_MembersInjector.injectOrderSetupRepository(instance, this.orderSetupRepositoryProvider.get());
        DateTimeDialogFragment_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        return instance;
    }

    /**
     * Shares the store list repository and location tracker with StoreActivity and
     * StoreMapFragment, and receives the common view-model factory.
     */
    private StoreListViewAdapter injectStoreListViewAdapter(StoreListViewAdapter instance) {
        StoreListViewAdapter_MembersInjector.injectStoreListRepository(instance, this.storeListRepositoryProvider.get());
        StoreListViewAdapter_MembersInjector.injectOrderHistoryManager(instance, this.orderHistoryManagerProvider.get());
        StoreListViewAdapter_MembersInjector.injectStoreListLocationTracker(instance, this.storeListLocationTrackerProvider.get());
        StoreListViewAdapter_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        StoreListViewAdapter_MembersInjector.injectFactory(instance, this.recipeViewModelFactoryProvider.get());
        return instance;
    }

    /**
     * Only the shared CurrentOrderManager is set, so header views read the same order state as the
     * screens around them.
     */
    private BaseHeaderView injectBaseHeaderView(BaseHeaderView instance) {
        BaseHeaderView_MembersInjector.injectCurrentOrderManager(instance, this.currentOrderManagerProvider.get());
        return instance;
    }

    /**
     * Sets the shared current order and flow managers.
     */
    private ActionRequiredAdapter injectActionRequiredAdapter(ActionRequiredAdapter instance) {
        ActionRequiredAdapter_MembersInjector.injectCurrentOrderManager(instance, this.currentOrderManagerProvider.get());
        ActionRequiredAdapter_MembersInjector.injectFlowManager(instance, this.flowManagerProvider.get());
        return instance;
    }

    /**
     * The child fragment injector is a new DispatchingAndroidInjector over the full class map.
     * Fragments nested in this one therefore resolve through the same builders; the
     * CaloriesManager is new per injection.
     */
    private BurgerOptionsFragment injectBurgerOptionsFragment(BurgerOptionsFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
        BurgerOptionsFragment_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
        BurgerOptionsFragment_MembersInjector.injectViewModelFactory(instance, this.recipeViewModelFactoryProvider.get());
        return instance;
    }

    /**
     * The five dispatching injectors are set before setInjected, and each one rebuilds the
     * 48-entry class map. The app-specific DataManager and AppInitializer follow.
     */
    private App injectApp(App instance) {
        DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
        DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
        DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
        DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
        // Records on the App that its dispatching injector fields have been set.
        DaggerApplication_MembersInjector.injectSetInjected(instance);
        App_MembersInjector.injectDataManager(instance, this.dataManagerProvider.get());
        // The initializer is built here, at injection time, from the cached initializer providers
        // and the App field.
        App_MembersInjector.injectAppInitializer(instance, getAppInitializer());
        return instance;
    }

    /**
     * The PaymentViewModel set here is the cached instance from the view-model map, and both child
     * holders are built over it, so adapter, holders and payment activity act on one model. The
     * balance, add-gift-card and holder objects are new per adapter.
     */
    private PaymentAdapter injectPaymentAdapter(PaymentAdapter instance) {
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

    /**
     * Gives the address item a new UserRequestManager and the shared UserManager.
     */
    private DeliveryAddressItemView injectDeliveryAddressItemView(DeliveryAddressItemView instance) {
        DeliveryAddressItemView_MembersInjector.injectUserRequestManager(instance, getUserRequestManager());
        DeliveryAddressItemView_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        return instance;
    }

    /**
     * Only a new CaloriesManager is set.
     */
    private SectionedMenuItemsAdapter injectSectionedMenuItemsAdapter(SectionedMenuItemsAdapter instance) {
        SectionedMenuItemsAdapter_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
        return instance;
    }

    /**
     * Six fields. TenderConstants is created directly with new, and the UserRequestManager is also
     * new per injection.
     */
    private MyProfileAdapter injectMyProfileAdapter(MyProfileAdapter instance) {
        MyProfileAdapter_MembersInjector
                .injectUserRequestManager(instance, this.getUserRequestManager());
        MyProfileAdapter_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        MyProfileAdapter_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        MyProfileAdapter_MembersInjector
                .injectCreditCardManager(instance, this.creditCardManagerProvider.get());
        MyProfileAdapter_MembersInjector
                .injectTenderConstants(instance, new TenderConstants());
        MyProfileAdapter_MembersInjector.injectSceneCardManager(instance, this.sceneCardManagerProvider.get());
        return instance;
    }

    /**
     * Sets the shared payment manager, system parameters and brand.
     */
    private ConfirmationThankYouPickupHolderView injectConfirmationThankYouPickupHolderView(ConfirmationThankYouPickupHolderView instance) {
        ConfirmationThankYouPickupHolderView_MembersInjector.injectPaymentManager(instance, this.paymentManagerProvider.get());
        ConfirmationThankYouPickupHolderView_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        ConfirmationThankYouPickupHolderView_MembersInjector.injectBrand(instance, this.providesBrandProvider.get());
        return instance;
    }

    /**
     * Same two fields as OrdersFragmentSubImpl's helper, so both injection routes leave the
     * fragment in the same state.
     */
    private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
        OrdersFragment_MembersInjector.injectOrderHistoryManager(instance, this.orderHistoryManagerProvider.get());
        return instance;
    }

    private ProductHeaderView injectProductHeaderView(ProductHeaderView instance) {
        ProductHeaderView_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        return instance;
    }

    /**
     * Sets the cached ImagePathHelper shared with NutritionTagView.
     */
    private BurgerView injectBurgerView(BurgerView instance) {
        BurgerView_MembersInjector.injectImagePathHelper(instance, this.imagePathHelperProvider.get());
        return instance;
    }

    /**
     * Seven fields. Only MenuManager is built per injection; the order-again manager and the rest
     * are shared singletons.
     */
    private OrdersChildAdapter injectOrdersChildAdapter(OrdersChildAdapter instance) {
        OrdersChildAdapter_MembersInjector.injectSystemParametersManager(instance, this.systemParametersManagerProvider.get());
        OrdersChildAdapter_MembersInjector.injectDescriptionGenerator(instance, this.descriptionGeneratorProvider.get());
        OrdersChildAdapter_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        OrdersChildAdapter_MembersInjector.injectOrderHistoryManager(instance, this.orderHistoryManagerProvider.get());
        OrdersChildAdapter_MembersInjector.injectPaymentManager(instance, this.paymentManagerProvider.get());
        OrdersChildAdapter_MembersInjector.injectOrderAgainManager(instance, this.orderAgainManagerProvider.get());
        OrdersChildAdapter_MembersInjector.injectMenuManager(instance, this.getMenuManager());
        return instance;
    }

    private NutritionTagView injectNutritionTagView(NutritionTagView instance) {
        NutritionTagView_MembersInjector.injectImagePathHelper(instance, this.imagePathHelperProvider.get());
        return instance;
    }

    /**
     * Only a new CaloriesManager is set.
     */
    private RecommendedPagerLayout injectRecommendedPagerLayout(RecommendedPagerLayout instance) {
        RecommendedPagerLayout_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
        return instance;
    }

    /**
     * Only a new CaloriesManager is set.
     */
    private BurgerBuilderManager injectBurgerBuilderManager(BurgerBuilderManager instance) {
        BurgerBuilderManager_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
        return instance;
    }

    /**
     * Only a new CaloriesManager is set.
     */
    private MenuItemAdapter injectMenuItemAdapter(MenuItemAdapter instance) {
        MenuItemAdapter_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
        return instance;
    }


  /**
   * Sets the shared SceneCardManager, the same one payment code and the scene card dialog use.
   */
  private SceneCardStatusGroupView injectSceneCardStatusGroupView(SceneCardStatusGroupView instance) {
    SceneCardStatusGroupView_MembersInjector.injectSceneCardManager(instance, sceneCardManagerProvider.get());
    return instance;
  }

  /**
   * The set-primary and delete requests and TenderConstants are new for this adapter. The user and
   * credit card managers are shared.
   */
  private CreditCardListAdapter injectCreditCardListAdapter(CreditCardListAdapter instance) {
    CreditCardListAdapter_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    CreditCardListAdapter_MembersInjector.injectCreditCardManager(instance, creditCardManagerProvider.get());
    CreditCardListAdapter_MembersInjector.injectTenderConstants(instance, new TenderConstants());
    CreditCardListAdapter_MembersInjector.injectSetPrimaryCreditCardRequest(instance, getSetPrimaryCreditCardRequest());
    CreditCardListAdapter_MembersInjector.injectDeleteCreditCardRequest(instance, getDeleteCreditCardRequest());
    return instance;
  }

  /**
   * A new CardRequestManager per adapter and the shared GiftCardManager.
   */
  private MyGiftCardsAdapter injectMyGiftCardsAdapter(MyGiftCardsAdapter instance) {
    MyGiftCardsAdapter_MembersInjector.injectCardRequestManager(instance, getCardRequestManager());
    MyGiftCardsAdapter_MembersInjector.injectGiftCardManager(instance, giftCardManagerProvider.get());
    return instance;
  }

  @Override
  public void inject(MyPaymentSettingsHolderView myPaymentSettingsHolderView) {
  }

  /**
   * Shares the cached OrderAgainManager with OrdersChildAdapter.
   */
  private QuickOrderPagerAdapter injectQuickOrderPagerAdapter(QuickOrderPagerAdapter instance) {
    QuickOrderPagerAdapter_MembersInjector.injectOrderAgainManager(instance, orderAgainManagerProvider.get());
    return instance;
  }

  /**
   * Shares the cached SceneCardManager with payment and profile code.
   */
  private SceneCardDialogFragment injectSceneCardDialogFragment(SceneCardDialogFragment instance) {
    SceneCardDialogFragment_MembersInjector.injectSceneCardManager(instance, sceneCardManagerProvider.get());
    return instance;
  }

  /**
   * Sets the store location tracker shared by all store screens.
   */
  private StoreDetailCell injectStoreDetailCell(StoreDetailCell instance) {
    StoreDetailCell_MembersInjector.injectStoreListLocationTracker(instance, storeListLocationTrackerProvider.get());
    return instance;
  }

  /**
   * Sets only the cached Brand.
   */
  private PhoneNumberDialogFragment injectPhoneNumberDialogFragment(PhoneNumberDialogFragment instance) {
    PhoneNumberDialogFragment_MembersInjector.injectBrand(instance, providesBrandProvider.get());
    return instance;
  }

  private FirebasePushNotificationManager injectFirebasePushNotificationManager(FirebasePushNotificationManager instance) {
    FirebasePushNotificationManager_MembersInjector.injectInitiateSessionManager(instance, initiateSessionManagerProvider.get());
    return instance;
  }

  /**
   * Sets the shared flow and places managers. The places manager is the same instance
   * StoreActivity and SearchAddressActivity receive.
   */
  private AddressSearchAdapter injectAddressSearchAdapter(AddressSearchAdapter instance) {
    AddressSearchAdapter_MembersInjector.injectFlowManager(instance, flowManagerProvider.get());
    AddressSearchAdapter_MembersInjector.injectAutoCompleteAndPlacesManager(instance, autoCompleteAndPlacesManagerProvider.get());
    return instance;
  }

  /**
   * Sets the shared location tracker and the application Resources.
   */
  private StoreHolderView injectStoreHolderView(StoreHolderView instance) {
    StoreHolderView_MembersInjector.injectStoreListLocationTracker(instance, storeListLocationTrackerProvider.get());
    StoreHolderView_MembersInjector.injectResources(instance, providesApplicationResourcesProvider.get());
    return instance;
  }

  /**
   * Builder behind the StoreMapFragment map entry. seedInstance must get a non-null fragment, or
   * checkNotNull throws NullPointerException. build() throws IllegalStateException if no seed was
   * stored.
   */
  private final class StoreMapFragmentSubBuilder extends FragmentModule.StoreMapFragmentSub.Builder {
    private StoreMapFragment seedInstance;

    @Override
    public void seedInstance(StoreMapFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule.StoreMapFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, StoreMapFragment.class);
      return new StoreMapFragmentSubImpl(seedInstance);
    }
  }

  /**
   * The constructor ignores the seed: nothing is scoped to the fragment, so inject reads every
   * value from the parent component.
   */
  private final class StoreMapFragmentSubImpl implements FragmentModule.StoreMapFragmentSub {
    private StoreMapFragmentSubImpl(StoreMapFragment fragment) {
    }

    @Override
    public void inject(StoreMapFragment fragment) {
      injectStoreMapFragment(fragment);
    }

    /**
     * Seven fields. GetStoreDetailsRequest is built new for this fragment; the repository,
     * tracker, user manager and view-model factory are shared.
     */
    private StoreMapFragment injectStoreMapFragment(StoreMapFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      StoreMapFragment_MembersInjector.injectGetStoreDetails(instance, providesGetStoreDetailsRequest());
      StoreMapFragment_MembersInjector.injectOrderHistoryManager(instance, orderHistoryManagerProvider.get());
      StoreMapFragment_MembersInjector.injectStoreListRepository(instance, storeListRepositoryProvider.get());
      StoreMapFragment_MembersInjector.injectStoreListLocationTracker(instance, storeListLocationTrackerProvider.get());
      StoreMapFragment_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      StoreMapFragment_MembersInjector.injectFactory(instance, recipeViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the OrdersFragment map entry. It enforces the same non-null seed and
   * seed-before-build rules as the other builders.
   */
  private final class OrdersFragmentSubBuilder extends FragmentModule.OrdersFragmentSub.Builder {
    private OrdersFragment seedInstance;

    @Override
    public void seedInstance(OrdersFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule.OrdersFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, OrdersFragment.class);
      return new OrdersFragmentSubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent whose constructor drops the seed. Injection reads only the parent's providers.
   */
  private final class OrdersFragmentSubImpl implements FragmentModule.OrdersFragmentSub {
    private OrdersFragmentSubImpl(OrdersFragment fragment) {
    }

    @Override
    public void inject(OrdersFragment fragment) {
      injectOrdersFragment(fragment);
    }

    /**
     * Same two fields as the component-level injectOrdersFragment.
     */
    private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      OrdersFragment_MembersInjector.injectOrderHistoryManager(instance, orderHistoryManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the ProductFragment map entry. It keeps the seed only long enough for build()
   * to check it.
   */
  private final class ProductFragmentSubBuilder extends FragmentModule.ProductFragmentSub.Builder {
    private ProductFragment seedInstance;

    @Override
    public void seedInstance(ProductFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule.ProductFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProductFragment.class);
      return new ProductFragmentSubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent for ProductFragment with no per-fragment state.
   */
  private final class ProductFragmentSubImpl implements FragmentModule.ProductFragmentSub {
    private ProductFragmentSubImpl(ProductFragment fragment) {
    }

    @Override
    public void inject(ProductFragment fragment) {
      injectProductFragment(fragment);
    }

    /**
     * Eight fields. Only the AnalyticsManager is built per fragment; its listeners and the other
     * seven values are shared singletons.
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

  /**
   * Builder behind the BurgerOptionsFragment map entry.
   */
  private final class BurgerOptionsFragmentSubBuilder extends FragmentModule.BurgerOptionsFragmentSub.Builder {
    private BurgerOptionsFragment seedInstance;

    @Override
    public void seedInstance(BurgerOptionsFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule.BurgerOptionsFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, BurgerOptionsFragment.class);
      return new BurgerOptionsFragmentSubImpl(seedInstance);
    }
  }

  /**
   * Mirrors the component-level helper of the same name, so both routes set identical fields.
   */
  private final class BurgerOptionsFragmentSubImpl implements FragmentModule.BurgerOptionsFragmentSub {
    private BurgerOptionsFragmentSubImpl(BurgerOptionsFragment fragment) {
    }

    @Override
    public void inject(BurgerOptionsFragment fragment) {
      injectBurgerOptionsFragment(fragment);
    }

    /**
     * New CaloriesManager, shared view-model factory and a new child injector, as in the
     * component-level version.
     */
    private BurgerOptionsFragment injectBurgerOptionsFragment(BurgerOptionsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BurgerOptionsFragment_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
      BurgerOptionsFragment_MembersInjector.injectViewModelFactory(instance, recipeViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the BurgerBuilderFragment map entry.
   */
  private final class BurgerBuilderFragmentSubBuilder extends FragmentModule.BurgerBuilderFragmentSub.Builder {
    private BurgerBuilderFragment seedInstance;

    @Override
    public void seedInstance(BurgerBuilderFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule.BurgerBuilderFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, BurgerBuilderFragment.class);
      return new BurgerBuilderFragmentSubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent with no fragment-scoped state; values come from the parent component.
   */
  private final class BurgerBuilderFragmentSubImpl implements FragmentModule.BurgerBuilderFragmentSub {
    private BurgerBuilderFragmentSubImpl(BurgerBuilderFragment fragment) {
    }

    @Override
    public void inject(BurgerBuilderFragment fragment) {
      injectBurgerBuilderFragment(fragment);
    }

    /**
     * Sets a new CaloriesManager and the shared view-model factory after the child injector.
     */
    private BurgerBuilderFragment injectBurgerBuilderFragment(BurgerBuilderFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BurgerBuilderFragment_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
      BurgerBuilderFragment_MembersInjector.injectViewModelFactory(instance, recipeViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the FTEAllowLocationFragment map entry.
   */
  private final class FTEAllowLocationFragmentSubBuilder extends FragmentModule.FTEAllowLocationFragmentSub.Builder {
    private FTEAllowLocationFragment seedInstance;

    @Override
    public void seedInstance(FTEAllowLocationFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule.FTEAllowLocationFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, FTEAllowLocationFragment.class);
      return new FTEAllowLocationFragmentSubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent for the location-permission fragment; it keeps no state of its own.
   */
  private final class FTEAllowLocationFragmentSubImpl implements FragmentModule.FTEAllowLocationFragmentSub {
    private FTEAllowLocationFragmentSubImpl(FTEAllowLocationFragment fragment) {
    }

    @Override
    public void inject(FTEAllowLocationFragment fragment) {
      injectFTEAllowLocationFragment(fragment);
    }

    /**
     * Sets only the child injector and the shared SalesforceManager.
     */
    private FTEAllowLocationFragment injectFTEAllowLocationFragment(FTEAllowLocationFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      FTEAllowLocationFragment_MembersInjector.injectSalesforceManager(instance, salesforceManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the BurgerImageFragment map entry.
   */
  private final class BurgerImageFragmentSubBuilder extends FragmentModule.BurgerImageFragmentSub.Builder {
    private BurgerImageFragment seedInstance;

    @Override
    public void seedInstance(BurgerImageFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }

    @Override
    public FragmentModule.BurgerImageFragmentSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, BurgerImageFragment.class);
      return new BurgerImageFragmentSubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent with no fragment-scoped state.
   */
  private final class BurgerImageFragmentSubImpl implements FragmentModule.BurgerImageFragmentSub {
    private BurgerImageFragmentSubImpl(BurgerImageFragment fragment) {
    }

    @Override
    public void inject(BurgerImageFragment fragment) {
      injectBurgerImageFragment(fragment);
    }

    /**
     * Adds the shared current order manager to the calorie manager and view-model factory the
     * other burger fragments receive.
     */
    private BurgerImageFragment injectBurgerImageFragment(BurgerImageFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      BurgerImageFragment_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
      BurgerImageFragment_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      BurgerImageFragment_MembersInjector.injectViewModelFactory(instance, recipeViewModelFactoryProvider.get());
      return instance;
    }
  }


  /**
   * Subcomponent for AddPaymentOptionActivity; the seed is ignored and no activity-scoped objects
   * exist.
   */
  private final class AddPaymentOptionActivitySubImpl
      implements ActivityModule.AddPaymentOptionActivitySub {
    private AddPaymentOptionActivitySubImpl(AddPaymentOptionActivity activity) {}


    @Override
    public void inject(AddPaymentOptionActivity activity) {
      injectAddPaymentOptionActivity(activity);
    }

    /**
     * Shows the base steps every activity helper begins with: the support-fragment injector, then
     * the framework-fragment injector, then a ViewStackManager created with new. Each activity
     * therefore gets its own ViewStackManager, and this activity gets nothing beyond those base
     * fields.
     */
    private AddPaymentOptionActivity injectAddPaymentOptionActivity(
        AddPaymentOptionActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
      return instance;
    }
  }

  /**
   * Builder behind the AddPaymentOptionActivity map entry. The null and missing-seed checks match
   * the fragment builders.
   */
  private final class AddPaymentOptionActivitySubBuilder
      extends ActivityModule.AddPaymentOptionActivitySub.Builder {
    private AddPaymentOptionActivity seedInstance;

    @Override
    public void seedInstance(AddPaymentOptionActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.AddPaymentOptionActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, AddPaymentOptionActivity.class);
      return new AddPaymentOptionActivitySubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent for SearchAddressActivity.
   */
  private final class SearchAddressActivitySubImpl
      implements ActivityModule.SearchAddressActivitySub {
    private SearchAddressActivitySubImpl(SearchAddressActivity activity) {}


    @Override
    public void inject(SearchAddressActivity activity) {
      injectSearchAddressActivity(activity);
    }

    /**
     * After the base fields, sets the cached places manager shared with StoreActivity and
     * AddressSearchAdapter.
     */
    private SearchAddressActivity injectSearchAddressActivity(SearchAddressActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
      SearchAddressActivity_MembersInjector.injectAutoCompleteAndPlacesManager(
          instance, autoCompleteAndPlacesManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the SearchAddressActivity map entry.
   */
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

  /**
   * Subcomponent for the login activity; it has no state of its own.
   */
  private final class CaraLoginActivitySubImpl
      implements ActivityModule.CaraLoginActivitySub {
    private CaraLoginActivitySubImpl(CaraLoginActivity activity) {}


    @Override
    public void inject(CaraLoginActivity activity) {
      injectCaraLoginActivity(activity);
    }

    /**
     * Six screen fields after the base ones. UserRequestManager, CreateSessionRequest and
     * LoginManager are built new for this activity, each wrapping shared singletons; the guest
     * checkout manager, view-model factory and user manager are shared.
     */
    private CaraLoginActivity injectCaraLoginActivity(CaraLoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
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

  /**
   * Builder behind the CaraLoginActivity map entry.
   */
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

  /**
   * Subcomponent for UpdateEmailActivity.
   */
  private final class UpdateEmailActivitySubImpl
      implements ActivityModule.UpdateEmailActivitySub {
    private UpdateEmailActivitySubImpl(UpdateEmailActivity activity) {}


    @Override
    public void inject(UpdateEmailActivity activity) {
      injectUpdateEmailActivity(activity);
    }

    /**
     * A new UserRequestManager and the shared UserManager after the base fields.
     */
    private UpdateEmailActivity injectUpdateEmailActivity(UpdateEmailActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
      UpdateEmailActivity_MembersInjector.injectUserRequestManager(
          instance, getUserRequestManager());
      UpdateEmailActivity_MembersInjector.injectUserManager(
          instance, userManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the UpdateEmailActivity map entry.
   */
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

  /**
   * Subcomponent for CommentActivity. It adds one private helper for the feedback request.
   */
  private final class CommentActivitySubImpl
      implements ActivityModule.CommentActivitySub {
    private CommentActivitySubImpl(CommentActivity activity) {}

    /**
     * Builds a new feedback request per injection over VisionMax and the API processor.
     */
    private SendUserFeedbackRequest getSendUserFeedbackRequest() {
      return new SendUserFeedbackRequest(visionMaxRequestManagerProvider.get(), aPIProcessorProvider.get());
    }

    @Override
    public void inject(CommentActivity activity) {
      injectCommentActivity(activity);
    }

    /**
     * Sets the base fields and then the feedback request.
     */
    private CommentActivity injectCommentActivity(CommentActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
      CommentActivity_MembersInjector.injectSendUserFeedbackRequest(
          instance, getSendUserFeedbackRequest());
      return instance;
    }
  }

  /**
   * Builder behind the CommentActivity map entry.
   */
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

  /**
   * Subcomponent for ActionRequiredActivity.
   */
  private final class ActionRequiredActivitySubImpl
      implements ActivityModule.ActionRequiredActivitySub {
    private ActionRequiredActivitySubImpl(ActionRequiredActivity activity) {}


    @Override
    public void inject(ActionRequiredActivity activity) {
      injectActionRequiredActivity(activity);
    }

    /**
     * Sets the base fields and then three fields, all from cached providers.
     */
    private ActionRequiredActivity injectActionRequiredActivity(ActionRequiredActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(
          instance, new ViewStackManager());
      ActionRequiredActivity_MembersInjector.injectCurrentOrderManager(
          instance, currentOrderManagerProvider.get());
      ActionRequiredActivity_MembersInjector.injectValidateOrderManager(
          instance, currentOrderManagerProvider.get());
      ActionRequiredActivity_MembersInjector.injectFlowManager(
          instance, flowManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the ActionRequiredActivity map entry.
   */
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

  /**
   * Subcomponent for StoreListFragment; it sets nothing beyond the child injector.
   */
  private final class StoreListFragmentSubImpl implements FragmentModule.StoreListFragmentSub {
    private StoreListFragmentSubImpl(StoreListFragment fragment) {}


    @Override
    public void inject(StoreListFragment fragment) {
      injectStoreListFragment(fragment);
    }

    /**
     * Only the child injector is set. The fragment gets no other fields from this component.
     */
    private StoreListFragment injectStoreListFragment(StoreListFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  /**
   * Builder behind the StoreListFragment map entry.
   */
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

  /**
   * Subcomponent for OrderDetailsFragment.
   */
  private final class OrderDetailsFragmentSubImpl implements FragmentModule.OrderDetailsFragmentSub {
    private OrderDetailsFragmentSubImpl(OrderDetailsFragment fragment) {}


    @Override
    public void inject(OrderDetailsFragment fragment) {
      injectOrderDetailsFragment(fragment);
    }

    /**
     * The order setup repository is the shared instance also used by DateTimeDialogFragment.
     * GlobalUtilities is new per fragment.
     */
    private OrderDetailsFragment injectOrderDetailsFragment(OrderDetailsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      OrderDetailsFragment_MembersInjector.injectOrderSetupRepository(
          instance, orderSetupRepositoryProvider.get());
      OrderDetailsFragment_MembersInjector.injectCurrentOrderManager(
          instance, currentOrderManagerProvider.get());
      OrderDetailsFragment_MembersInjector.injectGlobalUtilities(
          instance, getGlobalUtilities());
      return instance;
    }
  }

  /**
   * Builder behind the OrderDetailsFragment map entry.
   */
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

  /**
   * Subcomponent for PushNotificationFragment; like the store list fragment, it sets only the
   * child injector.
   */
  private final class PushNotificationFragmentSubImpl implements FragmentModule.PushNotificationFragmentSub {
    private PushNotificationFragmentSubImpl(PushNotificationFragment fragment) {}


    @Override
    public void inject(PushNotificationFragment fragment) {
      injectPushNotificationFragment(fragment);
    }

    private PushNotificationFragment injectPushNotificationFragment(PushNotificationFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  /**
   * Builder behind the PushNotificationFragment map entry.
   */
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

  /**
   * Subcomponent for ChooseYourLoginFragment. It has its own registration request helper.
   */
  private final class ChooseYourLoginFragmentSubImpl
      implements FragmentModule.ChooseYourLoginFragmentSub {
    private ChooseYourLoginFragmentSubImpl(ChooseYourLoginFragment fragment) {}

    /**
     * New RegistrationRequest over the API processor and the shared SalesforceManager.
     * GuestCheckoutActivity and RegistrationActivity have identical helpers.
     */
    private RegistrationRequest getRegistrationRequest() {
      return new RegistrationRequest(aPIProcessorProvider.get(), salesforceManagerProvider.get());
    }

    @Override
    public void inject(ChooseYourLoginFragment fragment) {
      injectChooseYourLoginFragment(fragment);
    }

    /**
     * Six fields. Session, user request, login, registration and utilities objects are new for
     * this fragment; the guest checkout manager is shared.
     */
    private ChooseYourLoginFragment injectChooseYourLoginFragment(ChooseYourLoginFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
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

  /**
   * Builder behind the ChooseYourLoginFragment map entry.
   */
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


  /**
   * Subcomponent for MyGiftCardsActivity.
   */
  private final class MyGiftCardListActivitySubImpl implements ActivityModule.MyGiftCardListActivitySub {
    private MyGiftCardListActivitySubImpl(MyGiftCardsActivity activity) {
    }

    @Override
    public void inject(MyGiftCardsActivity activity) {
      injectMyGiftCardsActivity(activity);
    }

    /**
     * Shares the user and gift card managers. The balance and add-gift-card requests are built new
     * for this activity.
     */
    private MyGiftCardsActivity injectMyGiftCardsActivity(MyGiftCardsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      MyGiftCardsActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      MyGiftCardsActivity_MembersInjector.injectGiftCardManager(instance, giftCardManagerProvider.get());
      MyGiftCardsActivity_MembersInjector.injectGetGiftCardBalanceRequest(instance, getGetGiftCardBalanceRequest());
      MyGiftCardsActivity_MembersInjector.injectAddGiftCardRequest(instance, getAddGiftCardRequest());
      return instance;
    }
  }

  /**
   * Builder behind the MyGiftCardsActivity map entry.
   */
  private final class MyGiftCardListActivitySubBuilder extends ActivityModule.MyGiftCardListActivitySub.Builder {
    private MyGiftCardsActivity seedInstance;

    @Override
    public void seedInstance(MyGiftCardsActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.MyGiftCardListActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, MyGiftCardsActivity.class);
      return new MyGiftCardListActivitySubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent for ManageGiftCardActivity.
   */
  private final class ManageGiftCardActivitySubImpl implements ActivityModule.ManageGiftCardActivitySub {
    private ManageGiftCardActivitySubImpl(ManageGiftCardActivity activity) {
    }

    @Override
    public void inject(ManageGiftCardActivity activity) {
      injectManageGiftCardActivity(activity);
    }

    /**
     * Sets the shared UserManager and a new CardRequestManager after the base fields.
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

  /**
   * Builder behind the ManageGiftCardActivity map entry.
   */
  private final class ManageGiftCardActivitySubBuilder extends ActivityModule.ManageGiftCardActivitySub.Builder {
    private ManageGiftCardActivity seedInstance;

    @Override
    public void seedInstance(ManageGiftCardActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.ManageGiftCardActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, ManageGiftCardActivity.class);
      return new ManageGiftCardActivitySubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent for ResetPasswordActivity.
   */
  private final class ResetPasswordActivitySubImpl implements ActivityModule.ResetPasswordActivitySub {
    private ResetPasswordActivitySubImpl(ResetPasswordActivity activity) {
    }

    @Override
    public void inject(ResetPasswordActivity activity) {
      injectResetPasswordActivity(activity);
    }

    /**
     * The UserRequestManager and LoginManager are new for this activity. Inside the LoginManager,
     * the login request and user manager are shared.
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

  /**
   * Builder behind the ResetPasswordActivity map entry.
   */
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

  /**
   * Subcomponent for SearchActivity.
   */
  private final class SearchActivitySubImpl implements ActivityModule.SearchActivitySub {
    private SearchActivitySubImpl(SearchActivity activity) {
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * Sets the shared Brand and a new CaloriesManager after the base fields.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      SearchActivity_MembersInjector.injectBrand(instance, providesBrandProvider.get());
      SearchActivity_MembersInjector.injectCaloriesManager(instance, getCaloriesManager());
      return instance;
    }
  }

  /**
   * Builder behind the SearchActivity map entry.
   */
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

  /**
   * Subcomponent for FavouritesActivity.
   */
  private final class FavouritesActivitySubImpl implements ActivityModule.FavouritesActivitySub {
    private FavouritesActivitySubImpl(FavouritesActivity activity) {
    }

    @Override
    public void inject(FavouritesActivity activity) {
      injectFavouritesActivity(activity);
    }

    /**
     * After the base fields, BaseAppBarActivity's injector sets the shared CurrentOrderManager;
     * nothing else is set.
     */
    private FavouritesActivity injectFavouritesActivity(FavouritesActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      BaseAppBarActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the FavouritesActivity map entry.
   */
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

  /**
   * Subcomponent for OrderHistoryActivity.
   */
  private final class OrderHistoryActivitySubImpl implements ActivityModule.OrderHistoryActivitySub {
    private OrderHistoryActivitySubImpl(OrderHistoryActivity activity) {
    }

    @Override
    public void inject(OrderHistoryActivity activity) {
      injectOrderHistoryActivity(activity);
    }

    /**
     * Same field set as FavouritesActivity: the base fields plus the app-bar order manager.
     */
    private OrderHistoryActivity injectOrderHistoryActivity(OrderHistoryActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      BaseAppBarActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the OrderHistoryActivity map entry.
   */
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

  /**
   * Subcomponent for ConfirmationActivity.
   */
  private final class ConfirmationActivitySubImpl implements ActivityModule.ConfirmationActivitySub {
    private ConfirmationActivitySubImpl(ConfirmationActivity activity) {
    }

    @Override
    public void inject(ConfirmationActivity activity) {
      injectConfirmationActivity(activity);
    }

    /**
     * The view-model factory set here can return a new ConfirmationViewModel per request, because
     * that map entry is not cached.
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

  /**
   * Builder behind the ConfirmationActivity map entry.
   */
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

  /**
   * Subcomponent for ChooseYourLoginActivity. It sets only the base activity fields.
   */
  private final class ChooseYourLoginActivitySubImpl implements ActivityModule.ChooseYourLoginActivitySub {
    private ChooseYourLoginActivitySubImpl(ChooseYourLoginActivity activity) {
    }

    @Override
    public void inject(ChooseYourLoginActivity activity) {
      injectChooseYourLoginActivity(activity);
    }

    private ChooseYourLoginActivity injectChooseYourLoginActivity(ChooseYourLoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      return instance;
    }
  }

  /**
   * Builder behind the ChooseYourLoginActivity map entry.
   */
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
   * Subcomponent registered in the map for CreditCardListActivity.
   */
  private final class MyPaymentListActivitySubImpl implements ActivityModule.MyPaymentListActivitySub {
    private MyPaymentListActivitySubImpl(CreditCardListActivity activity) {
    }

    @Override
    public void inject(CreditCardListActivity activity) {
      injectCreditCardListActivity(activity);
    }

    /**
     * TenderConstants, UserRequestManager and SetPrimaryCreditCardRequest are new per activity.
     * The user and credit card managers are shared with CreditCardListAdapter.
     */
    private CreditCardListActivity injectCreditCardListActivity(CreditCardListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      CreditCardListActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      CreditCardListActivity_MembersInjector.injectUserRequestManager(instance, getUserRequestManager());
      CreditCardListActivity_MembersInjector.injectCreditCardManager(instance, creditCardManagerProvider.get());
      CreditCardListActivity_MembersInjector.injectTenderConstants(instance, new TenderConstants());
      CreditCardListActivity_MembersInjector.injectSetPrimaryCreditCardRequest(instance, getSetPrimaryCreditCardRequest());
      return instance;
    }
  }

  /**
   * Builder behind the CreditCardListActivity map entry.
   */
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

  /**
   * Subcomponent for UpdateCaaCardActivity.
   */
  private final class UpdateCaaCardActivitySubImpl implements ActivityModule.UpdateCaaCardActivitySub {
    private UpdateCaaCardActivitySubImpl(UpdateCaaCardActivity activity) {
    }

    @Override
    public void inject(UpdateCaaCardActivity activity) {
      injectUpdateCaaCardActivity(activity);
    }

    /**
     * Sets a new CardRequestManager plus the shared user and current order managers.
     */
    private UpdateCaaCardActivity injectUpdateCaaCardActivity(UpdateCaaCardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      UpdateCaaCardActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
      UpdateCaaCardActivity_MembersInjector.injectCardRequestManager(instance, getCardRequestManager());
      UpdateCaaCardActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the UpdateCaaCardActivity map entry.
   */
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
   * Subcomponent for ProductConfigActivity.
   */
  private final class ProductConfigSubImpl implements ActivityModule.ProductConfigSub {
    private ProductConfigSubImpl(ProductConfigActivity activity) {

    }

    @Override
    public void inject(ProductConfigActivity activity) {
      injectProductConfigActivity(activity);
    }

    /**
     * The shared CurrentOrderManager is set twice, once through BaseAppBarActivity's injector and
     * once through the activity's own, so both fields point to the same object.
     */
    private ProductConfigActivity injectProductConfigActivity(
        ProductConfigActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      BaseAppBarActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      ProductConfigActivity_MembersInjector.injectViewModelFactory(instance, recipeViewModelFactoryProvider.get());
      ProductConfigActivity_MembersInjector.injectFlowManager(instance, flowManagerProvider.get());
      ProductConfigActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      return instance;
    }
  }

  /**
   * Builder behind the ProductConfigActivity map entry.
   */
  private final class ProductConfigSubBuilder extends ActivityModule.ProductConfigSub.Builder {
    private ProductConfigActivity seedInstance;

    @Override
    public void seedInstance(ProductConfigActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.ProductConfigSub build() {
      Preconditions.checkBuilderRequirement(seedInstance, ProductConfigActivity.class);
      return new ProductConfigSubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent for CartActivity.
   */
  private final class CartActivitySubImpl implements ActivityModule.CartActivitySub {
    private CartActivitySubImpl(CartActivity activity) {

    }

    @Override
    public void inject(CartActivity activity) {
      injectCartActivity(activity);
    }

    /**
     * Eleven fields after the base ones. The UserRequestManager and MenuManager are new per
     * activity. The orders repository, credits manager, product details request and view-model
     * factory are the same instances the cart adapter and view models use.
     */
    private CartActivity injectCartActivity(CartActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
      CartActivity_MembersInjector.injectCurrentOrderManager(instance, currentOrderManagerProvider.get());
      CartActivity_MembersInjector.injectOrdersRepository(instance, ordersRepositoryProvider.get());
      CartActivity_MembersInjector.injectUserManager(instance, userManagerProvider.get());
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
   * Builder behind the CartActivity map entry.
   */
  private final class CartActivitySubBuilder extends ActivityModule.CartActivitySub.Builder {
    private CartActivity seedInstance;

    @Override
    public void seedInstance(CartActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.CartActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, CartActivity.class);
      return new CartActivitySubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent registered in the map for StoreActivity. It owns a helper for the geocode
   * request.
   */
  private final class FindAStoreActivitySubImpl implements ActivityModule.FindAStoreActivitySub {
    private FindAStoreActivitySubImpl(StoreActivity activity) {

    }

    /**
     * Builds the geocode request on APIManager and Resources rather than on APIProcessor, unlike
     * most requests here.
     */
    private HereGeoCodeRequest getHereGeoCodeRequest() {
      return new HereGeoCodeRequest(aPIManagerProvider.get(), providesApplicationResourcesProvider.get());
    }

    @Override
    public void inject(StoreActivity activity) {
      injectStoreActivity(activity);
    }

    /**
     * Seven fields after the base ones. Only the geocode request is new; the store repository,
     * tracker, places and location managers are shared with the store fragments and adapters.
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
   * Builder behind the StoreActivity map entry.
   */
  private final class FindAStoreActivitySubBuilder extends ActivityModule.FindAStoreActivitySub.Builder {
    private StoreActivity seedInstance;

    @Override
    public void seedInstance(StoreActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.FindAStoreActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, StoreActivity.class);
      return new FindAStoreActivitySubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent for PaymentActivity. It owns a helper for order submission.
   */
  private final class PaymentActivitySubImpl implements ActivityModule.PaymentActivitySub {
    private PaymentActivitySubImpl(PaymentActivity activity) {

    }

    /**
     * New SubmitOrderRequest per injection. It is built with the cached push manager, so every
     * submission path shares that manager.
     */
    private SubmitOrderRequest getSubmitOrderRequest() {
      return new SubmitOrderRequest(aPIProcessorProvider.get(), providesBrandProvider.get(), systemParametersManagerProvider.get(), firebasePushNotificationManagerProvider.get());
    }

    @Override
    public void inject(PaymentActivity activity) {
      injectPaymentActivity(activity);
    }

    /**
     * Sets the two fragment injectors but not BaseActivity's field. Its ViewStackManager comes
     * through PaymentActivity's own injector, after the other fields.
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
      PaymentActivity_MembersInjector.injectAnalyticsManager(instance, getAnalyticsManager());
      return instance;
    }
  }

  /**
   * Builder behind the PaymentActivity map entry.
   */
  private final class PaymentActivitySubBuilder extends ActivityModule.PaymentActivitySub.Builder {
    private PaymentActivity seedInstance;

    @Override
    public void seedInstance(PaymentActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.PaymentActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, PaymentActivity.class);
      return new PaymentActivitySubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent for StoreDetailActivity.
   */
  private final class StoreDetailActivitySubImpl implements ActivityModule.StoreDetailActivitySub {
    private StoreDetailActivitySubImpl(StoreDetailActivity activity) {

    }

    @Override
    public void inject(StoreDetailActivity activity) {
      injectStoreDetailActivity(activity);
    }

    /**
     * The store details request is new for this activity. The user and location managers are
     * shared.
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
   * Builder behind the StoreDetailActivity map entry.
   */
  private final class StoreDetailActivitySubBuilder extends ActivityModule.StoreDetailActivitySub.Builder {
    private StoreDetailActivity seedInstance;

    @Override
    public void seedInstance(StoreDetailActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.StoreDetailActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, StoreDetailActivity.class);
      return new StoreDetailActivitySubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent for UpdateSceneCardActivity, with a helper for the delete request.
   */
  private final class UpdateSceneCardActivitySubImpl implements ActivityModule.UpdateSceneCardActivitySub {
    private UpdateSceneCardActivitySubImpl(UpdateSceneCardActivity activity) {

    }

    /**
     * New delete request per injection over VisionMax and the API processor.
     */
    private DeleteSceneCardRequest getDeleteSceneCardRequest() {
      return new DeleteSceneCardRequest(visionMaxRequestManagerProvider.get(), aPIProcessorProvider.get());
    }

    @Override
    public void inject(UpdateSceneCardActivity activity) {
      injectUpdateSceneCardActivity(activity);
    }

    /**
     * Sets the shared scene card manager, so changes made here are visible to payment and profile
     * code that holds the same instance.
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
   * Builder behind the UpdateSceneCardActivity map entry.
   */
  private final class UpdateSceneCardActivitySubBuilder extends ActivityModule.UpdateSceneCardActivitySub.Builder {
    private UpdateSceneCardActivity seedInstance;

    @Override
    public void seedInstance(UpdateSceneCardActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.UpdateSceneCardActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, UpdateSceneCardActivity.class);
      return new UpdateSceneCardActivitySubImpl(seedInstance);
    }
  }

  /*
   * Generated dependency injection component. The nested subcomponent implementations and
   * builders inject activities from the component's providers and request helpers.
   */

  private final class MenuItemActivitySubBuilder
      extends ActivityModule.MenuItemActivitySub.Builder {
    /**
     * Seed slot for the MenuItemActivity builder. It is set by seedInstance and checked by
     * build(), like every other builder here.
     */
    private MenuItemActivity seedInstance;

    @Override
    public void seedInstance(MenuItemActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }

    @Override
    public ActivityModule.MenuItemActivitySub build() {
      Preconditions.checkBuilderRequirement(seedInstance, MenuItemActivity.class);
      return new MenuItemActivitySubImpl(seedInstance);
    }
  }

  /**
   * Subcomponent for MenuItemActivity, with its own category-products request helper.
   */
  private final class MenuItemActivitySubImpl implements ActivityModule.MenuItemActivitySub {

    private MenuItemActivitySubImpl(MenuItemActivity instance) {}

    /**
     * New request per call over VisionMax, the shared current order manager and the API processor.
     * SectionedMenuItemSubImpl has an identical helper.
     */
    private GetCategoryProductsRequest getGetCategoryProductsRequest() {
      return new GetCategoryProductsRequest(
          visionMaxRequestManagerProvider.get(),
          currentOrderManagerProvider.get(),
          aPIProcessorProvider.get());
    }

    @Override
    public void inject(MenuItemActivity activity) {
      injectMenuItemActivity(activity);
    }

    /**
     * Adds the app-bar order manager, then a new CaloriesManager, MenuManager and category request
     * for this activity.
     */
    private MenuItemActivity injectMenuItemActivity(MenuItemActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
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
   * Builder behind the UpdatePasswordActivity map entry.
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

  /**
   * Subcomponent for UpdatePasswordActivity.
   */
  private final class UpdatePasswordActivitySubImpl
      implements ActivityModule.UpdatePasswordActivitySub {

    private UpdatePasswordActivitySubImpl(UpdatePasswordActivity instance) {}

    @Override
    public void inject(UpdatePasswordActivity activity) {
      injectUpdatePasswordActivity(activity);
    }

    /**
     * A new UserRequestManager and the shared UserManager after the base fields.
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

  /**
   * Builder behind the UpdateProfileActivity map entry.
   */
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

  /**
   * Subcomponent for UpdateProfileActivity.
   */
  private final class UpdateProfileActivitySubImpl
      implements ActivityModule.UpdateProfileActivitySub {

    private UpdateProfileActivitySubImpl(UpdateProfileActivity instance) {}

    @Override
    public void inject(UpdateProfileActivity activity) {
      injectUpdateProfileActivity(activity);
    }

    /**
     * Sets the shared user and data managers after the base fields.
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

  /**
   * Builder behind the OrderSetupActivity map entry.
   */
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

  /**
   * Subcomponent for OrderSetupActivity.
   */
  private final class OrderSetupSubImpl implements ActivityModule.OrderSetupSub {

    private OrderSetupSubImpl(OrderSetupActivity instance) {}

    @Override
    public void inject(OrderSetupActivity activity) {
      injectOrderSetupActivity(activity);
    }

    /**
     * Every screen field comes from a cached provider: brand, the view-model factory, the order
     * update, current order and flow managers, and the location tracker.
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

  /**
   * Builder behind the GuestCheckoutActivity map entry.
   */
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

  /**
   * Subcomponent for GuestCheckoutActivity.
   */
  private final class GuestCheckoutActivitySubImpl
      implements ActivityModule.GuestCheckoutActivitySub {

    private GuestCheckoutActivitySubImpl(GuestCheckoutActivity instance) {}

    @Override
    public void inject(GuestCheckoutActivity activity) {
      injectGuestCheckoutActivity(activity);
    }

    /**
     * Eight fields. The user request manager, validate-order request, registration request and
     * card request manager are new; the current order, user, validation and credits managers are
     * shared.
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
     * Same construction as the registration helpers in the login fragment and registration
     * subcomponents.
     */
    private RegistrationRequest getRegistrationRequest() {
      return new RegistrationRequest(aPIProcessorProvider.get(), salesforceManagerProvider.get());
    }
  }

  /**
   * Builder behind the RegistrationActivity map entry.
   */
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

  /**
   * Subcomponent for RegistrationActivity.
   */
  private final class RegistrationActivitySubImpl
      implements ActivityModule.RegistrationActivitySub {

    private RegistrationActivitySubImpl(RegistrationActivity instance) {}

    @Override
    public void inject(RegistrationActivity activity) {
      injectRegistrationActivity(activity);
    }

    /**
     * Eight fields. Session, user request, registration and card request objects are new; the
     * guest checkout, user, data and Salesforce managers are shared.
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
     * New RegistrationRequest over the API processor and the shared SalesforceManager.
     */
    private RegistrationRequest getRegistrationRequest() {
      return new RegistrationRequest(aPIProcessorProvider.get(), salesforceManagerProvider.get());
    }
  }

  /**
   * Builder behind the SectionedMenuItemActivity map entry.
   */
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
   * Subcomponent for SectionedMenuItemActivity, with helpers for both menu requests.
   */
  private final class SectionedMenuItemSubImpl implements ActivityModule.SectionedMenuItemSub {

    private SectionedMenuItemSubImpl(SectionedMenuItemActivity instance) {}

    /**
     * The categories request gets its own MenuManager from getMenuManager(), separate from the one
     * injected into the activity a few lines later.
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

    /**
     * Besides the base and app-bar fields, sets two new menu requests, a new MenuManager and a new
     * AnalyticsManager, plus the shared flow manager.
     */
    private SectionedMenuItemActivity injectSectionedMenuItemActivity(
        SectionedMenuItemActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseActivity_MembersInjector.injectViewStackManager(instance, new ViewStackManager());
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


    /**
     * Subcomponent for MainActivity, with a helper for the menu categories request.
     */
    private final class MainSubImpl implements ActivityModule.MainSub {
        private MainSubImpl(MainActivity activity) {
        }

        /**
         * New categories request with its own MenuManager, built over the shared system
         * parameters, order, VisionMax and API processor instances.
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
            this.injectMainActivity(activity);
        }

        /**
         * Thirteen injections. Only the categories request is built for this activity; the other
         * values are cached, and the CurrentOrderManager is set through both the app-bar injector
         * and MainActivity's own.
         */
        private MainActivity injectMainActivity(MainActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            BaseAppBarActivity_MembersInjector.injectCurrentOrderManager(activity, (CurrentOrderManager)DaggerAppComponent.this.currentOrderManagerProvider.get());
            MainActivity_MembersInjector.injectUserManager(activity, (UserManager)DaggerAppComponent.this.userManagerProvider.get());
            MainActivity_MembersInjector.injectDataManager(activity, (DataManager)DaggerAppComponent.this.dataManagerProvider.get());
            MainActivity_MembersInjector.injectCallCenterNumber(activity, (CallCenterNumber)DaggerAppComponent.this.callCenterNumberProvider.get());
            MainActivity_MembersInjector.injectCurrentOrderManager(activity, (CurrentOrderManager)DaggerAppComponent.this.currentOrderManagerProvider.get());
            MainActivity_MembersInjector.injectOrderHistoryManager(activity, (OrderHistoryManager)DaggerAppComponent.this.orderHistoryManagerProvider.get());
            MainActivity_MembersInjector.injectBrand(activity, (Brand)DaggerAppComponent.this.providesBrandProvider.get());
            MainActivity_MembersInjector.injectGetMenuCategoriesRequest(activity, this.getGetMenuCategoriesRequest());
            MainActivity_MembersInjector.injectFlowManager(activity, (FlowManager)DaggerAppComponent.this.flowManagerProvider.get());
            MainActivity_MembersInjector.injectCaraLocationManager(activity, (CaraLocationManager)DaggerAppComponent.this.caraLocationManagerProvider.get());
            MainActivity_MembersInjector.injectSalesforceManager(activity, (SalesforceManager)DaggerAppComponent.this.salesforceManagerProvider.get());
            return activity;
        }
    }

    /**
     * Builder behind the MainActivity map entry. Checking for null before assigning has the same
     * effect as the inline form used elsewhere.
     */
    private final class MainSubBuilder extends ActivityModule.MainSub.Builder {
        private MainActivity seedInstance;

        @Override
        public void seedInstance(MainActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (MainActivity) activity;
        }

        @Override
        public ActivityModule.MainSub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, MainActivity.class);
            return new MainSubImpl(this.seedInstance);
        }
    }

    /**
     * Subcomponent for UpdateAddressActivity.
     */
    private final class UpdateAddressActivitySubImpl implements ActivityModule.UpdateAddressActivitySub {
        private UpdateAddressActivitySubImpl(UpdateAddressActivity activity) {
        }

        @Override
        public void inject(UpdateAddressActivity activity) {
            this.injectUpdateAddressActivity(activity);
        }

        /**
         * BaseAddressActivity's injector sets the base-class DataManager before the activity's own
         * fields. The UserRequestManager is new; the other values are shared.
         */
        private UpdateAddressActivity injectUpdateAddressActivity(UpdateAddressActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            BaseAddressActivity_MembersInjector.injectDataManager(activity, (DataManager)DaggerAppComponent.this.dataManagerProvider.get());
            UpdateAddressActivity_MembersInjector.injectUserManager(activity, (UserManager)DaggerAppComponent.this.userManagerProvider.get());
            UpdateAddressActivity_MembersInjector.injectUserRequestManager(activity, DaggerAppComponent.this.getUserRequestManager());
            UpdateAddressActivity_MembersInjector.injectDataManager(activity, (DataManager)DaggerAppComponent.this.dataManagerProvider.get());
            return activity;
        }
    }

    /**
     * Builder behind the UpdateAddressActivity map entry.
     */
    private final class UpdateAddressActivitySubBuilder extends ActivityModule.UpdateAddressActivitySub.Builder {
        private UpdateAddressActivity seedInstance;

        @Override
        public void seedInstance(UpdateAddressActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (UpdateAddressActivity) activity;
        }

        @Override
        public ActivityModule.UpdateAddressActivitySub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, UpdateAddressActivity.class);
            return new UpdateAddressActivitySubImpl(this.seedInstance);
        }
    }

    /**
     * Subcomponent for AddAddressActivity.
     */
    private final class AddAddressActivitySubImpl implements ActivityModule.AddAddressActivitySub {
        private AddAddressActivitySubImpl(AddAddressActivity activity) {
        }

        @Override
        public void inject(AddAddressActivity activity) {
            this.injectAddAddressActivity(activity);
        }

        /**
         * After the base and address-base fields, sets shared user, call center, order, flow and
         * data managers plus a new UserRequestManager.
         */
        private AddAddressActivity injectAddAddressActivity(AddAddressActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            BaseAddressActivity_MembersInjector.injectDataManager(activity, DaggerAppComponent.this.dataManagerProvider.get());
            AddAddressActivity_MembersInjector.injectUserManager(activity, DaggerAppComponent.this.userManagerProvider.get());
            AddAddressActivity_MembersInjector.injectUserRequestManager(activity, DaggerAppComponent.this.getUserRequestManager());
            AddAddressActivity_MembersInjector.injectCallcenterNumber(activity, DaggerAppComponent.this.callCenterNumberProvider.get());
            AddAddressActivity_MembersInjector.injectCurrentOrderManager(activity, DaggerAppComponent.this.currentOrderManagerProvider.get());
            AddAddressActivity_MembersInjector.injectFlowManager(activity, DaggerAppComponent.this.flowManagerProvider.get());
            AddAddressActivity_MembersInjector.injectDataManager(activity, DaggerAppComponent.this.dataManagerProvider.get());
            return activity;
        }
    }

    /**
     * Builder behind the AddAddressActivity map entry.
     */
    private final class AddAddressActivitySubBuilder extends ActivityModule.AddAddressActivitySub.Builder {
        private AddAddressActivity seedInstance;

        @Override
        public void seedInstance(AddAddressActivity activity) {
            this.seedInstance = Preconditions.checkNotNull(activity);
        }

        @Override
        public ActivityModule.AddAddressActivitySub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, AddAddressActivity.class);
            return new AddAddressActivitySubImpl(this.seedInstance);
        }
    }

    /**
     * Subcomponent for AddressListActivity.
     */
    private final class AddressListSubImpl implements ActivityModule.AddressListSub {
        private AddressListSubImpl(AddressListActivity activity) {
        }

        @Override
        public void inject(AddressListActivity activity) {
            this.injectAddressListActivity(activity);
        }

        /**
         * A new UserRequestManager and the shared UserManager after the base fields.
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

    /**
     * Builder behind the AddressListActivity map entry.
     */
    private final class AddressListSubBuilder extends ActivityModule.AddressListSub.Builder {
        private AddressListActivity seedInstance;

        @Override
        public void seedInstance(AddressListActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (AddressListActivity) activity;
        }

        @Override
        public ActivityModule.AddressListSub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, AddressListActivity.class);
            return new AddressListSubImpl(this.seedInstance);
        }
    }

    /**
     * Subcomponent registered in the map for ProfileActivity.
     */
    private final class MyProfileSubImpl implements ActivityModule.MyProfileSub {
        private MyProfileSubImpl(ProfileActivity activity) {
        }

        @Override
        public void inject(ProfileActivity activity) {
            this.injectProfileActivity(activity);
        }

        /**
         * The UserRequestManager is new. The user, order, flow, order history and validation
         * managers are shared with the rest of the app.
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

    /**
     * Builder behind the ProfileActivity map entry.
     */
    private final class MyProfileSubBuilder extends ActivityModule.MyProfileSub.Builder {
        private ProfileActivity seedInstance;

        @Override
        public void seedInstance(ProfileActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (ProfileActivity) activity;
        }

        @Override
        public ActivityModule.MyProfileSub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, ProfileActivity.class);
            return new MyProfileSubImpl(this.seedInstance);
        }
    }

    /**
     * Subcomponent registered for CreditCardAddActivity, with a helper for the add-card request.
     */
    private final class CreditCardActivitySubImpl implements ActivityModule.CreditCardActivitySub {
        private CreditCardActivitySubImpl(CreditCardAddActivity activity) {
        }

        /**
         * The add-card request wraps the shared CreditCardManager and a new
         * SetPrimaryCreditCardRequest of its own.
         */
        private AddCreditCardRequest getAddCreditCardRequest() {
            return AddCreditCardRequest_Factory.newAddCreditCardRequest((CreditCardManager)DaggerAppComponent.this.creditCardManagerProvider.get(), DaggerAppComponent.this.getSetPrimaryCreditCardRequest(), (APIProcessor)DaggerAppComponent.this.aPIProcessorProvider.get());
        }

        @Override
        public void inject(CreditCardAddActivity activity) {
            this.injectCreditCardAddActivity(activity);
        }

        /**
         * Eight fields. The add and delete card requests and TenderConstants are new; the flow,
         * user, store list and credit card managers are shared.
         */
        private CreditCardAddActivity injectCreditCardAddActivity(CreditCardAddActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            CreditCardAddActivity_MembersInjector.injectFlowManager(activity, (FlowManager)DaggerAppComponent.this.flowManagerProvider.get());
            CreditCardAddActivity_MembersInjector.injectUserManager(activity, (UserManager)DaggerAppComponent.this.userManagerProvider.get());
            CreditCardAddActivity_MembersInjector.injectStoreListRepository(activity, (StoreListRepository)DaggerAppComponent.this.storeListRepositoryProvider.get());
            CreditCardAddActivity_MembersInjector.injectAddCreditCardRequest(activity, this.getAddCreditCardRequest());
            CreditCardAddActivity_MembersInjector.injectTenderConstants(activity, new TenderConstants());
            CreditCardAddActivity_MembersInjector.injectDeleteCreditCardRequest(activity, DaggerAppComponent.this.getDeleteCreditCardRequest());
            CreditCardAddActivity_MembersInjector.injectCreditCardManager(activity, (CreditCardManager)DaggerAppComponent.this.creditCardManagerProvider.get());
            return activity;
        }
    }

    /**
     * Builder behind the CreditCardAddActivity map entry.
     */
    private final class CreditCardActivitySubBuilder extends ActivityModule.CreditCardActivitySub.Builder {
        private CreditCardAddActivity seedInstance;

        @Override
        public void seedInstance(CreditCardAddActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (CreditCardAddActivity) activity;
        }

        @Override
        public ActivityModule.CreditCardActivitySub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, CreditCardAddActivity.class);
            return new CreditCardActivitySubImpl(this.seedInstance);
        }
    }

    /**
     * Subcomponent for FTEActivity.
     */
    private final class FTEActivitySubImpl implements ActivityModule.FTEActivitySub {
        private FTEActivitySubImpl(FTEActivity activity) {
        }

        @Override
        public void inject(FTEActivity activity) {
            this.injectFTEActivity(activity);
        }

        /**
         * Sets the shared data and Salesforce managers after the base fields.
         */
        private FTEActivity injectFTEActivity(FTEActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            FTEActivity_MembersInjector.injectDataManager(activity, (DataManager)DaggerAppComponent.this.dataManagerProvider.get());
            FTEActivity_MembersInjector.injectSalesforceManager(activity, (SalesforceManager)DaggerAppComponent.this.salesforceManagerProvider.get());
            return activity;
        }
    }

    /**
     * Builder behind the FTEActivity map entry.
     */
    private final class FTEActivitySubBuilder extends ActivityModule.FTEActivitySub.Builder {
        private FTEActivity seedInstance;

        @Override
        public void seedInstance(FTEActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (FTEActivity) activity;
        }

        @Override
        public ActivityModule.FTEActivitySub build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, FTEActivity.class);
            return new FTEActivitySubImpl(this.seedInstance);
        }
    }

    /**
     * Subcomponent for SplashActivity, with a helper for the dynamic link manager.
     */
    private final class SplashScreenSubcomponentImpl implements ActivityModule.SplashScreenSubcomponent {
        private SplashScreenSubcomponentImpl(SplashActivity activity) {
        }

        /**
         * New DynamicLinkManager per injection. Its store details request is new; the order
         * manager, Context, flow manager and InitiateSessionManager are shared.
         */
        private DynamicLinkManager getDynamicLinkManager() {
            return DynamicLinkManager_Factory.newDynamicLinkManager(DaggerAppComponent.this.providesGetStoreDetailsRequest(), DaggerAppComponent.this.currentOrderManagerProvider.get(), DaggerAppComponent.this.providesApplicationContextProvider.get(), DaggerAppComponent.this.flowManagerProvider.get(), DaggerAppComponent.this.initiateSessionManagerProvider.get());
        }

        @Override
        public void inject(SplashActivity activity) {
            this.injectSplashActivity(activity);
        }

        /**
         * Sets the dynamic link manager and the cached session and push managers. The push manager
         * already holds the same InitiateSessionManager.
         */
        private SplashActivity injectSplashActivity(SplashActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment2());
            DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfFragment());
            BaseActivity_MembersInjector.injectViewStackManager(activity, new ViewStackManager());
            SplashActivity_MembersInjector.injectDynamicLinkManager(activity, this.getDynamicLinkManager());
            SplashActivity_MembersInjector.injectInitiateSessionManager(activity, (InitiateSessionManager)DaggerAppComponent.this.initiateSessionManagerProvider.get());
            SplashActivity_MembersInjector.injectFirebasePushNotificationManager(activity, (FirebasePushNotificationManager)DaggerAppComponent.this.firebasePushNotificationManagerProvider.get());
            return activity;
        }
    }

    /**
     * Builder behind the SplashActivity map entry, the first key in the injector map.
     */
    private final class SplashScreenSubcomponentBuilder extends ActivityModule.SplashScreenSubcomponent.Builder {
        private SplashActivity seedInstance;

        @Override
        public void seedInstance(SplashActivity activity) {
            Preconditions.checkNotNull(activity);
            this.seedInstance = (SplashActivity) activity;
        }

        @Override
        public ActivityModule.SplashScreenSubcomponent build() {
            Preconditions.checkBuilderRequirement(this.seedInstance, SplashActivity.class);
            return new SplashScreenSubcomponentImpl(this.seedInstance);
        }
    }

    /**
     * Collects the two inputs the component needs. Both setters reject null with
     * NullPointerException, and build() rejects a missing value with IllegalStateException.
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

        /**
         * Public setter returning the concrete builder type; a later call replaces the stored App.
         */
        public DaggerAppComponent.Builder setApplication(App app) {
            Preconditions.checkNotNull(app);
            this.application = (App) app;
            return this;
        }

        /**
         * Stores the module whose provide methods supply Context, Resources and Brand.
         */
        public DaggerAppComponent.Builder setAppModule(AppModule module) {
            Preconditions.checkNotNull(module);
            this.appModule = (AppModule) module;
            return this;
        }

        @Override
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            Preconditions.checkBuilderRequirement(this.application, App.class);
            return new DaggerAppComponent(this.appModule, this.application);
        }
    }
}
