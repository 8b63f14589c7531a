/*
 * Loads typefaces from the app's assets under names the caller chooses, and returns them by name
 * later.
 */
package com.alipay.plus.tiny.dynamic.widget.font;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class FontService {
    private Map<String, Typeface> customizedFont = new HashMap<>();

    /**
     * Entries with an empty key or path are skipped, and so are assets that fail to load,
     * silently. Calls add to what is already loaded, and a repeated key replaces the earlier
     * typeface.
     */
    public void setFont(Context context, Map<String, String> font) {
        if (font != null) {
            for (String key : font.keySet()) {
                String value = font.get(key);
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    try {
                        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), value);
                        customizedFont.put(key, typeFace);
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
    }

    public Typeface getFont(String name) {
        return customizedFont.get(name);
    }

    /**
     * True once at least one typeface has loaded.
     */
    public boolean isFontCustomized() {
        return !customizedFont.isEmpty();
    }
}
