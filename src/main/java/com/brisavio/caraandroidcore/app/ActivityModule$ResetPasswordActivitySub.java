package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.ResetPasswordActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects ResetPasswordActivity; the Builder is seeded with the activity being injected.
 */
@Subcomponent
public interface ActivityModule$ResetPasswordActivitySub
        extends AndroidInjector<ResetPasswordActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<ResetPasswordActivity> {
    }
}
