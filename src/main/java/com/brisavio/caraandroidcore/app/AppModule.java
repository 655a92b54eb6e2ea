/*
 * Supplies app-wide objects for injection: the application context, its resources, and a Brand
 * picked by matching a string resource against each Brand constant. All three come from the one
 * App held by the module.
 */
package com.brisavio.caraandroidcore.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.harveys.R;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final App app;

    /**
     * The cast throws ClassCastException unless the Application passed in is an App.
     */
    public AppModule(Application application) {
        app = (App) application;
    }

    @Provides
    Context providesApplicationContext() {
        return app.getApplicationContext();
    }

    @Provides
    Resources providesApplicationResources() {
        return app.getResources();
    }

    @Provides
    Brand providesBrand() {
        final String brand = app.getString(R.string.three_letter_brand_name);

        for (Brand b : Brand.values()) {
            if (brand.equalsIgnoreCase(b.getName())) {
                return b;
            }
        }

        // No Brand name matched the resource, ignoring case, so the lookup fails rather than
        // returning null.
        throw new RuntimeException("Error determining brand");
    }

}
