/*
 * Copies version settings from the remote config entry app_version_manager_config into local
 * storage, and may clear cached data when the content version goes up. Each of the three keys is
 * saved only when it is non-empty, so a missing or blank value keeps the one stored before. A
 * missing config entry changes nothing.
 */
package my.com.dorrevia.home.help;

import my.com.dorrevia.common.aliservice.storage.StorageHelper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.util.TypeConversionUtils;

public class AppVersionManager {

    public static void updateVersionConfig(Context context) {
        JSONObject jsonObjectConfig = AMCSConfigCenterUtilsKt.getJSONObjectConfig("app_version_manager_config");
        if (jsonObjectConfig == null) {
            return;
        }
        // The remote key version is saved under optionalVersion, and mandatory_update_version is
        // saved under mandatoryVersion.
        String optionalVersion = jsonObjectConfig.getString("version");
        if (isNonEmpty(optionalVersion)) {
            StorageHelper.putString(context, "optionalVersion", optionalVersion);
        }
        String contentVersion = jsonObjectConfig.getString("contentVersion");
        if (isNonEmpty(contentVersion)) {
            // a newer content version clears cached data when the remote switch allows it
            if (TypeConversionUtils.INSTANCE.stringToInt(contentVersion)
                    > TypeConversionUtils.INSTANCE.stringToInt(StorageHelper.getString("contentVersion"))) {
                if (AMCSConfigCenterUtilsKt.isAppAmcsConfigClearCacheSwitch()) {
                    // The clear runs on its own single background thread. Calling shutdown right
                    // after execute still lets the queued task run, and then lets the thread end.
                    ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                    executor.execute(() -> {
                        CacheDataManager.Companion.getInstance(context).clearDataAndExternalCacheDir();
                    });
                    executor.shutdown();
                }
            }
            // The value is saved whether or not it was higher, and without waiting for the clear.
            // For example, stored 5 and remote 6 start one clear and store 6, so a later 6 clears
            // nothing.
            StorageHelper.putString(context, "contentVersion", contentVersion);
        }
        String mandatoryVersion = jsonObjectConfig.getString("mandatory_update_version");
        if (isNonEmpty(mandatoryVersion)) {
            StorageHelper.putString(context, "mandatoryVersion", mandatoryVersion);
        }
    }

    private static boolean isNonEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }
}
