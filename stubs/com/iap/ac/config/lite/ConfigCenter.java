// Stand-in for the A+ config-lite SDK's ConfigCenter (proprietary, not in the tree); only the members the code calls.
package com.iap.ac.config.lite;

import com.iap.ac.config.lite.listener.sectionconfig.ChangedDetails;
import com.iap.ac.config.lite.listener.sectionconfig.ISectionConfigListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Section configs of the A+ SDKs. They are served by the same config backend as the app's AMCS
 * configs, so this reads and watches the sections of the AMCS config center (stubs/com/alipay/plus/
 * android/config/sdk), handing them out as org.json objects.
 */
public class ConfigCenter {
    private static final Map<String, ConfigCenter> INSTANCES = new ConcurrentHashMap<>();

    private final Map<ISectionConfigListener, Forward> listeners = new ConcurrentHashMap<>();

    public static ConfigCenter getInstance() {
        return getInstance("");
    }

    /** One center per business name; all read the same backend. */
    public static ConfigCenter getInstance(String bizName) {
        return INSTANCES.computeIfAbsent(bizName == null ? "" : bizName, k -> new ConfigCenter());
    }

    private static com.alipay.plus.android.config.sdk.ConfigCenter backend() {
        return com.alipay.plus.android.config.sdk.ConfigCenter.getInstance();
    }

    /** The backend center always exists (empty until its first fetch). */
    public boolean isInitialized() {
        return backend() != null;
    }

    public JSONObject getSectionConfig(String section) {
        return toOrgJson(backend().getSectionConfig(section));
    }

    public void addSectionConfigListener(String section, ISectionConfigListener listener) {
        if (listener == null) {
            return;
        }
        Forward forward = new Forward(listener);
        listeners.put(listener, forward);
        backend().addSectionConfigListener(section, forward);
    }

    /** The backend keeps the forwarder, which goes quiet. */
    public void removeSectionConfigListener(ISectionConfigListener listener) {
        Forward forward = listener == null ? null : listeners.remove(listener);
        if (forward != null) {
            forward.removed = true;
        }
    }

    private static JSONObject toOrgJson(com.alibaba.fastjson.JSONObject value) {
        if (value == null) {
            return null;
        }
        try {
            return new JSONObject(value.toJSONString());
        } catch (JSONException e) {
            return null;
        }
    }

    private static final class Forward implements com.alipay.plus.android.config.sdk.listener.sectionconfig.ISectionConfigListener {
        private final ISectionConfigListener target;
        private volatile boolean removed;

        Forward(ISectionConfigListener target) {
            this.target = target;
        }

        @Override
        public void onConfigChanged(String section, com.alibaba.fastjson.JSONObject config,
                                    com.alipay.plus.android.config.sdk.listener.sectionconfig.ChangedDetails details) {
            if (removed) {
                return;
            }
            ChangedDetails changed = details == null
                    ? new ChangedDetails(Collections.<String>emptySet(), Collections.<String>emptySet(), Collections.<String>emptySet())
                    : new ChangedDetails(new HashSet<>(details.addedKeys), new HashSet<>(details.modifiedKeys), new HashSet<>(details.deletedKeys));
            target.onConfigChanged(section, toOrgJson(config), changed);
        }
    }
}
