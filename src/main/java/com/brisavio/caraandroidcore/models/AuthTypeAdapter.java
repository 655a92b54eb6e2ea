/*
 * Gson adapter that writes an Auth as an object with auth and accessToken strings and reads it
 * back.
 */
package com.brisavio.caraandroidcore.models;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AuthTypeAdapter extends TypeAdapter<Auth>{

    @Override
    public void write(JsonWriter out, Auth auth) throws IOException {
        out.beginObject();
        // The type is written with toString and read with RecipeAuthType.myValueOf, so those two
        // must agree for a round trip.
        out.name("auth").value(auth.recipeAuthType.toString());
        out.name("accessToken").value(auth.getAccessToken());
        out.endObject();
    }

    @Override
    public Auth read(JsonReader in) throws IOException {
        String auth = null;
        String accessToken = null;

        in.beginObject();
        // Unknown keys are skipped; a missing key leaves its value null when the Auth is built.
        while(in.hasNext()) {
            String name = in.nextName();
            if("auth".equals(name)) {
                auth = in.nextString();
            }
            else if("accessToken".equals(name)) {
                accessToken = in.nextString();
            }
            else {
                in.skipValue();
            }
        }
        in.endObject();
        return new Auth(RecipeAuthType.myValueOf(auth),accessToken);
    }
}
