/*
 * Converts between JSON text, Gson-mapped objects and flat string maps. A fresh default Gson is
 * built on each call, and the map helpers rely on org.json for quoting and parsing.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static <E> String toJson(E obj) {
        GsonBuilder gson = new GsonBuilder();
        Gson g = gson.create();
        String json = g.toJson(obj);
        return json;
    }

    public static Map<String, String> parseJsonToMap(String json) {
        Map<String, String> result = new HashMap<>();

        try {
            // Nested arrays and objects come back as their JSON text through optString; malformed
            // input prints the error and returns an empty map.
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();

            while (it.hasNext()) {
                String key = it.next();
                String value = jsonObject.optString(key);
                result.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * map 转json，以 [ 或 { 开头的值按原样写入
     */
    public static String mapToJson(Map<String, String> map) {
        // Values beginning with [ or { are inserted raw and all others are quoted, so a=1 and
        // b=[2] give {"a":"1","b":[2]}; lastIndexOf cuts the trailing comma, an empty map gives
        // {}, and a null value throws at startsWith.
        String json = "{";
        for (Map.Entry<String, String> stringStringEntry : map.entrySet()) {
            json += (JSONObject.quote(stringStringEntry.getKey()) + ":");
            String v = stringStringEntry.getValue();
            if (v.startsWith("[") || v.startsWith("{")) {
                json += (v + ",");
            } else {
                json += (JSONObject.quote(v) + ",");
            }
        }
        int end = json.lastIndexOf(",");
        if (end >= 0) {
            json = json.substring(0, end);
        }
        json += "}";
        return json;
    }

    public static <E> E fromJson(String json, Class<E> classOfT) {
        GsonBuilder gson = new GsonBuilder();
        Gson g = gson.create();
        E obj = g.fromJson(json, TypeToken.get(classOfT).getType());
        return obj;
    }

    /**
     * 加了Expose标签的字段才被检测
     */
    public static <E> E fromJsonExposedOnly(String json, Class<E> classOfT) {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return gson.fromJson(json, TypeToken.get(classOfT).getType());
    }

}
