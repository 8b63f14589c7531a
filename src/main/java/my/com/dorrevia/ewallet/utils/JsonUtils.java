/*
 * Wraps one shared Gson instance so JSON is written and parsed with the same default settings;
 * fromJsonType and fromJsonReader take a Type, so generic targets such as lists keep their element
 * type.
 */
package my.com.dorrevia.ewallet.utils;

import com.google.gson.Gson;

import java.io.Reader;
import java.lang.reflect.Type;

public final class JsonUtils {

    private JsonUtils() {
        throw new AssertionError("no instance");
    }

    private static final Gson gson = new Gson();

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJsonReader(Reader json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
