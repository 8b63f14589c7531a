/*
 * Answers feature-switch queries for runtime optimizations from a JSON config. The config is
 * loaded lazily from stored preferences under the h5_runtime_optimize key, or set directly through
 * setConfig. Each public accessor names one config key and routes either to switchJudgment for
 * on/off flags or to getSwitchValue for string settings such as thresholds and intervals. Both
 * cache the first answer per key in a shared concurrent map and report it to an optional listener.
 * A few accessors delegate to ThreadOptimizeSwitch instead, which keeps its own config and cache.
 */
package com.alibaba.ariver.app.api.performance;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

public final class RuntimeOptimizeSwitch {
     private static final String TAG = "AriverApp" + RuntimeOptimizeSwitch.class.getSimpleName();
     /**
      * Preference key read when no config has been set yet; it differs from ThreadOptimizeSwitch's
      * key, so the two classes hold independent configs.
      */
     private static final String OPTIMIZE_CONFIG_KEY = "h5_runtime_optimize";
     private static final String YES = "YES";
     private static final String NO = "NO";
     /**
      * Parsed config; stays null until setConfig receives a non-empty string, so while it is null
      * every lookup retries loading it from preferences.
      */
     private static JSONObject sOptimizeConfig;
     /**
      * Optional listener, told the name and decided value each time a value is computed and
      * cached; may be null.
      */
     private static ANROptimizeSwitch.OnANROptimizeSwitchCallback sOptimizeSwitchCallback;
     /**
      * Per-name cache shared by flags and string settings: flags store "YES" or "NO", string
      * settings store the raw value, so a name used by both kinds would share one entry.
      */
     private static ConcurrentHashMap<String, String> sSwitchMapString = new ConcurrentHashMap<>();


     private  RuntimeOptimizeSwitch(){
     }

     public static boolean openStackTraceSample() {
          return RuntimeOptimizeSwitch.switchJudgment("stackTraceSample");
     }
     /**
      * String settings are returned unparsed; callers must convert them and handle the empty
      * string that getSwitchValue returns on any error.
      */
     public static String runtimeSamplerThreshold() {
          return RuntimeOptimizeSwitch.getSwitchValue("runtimeSamplerThreshold","3000");
     }

     public static boolean runtimeSampler() {
          return RuntimeOptimizeSwitch.switchJudgment("runtimeSampler");
     }

     public static boolean printDebugLog() {
          return RuntimeOptimizeSwitch.switchJudgment("printDebugLog");
     }

     public static  boolean rVSetProxyOpt(){
          // The only flag in this class given true as its fallback; every other flag here falls
          // back to false.
          return RuntimeOptimizeSwitch.switchJudgment("rVSetProxyOpt",true);
     }

     public static boolean enableThreadStart() {
          return RuntimeOptimizeSwitch.switchJudgment("asyncThreadStart");
     }

     public static boolean optimizeEventThreadOpt(){return  RuntimeOptimizeSwitch.switchJudgment("optimizeEventThread");}

     public static boolean preRenderInitDegradeOpt() {
          return RuntimeOptimizeSwitch.switchJudgment("preRenderInitDegrade");
     }

     public static boolean networkInfoOpt() {
          return RuntimeOptimizeSwitch.switchJudgment("networkInfo");
     }

     public static boolean logMainThreadPrintOpt() {
          return RuntimeOptimizeSwitch.switchJudgment("logMainThreadPrint");
     }
     public static String  stackSampleInterval() {
          return RuntimeOptimizeSwitch.getSwitchValue("sampleInterval","1000");
     }

     public static String stackUploadThreshold() {
          return RuntimeOptimizeSwitch.getSwitchValue("stackUploadThreshold","4000");
     }
     public static String stackUploadThresholdMax() {
          return RuntimeOptimizeSwitch.getSwitchValue("stackUploadThresholdMax","10000");
     }
     public static String stackUploadThresholdMin() {
          return RuntimeOptimizeSwitch.getSwitchValue("stackUploadThresholdMin","5000");
     }
     public static String stackDelayMillis() {
          return RuntimeOptimizeSwitch.getSwitchValue("stackDelayMillis","500");
     }

     public static boolean defaultStackSampler() {
          return RuntimeOptimizeSwitch.switchJudgment("defaultStackSampler");
     }


     public static boolean readRawResourceOpt() {
          return RuntimeOptimizeSwitch.switchJudgment("readRawResource");
     }

     public static boolean dynamicLoadClassRecordOpt() {
          return RuntimeOptimizeSwitch.switchJudgment("loadClassRecord");
     }

    public static String loadClassReportTime() {
        return RuntimeOptimizeSwitch.getSwitchValue("loadClassReportTime","300");
    }

    public static boolean edgeAppExtensionOptEnabled() {
          return RuntimeOptimizeSwitch.switchJudgment("edgeAppExtension");
     }

    public static boolean disclaimerOptEnabled() {
          return RuntimeOptimizeSwitch.switchJudgment("h5_disclaimer");
     }

    public static boolean showReminderExtensionOptEnable() {
          return RuntimeOptimizeSwitch.switchJudgment("showReminderExtension");
     }
     public static boolean favoriteTipsExtensionOptEnable() {
          return RuntimeOptimizeSwitch.switchJudgment("favoriteTipsExtension");
     }

    public static boolean adNewPageExtensionOptEnable() {
          return RuntimeOptimizeSwitch.switchJudgment("adNewPageExtension");
     }

    public static boolean navigationBarOptEnabled() {
          return RuntimeOptimizeSwitch.switchJudgment("h5_navigationBar");
     }
     public static boolean h5ScreenShotOpt() {
          return RuntimeOptimizeSwitch.switchJudgment("h5ScreenShot");
     }

     public static boolean addRuntimeInfoForFeedBack() {
          return RuntimeOptimizeSwitch.switchJudgment("runtimeInfoFeedBack");
     }
     public static boolean addRuntimeInfoForBuryingPoint() {
          return RuntimeOptimizeSwitch.switchJudgment("addRuntimeInfoBP");
     }

     public static boolean addRuntimeInfoForLog() {
          return RuntimeOptimizeSwitch.switchJudgment("addRuntimeInfoLog");
     }

     public static boolean addRuntimeInfoP2() {
          return RuntimeOptimizeSwitch.switchJudgment("addRuntimeInfoP2");
     }

    public static boolean liteProcessPreLoadOpt() {
        return RuntimeOptimizeSwitch.switchJudgment("liteProcessPreLoad");
    }

    public static boolean enableTransferTinyOpt() {
        return RuntimeOptimizeSwitch.switchJudgment("transferTiny");
    }

    /**
     * Delegates to ThreadOptimizeSwitch, so this answer comes from the h5_thread_optimize config
     * and that class's cache, not from this class's state.
     */
    public static boolean rvInitOptOnMainProcess() {
        return ThreadOptimizeSwitch.rvInitOptOnMainProcess();
    }

    public static boolean uploadRvInitLog() {
        return ThreadOptimizeSwitch.uploadRvInitLog();
    }


    public static boolean qosLevelOpt() {
        return RuntimeOptimizeSwitch.switchJudgment("qosLevel");
    }

    public static boolean lowDeviceRedefineOpt() {
        return RuntimeOptimizeSwitch.switchJudgment("lowDeviceRedefine");
    }

    public static boolean preRVInitializerOpt() {
        return RuntimeOptimizeSwitch.switchJudgment("preRVInitializer");
    }

    public static boolean rvInitOpt() {
        return ThreadOptimizeSwitch.rvInitOpt();
    }

    public static boolean deviceGradeExpand() {
        return RuntimeOptimizeSwitch.switchJudgment("deviceGradeExpand",false);
    }

    public static boolean networkAvailableOpt() {
        return RuntimeOptimizeSwitch.switchJudgment("networkAvailableOpt");
    }

    public static boolean dumpAllThread() {
        return RuntimeOptimizeSwitch.switchJudgment("dumpAllThread");
    }



    /**
     * Replaces the whole config object; empty or null input is ignored and leaves any earlier
     * config in place. Names already in sSwitchMapString keep their cached answers, so a new
     * config affects only names not yet looked up.
     */
    public static void  setConfig (String configJsonStr) {
          if(TextUtils.isEmpty(configJsonStr)) {
               DLog.d(TAG,"config is null");
               return;
          }
         sOptimizeConfig = JSONUtils.parseObject(configJsonStr);
    }

    public static void setSwitchListener(ANROptimizeSwitch.OnANROptimizeSwitchCallback listener) {
          sOptimizeSwitchCallback = listener;
    }

    /**
     * Flags without an explicit default fall back to off.
     */
    private static boolean switchJudgment(String switchName) {
         return   switchJudgment(switchName,false);
    }

     /**
      * Decides a flag by first consulting the cache and only otherwise the JSON config, turning
      * the result into "YES" or "NO" so it fits the string cache. Example: with config
      * {"runtimeSampler":true} and an empty cache, runtimeSampler() reads true, stores "YES",
      * notifies the listener with ("runtimeSampler","YES") and returns true; later calls return
      * true straight from the cache.
      */
     private static boolean switchJudgment(String switchName,boolean defaultValue) {
          boolean isCanUsed = false;
          try {
               // Lazy load on first use; if the stored string is empty, setConfig ignores it and
               // this load is retried on the next lookup.
               if(sOptimizeConfig==null) {
                    String configJsonStr = RuntimeOptHelper.getOptimizeConfigFromSp(OPTIMIZE_CONFIG_KEY);
                    RuntimeOptimizeSwitch.setConfig(configJsonStr);
               }
               String currentSwitch = sSwitchMapString.get(switchName);
               // Empty also covers a missing entry, since get returns null for absent names.
               if(TextUtils.isEmpty(currentSwitch)) {
                    isCanUsed = JSONUtils.getBoolean(sOptimizeConfig,switchName,defaultValue);
                    currentSwitch = isCanUsed?YES:NO;
                    // The value is cached before the listener runs, so if the listener throws,
                    // this call returns false from the catch while later calls return the cached
                    // value.
                    sSwitchMapString.put(switchName,currentSwitch);
                    if(sOptimizeSwitchCallback!=null) {
                         sOptimizeSwitchCallback.enableSwitch(switchName,currentSwitch);
                    }
               }
               DLog.d(TAG, switchName + ":" + currentSwitch);
               return currentSwitch.equals(YES);
          } catch (Throwable e) {
               DLog.e(TAG, "switchJudgment error", e);
          }
          return false;
     }


     /**
      * Same caching as switchJudgment but for string settings: the configured string, or the given
      * default, is cached as is and returned.
      */
     private static String getSwitchValue(String switchName, String defaultValue) {
          try {
               if(sOptimizeConfig==null) {
                    String configJsonStr = RuntimeOptHelper.getOptimizeConfigFromSp(OPTIMIZE_CONFIG_KEY);
                    RuntimeOptimizeSwitch.setConfig(configJsonStr);
               }
               String   currentSwitchValue = sSwitchMapString.get(switchName);
               // An empty value is never treated as cached, so a key whose value comes out empty
               // is looked up again, and the listener called again, on every call.
               if(TextUtils.isEmpty(currentSwitchValue)) {
                    currentSwitchValue = JSONUtils.getString(sOptimizeConfig,switchName,defaultValue);
                    sSwitchMapString.put(switchName,currentSwitchValue);
                    if(sOptimizeSwitchCallback!=null) {
                         sOptimizeSwitchCallback.enableSwitch(switchName,currentSwitchValue);
                    }
               }
               DLog.d(TAG, switchName + "(getSwitchValue):" + currentSwitchValue);
               return currentSwitchValue;
          } catch (Throwable e) {
               DLog.e(TAG, "getSwitchValue error", e);
          }
          // Empty string on error; nothing is cached in that case unless the failure came from the
          // listener after the put.
          return "";
     }
}
