/*
 * Runs each injected startup step against the same App, in whatever order the supplied Set
 * iterates; an empty Set does nothing.
 */
package com.brisavio.caraandroidcore.app.initializers;

import com.brisavio.caraandroidcore.App;

import java.util.Set;

public class AppInitializer {
    private final Set<AppInit> appInits;
    private final App app;

    public AppInitializer(final Set<AppInit> appInits, final App app) {
        this.appInits = appInits;
        this.app = app;
    }

    public void init() {
        for (final AppInit init : appInits) {
            init.init(app);
        }
    }

}
