/*
 * Exposes startup-optimization settings as static accessors over a single CommonSwitch built for
 * the h5_tiny_startup_opt key. Each accessor fixes a key and a default and goes through getBoolean
 * or getString. The four-argument overloads let a caller bypass the config entirely with a forced
 * value.
 */
package com.alibaba.ariver.app.api.performance;

public final class TinyStartupOptimizeSwitch {

    /**
     * Shared by every accessor; all lookups in this class go through this one instance.
     */
    private static CommonSwitch commonSwitch = new CommonSwitch("h5_tiny_startup_opt", true);

    private TinyStartupOptimizeSwitch() {
    }

    public static String coreThreadPriority() {
        // Returned as a string; callers must parse it.
        return getString("coreThreadPriority", "-19");
    }

    public static boolean enableJsapiDetailLogOptimize() {
        return getBoolean("jsapiDetail");
    }

    public static boolean enableReportDataOptimize() {
        return getBoolean("reportData");
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return commonSwitch.switchJudgment(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return commonSwitch.getSwitchValue(key, defaultValue);
    }

    public static boolean mainThreadPriority() {
        return getBoolean("mainThreadPriority");
    }

    public static String priorityUploadRate() {
        return getString("priorityUploadRate", "0.1");
    }

    public static boolean coreThreadPriorityOpt(){ return  getBoolean("coreThreadPriorityOpt");}

    /**
     * Reads the key priorityUploadRate as a boolean, the same key whose string value
     * priorityUploadRate() returns.
     */
    public static boolean priorityUpload() { return  getBoolean("priorityUploadRate");}

    public static boolean switchPreload(){return getBoolean("switchPreload",true);}

    public static boolean runtimeInfoAdd(){return getBoolean("runtimeInfoAdd",true);}

    public static  boolean enableUCBlackScreenOptimize(){return getBoolean("ucBlackScreen");}

    public static  boolean enableUCWebAROptimize(){return getBoolean("ucWebAR");}

    /**
     * When forceDefault is true the config is never consulted: getString("k","a",true,"b") returns
     * "b", while with forceDefault false it behaves as getString("k","a").
     */
    public static String getString(String key, String defaultValue, boolean forceDefault, String forceDefaultValue) {
        return forceDefault ? forceDefaultValue : getString(key, defaultValue);
    }

    /**
     * Same short-circuit for flags: getBoolean(key, false, true, true) returns true without
     * touching commonSwitch.
     */
    public static boolean getBoolean(String key, boolean defaultValue, boolean forceDefault, boolean forceDefaultValue) {
        return forceDefault ? forceDefaultValue : getBoolean(key, defaultValue);
    }
}
