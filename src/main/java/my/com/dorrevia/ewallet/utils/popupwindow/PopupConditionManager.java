/*
 * Decides whether a popup may be shown and records each show. shouldShow checks an optional
 * version regex against the app's versionName, then an exclusive start/end time window. It then
 * checks a per-popup record stored as JSON in SharedPreferences under the popup's uuid against the
 * times cap and the minimum interval. shouldShow also stores the context, popup and read show
 * count in fields, and recordShow writes from them. recordShow must therefore follow shouldShow
 * for the same popup. Non-numeric date, times or interval strings make the parse calls throw to
 * the caller.
 */
package my.com.dorrevia.ewallet.utils.popupwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.regex.Pattern;

import my.com.dorrevia.ewallet.utils.popupwindow.data.PopupInfo;

public class PopupConditionManager {
    /**
     * Preferences file holding one JSON record per popup, keyed by uuid, with currentShowTimes and
     * lastPopupTime.
     */
    private static final String CONFIG_PREF_NAME = "SHARE_COMMOMOOP_NAME";
    /**
     * Count read by the latest shouldShow call; recordShow stores this value plus one.
     */
    private int showTimes;
    private PopupInfo popupInfo;
    private Context context;

    public boolean shouldShow(Context context, PopupInfo popupInfo) {
        this.popupInfo = popupInfo;
        this.context = context;
        // The version check runs only when a non-empty regex is configured; otherwise any app
        // version passes.
        if (popupInfo.conditions != null && !TextUtils.isEmpty(popupInfo.conditions.versionRegualr)) {
            if (!matchesVersion(context, popupInfo.conditions.versionRegualr)) {
                return false;
            }
        }
        long now = System.currentTimeMillis();
        // Both bounds are exclusive: with startDate "1000" and endDate "2000", the popup is
        // allowed only for now values 1001 through 1999.
        if (now > Long.parseLong(popupInfo.startDate) && now < Long.parseLong(popupInfo.endDate)) {
            final String key = popupInfo.uuid;
            SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG_PREF_NAME, Context.MODE_PRIVATE);
            // With no stored record the string is empty; a null parse result is replaced by an
            // empty object, so the counters below read as zero.
            JSONObject popupCache = JSONObject.parseObject(sharedPreferences.getString(key, ""));
            if (popupCache == null) {
                popupCache = new JSONObject();
            }
            try {
                this.showTimes = popupCache.getIntValue("currentShowTimes");
            } catch (Exception e) {
                this.showTimes = 0;
            }
            //限制次数大于0时，是否已达到上限
            if (Integer.parseInt(popupInfo.times) > 0 && showTimes >= Integer.parseInt(popupInfo.times)) {
                return false;
            }
            //距离上次弹出是否已经超过间隔
            if (Long.parseLong(popupInfo.interval) > 0) {
                long lastPopupTime;
                try {
                    // A missing key gives a null Long, and unboxing it throws, so the catch uses
                    // 0. Any positive interval is then already exceeded.
                    lastPopupTime = popupCache.getLong("lastPopupTime");
                } catch (Exception e) {
                    lastPopupTime = 0;
                }
                // An elapsed time equal to the interval still blocks: with interval "60000", a
                // popup last shown exactly 60000 ms ago is refused.
                if (now - lastPopupTime <= Long.parseLong(popupInfo.interval)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Replaces the whole stored record rather than merging, so only these two keys survive.
     */
    public void recordShow() {
        if (this.context == null || this.popupInfo == null) return;
        JSONObject popupCache = new JSONObject();
        popupCache.put("currentShowTimes", this.showTimes + 1);
        popupCache.put("lastPopupTime", System.currentTimeMillis());
        Context context = this.context;
        final String key = this.popupInfo.uuid;
        SharedPreferences sharedPreferences = context.getSharedPreferences(CONFIG_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String result = popupCache.toJSONString();
        editor.putString(key, result);
        editor.apply();
    }

    private boolean matchesVersion(Context context, String versionRegualr) {
        // The pattern is compiled on each call, and matches() requires the whole version string to
        // match; "5\\.1.*" accepts "5.12.0" but not "15.1".
        Pattern pattern = Pattern.compile(versionRegualr);
        return pattern.matcher(getAppVersionName(context)).matches();
    }

    private static String getAppVersionName(Context context) {
        // Stays empty when the package lookup fails, and the regex is then matched against "".
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
