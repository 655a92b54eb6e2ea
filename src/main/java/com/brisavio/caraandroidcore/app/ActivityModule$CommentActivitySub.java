package com.brisavio.caraandroidcore.app;

import com.brisavio.caraandroidcore.ui.feedback.CommentActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects CommentActivity; Dagger builds this subcomponent each time the activity injects.
 */
@Subcomponent
public interface ActivityModule$CommentActivitySub
        extends AndroidInjector<CommentActivity> {
    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<CommentActivity> {
    }
}
