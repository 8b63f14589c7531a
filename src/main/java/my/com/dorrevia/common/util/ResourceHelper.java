/*
 * Reads string and string-array resources through the global client's Context. It returns empty
 * values instead of throwing when a lookup fails.
 */
package my.com.dorrevia.common.util;

import android.content.Context;

import androidx.annotation.ArrayRes;
import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.com.dorrevia.common.ClientHelper;

public class ResourceHelper {
    public static List<String> getStringArray2(@ArrayRes int resourceId) {
        Context context = ClientHelper.INSTANCE.getClient().getContext();
        ArrayList<String> defaultValue = new ArrayList<>();
        try {
            // On success this returns a fixed-size list backed by the array. On failure it returns
            // an empty, resizable ArrayList.
            return Arrays.asList(context.getResources().getStringArray(resourceId));
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String getString2(@StringRes int resourceId) {
        Context context = ClientHelper.INSTANCE.getClient().getContext();
        try {
            return context.getResources().getString(resourceId);
        } catch (Exception e) {
            // An empty string also covers a missing resource id, so callers cannot tell that case
            // from a real empty string.
            return "";
        }
    }
}
