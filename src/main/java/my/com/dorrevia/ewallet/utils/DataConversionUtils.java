/*
 * Reads typed values from a loosely typed map: getString turns any present entry into text with an
 * empty-string fallback, and getInt parses that text, falling back to 0 when it is not a whole
 * number, as with "12.5".
 */
package my.com.dorrevia.ewallet.utils;

import java.util.Map;

public class DataConversionUtils {

    public static String getString(Map<String, Object> map,String key) {
        String value = "";
        try {
            if (hasKey(map, key)){
                // A key mapped to null gives the text "null", not an empty string, and getInt then
                // returns 0.
                value =  String.valueOf(map.get(key));
            }
        } catch (Exception e) {
       }
        return value;
    }

    public static int getInt(Map<String, Object> map, String key) {
        int value = 0;
        String temp = getString(map, key);
        if (isInteger(temp)){
            value = Integer.parseInt(temp);
        }
        return value;
    }

    public static boolean hasKey(Map<String, Object> map, String key) {
        return isNotEmpty(map) && map.containsKey(key);
    }

    public static boolean isNotEmpty(Map<String, Object> map) {
        return map != null && map.size() > 0;
    }


    public static boolean isInteger(String input) {
        try {
            Integer.parseInt(input);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
