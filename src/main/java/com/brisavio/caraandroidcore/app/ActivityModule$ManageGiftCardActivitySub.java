package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fragments.settings.ManageGiftCardActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects ManageGiftCardActivity; the Builder receives the activity instance before build is
 * called.
 */
@Subcomponent
public interface ActivityModule$ManageGiftCardActivitySub
        extends AndroidInjector<ManageGiftCardActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<ManageGiftCardActivity> {
    }
}
