/*
 * Holds the switches for automatic page, click and exposure tracking, and the track agent that the
 * activity lifecycle callbacks feed. launch must run before getInstance, which throws otherwise.
 * The switches come from the autoTrackConfig object in the IAPLogConfig section. That section is
 * read at construction and re-read on each change notification. If it is empty at the start, it is
 * read once more after 1.5 seconds on the main thread. Every public check also needs the master
 * flag, which starts false, so nothing is tracked until the config or loadConfig turns it on.
 */
package com.alipay.iap.android.aplog.track;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.alipay.iap.android.aplog.track.agent.DefaultTrackAgent;
import com.alipay.iap.android.aplog.track.agent.TrackAgent;
import com.alipay.iap.android.aplog.util.CommonUtils;
import com.alipay.iap.android.common.config.ConfigProxy;
import com.alipay.iap.android.common.config.ISectionConfigChangeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoTracker {

    private static AutoTracker instance;

    private boolean autoPageEnabled = true;
    private boolean autoClickEnabled = true;
    /**
     * Master switch that gates every isEnable check; it is off by default while the other three
     * start on.
     */
    private boolean autoTrackEnabled = false;
    private boolean autoExposureEnabled = true;

    private TrackAgent trackAgent;

    private void setAutoClickEnabled(boolean autoClickEnabled) {
        this.autoClickEnabled = autoClickEnabled;
    }

    private void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    private void setAutoPageEnabled(boolean enabled) {
        this.autoPageEnabled = enabled;
    }

    /**
     * 获取 autoTracker 实例
     */
    public static AutoTracker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("need call launch before use");
        }
        return instance;
    }

    /**
     * 安全的初始化 autoTracker
     */
    public static void launch(Application application) {
        // Later calls keep the first instance and ignore their application argument.
        if (instance == null) {
            synchronized (AutoTracker.class) {
                if (instance == null) {
                    instance = new AutoTracker(application);
                }
            }
        }
    }

    private AutoTracker(Application application) {
        // The agent is created first because the lifecycle callbacks are handed the same instance.
        trackAgent = new DefaultTrackAgent();
        application.registerActivityLifecycleCallbacks(new AutoTrackLifecycleCallbacks(trackAgent));
        registerConfigListener();
    }

    /**
     * optBoolean gives false for a missing key, so a config that omits a flag turns that flag off.
     * For example, {"autotrackerEnabled":true} alone enables the master switch but disables click,
     * page and exposure.
     */
    public void handleAutoTrackConfig(JSONObject jsonObject) {
        setAutoTrackEnabled(jsonObject.optBoolean("autotrackerEnabled"));
        setAutoClickEnabled(jsonObject.optBoolean("autotrackerClickEnabled"));
        setAutoPageEnabled(jsonObject.optBoolean("autotrackerPageEnabled"));
        setEnableAutoExposure(jsonObject.optBoolean("autotrackerExposureEnabled"));
    }

    public TrackAgent getTrackAgent() {
        return trackAgent;
    }

    public boolean isEnableAutoPage() {
        return autoTrackEnabled && autoPageEnabled;
    }

    public void setEnableAutoExposure(boolean enableAutoExposure) {
        this.autoExposureEnabled = enableAutoExposure;
    }

    public boolean isEnableAutoClick() {
        return autoTrackEnabled && autoClickEnabled;
    }

    public boolean isEnableAutoExposure() {
        return autoTrackEnabled && autoExposureEnabled;
    }

    private void loadConfigDelayed() {
        // There is only one retry: if the section is still empty after 1500 ms, the switches stay
        // as they are until a change notification arrives.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                String config = ConfigProxy.getInstance().getSectionConfig("IAPLogConfig");
                if (!TextUtils.isEmpty(config)) {
                    parseAutoTrackConfig(config);
                }
            }
        }, 1500);

    }

    /**
     * The listener is registered before the initial read, so later updates reach
     * parseAutoTrackConfig even when that first read finds nothing.
     */
    private void registerConfigListener() {
        ConfigProxy.getInstance().addSectionConfigChangeListener("IAPLogConfig", new ISectionConfigChangeListener() {
            @Override
            public void onSectionConfigChange(@NonNull String s, @Nullable String s1) {
                if (!TextUtils.isEmpty(s1) && s.equals("IAPLogConfig")) {
                    parseAutoTrackConfig(s1);
                }
            }
        });
        String sectionValue = ConfigProxy.getInstance().getSectionConfig("IAPLogConfig");
        if (!TextUtils.isEmpty(sectionValue)) {
            parseAutoTrackConfig(sectionValue);
        } else {
            loadConfigDelayed();
        }
    }

    private void parseAutoTrackConfig(String config) {
        try {
            // The config must hold an autoTrackConfig object. Bad JSON or a missing key raises
            // JSONException, which is logged and leaves every switch unchanged.
            JSONObject rpcSwitch = new JSONObject(config).getJSONObject("autoTrackConfig");
            handleAutoTrackConfig(rpcSwitch);
        } catch (JSONException e) {
            LoggerFactory.getTraceLogger().error("AutoTracker", CommonUtils.getExceptionMessage(e, "parseAutoTrackConfig JSONException"));
        }
    }

    /**
     * Passes the config to the integrator and then forces every switch on, whatever the remote
     * config says. A later section change can still turn them off.
     */
    public void loadConfig(@NonNull String config) {
        TrackIntegrator.getInstance().loadConfig(config);

        setAutoPageEnabled(true);
        setAutoClickEnabled(true);
        setAutoTrackEnabled(true);
        setEnableAutoExposure(true);
    }
}
