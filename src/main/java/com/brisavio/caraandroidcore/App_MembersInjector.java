/*
 * Static helpers that assign a DataManager and an AppInitializer straight into an App's fields;
 * each writes one field and does nothing else.
 */
package com.brisavio.caraandroidcore;

import com.brisavio.caraandroidcore.app.initializers.AppInitializer;
import com.brisavio.caraandroidcore.manager.DataManager;

public final class App_MembersInjector {
    public static void injectDataManager(App instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectAppInitializer(App instance, AppInitializer appInitializer) {
        instance.appInitializer = appInitializer;
    }
}
