/*
 * Each reader accepts a null object or array and checks the element's JSON type before converting,
 * so callers get null or an empty JsonArray instead of a Gson exception. The number and boolean
 * readers share getPrimitive, which also maps an object or array value to null.
 */
package com.solridor.android.utilities;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Null-safe reads of Gson trees: a missing key or a JSON null gives null (an empty array for
 * arrays); a number that is no number gives null, getString gives an object's or array's JSON text,
 * and getBoolean is true only for true and "true".
 */
public class JsonUtility {

    public static boolean isJsonElementNull(JsonElement element) {
        return element == null || element.isJsonNull();
    }

    /**
     * Malformed text, or a value that is not an array such as an object, gives an empty array that
     * callers can iterate without checks.
     */
    public static JsonArray parseToJsonArray(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (element.isJsonArray()) {
                return element.getAsJsonArray();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return new JsonArray();
    }

    public static JsonObject getJsonObject(JsonArray array, int index) {
        // An out-of-range index, or an entry that is not an object such as a number at index 2,
        // gives null.
        if (array == null || index < 0 || index >= array.size() || !array.get(index).isJsonObject()) {
            return null;
        }
        return array.get(index).getAsJsonObject();
    }

    public static JsonArray getJsonArray(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        // The empty array returned for a missing or wrongly typed value is new and is not stored
        // in the object.
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    public static String getString(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        if (isJsonElementNull(element)) {
            return null;
        }
        // Strings come unquoted and numbers or booleans as text (5 gives "5").
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static Integer getInt(JsonObject object, String key) {
        JsonPrimitive primitive = getPrimitive(object, key);
        try {
            // A string primitive is parsed, so "12" gives 12, while "abc" throws
            // NumberFormatException and gives null.
            return primitive == null ? null : primitive.getAsInt();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long getLong(JsonObject object, String key) {
        JsonPrimitive primitive = getPrimitive(object, key);
        try {
            return primitive == null ? null : primitive.getAsLong();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double getDouble(JsonObject object, String key) {
        JsonPrimitive primitive = getPrimitive(object, key);
        try {
            return primitive == null ? null : primitive.getAsDouble();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Takes true and "true" alike.
     */
    public static Boolean getBoolean(JsonObject object, String key) {
        JsonPrimitive primitive = getPrimitive(object, key);
        // The string is matched without regard to case ("TRUE" counts); any other primitive, such
        // as 1 or "yes", gives false.
        return primitive == null ? null : primitive.getAsBoolean();
    }

    private static JsonPrimitive getPrimitive(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsJsonPrimitive() : null;
    }
}
