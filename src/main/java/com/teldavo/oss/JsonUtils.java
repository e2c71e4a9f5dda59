/*
 * Holds one Gson in a lazily created singleton, and its static helpers all delegate to that
 * instance for parsing and serializing. toUrl separately flattens the top level of a JSON object
 * string into key=value pairs joined by ampersands.
 */
package com.teldavo.oss;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private Gson gson;

    private JsonUtils(){
        gson = new Gson();
    }

    /**
     * The JVM initializes Holder on first access, so getInstance creates the Gson once without
     * explicit locking.
     */
    private static class Holder {
        static JsonUtils mInstance = new JsonUtils();
    }

    public static JsonUtils getInstance() {
        return JsonUtils.Holder.mInstance;
    }

    public static <T> T fromJson(String jsonString, Class<T> tClass) {
        return getInstance().getGson().fromJson(jsonString, tClass);
    }

    public static <T> List<T> fromJson(String json, TypeToken<List<T>> listType){
        return getInstance().getGson().fromJson(json, listType.getType());
    }

    public static String toJson(Object objectToJson, Class<?> objectToJsonClazz) {
        return getInstance().getGson().toJson(objectToJson, objectToJsonClazz);
    }

    public static <T> String toJson(T object){
        return getInstance().getGson().toJson(object, new TypeToken<T>(){}.getType());
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Each key gets a leading "&", so {"a":1,"b":"x"} gives "&a=1&b=x" and {} gives "". Nested
     * objects and arrays appear as their JSON text. Values are appended with toString as they are.
     * A malformed string throws JSONException.
     */
    public static String toUrl(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        StringBuffer buffer = new StringBuffer();
        for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            buffer.append("&");
            buffer.append(key);
            if (jsonObject.get(key) instanceof String
                    || jsonObject.get(key) instanceof Number
                    || jsonObject.get(key) instanceof Boolean
                    || jsonObject.get(key) instanceof JSONObject
                    || jsonObject.get(key) instanceof JSONArray) {
                buffer.append("=");
                buffer.append(jsonObject.get(key));
            } else {
                buffer.append("=");
                buffer.append("null");
            }
        }
        return buffer.toString();
    }
}
