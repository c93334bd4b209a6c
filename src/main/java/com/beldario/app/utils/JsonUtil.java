package com.beldario.app.utils;

import app.util.JsonUtils;

/**
 * Json helpers of the older screens. Parsing hands on to JsonUtils; text that is not valid json for
 * the class gives null.
 */
public class JsonUtil {

    public static <T> T parseJsonToBean(String json, Class<T> cls) {
        try {
            return JsonUtils.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
