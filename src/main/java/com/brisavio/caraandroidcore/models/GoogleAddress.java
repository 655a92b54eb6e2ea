package com.brisavio.caraandroidcore.models;

/**
 * An address found by the address search, as the add-address form reads it.
 */
public interface GoogleAddress {
    String getCity();

    String getPostalCode();

    String getProvince();

    String getFormattedStreetAddress();
}
