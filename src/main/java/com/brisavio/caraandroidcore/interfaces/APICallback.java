/*
 * Callback contract delivering either a typed result or a CARAError failure.
 */
package com.brisavio.caraandroidcore.interfaces;

import com.brisavio.caraandroidcore.general.CARAError;

public interface APICallback<T> {

    void success(T object);
    void failure(CARAError error);
}
