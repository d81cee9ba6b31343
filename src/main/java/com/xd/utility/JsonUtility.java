/*
 * Converts objects to and from JSON with Gson, returning null and printing the stack trace
 * whenever conversion throws.
 */
package com.xd.utility;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonUtility {
    private JsonUtility() {
        throw new UnsupportedOperationException("Can't initialize !");
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            // Maps with object keys are written as key/value pair arrays, not toString keys, so
            // they survive a toJson/fromJson round trip.
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            return gson.fromJson(json, cls);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object object) {
        try {
            Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            return gson.toJson(object);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
