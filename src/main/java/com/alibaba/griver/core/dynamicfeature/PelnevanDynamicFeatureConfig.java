/*
 * Holds the process-wide settings that decide which dynamic-feature modules may be installed and
 * after what delay. The constructor first reads a comma-separated module list from the app
 * manifest's meta-data into enabledModuleNames, then loads the remote config under
 * "pelnevan_dynamic_feature_config" with DEFAULT_CONFIG as the fallback. applyConfig parses that
 * JSON into enabled, moduleNames and delayTime, and it runs again whenever the remote value
 * changes, after which the single registered OnChangeListener is told. The query methods return
 * only modules present in both the remote list and the manifest list.
 */
package com.alibaba.griver.core.dynamicfeature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.api.common.config.GriverConfigProxy;
import com.alibaba.griver.base.common.config.GriverInnerConfig;
import com.alibaba.griver.base.common.env.GriverEnv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PelnevanDynamicFeatureConfig {
    public static final String MODULE_MYWEB = "mywebdynamicfeature";

    public static final String MODULE_MAP = "mapdynamicfeature";
    public static final String MODULE_MEDIA = "mediadynamicfeature";
    public static final String MODULE_VIDEO = "videodynamicfeature";
    /**
     * Manifest meta-data key whose value is a comma-separated list of module names; when present
     * and not blank, it replaces the default list.
     */
    public static final String FUSED_MODULES_KEY = "com.alibaba.griver.dynamic.modules";
    public JSONArray moduleNames;
    public boolean enabled; //是否开启动态加载
    public long delayTime; //客端开启动态加载后, 启动动态加载延时时间
    public OnChangeListener changeListener;
    public Bundle metaData;
    public PackageInfo packageInfo;
    /**
     * Defaults to MODULE_MYWEB alone and is filled only in the constructor, so it must exist
     * before either query method runs.
     */
    public List<String> enabledModuleNames;

    /**
     * The holder class is initialised the first time getInstance reads sInstance, so the
     * constructor, with its package-manager lookup and config read, runs then and only once per
     * process.
     */
    public static class PelnevanDynamicFeatureConfigInner {
        public static PelnevanDynamicFeatureConfig sInstance = new PelnevanDynamicFeatureConfig();
    }

    public static PelnevanDynamicFeatureConfig getInstance() {
        return PelnevanDynamicFeatureConfigInner.sInstance;
    }
    public final void applyConfig(String config){
        // Log or apply configuration
        RVLogger.d("PelnevanDynamicFeatureConfig", "initConfigInternal dynamicConfig = " + config);

        JSONObject value = JSON.parseObject(config);
        // A null parse result becomes an empty object, so every field takes its default: disabled,
        // an empty module list and a 2000 ms delay.
        if (value == null) {
            value = new JSONObject();
        }

        enabled = JSONUtils.getBoolean(value,"enable", false);
        moduleNames = JSONUtils.getJSONArray(value,"moduleNames",new JSONArray());
        delayTime = JSONUtils.getLong(value,"delayTime", 2000L);
    }
    /**
     * A name must appear in both lists. For example, with no manifest meta-data,
     * "mapdynamicfeature" gives false even when the remote list contains it, because
     * enabledModuleNames then holds only the myweb module.
     */
    public boolean canUserDynamicFeatureByName(String moduleName){
        if(!enabled) return false;
        return  moduleNames != null && moduleNames.contains(moduleName) && enabledModuleNames.contains(moduleName);
    }
    /**
     * Returns null when the feature is disabled or has no list, and otherwise returns the remote
     * entries in order, skipping non-strings and names absent from the manifest list. With the
     * default config and no meta-data, the result is ["mywebdynamicfeature"].
     */
    public List<String> canUserDynamicFeatureModules(){
        if(!enabled) {
            return null;
        }
        if (moduleNames == null) {
            return null;
        }

        List<String> canUserModuleNames = new ArrayList<>();
        for(int i=0;i < moduleNames.size();i++) {
            Object o = moduleNames.get(i);
            if (o instanceof String && enabledModuleNames.contains((String)o)) {
                canUserModuleNames.add((String)o);
            }
        }
        return canUserModuleNames;
    }

    public long getDelayTime(){
        // A negative configured delay is clamped to 0, so the scheduler never receives a negative
        // delay.
        if(delayTime < 0){
            return 0;
        }
        return delayTime;
    }

    /*
     * Reads the remote configuration, falling back to the given default, and applies it.
     */
    public void initConfigInternal(String configString) {
        // The listener is registered during the read. Each later remote change re-runs applyConfig
        // before notifying changeListener, so the listener sees fields that have already been
        // updated.
        final String config = GriverInnerConfig.getConfig("pelnevan_dynamic_feature_config",
                configString, new GriverConfigProxy.OnConfigChangeListener() {
                    @Override
                    public void onChange(String value) {
                       RVLogger.d("PelnevanDynamicFeatureConfig", "initConfigInternal onChange value = " + value);

                        applyConfig(value);

                        if(changeListener != null){
                            changeListener.onChange(value);
                        }
                    }
                });
        applyConfig(config);
    }

    /**
     * The fallback enables all four modules with a 2000 ms delay. The manifest list still limits
     * which of them are usable.
     */
    private final static String DEFAULT_CONFIG = "{\"enable\": true,\"moduleNames\": [\"mywebdynamicfeature\",\"mapdynamicfeature\",\"mediadynamicfeature\",\"videodynamicfeature\"]," +
            "\"delayTime\": 2000}";

    /**
     * Private so that only the holder creates the instance. enabledModuleNames is filled before
     * initConfigInternal because the query methods read both lists.
     */
    private PelnevanDynamicFeatureConfig() {
        enabledModuleNames = new ArrayList<>();
        enabledModuleNames.add(MODULE_MYWEB);
        try {
            Context context = GriverEnv.getApplicationContext();
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData  = packageInfo.applicationInfo.metaData;
            // Any failure in this block, including an absent meta-data bundle, is logged, and the
            // list keeps whatever it held at that point.
            if(metaData.containsKey(FUSED_MODULES_KEY)) {
                String fusedModules = metaData.getString(FUSED_MODULES_KEY);
                if(fusedModules != null && !fusedModules.trim().isEmpty()) {
                    enabledModuleNames.clear();
                    // Entries are kept exactly as split, so any spaces around a name prevent it
                    // from matching a module name.
                    String[] modulesArray = fusedModules.split(",");
                    enabledModuleNames.addAll(Arrays.asList(modulesArray));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            RVLogger.e("PelnevanDynamicFeatureConfig", "Package name not found when getting package info", e);
        } catch (NullPointerException e) {
            RVLogger.e("PelnevanDynamicFeatureConfig", "Null pointer when accessing package info or metadata", e);
        } catch (Exception e) {
            RVLogger.e("PelnevanDynamicFeatureConfig", "Unexpected error when init dynamic config", e);
        }
        initConfigInternal(DEFAULT_CONFIG);
    }



    /**
     * Only one listener is kept, and setting a new one replaces the previous one.
     */
    public void setOnChangeListener(OnChangeListener listener) {
        changeListener = listener;
    }
    public interface OnChangeListener {
        void onChange(String newKey);
    }
}
