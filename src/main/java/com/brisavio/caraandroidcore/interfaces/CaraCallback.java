/*
 * Single-method callback that hands one value of type T onward.
 */
package com.brisavio.caraandroidcore.interfaces;

public interface CaraCallback<T> {

    void callback(T param);

}
