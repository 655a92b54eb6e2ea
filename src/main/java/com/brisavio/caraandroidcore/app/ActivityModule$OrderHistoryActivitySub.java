package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.order_history.OrderHistoryActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects OrderHistoryActivity; the Builder is seeded with the activity instance, then built.
 */
@Subcomponent
public interface ActivityModule$OrderHistoryActivitySub
        extends AndroidInjector<OrderHistoryActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<OrderHistoryActivity> {
    }
}
