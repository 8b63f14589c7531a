package my.com.dorrevia.common.util;

import com.google.gson.Gson;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * @Summary Helper class to manage various types of JSON manipulation conversions
 */
public final class GsonHelper {
    /**
     * One shared Gson instance with default settings; Gson is thread-safe, so every caller uses
     * the same configuration.
     */
    private static final Gson gson = new Gson();

    /**
     * @param json        Json
     * @param classOfType the class of type
     * @param <T>         Type
     * @Summary Deserializing a JSON string
     */
    public static <T> T fromJson(Reader json, Type classOfType) {
        // Gson returns null for empty input and throws JsonSyntaxException for malformed JSON;
        // neither case is caught here.
        return gson.fromJson(json, classOfType);
    }

    /**
     * @param json        Json
     * @param classOfType Class of type
     * @param <T>         Type
     * @Summary Deserializing a JSON string
     */
    public static <T> T fromJson(String json, Class<T> classOfType) {
        return gson.fromJson(json, classOfType);
    }

    /**
     * @param value       value
     * @param classOfType type
     * @param <T>         type
     * @Summary Deserializing a JSON string with generic types
     */
    public static <T> T fromJson(String value, Type classOfType) {
        // Use a TypeToken type here for generic targets such as lists, since a Class loses their
        // element type.
        return gson.fromJson(value, classOfType);
    }

    /**
     * @param value value
     * @return String value
     * @Summary Serializing a JSON object
     */
    public static String toJson(Object value) {
        return gson.toJson(value);
    }
}
