/*
 * Parses JSON into the given class with a new Gson and returns null instead of throwing on any
 * failure.
 */
package com.dalrofen.pic.picturerepair.util;

import com.google.gson.Gson;

public class JsonUtil {

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
