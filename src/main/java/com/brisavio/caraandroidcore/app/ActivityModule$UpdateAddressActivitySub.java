package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.address.UpdateAddressActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects UpdateAddressActivity; Dagger builds one subcomponent per activity through this Builder.
 */
@Subcomponent
public interface ActivityModule$UpdateAddressActivitySub
        extends AndroidInjector<UpdateAddressActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<UpdateAddressActivity> {
    }
}
