/*
 * Reads a preset info string from the app's metadata through MetaInfoUtils and caches it in a
 * private SharedPreferences file. getPresetInfo returns the cached value first and falls back to
 * the metadata when the cache is empty. The store channel is read straight from the metadata and
 * is never cached.
 */
package my.com.dorrevia.ewallet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import my.com.dorrevia.ewallet.App;

/**
 * @Description : 用于读取并缓存客户端预置的信息
 */

public class AppPreSetInfoHelper {
    private static final String PRESET_INFO_SP_NAME = "APP_INFO_SP";
    private static final String PRESET_INFO_KEY = "APP_PRESET_INFO";
    private static final String STORE_CHANNEL_KEY = "APP_STORE_CHANNEL";

    /**
     * Writes only when context is non-null and the metadata value is non-empty, so an empty value
     * leaves any earlier cached value in place; the preferences come from App.getInstance(), not
     * from the passed context.
     */
    public static void cachePresetInfo(Context context) {
        String presetInfo;
        if (context != null) {
            presetInfo = readPresetInfoFromMeta(context);
            if (!TextUtils.isEmpty(presetInfo)) {
                SharedPreferences preferences = App.getInstance().getSharedPreferences(PRESET_INFO_SP_NAME, Context.MODE_PRIVATE);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        // apply() commits the write asynchronously, so a read that follows at once
                        // may still see the old value in storage, though the in-memory preferences
                        // already hold it.
                        editor.putString(PRESET_INFO_KEY, presetInfo).apply();
                    }
                }
            }
        }
    }

    @Nullable
    private static String readPresetInfoFromMeta(@NonNull Context context) {
        Bundle bundle = MetaInfoUtils.getMetaData(context);
        if (bundle == null) {
            return null;
        }
        return bundle.getString(PRESET_INFO_KEY);
    }

    /**
     * Never returns null. If the cache is empty and the metadata has no value, the null from
     * readPresetInfoFromMeta becomes "".
     */
    public static String getPresetInfo(Context context) {
        String presetInfo = "";
        SharedPreferences preferences = App.getInstance().getSharedPreferences(PRESET_INFO_SP_NAME, Context.MODE_PRIVATE);
        if (preferences != null) {
            presetInfo = preferences.getString(PRESET_INFO_KEY, "");
        }
        if (TextUtils.isEmpty(presetInfo)) {
            presetInfo = readPresetInfoFromMeta(context);
        }
        return presetInfo == null ? "" : presetInfo;
    }

    public static String getStoreChannel(Context context) {
        String storeChannel = "";
        Bundle bundle = MetaInfoUtils.getMetaData(context);
        if (bundle != null) {
            // Bundle.getString returns null when the key is absent, so this method gives "" only
            // when there is no bundle and can give null when the bundle lacks the key.
            storeChannel = bundle.getString(STORE_CHANNEL_KEY);
        }
        return storeChannel;
    }
}
