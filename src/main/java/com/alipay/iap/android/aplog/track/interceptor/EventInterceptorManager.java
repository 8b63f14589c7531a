/*
 * Keeps the "vision" config section in memory as page entries and view entries, and filters auto
 * click and exposure events before they reach the AutoTracker's track agent. The constructor reads
 * the section and registers a change listener. If the section is empty, one retry runs 1.5 s later
 * on the main looper. For each event, trackEvent builds a key from the view's Activity class name
 * and trace id, shortening it for views inside lists. It forwards the event only when the matching
 * entry lists that action. Both maps are plain HashMaps that are written by config updates and
 * read by lookups.
 */
package com.alipay.iap.android.aplog.track.interceptor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alipay.iap.android.aplog.core.LoggerFactory;
import com.alipay.iap.android.aplog.log.behavior.BehaviourLog;
import com.alipay.iap.android.aplog.track.AutoTracker;
import com.alipay.iap.android.aplog.track.api.ViewTools;
import com.alipay.iap.android.aplog.track.utils.ViewHierarchyUtils;
import com.alipay.iap.android.aplog.track.xpath.XPathFinder;
import com.alipay.iap.android.common.config.ConfigProxy;
import com.alipay.iap.android.common.config.ISectionConfigChangeListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventInterceptorManager {

    /**
     * While this is false, shouldTrack lets every event through. Nothing in this class changes it.
     */
    private boolean enabled = true;

    /**
     * Capped at one retry. It is raised inside the posted runnable, so a second empty load sees 1
     * and schedules nothing more.
     */
    private int retryCount = 0;

    /**
     * Keys are "pageName:viewId" from the config. Lookups build "ActivityClassName:traceId", so a
     * config entry matches only when its pageName is the Activity class name and its viewId is the
     * trace id.
     */
    private Map<String, AutoEventViewInfo> eventViewInfos = new HashMap<>();

    private Map<String, AutoPageInfo> pageInfos = new HashMap<>();

    public EventInterceptorManager() {
        loadConfig();
    }

    private String loadVisionConfig() {
        // Every loadConfig call registers another listener, so after a retry two listeners each
        // reparse the section when it changes.
        ConfigProxy.getInstance().addSectionConfigChangeListener("vision", new ISectionConfigChangeListener() {
            @Override
            public void onSectionConfigChange(@NonNull String section, @Nullable String config) {
                // Blank updates are ignored, so an empty section does not wipe the parsed entries.
                // Non-empty updates replace them.
                if (!TextUtils.isEmpty(config) && section.equals("vision")) {
                    parseConfig(config, true);
                }
            }
        });
        return ConfigProxy.getInstance().getSectionConfig("vision");
    }

    private void scheduleRetry() {
        if (retryCount < 1) {
            // Posting to the main looper means the retried load and its parse run on the main
            // thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryCount++;
                    loadConfig();
                }
            }, 1500L);
        }
    }

    private void loadConfig() {
        String object = loadVisionConfig();
        if (TextUtils.isEmpty(object)) {
            scheduleRetry();
            return;
        }

        parseConfig(object, true);
    }

    private Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void trackViewEvent(View view, String pageName, String action) {
        if (view != null && shouldTrack(view, action)) {
            boolean inAdapterOrRecycler = ViewHierarchyUtils.isInAdapterOrRecycler(view);
            Map<String, String> extraArgs = new HashMap<>();
            extraArgs.put("autoTrack_pageId", pageName);
            if (inAdapterOrRecycler) {
                extraArgs.put("autoTrack_controlId", "cellAction");
            }
            if ("auto_click".equals(action)) {
                AutoTracker.getInstance().getTrackAgent().trackClick(view, extraArgs);
            } else if ("auto_exposure".equals(action)) {
                AutoTracker.getInstance().getTrackAgent().trackExposure(view, extraArgs);
            }
        }
    }

    public void updateConfig(@NonNull String config) {
        parseConfig(config, false);
    }

    /**
     * With clear true the maps are emptied before parsing, so malformed JSON leaves them empty or
     * holding only the entries read before the error. With clear false, entries are merged in and
     * same-key entries are overwritten.
     */
    private void parseConfig(String json, boolean clear) {
        if (clear) {
            eventViewInfos.clear();
            pageInfos.clear();
        }
        try {
            AutoEventViewInfo eventViewInfo;
            AutoPageInfo pageInfo;
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                // Each top-level value must be an object. Otherwise getJSONObject throws, and the
                // remaining pages are skipped.
                JSONObject pageObject = jsonObject.getJSONObject(keys.next());
                pageInfo = new AutoPageInfo();
                // optString returns "" for missing keys, so these fields are never null and the
                // equals and hashCode of the info classes do not throw.
                pageInfo.pageName = pageObject.optString("pageName");
                pageInfo.pageSpmId = pageObject.optString("pageSpmId");
                pageInfos.put(pageInfo.pageName, pageInfo);
                JSONArray jSONArray = pageObject.optJSONArray("viewSpmData");
                if (jSONArray != null) {
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject viewObject = jSONArray.getJSONObject(i);
                        eventViewInfo = new AutoEventViewInfo();
                        eventViewInfo.viewId = viewObject.optString("viewId");
                        eventViewInfo.pageName = pageInfo.pageName;
                        eventViewInfo.xPath = viewObject.optString("xPath");
                        eventViewInfo.eventType = parseEventTypes(viewObject);
                        eventViewInfo.spmId = viewObject.optString("viewSpmId");
                        // A later entry with the same page and view id replaces an earlier one.
                        eventViewInfos.put(buildEventKey(eventViewInfo), eventViewInfo);
                    }
                }
            }

        } catch (Exception e) {
            LoggerFactory.getTraceLogger().warn("EventInterceptorManager", e);
        }
    }

    private String buildViewKey(View view) {
        Activity findActivity = findActivity(view);
        // Returns null when no Activity is found in the context chain or the view has no trace id.
        // Callers treat null as "do not track".
        if (findActivity == null || TextUtils.isEmpty(ViewTools.getTraceId(view))) {
            return null;
        }

        return findActivity.getClass().getName() + ":" + ViewTools.getTraceId(view);
    }

    /**
     * Reads the segment after the first underscore: "item_12" gives 12, "item_3.4" gives 3, and
     * "item_x" gives -1. A trace id with nothing after its first underscore makes the [1] index
     * throw, because the split sits outside the try block.
     */
    public long parseEventId(String traceId) {
        String id = traceId.split("_")[1];
        // Digit-only text that still fails to parse, such as a number too long for a long, is
        // logged and yields -1.
        if (TextUtils.isDigitsOnly(id)) {
            try {
                return Long.parseLong(id);
            } catch (Exception err) {
                LoggerFactory.getInnerTraceLogger().error("EventInterceptorManager", err);
                return -1;
            }
        }
        try {
            return Long.parseLong((id.split("\\."))[0]);
        } catch (Exception err) {
            LoggerFactory.getInnerTraceLogger().error("EventInterceptorManager", err);
        }
        return -1;
    }

    /**
     * A Fragment is looked up by the xPath of its view, and any other object by its class name.
     * Both must match a pageName from the config.
     */
    public String getPageSpmId(Object any) {
        if (any == null) {
            return null;
        }

        String pageName = any.getClass().getName();
        if (any instanceof Fragment) {
            pageName = XPathFinder.getXpath(((Fragment) any).getView());
        }
        AutoPageInfo pageInfo = pageInfos.get(pageName);
        if (pageInfo != null) {
            return pageInfo.pageSpmId;
        }
        return null;
    }

    /**
     * Must stay in the same "page:view" shape that buildViewKey produces, or no lookup will ever
     * match.
     */
    private String buildEventKey(AutoEventViewInfo eventInfo) {
        return eventInfo.pageName + ":" + eventInfo.viewId;
    }

    /**
     * No trimming is done: "auto_click, auto_exposure" stores " auto_exposure", which never
     * matches. A missing field gives a one-element list holding "". Only text made of commas
     * alone, such as ",", splits to an empty array and returns null.
     */
    private List<String> parseEventTypes(JSONObject data) {
        String tmp = data.optString("eventType");
        try {
            String[] eventTypes = tmp.split(",");
            if (eventTypes.length > 0) {
                return Arrays.asList(eventTypes);
            }
        } catch (Exception e) {
            LoggerFactory.getInnerTraceLogger().warn("EventInterceptorManager", e);
        }
        return null;
    }

    public void trackEvent(View view, String pageName, String action) {
        trackViewEvent(view, pageName, action);
    }

    public void logBehaviour(BehaviourLog behaviourLog) {
        LoggerFactory.getLogContext().appendLog(behaviourLog);
    }

    private boolean shouldTrack(View view, String type) {
        // Disabled filtering means every action is tracked, whatever the config says.
        if (!enabled) return true;
        String key = null;
        // Views inside lists use the shortened key, so every row maps to one config entry.
        if (ViewHierarchyUtils.isInAdapterOrRecycler(view)) {
            key = getSpmKey(view);
        } else {
            key = buildViewKey(view);
        }
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        AutoEventViewInfo eventViewInfo = eventViewInfos.get(key);
        return (eventViewInfo != null && eventViewInfo.eventType != null && eventViewInfo.eventType.contains(type));
    }

    /**
     * Cuts the full key at its first underscore: "com.x.MainActivity:item_5" becomes
     * "com.x.MainActivity:item". Trace ids without an underscore give null.
     */
    private String getSpmKey(View view) {
        String tracId = ViewTools.getTraceId(view);
        if (!TextUtils.isEmpty(tracId) && tracId.contains("_")) {
            String tmp = buildViewKey(view);
            if (!TextUtils.isEmpty(tmp)) {
                return tmp.split("_")[0];
            }
        }
        return null;
    }

    public boolean hasPageInfo(Object any) {
        return this.getPageSpmId(any) != null;
    }

    /**
     * Uses the same key as shouldTrack. For a list row with isAllKeys false, it appends the parsed
     * row number: spm "a.b" with trace "item_5" returns "a.b_5", or "a.b_-1" if the number cannot
     * be parsed.
     */
    public String getSpmId(View view, boolean isAllKeys) {
        String spmKey = null;
        if (ViewHierarchyUtils.isInAdapterOrRecycler(view)) {
            spmKey = getSpmKey(view);
        } else {
            spmKey = buildViewKey(view);
        }
        if (TextUtils.isEmpty(spmKey)) {
            return null;
        }

        String spmId;
        boolean isInAdapterOrRecycler;
        AutoEventViewInfo eventViewInfo = eventViewInfos.get(spmKey);
        spmId = eventViewInfo == null ? null : eventViewInfo.spmId;
        isInAdapterOrRecycler = ViewHierarchyUtils.isInAdapterOrRecycler(view);
        if (spmId != null && isInAdapterOrRecycler && !isAllKeys) {
            String traceId = ViewTools.getTraceId(view);
            if (traceId.contains("_")) {
                return (spmId + "_" + parseEventId(traceId));
            }
        }
        return spmId;
    }
}
