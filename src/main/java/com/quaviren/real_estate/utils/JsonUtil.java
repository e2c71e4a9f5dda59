/*
 * Wraps one shared Gson instance behind static helpers that turn JSON text into objects or lists
 * and objects back into JSON. It also turns a flat JSON object into a query-style string of
 * key=value pairs. The instance is created the first time getInstance runs, and the Gson-based
 * helpers all reach it through getInstance.
 */
package com.quaviren.real_estate.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil  {

    private JsonUtil() {}

    private Gson gson =  new Gson();

    /**
     * The JVM initializes Holder only on first access, so the single JsonUtil is built lazily
     * without explicit locking.
     */
    private static class Holder {
        static JsonUtil mInstance = new JsonUtil();
    }

    public static JsonUtil getInstance() {
        return JsonUtil.Holder.mInstance;
    }

    // jsonString转实体
    public static <T> T fromJson(String json, Class<T> type) {
        return getInstance().gson.fromJson(json, type);
    }

    //jsonString转List
    public static <T> List<T> fromJson(String json, TypeToken<List<T>> listType) {
        return getInstance().gson.fromJson(json,listType.getType());
    }

    // 实体转jsonString
    public static String toJson(Object object,Class<?> type) {
        return getInstance().gson.toJson(object,type);
    }

    // 实体转jsonstring
    public static <T> String toJson(T object) {
        Type type = new TypeToken<T>(){}.getType();
        return getInstance().gson.toJson(object,type);
    }

    /**
     * josn串转成urlParam 参数的格式 类似a=11&amp;b=22这样格式
     *
     * @param json
     * @return
     * @throws JSONException
     */
    public static String toUrl(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        StringBuffer sb = new StringBuffer();
        // Each key adds "&key=value", so the result starts with "&": {"a":11,"b":22} gives
        // "&a=11&b=22", in the key order JSONObject yields. A JSON null value falls to the else
        // branch and is written as null.
        for (Iterator it = jsonObject.keys(); it.hasNext(); ) {
            String key = (String) it.next();
            sb.append("&");
            sb.append(key);
            if (jsonObject.get(key) instanceof String
                    || jsonObject.get(key) instanceof Number
                    || jsonObject.get(key) instanceof Boolean
                    || jsonObject.get(key) instanceof JSONObject
                    || jsonObject.get(key) instanceof JSONArray) {
                sb.append("=");
                sb.append(jsonObject.get(key));
            } else {
                sb.append("=");
                sb.append("null");
            }
        }

        return sb.toString();
    }

    public Gson getGson() {
        return gson;
    }
}
