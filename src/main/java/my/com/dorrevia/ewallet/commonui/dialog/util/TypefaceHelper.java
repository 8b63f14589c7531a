/*
 * Loads fonts from the assets fonts folder by file name and keeps each loaded Typeface in one
 * static map, locked during each lookup, so later requests reuse it.
 */
package my.com.dorrevia.ewallet.commonui.dialog.util;

import android.content.Context;
import android.graphics.Typeface;
import androidx.collection.SimpleArrayMap;

public class TypefaceHelper {

    private static final SimpleArrayMap<String, Typeface> cache = new SimpleArrayMap<>();

    public static Typeface getTypeface(Context context, String font) {
        synchronized (cache) {
            if (!cache.containsKey(font)) {
                try {
                    final Typeface t = Typeface.createFromAsset(context.getAssets(),
                            String.format("fonts/%s", font));
                    cache.put(font, t);
                } catch (RuntimeException e) {
                    // A failed load caches nothing, so the same name is retried on the next call.
                    return null;
                }
            }
            return cache.get(font);
        }
    }
}
