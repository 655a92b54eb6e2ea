/*
 * Registers an injector factory for each listed activity so dagger-android can inject it. Each
 * activity has a nested subcomponent with an empty Builder, that subcomponent is named in the
 * @Module list, and a @Binds method puts its Builder into a map of AndroidInjector.Factory keyed
 * by the activity class. When an activity asks for injection, the dispatching injector looks up
 * its class in that map and calls the factory's create. That call seeds the instance, builds the
 * subcomponent and injects the activity's @Inject members from the parent graph.
 */
package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.GuestCheckoutActivity;
import com.brisavio.caraandroidcore.ui.RegistrationActivity;
import com.brisavio.caraandroidcore.ui.ResetPasswordActivity;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredActivity;
import com.brisavio.caraandroidcore.ui.address.AddAddressActivity;
import com.brisavio.caraandroidcore.ui.address.AddressListActivity;
import com.brisavio.caraandroidcore.ui.address.SearchAddressActivity;
import com.brisavio.caraandroidcore.ui.address.UpdateAddressActivity;
import com.brisavio.caraandroidcore.ui.caa.UpdateCaaCardActivity;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.checkout.ChooseYourLoginActivity;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;
import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity;
import com.brisavio.caraandroidcore.ui.favourites.FavouritesActivity;
import com.brisavio.caraandroidcore.ui.feedback.CommentActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.CreditCardListActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.ManageGiftCardActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.ProfileActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateEmailActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdatePasswordActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateProfileActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.UpdateSceneCardActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.add_payment.AddPaymentOptionActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.MenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.SectionedMenuItemActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.caraandroidcore.ui.order_history.OrderHistoryActivity;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.caraandroidcore.ui.search.SearchActivity;
import com.brisavio.caraandroidcore.ui.stores.StoreActivity;
import com.brisavio.caraandroidcore.ui.stores.store_details.StoreDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {
        ActivityModule.SplashScreenSubcomponent.class,
        ActivityModule.FTEActivitySub.class,
        ActivityModule.CreditCardActivitySub.class,
        ActivityModule.MyProfileSub.class,
        ActivityModule.AddressListSub.class,
        ActivityModule.UpdateAddressActivitySub.class,
        ActivityModule.MainSub.class,
        ActivityModule.RegistrationActivitySub.class,
        ActivityModule.GuestCheckoutActivitySub.class,
        ActivityModule.OrderSetupSub.class,
        ActivityModule.UpdateProfileActivitySub.class,
        ActivityModule.UpdatePasswordActivitySub.class,
        ActivityModule.MenuItemActivitySub.class,
        ActivityModule.SectionedMenuItemSub.class,
        ActivityModule.ProductConfigSub.class,
        ActivityModule.CartActivitySub.class,
        ActivityModule.FindAStoreActivitySub.class,
        ActivityModule.PaymentActivitySub.class,
        ActivityModule.StoreDetailActivitySub.class,
        ActivityModule.UpdateSceneCardActivitySub.class,
        ActivityModule.UpdateCaaCardActivitySub.class,
        ActivityModule.MyPaymentListActivitySub.class,
        ActivityModule.ChooseYourLoginActivitySub.class,
        ActivityModule.ConfirmationActivitySub.class,
        ActivityModule.OrderHistoryActivitySub.class,
        ActivityModule.FavouritesActivitySub.class,
        ActivityModule.SearchActivitySub.class,
        ActivityModule.ResetPasswordActivitySub.class,
        ActivityModule.ManageGiftCardActivitySub.class,
        ActivityModule.MyGiftCardListActivitySub.class,
        ActivityModule.ActionRequiredActivitySub.class,
        ActivityModule.CommentActivitySub.class,
        ActivityModule.UpdateEmailActivitySub.class,
        ActivityModule.CaraLoginActivitySub.class,
        ActivityModule.SearchAddressActivitySub.class,
        ActivityModule.AddPaymentOptionActivitySub.class,
        ActivityModule.AddAddressActivitySub.class
})
public abstract class ActivityModule {

    // Keys SplashActivity to its subcomponent Builder; @Binds only retypes the Builder as a
    // Factory, so no module instance or method body is needed.
    @Binds
    @IntoMap
    @ClassKey(SplashActivity.class)
    abstract AndroidInjector.Factory<?> bindSplashActivityInjectorFactory(SplashScreenSubcomponent.Builder builder);

    // FTEActivity maps to FTEActivitySub.Builder; the ClassKey and the Builder's type argument
    // must name the same class, because the dispatcher passes the instance whose class matches the
    // key into this factory.
    @Binds
    @IntoMap
    @ClassKey(FTEActivity.class)
    abstract AndroidInjector.Factory<?> bindFTEActivityInjectorFactory(FTEActivitySub.Builder builder);

    // The key is CreditCardAddActivity while the subcomponent is CreditCardActivitySub; the key,
    // not the interface name, decides which activity this factory serves.
    @Binds
    @IntoMap
    @ClassKey(CreditCardAddActivity.class)
    abstract AndroidInjector.Factory<?> bindCreditCardAddActivityInjectorFactory(CreditCardActivitySub.Builder builder);

    // ProfileActivity is served by MyProfileSub. Lookup uses the exact runtime class, so a
    // subclass of ProfileActivity would need its own entry, or its injection would find no
    // factory.
    @Binds
    @IntoMap
    @ClassKey(ProfileActivity.class)
    abstract AndroidInjector.Factory<?> bindProfileActivityInjectorFactory(MyProfileSub.Builder builder);

    // AddressListActivity maps to AddressListSub.Builder. A second @IntoMap binding with the same
    // ClassKey would be rejected by Dagger as a duplicate map key.
    @Binds
    @IntoMap
    @ClassKey(AddressListActivity.class)
    abstract AndroidInjector.Factory<?> bindAddressListActivityInjectorFactory(AddressListSub.Builder builder);

    // Serves UpdateAddressActivity; if this method were removed while the subcomponent stayed
    // listed, the build would still pass, but the activity would fail at injection time because no
    // factory is bound for its class.
    @Binds
    @IntoMap
    @ClassKey(UpdateAddressActivity.class)
    abstract AndroidInjector.Factory<?> bindUpdateAddressActivityInjectorFactory(UpdateAddressActivitySub.Builder builder);

    // The key is the hamburger_menu MainActivity imported above; the map is keyed by Class
    // objects, so a class of the same name in another package would be a separate key.
    @Binds
    @IntoMap
    @ClassKey(MainActivity.class)
    abstract AndroidInjector.Factory<?> bindMainActivityInjectorFactory(MainSub.Builder builder);

    // RegistrationActivity maps to RegistrationActivitySub.Builder; the map's value type is
    // Factory<?>, and the wildcard lets Builders for different activity types share one map.
    @Binds
    @IntoMap
    @ClassKey(RegistrationActivity.class)
    abstract AndroidInjector.Factory<?> bindRegistrationActivityInjectorFactory(RegistrationActivitySub.Builder builder);

    // GuestCheckoutActivity maps to its Builder. The subcomponent declares no modules, so
    // everything it injects must already be bound in the parent graph.
    @Binds
    @IntoMap
    @ClassKey(GuestCheckoutActivity.class)
    abstract AndroidInjector.Factory<?> bindGuestCheckoutActivityInjectorFactory(GuestCheckoutActivitySub.Builder builder);

    // OrderSetupActivity maps to OrderSetupSub.Builder; a fresh subcomponent is created for each
    // injected activity, so two instances of the activity never share one.
    @Binds
    @IntoMap
    @ClassKey(OrderSetupActivity.class)
    abstract AndroidInjector.Factory<?> bindOrderSetupActivityInjectorFactory(OrderSetupSub.Builder builder);

    // UpdateProfileActivity maps to UpdateProfileActivitySub.Builder, in the pattern every entry
    // here follows: @Binds, @IntoMap, a @ClassKey naming the activity, then the Builder as the
    // parameter.
    @Binds
    @IntoMap
    @ClassKey(UpdateProfileActivity.class)
    abstract AndroidInjector.Factory<?> bindUpdateProfileActivityInjectorFactory(UpdateProfileActivitySub.Builder builder);

    // UpdatePasswordActivity is keyed to its Builder; this abstract method is never called, and
    // Dagger reads only its annotations, return type and parameter.
    @Binds
    @IntoMap
    @ClassKey(UpdatePasswordActivity.class)
    abstract AndroidInjector.Factory<?> bindUpdatePasswordActivityInjectorFactory(UpdatePasswordActivitySub.Builder builder);

    // MenuItemActivity maps to MenuItemActivitySub.Builder; it is kept apart from the sectioned
    // variant below, which has its own key and subcomponent.
    @Binds
    @IntoMap
    @ClassKey(MenuItemActivity.class)
    abstract AndroidInjector.Factory<?> bindMenuItemActivityInjectorFactory(MenuItemActivitySub.Builder builder);

    // SectionedMenuItemActivity maps to SectionedMenuItemSub.Builder; because lookup is by exact
    // class, this entry and the MenuItemActivity entry never stand in for each other.
    @Binds
    @IntoMap
    @ClassKey(SectionedMenuItemActivity.class)
    abstract AndroidInjector.Factory<?> bindSectionedMenuItemActivityInjectorFactory(SectionedMenuItemSub.Builder builder);

    // ProductConfigActivity from menu.product maps to ProductConfigSub.Builder; ProductFragment
    // from the same package is keyed separately in FragmentModule.
    @Binds
    @IntoMap
    @ClassKey(ProductConfigActivity.class)
    abstract AndroidInjector.Factory<?> bindProductConfigActivityInjectorFactory(ProductConfigSub.Builder builder);

    // CartActivity maps to CartActivitySub.Builder; dagger-android calls the factory's create with
    // the activity, which seeds it and builds the subcomponent before injecting.
    @Binds
    @IntoMap
    @ClassKey(CartActivity.class)
    abstract AndroidInjector.Factory<?> bindCartActivityInjectorFactory(CartActivitySub.Builder builder);

    // StoreActivity is served by FindAStoreActivitySub; the key names the activity, so renaming
    // the interface would not change which class gets injected.
    @Binds
    @IntoMap
    @ClassKey(StoreActivity.class)
    abstract AndroidInjector.Factory<?> bindStoreActivityInjectorFactory(FindAStoreActivitySub.Builder builder);

    // PaymentActivity maps to PaymentActivitySub.Builder; AddPaymentOptionActivity and
    // CreditCardListActivity are separate classes, each keyed below with its own subcomponent.
    @Binds
    @IntoMap
    @ClassKey(PaymentActivity.class)
    abstract AndroidInjector.Factory<?> bindPaymentActivityInjectorFactory(PaymentActivitySub.Builder builder);

    // StoreDetailActivity maps to StoreDetailActivitySub.Builder; inside that subcomponent the
    // seeded activity can itself be injected as a dependency.
    @Binds
    @IntoMap
    @ClassKey(StoreDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindStoreDetailActivityInjectorFactory(StoreDetailActivitySub.Builder builder);

    // UpdateSceneCardActivity maps to its Builder; the order of these methods does not matter,
    // because map entries are collected by key and not by position.
    @Binds
    @IntoMap
    @ClassKey(UpdateSceneCardActivity.class)
    abstract AndroidInjector.Factory<?> bindUpdateSceneCardActivityInjectorFactory(UpdateSceneCardActivitySub.Builder builder);

    // UpdateCaaCardActivity maps to UpdateCaaCardActivitySub.Builder; the parent component can
    // supply that Builder parameter only because the subcomponent is listed in the module
    // annotation.
    @Binds
    @IntoMap
    @ClassKey(UpdateCaaCardActivity.class)
    abstract AndroidInjector.Factory<?> bindUpdateCaaCardActivityInjectorFactory(UpdateCaaCardActivitySub.Builder builder);

    // CreditCardListActivity, from the settings package, is served by MyPaymentListActivitySub and
    // not by a subcomponent named after it.
    @Binds
    @IntoMap
    @ClassKey(CreditCardListActivity.class)
    abstract AndroidInjector.Factory<?> bindCreditCardListActivityInjectorFactory(MyPaymentListActivitySub.Builder builder);

    // ChooseYourLoginActivity maps to its Builder; ChooseYourLoginFragment is a different class
    // with its own entry in FragmentModule, so neither key covers the other.
    @Binds
    @IntoMap
    @ClassKey(ChooseYourLoginActivity.class)
    abstract AndroidInjector.Factory<?> bindChooseYourLoginActivityInjectorFactory(ChooseYourLoginActivitySub.Builder builder);

    // Binding the Builder rather than the subcomponent lets dagger-android create a new
    // subcomponent for every ConfirmationActivity it injects.
    @Binds
    @IntoMap
    @ClassKey(ConfirmationActivity.class)
    abstract AndroidInjector.Factory<?> bindConfirmationActivityInjectorFactory(ConfirmationActivitySub.Builder builder);

    // OrderHistoryActivity maps to OrderHistoryActivitySub.Builder; OrdersFragment, from the same
    // package, is keyed separately in FragmentModule.
    @Binds
    @IntoMap
    @ClassKey(OrderHistoryActivity.class)
    abstract AndroidInjector.Factory<?> bindOrderHistoryActivityInjectorFactory(OrderHistoryActivitySub.Builder builder);

    // FavouritesActivity maps to FavouritesActivitySub.Builder; the key is the Class object
    // itself, so the compiler follows a class rename, as it would not with a string key.
    @Binds
    @IntoMap
    @ClassKey(FavouritesActivity.class)
    abstract AndroidInjector.Factory<?> bindFavouritesActivityInjectorFactory(FavouritesActivitySub.Builder builder);

    // SearchActivity maps to SearchActivitySub.Builder; SearchAddressActivity further below is a
    // different class with its own key.
    @Binds
    @IntoMap
    @ClassKey(SearchActivity.class)
    abstract AndroidInjector.Factory<?> bindSearchActivityInjectorFactory(SearchActivitySub.Builder builder);

    // ResetPasswordActivity maps to its Builder; the factory bound here is used only when that
    // exact class asks for injection.
    @Binds
    @IntoMap
    @ClassKey(ResetPasswordActivity.class)
    abstract AndroidInjector.Factory<?> bindResetPasswordActivityInjectorFactory(ResetPasswordActivitySub.Builder builder);

    // ManageGiftCardActivity maps to ManageGiftCardActivitySub.Builder, separate from the gift
    // card list entry that follows.
    @Binds
    @IntoMap
    @ClassKey(ManageGiftCardActivity.class)
    abstract AndroidInjector.Factory<?> bindManageGiftCardActivityInjectorFactory(ManageGiftCardActivitySub.Builder builder);

    // The key MyGiftCardsActivity selects MyGiftCardListActivitySub.Builder; changing only one
    // side would leave the key and the Builder's type argument out of step.
    @Binds
    @IntoMap
    @ClassKey(MyGiftCardsActivity.class)
    abstract AndroidInjector.Factory<?> bindMyGiftCardsActivityInjectorFactory(MyGiftCardListActivitySub.Builder builder);

    // ActionRequiredActivity maps to ActionRequiredActivitySub.Builder; like every entry here,
    // @IntoMap adds to the one multibound map instead of replacing it.
    @Binds
    @IntoMap
    @ClassKey(ActionRequiredActivity.class)
    abstract AndroidInjector.Factory<?> bindActionRequiredActivityInjectorFactory(ActionRequiredActivitySub.Builder builder);

    // CommentActivity from the feedback package maps to CommentActivitySub.Builder.
    @Binds
    @IntoMap
    @ClassKey(CommentActivity.class)
    abstract AndroidInjector.Factory<?> bindCommentActivityInjectorFactory(CommentActivitySub.Builder builder);

    // UpdateEmailActivity maps to UpdateEmailActivitySub.Builder, next to the other settings
    // activities for profile, password and cards.
    @Binds
    @IntoMap
    @ClassKey(UpdateEmailActivity.class)
    abstract AndroidInjector.Factory<?> bindUpdateEmailActivityInjectorFactory(UpdateEmailActivitySub.Builder builder);

    // CaraLoginActivity maps to CaraLoginActivitySub.Builder; it is separate from
    // ChooseYourLoginActivity above, and each has its own key.
    @Binds
    @IntoMap
    @ClassKey(CaraLoginActivity.class)
    abstract AndroidInjector.Factory<?> bindCaraLoginActivityInjectorFactory(CaraLoginActivitySub.Builder builder);

    // SearchAddressActivity maps to SearchAddressActivitySub.Builder; AddAddressActivity and
    // UpdateAddressActivity are keyed separately.
    @Binds
    @IntoMap
    @ClassKey(SearchAddressActivity.class)
    abstract AndroidInjector.Factory<?> bindSearchAddressActivityInjectorFactory(SearchAddressActivitySub.Builder builder);

    // AddPaymentOptionActivity from settings.add_payment maps to
    // AddPaymentOptionActivitySub.Builder.
    @Binds
    @IntoMap
    @ClassKey(AddPaymentOptionActivity.class)
    abstract AndroidInjector.Factory<?> bindAddPaymentOptionActivityInjectorFactory(AddPaymentOptionActivitySub.Builder builder);

    // Last entry, mapping AddAddressActivity to AddAddressActivitySub.Builder; another activity
    // would need a method like this, a nested subcomponent and a line in the module's
    // subcomponents list.
    @Binds
    @IntoMap
    @ClassKey(AddAddressActivity.class)
    abstract AndroidInjector.Factory<?> bindAddAddressActivityInjectorFactory(AddAddressActivitySub.Builder builder);

    /**
     * Injects SplashActivity; a subcomponent is built per activity instance through the Builder.
     */
    @Subcomponent
    public interface SplashScreenSubcomponent extends AndroidInjector<SplashActivity> {
        /**
         * Empty, because AndroidInjector.Builder already declares seedInstance and build, and
         * Dagger generates the implementation.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
        }
    }

    /**
     * Injects FTEActivity; one subcomponent is built through this Builder per activity.
     */
    @Subcomponent
    public interface FTEActivitySub
            extends AndroidInjector<FTEActivity> {
        /**
         * Calling create(activity) on this Builder runs seedInstance and then build.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<FTEActivity> {
        }
    }

    /**
     * Injects CreditCardAddActivity, not a class named CreditCardActivity, despite the interface name.
     */
    @Subcomponent
    public interface CreditCardActivitySub
            extends AndroidInjector<CreditCardAddActivity> {
        /**
         * The type argument must stay CreditCardAddActivity to match the ClassKey bound for this
         * Builder.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<CreditCardAddActivity> {
        }
    }

    /**
     * Injects ProfileActivity, despite the MyProfile name of this interface.
     */
    @Subcomponent
    public interface MyProfileSub
            extends AndroidInjector<ProfileActivity> {
        /**
         * Dagger generates the subclass; no methods need to be declared here.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<ProfileActivity> {
        }
    }

    /**
     * Injects AddressListActivity; Dagger creates one subcomponent through this Builder per injection.
     */
    @Subcomponent
    public interface AddressListSub
            extends AndroidInjector<AddressListActivity> {
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<AddressListActivity> {
        }
    }

    /**
     * Injects UpdateAddressActivity; Dagger builds one subcomponent per activity through this Builder.
     */
    @Subcomponent
    public interface UpdateAddressActivitySub
            extends AndroidInjector<UpdateAddressActivity> {
        /**
         * Declared as an abstract class because AndroidInjector.Builder is an abstract class, not
         * an interface.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<UpdateAddressActivity> {
        }
    }

    /**
     * Injects MainActivity from the hamburger_menu package, not another MainActivity.
     */
    @Subcomponent
    public interface MainSub
            extends AndroidInjector<MainActivity> {
        /**
         * This type is what the MainActivity binding puts into the map as its Factory.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<MainActivity> {
        }
    }

    /**
     * Injects RegistrationActivity; a new subcomponent is built for each activity instance.
     */
    @Subcomponent
    public interface RegistrationActivitySub
            extends AndroidInjector<RegistrationActivity> {
        /**
         * Each use of this Builder yields a new subcomponent for one RegistrationActivity.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<RegistrationActivity> {
        }
    }

    /**
     * Injects GuestCheckoutActivity; Dagger builds this subcomponent for each activity instance.
     */
    @Subcomponent
    public interface GuestCheckoutActivitySub
            extends AndroidInjector<GuestCheckoutActivity> {
        /**
         * Its implementation is generated inside the parent component that includes this module.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<GuestCheckoutActivity> {
        }
    }

    /**
     * Injects OrderSetupActivity; Dagger builds one subcomponent per activity injection.
     */
    @Subcomponent
    public interface OrderSetupSub
            extends AndroidInjector<OrderSetupActivity> {
        /**
         * Its create method is final in AndroidInjector.Builder and cannot be overridden here.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<OrderSetupActivity> {
        }
    }

    /**
     * Injects UpdateProfileActivity; Dagger builds this subcomponent each time the activity injects.
     */
    @Subcomponent
    public interface UpdateProfileActivitySub
            extends AndroidInjector<UpdateProfileActivity> {
        /**
         * Needs no modules or bindings of its own; what it injects comes from the parent graph.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<UpdateProfileActivity> {
        }
    }

    /**
     * Injects UpdatePasswordActivity; the Builder receives the activity through seedInstance before
     * build.
     */
    @Subcomponent
    public interface UpdatePasswordActivitySub
            extends AndroidInjector<UpdatePasswordActivity> {
        /**
         * The type argument ties this Builder to UpdatePasswordActivity, the class used as its map
         * key.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<UpdatePasswordActivity> {
        }
    }

    /**
     * Injects MenuItemActivity; a new subcomponent is built for each activity instance.
     */
    @Subcomponent
    public interface MenuItemActivitySub
            extends AndroidInjector<MenuItemActivity> {
        /**
         * Seeded with the MenuItemActivity being injected, then built into a fresh subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<MenuItemActivity> {
        }
    }

    /**
     * Injects SectionedMenuItemActivity, which is distinct from MenuItemActivity and has its own
     * subcomponent.
     */
    @Subcomponent
    public interface SectionedMenuItemSub
            extends AndroidInjector<SectionedMenuItemActivity> {
        /**
         * A separate Builder type, so its map entry cannot collide with the MenuItemActivity one.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<SectionedMenuItemActivity> {
        }
    }

    /**
     * Injects ProductConfigActivity from the menu.product package, built per activity instance.
     */
    @Subcomponent
    public interface ProductConfigSub
            extends AndroidInjector<ProductConfigActivity> {
        /**
         * Dagger generates this Builder inside the parent component.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<ProductConfigActivity> {
        }
    }

    /**
     * Injects CartActivity; a new subcomponent is built for each activity instance.
     */
    @Subcomponent
    public interface CartActivitySub
            extends AndroidInjector<CartActivity> {
        /**
         * The CartActivity binding receives this type as its parameter.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<CartActivity> {
        }
    }

    /**
     * Injects StoreActivity, despite the FindAStore name of this interface.
     */
    @Subcomponent
    public interface FindAStoreActivitySub
            extends AndroidInjector<StoreActivity> {
        /**
         * Its type argument is StoreActivity, which matches the key used for
         * FindAStoreActivitySub.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<StoreActivity> {
        }
    }

    /**
     * Injects PaymentActivity; the Builder gets the activity instance through seedInstance.
     */
    @Subcomponent
    public interface PaymentActivitySub
            extends AndroidInjector<PaymentActivity> {
        /**
         * Empty body, since seedInstance and build are inherited abstract methods that Dagger
         * implements.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<PaymentActivity> {
        }
    }

    /**
     * Injects StoreDetailActivity; the Builder receives the activity instance, then builds the
     * subcomponent.
     */
    @Subcomponent
    public interface StoreDetailActivitySub
            extends AndroidInjector<StoreDetailActivity> {
        /**
         * Each build yields a subcomponent used for one injection of StoreDetailActivity.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<StoreDetailActivity> {
        }
    }

    /**
     * Injects UpdateSceneCardActivity; the Builder is seeded with the activity instance, then built.
     */
    @Subcomponent
    public interface UpdateSceneCardActivitySub
            extends AndroidInjector<UpdateSceneCardActivity> {
        /**
         * The type argument must match the UpdateSceneCardActivity key.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<UpdateSceneCardActivity> {
        }
    }

    /**
     * Injects UpdateCaaCardActivity; the Builder is seeded with the activity instance before build.
     */
    @Subcomponent
    public interface UpdateCaaCardActivitySub
            extends AndroidInjector<UpdateCaaCardActivity> {
        /**
         * Its implementation is generated by Dagger; nothing needs to be declared here.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<UpdateCaaCardActivity> {
        }
    }

    /**
     * Injects CreditCardListActivity, despite the MyPaymentList name of this interface.
     */
    @Subcomponent
    public interface MyPaymentListActivitySub
            extends AndroidInjector<CreditCardListActivity> {
        /**
         * Typed to CreditCardListActivity, the class keyed for MyPaymentListActivitySub.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<CreditCardListActivity> {
        }
    }

    /**
     * Injects ChooseYourLoginActivity; the Builder gets the activity instance before build is called.
     */
    @Subcomponent
    public interface ChooseYourLoginActivitySub
            extends AndroidInjector<ChooseYourLoginActivity> {
        /**
         * Inherits final create, which seeds ChooseYourLoginActivity and builds.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<ChooseYourLoginActivity> {
        }
    }

    /**
     * Injects ConfirmationActivity; the Builder receives the activity instance, then builds the
     * subcomponent.
     */
    @Subcomponent
    public interface ConfirmationActivitySub
            extends AndroidInjector<ConfirmationActivity> {
        /**
         * A new subcomponent is built for each ConfirmationActivity injected.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<ConfirmationActivity> {
        }
    }

    /**
     * Injects OrderHistoryActivity; the Builder is seeded with the activity instance, then built.
     */
    @Subcomponent
    public interface OrderHistoryActivitySub
            extends AndroidInjector<OrderHistoryActivity> {
        /**
         * Needs no methods, because AndroidInjector.Builder supplies the contract Dagger
         * implements.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<OrderHistoryActivity> {
        }
    }

    /**
     * Injects FavouritesActivity; the Builder is seeded with the activity being injected.
     */
    @Subcomponent
    public interface FavouritesActivitySub
            extends AndroidInjector<FavouritesActivity> {
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<FavouritesActivity> {
        }
    }

    /**
     * Injects SearchActivity; Dagger builds this subcomponent each time the activity injects.
     */
    @Subcomponent
    public interface SearchActivitySub
            extends AndroidInjector<SearchActivity> {
        /**
         * The SearchActivity binding puts this type into the map.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<SearchActivity> {
        }
    }

    /**
     * Injects ResetPasswordActivity; the Builder is seeded with the activity being injected.
     */
    @Subcomponent
    public interface ResetPasswordActivitySub
            extends AndroidInjector<ResetPasswordActivity> {
        /**
         * The type argument matches the ResetPasswordActivity key.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<ResetPasswordActivity> {
        }
    }

    /**
     * Injects ManageGiftCardActivity; the Builder receives the activity instance before build is
     * called.
     */
    @Subcomponent
    public interface ManageGiftCardActivitySub
            extends AndroidInjector<ManageGiftCardActivity> {
        /**
         * Generated inside the parent component, like every Builder in this module.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<ManageGiftCardActivity> {
        }
    }

    /**
     * Injects MyGiftCardsActivity, which is named differently from this interface.
     */
    @Subcomponent
    public interface MyGiftCardListActivitySub
            extends AndroidInjector<MyGiftCardsActivity> {
        /**
         * Typed to MyGiftCardsActivity, the key used by its binding.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<MyGiftCardsActivity> {
        }
    }

    /**
     * Dagger Android subcomponent that injects ActionRequiredActivity members when the activity asks.
     */
    @Subcomponent
    public interface ActionRequiredActivitySub
            extends AndroidInjector<ActionRequiredActivity> {
        /**
         * Seeded with the ActionRequiredActivity, then built, each time one is injected.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<ActionRequiredActivity> {
        }
    }

    /**
     * Injects CommentActivity; Dagger builds this subcomponent each time the activity injects.
     */
    @Subcomponent
    public interface CommentActivitySub
            extends AndroidInjector<CommentActivity> {
        /**
         * Empty, since the inherited abstract methods are all that Dagger needs.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<CommentActivity> {
        }
    }

    /**
     * Injects UpdateEmailActivity; a new subcomponent is built for each activity instance.
     */
    @Subcomponent
    public interface UpdateEmailActivitySub
            extends AndroidInjector<UpdateEmailActivity> {
        /**
         * One subcomponent per UpdateEmailActivity injection comes from this Builder.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<UpdateEmailActivity> {
        }
    }

    /**
     * Injects CaraLoginActivity; the Builder is seeded with the activity being injected.
     */
    @Subcomponent
    public interface CaraLoginActivitySub
            extends AndroidInjector<CaraLoginActivity> {
        /**
         * The type argument ties it to the CaraLoginActivity key.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<CaraLoginActivity> {
        }
    }

    /**
     * Injects SearchAddressActivity; the Builder receives the activity instance before build is
     * called.
     */
    @Subcomponent
    public interface SearchAddressActivitySub
            extends AndroidInjector<SearchAddressActivity> {
        /**
         * Generated by Dagger; its create is inherited and final.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<SearchAddressActivity> {
        }
    }

    /**
     * Per-activity subcomponent; the Builder receives the AddPaymentOptionActivity instance through
     * seedInstance before build.
     */
    @Subcomponent
    public interface AddPaymentOptionActivitySub
            extends AndroidInjector<AddPaymentOptionActivity> {
        /**
         * The type argument must stay AddPaymentOptionActivity to match its key.
         */
        @Subcomponent.Builder
        abstract class Builder
                extends AndroidInjector.Builder<AddPaymentOptionActivity> {
        }
    }

    // Injects AddAddressActivity through the Builder below, which the last @Binds method maps to
    // that activity's class.
    @Subcomponent
    public interface AddAddressActivitySub extends AndroidInjector<AddAddressActivity> {
        /**
         * Seeded with the AddAddressActivity being injected, then built.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AddAddressActivity> {
        }
    }
}
