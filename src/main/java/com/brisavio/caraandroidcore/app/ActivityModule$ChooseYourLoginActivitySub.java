package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.checkout.ChooseYourLoginActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects ChooseYourLoginActivity; the Builder gets the activity instance before build is called.
 */
@Subcomponent
public interface ActivityModule$ChooseYourLoginActivitySub
        extends AndroidInjector<ChooseYourLoginActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<ChooseYourLoginActivity> {
    }
}
