/*
 * Application entry point that builds the Dagger graph through dagger-android, has that graph
 * inject its own fields, and then starts initialization. Static accessors give the component, the
 * application context and the base URL to code that is not injected.
 */
package com.brisavio.caraandroidcore;

import android.content.Context;

import com.brisavio.caraandroidcore.app.AppComponent;
import com.brisavio.caraandroidcore.app.AppModule;
import com.brisavio.caraandroidcore.app.DaggerAppComponent;
import com.brisavio.caraandroidcore.app.initializers.AppInitializer;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.harveys.R;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

/**
 * The application: builds the component, then runs every AppInit.
 */
public class App extends DaggerApplication {

    private static App instance;
    private static AppComponent appComponent;

    @Inject
    DataManager dataManager;
    @Inject
    AppInitializer appInitializer;

    @Override
    public void onCreate() {
        // Set before super.onCreate, which performs injection, so getAppContext already returns
        // this during injection.
        instance = this;
        super.onCreate();
        // Must follow super.onCreate, because appInitializer is null until that call injects it.
        appInitializer.init();
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // Kept in a static field so getAppComponent works; it stays null until DaggerApplication
        // calls this method.
        appComponent = DaggerAppComponent.builder()
                .application(this)
                .appModule(new AppModule(this))
                .build();
        return appComponent;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getAppContext() {
        return instance;
    }

    /**
     * The backend address comes from the base_url setting.
     */
    public static String getBaseUrl() {
        return instance.getString(R.string.base_url);
    }
}
