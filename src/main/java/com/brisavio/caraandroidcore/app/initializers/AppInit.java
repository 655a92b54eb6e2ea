/*
 * One startup step that receives the App to set up.
 */
package com.brisavio.caraandroidcore.app.initializers;

import com.brisavio.caraandroidcore.App;

public interface AppInit {
    void init(App app);
}
