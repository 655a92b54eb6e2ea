/*
 * Pairs a menu configuration with an integer position; the configuration reference is fixed, while
 * the position can still be changed within the package.
 */
package com.brisavio.caraandroidcore.models.repositories;

import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;

public class MenuConfigurationAbstractor {

    public final MenuConfiguration configuration;
    int actualPostion;

    public MenuConfigurationAbstractor(MenuConfiguration menuConfiguration, int actualPosition) {
        this.configuration = menuConfiguration;
        this.actualPostion = actualPosition;
    }
}
