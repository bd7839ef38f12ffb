package com.quarator.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 作用：统一的 Gson
 */
public class GsonUtils {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static Gson buildGson() {
        return GSON;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
