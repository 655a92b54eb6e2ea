/*
 * Does for eleven fragment classes what ActivityModule does for activities. Each fragment gets a
 * subcomponent with an empty Builder, and a @Binds method places that Builder into a map of
 * AndroidInjector.Factory keyed by the fragment class. When a fragment asks for injection, its
 * exact class is looked up in that map, the fragment is seeded into a new subcomponent, and its
 * members are injected from the parent graph.
 */
package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fte.ChooseYourLoginFragment;
import com.brisavio.caraandroidcore.ui.fte.FTEAllowLocationFragment;
import com.brisavio.caraandroidcore.ui.fte.PushNotificationFragment;
import com.brisavio.caraandroidcore.ui.menu.order_details_header.OrderDetailsFragment;
import com.brisavio.caraandroidcore.ui.menu.product.ProductFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerImageFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerOptionsFragment;
import com.brisavio.caraandroidcore.ui.order_history.OrdersFragment;
import com.brisavio.caraandroidcore.ui.stores.StoreListFragment;
import com.brisavio.caraandroidcore.ui.stores.StoreMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Each subcomponent listed here is the parameter type of one binding below; a binding whose
 * Builder is missing from this list fails to compile.
 */
@Module(subcomponents = {
        FragmentModule.ChooseYourLoginFragmentSub.class,
        FragmentModule.PushNotificationFragmentSub.class,
        FragmentModule.OrderDetailsFragmentSub.class,
        FragmentModule.StoreListFragmentSub.class,
        FragmentModule.BurgerBuilderFragmentSub.class,
        FragmentModule.OrdersFragmentSub.class,
        FragmentModule.BurgerOptionsFragmentSub.class,
        FragmentModule.ProductFragmentSub.class,
        FragmentModule.BurgerImageFragmentSub.class,
        FragmentModule.FTEAllowLocationFragmentSub.class,
        FragmentModule.StoreMapFragmentSub.class
})
public abstract class FragmentModule {

    // ChooseYourLoginFragment from the fte package maps to its Builder; it is distinct from
    // ChooseYourLoginActivity, which is keyed in ActivityModule.
    @Binds
    @IntoMap
    @ClassKey(ChooseYourLoginFragment.class)
    abstract AndroidInjector.Factory<?> bindChooseYourLoginFragmentInjectorFactory(ChooseYourLoginFragmentSub.Builder builder);

    // PushNotificationFragment maps to PushNotificationFragmentSub.Builder; the key must match the
    // Builder's type argument.
    @Binds
    @IntoMap
    @ClassKey(PushNotificationFragment.class)
    abstract AndroidInjector.Factory<?> bindPushNotificationFragmentInjectorFactory(PushNotificationFragmentSub.Builder builder);

    // OrderDetailsFragment maps to its Builder; without this entry, the fragment's injection would
    // find no factory and throw at runtime.
    @Binds
    @IntoMap
    @ClassKey(OrderDetailsFragment.class)
    abstract AndroidInjector.Factory<?> bindOrderDetailsFragmentInjectorFactory(OrderDetailsFragmentSub.Builder builder);

    // StoreListFragment maps to its Builder; StoreMapFragment, the other stores fragment, is keyed
    // last.
    @Binds
    @IntoMap
    @ClassKey(StoreListFragment.class)
    abstract AndroidInjector.Factory<?> bindStoreListFragmentInjectorFactory(StoreListFragmentSub.Builder builder);

    // BurgerBuilderFragment maps to its Builder; the three burger fragments each need their own
    // key, because lookup is by exact class.
    @Binds
    @IntoMap
    @ClassKey(BurgerBuilderFragment.class)
    abstract AndroidInjector.Factory<?> bindBurgerBuilderFragmentInjectorFactory(BurgerBuilderFragmentSub.Builder builder);

    // OrdersFragment from order_history maps to OrdersFragmentSub.Builder.
    @Binds
    @IntoMap
    @ClassKey(OrdersFragment.class)
    abstract AndroidInjector.Factory<?> bindOrdersFragmentInjectorFactory(OrdersFragmentSub.Builder builder);

    // BurgerOptionsFragment maps to BurgerOptionsFragmentSub.Builder.
    @Binds
    @IntoMap
    @ClassKey(BurgerOptionsFragment.class)
    abstract AndroidInjector.Factory<?> bindBurgerOptionsFragmentInjectorFactory(BurgerOptionsFragmentSub.Builder builder);

    // ProductFragment maps to its Builder; a second binding with the same key in this map would be
    // a compile error.
    @Binds
    @IntoMap
    @ClassKey(ProductFragment.class)
    abstract AndroidInjector.Factory<?> bindProductFragmentInjectorFactory(ProductFragmentSub.Builder builder);

    // BurgerImageFragment maps to BurgerImageFragmentSub.Builder.
    @Binds
    @IntoMap
    @ClassKey(BurgerImageFragment.class)
    abstract AndroidInjector.Factory<?> bindBurgerImageFragmentInjectorFactory(BurgerImageFragmentSub.Builder builder);

    // FTEAllowLocationFragment maps to its Builder; the Factory<?> wildcard lets it share the map
    // with the other fragment types.
    @Binds
    @IntoMap
    @ClassKey(FTEAllowLocationFragment.class)
    abstract AndroidInjector.Factory<?> bindFTEAllowLocationFragmentInjectorFactory(FTEAllowLocationFragmentSub.Builder builder);

    // StoreMapFragment maps to StoreMapFragmentSub.Builder; a new fragment class needs a method
    // like this, a nested subcomponent and an entry in the module list.
    @Binds
    @IntoMap
    @ClassKey(StoreMapFragment.class)
    abstract AndroidInjector.Factory<?> bindStoreMapFragmentInjectorFactory(StoreMapFragmentSub.Builder builder);

    /**
     * Injector for ChooseYourLoginFragment; the Builder lets dagger-android bind each fragment
     * instance.
     */
    @Subcomponent
    public interface ChooseYourLoginFragmentSub extends AndroidInjector<ChooseYourLoginFragment> {
        /**
         * Empty, because seedInstance and build are inherited from AndroidInjector.Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ChooseYourLoginFragment> {
        }
    }

    /**
     * Injector for PushNotificationFragment, built by dagger-android through this Builder.
     */
    @Subcomponent
    public interface PushNotificationFragmentSub extends AndroidInjector<PushNotificationFragment> {
        /**
         * Dagger generates this Builder inside the parent component.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<PushNotificationFragment> {
        }
    }

    /**
     * Injector for OrderDetailsFragment; dagger-android uses this Builder per fragment instance.
     */
    @Subcomponent
    public interface OrderDetailsFragmentSub extends AndroidInjector<OrderDetailsFragment> {
        /**
         * Its inherited create is final; it seeds the fragment, then builds.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OrderDetailsFragment> {

        }
    }

    /**
     * Injector for StoreListFragment; dagger-android creates it through the Builder below.
     */
    @Subcomponent
    public interface StoreListFragmentSub extends AndroidInjector<StoreListFragment> {
        /**
         * The type argument must match the StoreListFragment key.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StoreListFragment> {

        }
    }

    /**
     * Per-fragment injector; the empty Builder lets dagger-android create one per
     * BurgerBuilderFragment.
     */
    @Subcomponent
    public interface BurgerBuilderFragmentSub extends AndroidInjector<BurgerBuilderFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BurgerBuilderFragment> {
        }
    }

    /**
     * Injector for OrdersFragment, created through the Builder for each instance injected.
     */
    @Subcomponent
    public interface OrdersFragmentSub extends AndroidInjector<OrdersFragment> {
        /**
         * A new subcomponent per OrdersFragment comes from this Builder.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<OrdersFragment> {

        }
    }

    /**
     * Injector for BurgerOptionsFragment, created by dagger-android through this Builder on each
     * injection.
     */
    @Subcomponent
    public interface BurgerOptionsFragmentSub extends AndroidInjector<BurgerOptionsFragment> {
        /**
         * Declared as an abstract class because AndroidInjector.Builder is one.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BurgerOptionsFragment> {

        }
    }

    /**
     * Injector for ProductFragment; the empty Builder lets dagger-android bind each instance.
     */
    @Subcomponent
    public interface ProductFragmentSub extends AndroidInjector<ProductFragment> {

        /**
         * Needs no modules; its dependencies come from the parent graph.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProductFragment> {
        }
    }

    /**
     * Injector for BurgerImageFragment; dagger-android builds it through the empty Builder below.
     */
    @Subcomponent
    public interface BurgerImageFragmentSub extends AndroidInjector<BurgerImageFragment> {
        /**
         * The type argument ties it to the BurgerImageFragment key.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BurgerImageFragment> {
        }
    }

    /**
     * Injector for FTEAllowLocationFragment, built by dagger-android through the empty Builder.
     */
    @Subcomponent
    public interface FTEAllowLocationFragmentSub extends AndroidInjector<FTEAllowLocationFragment> {
        /**
         * Generated by Dagger, with no members to declare.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FTEAllowLocationFragment> {
        }
    }

    /**
     * Injector for StoreMapFragment, built per fragment instance through this Builder.
     */
    @Subcomponent
    public interface StoreMapFragmentSub extends AndroidInjector<StoreMapFragment> {
        /**
         * The StoreMapFragment binding receives this type as its parameter.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<StoreMapFragment> {

        }
    }
}
