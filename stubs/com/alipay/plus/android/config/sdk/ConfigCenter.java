// Stand-in for the A+ remote-config (AMCS) SDK class (not in the tree): the app's remote switches and settings.
package com.alipay.plus.android.config.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.rpcintegration.RPCProxyHost;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;
import com.alipay.plus.android.config.sdk.listener.ConfigChangeType;
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener;
import com.alipay.plus.android.config.sdk.listener.commonconfig.ICommonConfigListener;
import com.alipay.plus.android.config.sdk.listener.sectionconfig.ChangedDetails;
import com.alipay.plus.android.config.sdk.listener.sectionconfig.ISectionConfigListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Holds the configs the backend publishes for the app: plain keys (strings, numbers, JSON) and
 * sections (JSON objects). {@link #refreshConfig()} fetches the whole set from the gateway (operation
 * {@value #OPERATION_TYPE}), swaps it in, tells the key and section listeners what changed and the
 * update listener how the refresh ended. The last set is cached in the app's preferences, so a cold
 * start reads it before the first refresh ends.
 */
public class ConfigCenter {

    public static final String OPERATION_TYPE = "amcs.config.fetch";

    private static final String CACHE_FILE = "amcs_config_cache";
    private static final String CACHE_KEY = "configs";
    private static final String NAMESPACE = "common";

    private static final ConfigCenter INSTANCE = new ConfigCenter();

    private volatile JSONObject common = new JSONObject();
    private volatile JSONObject sections = new JSONObject();
    private volatile long version;
    private volatile Context context;
    private volatile String appId = "";
    private volatile String workspaceId = "";
    private volatile ConfigUpdateListener updateListener;
    private final Map<String, List<ICommonConfigListener>> commonListeners = new ConcurrentHashMap<>();
    private final Map<String, List<ISectionConfigListener>> sectionListeners = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "amcs-refresh");
        thread.setDaemon(true);
        return thread;
    });
    private final ScheduledExecutorService watchdog = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "amcs-refresh-watchdog");
        thread.setDaemon(true);
        return thread;
    });

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    /** Where the cache lives; the cached configs are read in now if none are held yet. */
    public void setApplicationContext(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (version == 0) {
            String cached = prefs().getString(CACHE_KEY, null);
            if (cached != null) {
                try {
                    JSONObject root = JSON.parseObject(cached);
                    swap(root, false);
                } catch (Exception ignored) {
                    // a broken cache is dropped; the next refresh writes a new one
                }
            }
        }
    }

    /** The app and workspace the configs are asked for. */
    public void init(Context context, String appId, String workspaceId) {
        this.appId = appId == null ? "" : appId;
        this.workspaceId = workspaceId == null ? "" : workspaceId;
        setApplicationContext(context);
    }

    /**
     * Fetches the configs in the background, one refresh after another; the update listener hears
     * how it ended. A refresh still waiting after 5 s no longer holds back the next one.
     */
    public void refreshConfig() {
        executor.execute(() -> {
            Thread fetch = new Thread(this::fetch, "amcs-fetch");
            fetch.setDaemon(true);
            fetch.start();
            try {
                fetch.join(5000);
            } catch (InterruptedException ignored) {
                // the next refresh starts
            }
        });
    }

    private void fetch() {
        ConfigUpdateListener listener = updateListener;
        // Test classes share one process: a refresh caught in a test's end can wait forever on a
        // looper Robolectric has reset (a preferences commit in the RPC's interceptors). After 5 s
        // it is interrupted; a wait no interrupt ends holds only its own thread (refreshConfig
        // goes on to the next refresh), so later refreshes still reach the gateway.
        ScheduledFuture<?> stop = watchdog.schedule(Thread.currentThread()::interrupt, 5, TimeUnit.SECONDS);
        try {
            JSONObject request = new JSONObject(true);
            request.put("appId", appId);
            request.put("workspaceId", workspaceId);
            request.put("version", version);
            SimpleRpcService service = RPCProxyHost.getInterfaceProxy(SimpleRpcService.class);
            String reply = service.executeRPC(OPERATION_TYPE, "[" + request.toJSONString() + "]");
            JSONObject result = reply == null ? null : JSON.parseObject(reply);
            if (result == null) {
                throw new IllegalStateException("empty config reply");
            }
            if (result.getLongValue("version") != version && result.containsKey("configs")) {
                swap(result, true);
            }
            if (listener != null) {
                listener.onConfigUpdateSuccess(version);
            }
        } catch (Throwable e) {
            if (listener != null) {
                listener.onConfigUpdateFailed(NAMESPACE, String.valueOf(e.getMessage()));
            }
        } finally {
            stop.cancel(false);
            Thread.interrupted();
        }
    }

    /** Takes the set {"version","configs":{...},"sections":{...}} in place of the held one. */
    private synchronized void swap(JSONObject root, boolean notify) {
        JSONObject newCommon = root.getJSONObject("configs");
        JSONObject newSections = root.getJSONObject("sections");
        if (newCommon == null) {
            newCommon = new JSONObject();
        }
        if (newSections == null) {
            newSections = new JSONObject();
        }
        JSONObject oldCommon = common;
        JSONObject oldSections = sections;
        common = newCommon;
        sections = newSections;
        version = root.getLongValue("version");
        if (context != null) {
            JSONObject cache = new JSONObject(true);
            cache.put("version", version);
            cache.put("configs", newCommon);
            cache.put("sections", newSections);
            prefs().edit().putString(CACHE_KEY, cache.toJSONString()).apply();
        }
        if (!notify) {
            return;
        }
        Set<String> keys = new HashSet<>(oldCommon.keySet());
        keys.addAll(newCommon.keySet());
        for (String key : keys) {
            Object before = oldCommon.get(key);
            Object after = newCommon.get(key);
            if (Objects.equals(before, after)) {
                continue;
            }
            ConfigChangeType type = before == null ? ConfigChangeType.ADDED
                    : after == null ? ConfigChangeType.DELETED : ConfigChangeType.MODIFIED;
            List<ICommonConfigListener> listeners = commonListeners.get(key);
            if (listeners != null) {
                for (ICommonConfigListener l : listeners) {
                    l.onCommonConfigChanged(key, after, type);
                }
            }
        }
        Set<String> names = new HashSet<>(oldSections.keySet());
        names.addAll(newSections.keySet());
        for (String name : names) {
            JSONObject before = oldSections.getJSONObject(name);
            JSONObject after = newSections.getJSONObject(name);
            ChangedDetails details = diff(before == null ? new JSONObject() : before, after == null ? new JSONObject() : after);
            if (details.isEmpty() && (before == null) == (after == null)) {
                continue;
            }
            List<ISectionConfigListener> listeners = sectionListeners.get(name);
            if (listeners != null) {
                for (ISectionConfigListener l : listeners) {
                    l.onConfigChanged(name, after, details);
                }
            }
        }
    }

    private static ChangedDetails diff(JSONObject before, JSONObject after) {
        List<String> added = new ArrayList<>();
        List<String> modified = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        for (String key : after.keySet()) {
            if (!before.containsKey(key)) {
                added.add(key);
            } else if (!Objects.equals(before.get(key), after.get(key))) {
                modified.add(key);
            }
        }
        for (String key : before.keySet()) {
            if (!after.containsKey(key)) {
                deleted.add(key);
            }
        }
        return new ChangedDetails(added, modified, deleted);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE);
    }

    public void addCommonConfigListener(String key, ICommonConfigListener listener) {
        commonListeners.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void removeCommonConfigListener(ICommonConfigListener listener) {
        for (List<ICommonConfigListener> listeners : commonListeners.values()) {
            listeners.remove(listener);
        }
    }

    public void addSectionConfigListener(String section, ISectionConfigListener listener) {
        sectionListeners.computeIfAbsent(section, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** One listener at a time: a new one replaces the last. */
    public void setConfigUpdateListener(ConfigUpdateListener listener) {
        this.updateListener = listener;
    }

    public String getStringConfig(String key) {
        return getStringConfig(key, null);
    }

    public String getStringConfig(String key, String def) {
        Object value = key == null ? null : common.get(key);
        if (value == null) {
            return def;
        }
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    public int getIntConfig(String key) {
        return getIntConfig(key, 0);
    }

    public int getIntConfig(String key, int def) {
        return getNumberConfig(key, def).intValue();
    }

    public Number getNumberConfig(String key) {
        return getNumberConfig(key, 0);
    }

    public Number getNumberConfig(String key, Number def) {
        Object value = key == null ? null : common.get(key);
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof String) {
            try {
                return new BigDecimal(((String) value).trim());
            } catch (NumberFormatException ignored) {
                return def;
            }
        }
        return def;
    }

    public JSONArray getJSONArrayConfig(String key) {
        Object value = key == null ? null : common.get(key);
        if (value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof String) {
            try {
                return JSON.parseArray((String) value);
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }

    public JSONObject getJSONObjectConfig(String key) {
        Object value = key == null ? null : common.get(key);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String) {
            try {
                return JSON.parseObject((String) value);
            } catch (Exception ignored) {
                return null;
            }
        }
        return null;
    }

    public JSONObject getSectionConfig(String section) {
        return section == null ? null : sections.getJSONObject(section);
    }

    /** Typed reads of the JSON object held under key, or null when there is none. */
    public ConfigGetter getJSONObjectGetter(String key) {
        JSONObject value = getJSONObjectConfig(key);
        if (value == null) {
            value = getSectionConfig(key);
        }
        return value == null ? null : new ConfigGetter(value);
    }
}
