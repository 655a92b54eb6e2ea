/*
 * Immutable phone number with an optional extension. The Gson annotations map its fields to the
 * JSON keys phoneNumber and phoneExt.
 */
package com.brisavio.caraandroidcore.models;

import com.google.gson.annotations.SerializedName;

public class UserPhoneNumber {

    @SerializedName("phoneNumber")
    private final String phone;

    @SerializedName("phoneExt")
    private final String ext;

    public UserPhoneNumber(String phone, String ext) {
        this.phone = phone;
        this.ext = ext;
    }

    public String getNumber() {
        return phone;
    }

    public String getExt() {
        return ext;
    }
}
