/*
 * Contract for objects that react to a toggle through toggled().
 */
package com.brisavio.caraandroidcore.interfaces;

public interface Togglable {

    void toggled();
}
