/*
 * Looks up string and string-array resources through the application's Resources, turning any
 * lookup failure into an empty result.
 */
package my.com.dorrevia.ewallet.utils;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import my.com.dorrevia.ewallet.App;

public class ReadResourceStringUtil {
    public static String readString(int stringId) {
        String tips = "";
        try {
            Resources resources = App.getInstance().getResources();
            // An unknown id makes getString throw, which leaves the empty string as the result.
            tips = resources.getString(stringId);
        } catch (Exception e) {
        }
        return tips;
    }

    public static List<String> readStringArray(int stringId) {
        List<String> tips = new ArrayList<>();
        try {
            Resources resources = App.getInstance().getResources();
            // On success the result is a fixed-size Arrays.asList view that callers cannot add to
            // or remove from; the fallback on failure is a mutable ArrayList.
            tips = Arrays.asList(resources.getStringArray(stringId));
        } catch (Exception e) {
        }
        return tips;
    }
}
