package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects MyGiftCardsActivity, which is named differently from this interface.
 */
@Subcomponent
public interface ActivityModule$MyGiftCardListActivitySub
        extends AndroidInjector<MyGiftCardsActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<MyGiftCardsActivity> {
    }
}
