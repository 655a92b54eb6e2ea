/*
 * Single-method listener that the picker adapter calls with the option object the user tapped.
 */
package com.brisavio.caraandroidcore.ui.manager.activities.picker;

public interface PickCallback<T> {

    void onItemSelected(T item);

}
