package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.action_required.ActionRequiredActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger Android subcomponent that injects ActionRequiredActivity members when the activity asks.
 */
@Subcomponent
public interface ActivityModule$ActionRequiredActivitySub
        extends AndroidInjector<ActionRequiredActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<ActionRequiredActivity> {
    }
}
