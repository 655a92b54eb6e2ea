/*
 * Assigns the injected ViewStackManager straight into BaseActivity's package-private field, which
 * is why the two classes share a package.
 */
package com.brisavio.caraandroidcore.ui.base;

import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;

public final class BaseActivity_MembersInjector  {

    public static void injectViewStackManager(BaseActivity instance, ViewStackManager  viewStackManager){
        instance.viewStackManager=viewStackManager;
    }
}
