/*
 * Contract for any object that can supply an Address model.
 */
package com.brisavio.caraandroidcore.interfaces;

import com.brisavio.caraandroidcore.models.Address;

public interface BaseAddress {

    Address getAddress();
}
