/*
 * Answers on/off feature switches for thread-related optimizations from a JSON config stored under
 * the h5_thread_optimize preference key. It follows the same lazy-load, cache-and-notify scheme as
 * RuntimeOptimizeSwitch, but with its own config, cache and listener. Each public accessor maps to
 * one config key, and its answer is cached as "YES" or "NO" on first lookup and does not change
 * afterwards, even if setConfig later supplies a new config. Unlike the runtime class, lookups log
 * nothing and every failure silently reads as off. getOptimizeConfig separately fetches a config
 * string through reflection.
 */
package com.alibaba.ariver.app.api.performance;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;

import java.util.concurrent.ConcurrentHashMap;

public class ThreadOptimizeSwitch {
    private static final String TAG = "AriverApp" + ThreadOptimizeSwitch.class.getSimpleName();
    private static final String OPTIMIZE_CONFIG_KEY = "h5_thread_optimize";
    private static final String YES = "YES";
    private static final String NO = "NO";
    private static JSONObject sOptimizeConfig;
    private static ANROptimizeSwitch.OnANROptimizeSwitchCallback sOptimizeSwitchCallback;
    /**
     * Cache of decided flags; entries are only ever "YES" or "NO", so once a name is present it is
     * never recomputed.
     */
    private static final ConcurrentHashMap<String, String> sSwitchMapString = new ConcurrentHashMap<>();


    /**
     * 获取ANROptimizeHelper 的 config ,如果失败则返回 空字符串
     *
     * @return  ANROptimizeHelper 的 config 或者空字符串
     */
    public static  String getOptimizeConfig(String key) {
       // Loads the helper class by name at run time and invokes its static getConfig(String) with
       // the given key; a missing class or method, or any exception from the call, falls through
       // to the empty-string return.
       try {
            Class<?> clazz = Class.forName("com.alipay.mobile.nebulax.ANROptimizeHelper");
            Method method = clazz.getMethod("getConfig", String.class);
            String   configJsonStr = (String)method.invoke(null,key);
            // A null result is turned into an empty string so callers can pass the value straight
            // to setConfig, which ignores empty input.
            return configJsonStr==null?"":configJsonStr;
       }catch (Throwable throwable) {
          Log.getStackTraceString(throwable);
       }
        return "";
    }

  public static boolean openDLogForDebug () {
      return switchJudgment("openDLogForDebug");
  }

    public static boolean  nebulaAppOpt() {
        return  switchJudgment("nebulaApp");
    }

    public static boolean  rvInitOptOnMainProcess() {
         return switchJudgment("rvInitOptOnMain");
    }

    public static boolean  rvInitOpt() {
        return  switchJudgment("rvInitOpt");
    }

    public static boolean  singleThreadExecutorApDataOpt() {
         return  switchJudgment("singleThreadExecutor_ap_data");
    }

    public static boolean  liteTrackWatchDogHandlerThreadOpt() {
        return  switchJudgment("liteTrackWatchDog");
    }

    public static boolean  trackWatchDogHandlerThreadOpt() {
          return  switchJudgment("trackWatchDogHandlerThread");
    }

    /**
     * Passes false explicitly, which is the same as the one-argument overload.
     */
    public static boolean mainThreadPriority() {
        return  switchJudgment("mainThreadPriority",false);
    }

    public static boolean  liteProcessHandlerThreadOpt(){
        return switchJudgment("liteProcessHandlerThread");
    }

    public static boolean tinyStaringFlag(){
        // The only switch in this class given true as its fallback.
        return switchJudgment("tinyStaringFlag",true);
    }


    public static boolean  uploadRvInitLog() {
        return switchJudgment("uploadRvInitLog");
    }

    public static boolean  liteProcessClientManagerOpt() {
        return switchJudgment("liteProcessClientManager");
    }

    public static boolean liteProcessServerManagerOpt() {
        return switchJudgment("liteProcessServerManager");
    }


    public static boolean packageDownloaderOpt() {
        return switchJudgment("packageDownloader");
    }

    public static boolean insideBizHandlerOpt() {
        return switchJudgment("inside_biz_handler");
    }


    public static boolean h5AppDownloadManagerV2Opt() {
        return  switchJudgment("h5AppDownloadManagerV2");
    }

    public static boolean h5InterceptRequestSingleThreadExecutorOpt () {
        return switchJudgment("h5_interceptRequest");
    }

    public static boolean ipcMsgClientProcessOpt() {
        return switchJudgment("ipcMsgClientProcess");
    }

    public static boolean ipcMsgClientMsgOpt() {
        return switchJudgment("ipcMsgClient");
    }

    public static boolean h5DelegateNetworkOpt() {
        return switchJudgment("H5_delegateNetwork");
    }

    public static boolean ipcMsgServerOpt () {
        return switchJudgment("ipcMsgServerOpt");
    }

    public static boolean h5SingleThreadExecutorForLogOpt () {
        return switchJudgment("h5_singleThreadExecutor_for_log");
    }

    /**
     * Ignores empty input; a non-empty string replaces the config but leaves already cached switch
     * answers untouched.
     */
    public static void setConfig(String configJsonStr) {
        if (TextUtils.isEmpty(configJsonStr)) {
            return;
        }
        sOptimizeConfig = JSONUtils.parseObject(configJsonStr);
    }

    public static void setSwitchListener(ANROptimizeSwitch.OnANROptimizeSwitchCallback listener) {
        sOptimizeSwitchCallback = listener;
    }

    private static boolean switchJudgment(String switchName) {
        return switchJudgment(switchName, false);
    }

    /**
     * Cache first, then config: the first lookup of a name converts the config's boolean to "YES"
     * or "NO", caches it and notifies the listener. For example, with {"nebulaApp":false},
     * nebulaAppOpt() caches "NO", reports ("nebulaApp","NO") and returns false.
     */
    private static boolean switchJudgment(String switchName, boolean defaultValue) {
        boolean isCanUsed;
        try {
            // Retried on every lookup while no non-empty config has been stored.
            if (sOptimizeConfig == null) {
                String configJsonStr = RuntimeOptHelper.getOptimizeConfigFromSp(OPTIMIZE_CONFIG_KEY);
                setConfig(configJsonStr);
            }
            String currentSwitch = sSwitchMapString.get(switchName);
            if (TextUtils.isEmpty(currentSwitch)) {
                isCanUsed = JSONUtils.getBoolean(sOptimizeConfig, switchName, defaultValue);
                currentSwitch = isCanUsed ? YES : NO;
                sSwitchMapString.put(switchName, currentSwitch);
                if (sOptimizeSwitchCallback != null) {
                    sOptimizeSwitchCallback.enableSwitch(switchName, currentSwitch);
                }
            }
            // Reached only with a non-empty cached or computed value.
            return currentSwitch.equals(YES);
        } catch (Throwable e) {
        }
        // Every failure, including a throwing listener, reads as off; since the put comes before
        // the listener, such a name still returns its cached value on later calls.
        return false;
    }




}
