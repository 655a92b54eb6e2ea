/*
 * Pairs an auth type with an access token; the fields are package-private so AuthTypeAdapter can
 * read recipeAuthType directly, and the annotations name the JSON keys auth and accessToken.
 */
package com.brisavio.caraandroidcore.models;

import com.google.gson.annotations.SerializedName;

public class Auth {
    @SerializedName("auth")
    RecipeAuthType recipeAuthType;
    @SerializedName("accessToken")
    String accessToken;

    public Auth(RecipeAuthType recipeAuthType, String accessToken) {
        this.recipeAuthType = recipeAuthType;
        this.accessToken = accessToken;
    }

    public RecipeAuthType getRecipeAuthType() {
        return recipeAuthType;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
