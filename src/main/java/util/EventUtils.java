package util;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Helpers of the {@code app.event} recorder.
 */
public final class EventUtils {

    private EventUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    /**
     * An event's extra records (maps of strings) as a JSON array, in order.
     */
    public static JSONArray toJsonArray(List<?> list) {
        JSONArray result = new JSONArray();
        for (Object item : list) {
            result.put(item instanceof Map ? new JSONObject((Map<?, ?>) item) : item);
        }
        return result;
    }
}
