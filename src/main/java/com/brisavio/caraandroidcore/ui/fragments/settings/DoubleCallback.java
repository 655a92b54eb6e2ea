/*
 * A callback interface that receives two values of independent types in one call.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

public interface DoubleCallback<T,U>{
    public void callback(T object1,U object2);
}
