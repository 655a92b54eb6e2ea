/*
 * An immutable drawer entry whose display text also serves as its identity when a tap is handled.
 */
package com.brisavio.caraandroidcore.ui.hamburger_menu;

final class HamburgerMenuItem {

    private final String cellName;


    HamburgerMenuItem(String name) {
        cellName = name;
    }

    String getCellName() {
        return cellName;
    }
}
