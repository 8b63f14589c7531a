// Stand-in for the A+ loglite SDK's CommonAnalyticsAgent (proprietary, not served): one agent per biz code.
package com.iap.ac.android.loglite.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records behaviour and page logs while enabled; they wait in memory until AnalyticsHelper.flushLogs
 * moves them to the uploaded list (the log gateway can't be reached, so nothing is sent).
 */
public final class CommonAnalyticsAgent {

    /** One log line: its biz type, behaviour ("click", "exposure", "pageEnd", ...), name and params. */
    public static final class Log {
        public final String bizType;
        public final String behaviorId;
        public final String name;
        public final Map<String, String> params;

        Log(String bizType, String behaviorId, String name, Map<String, String> params) {
            this.bizType = bizType;
            this.behaviorId = behaviorId;
            this.name = name;
            this.params = params == null ? Collections.emptyMap() : new LinkedHashMap<>(params);
        }
    }

    private static final Map<String, CommonAnalyticsAgent> AGENTS = new ConcurrentHashMap<>();
    private static final List<Log> PENDING = new ArrayList<>();
    private static final List<Log> UPLOADED = new ArrayList<>();
    private static final int KEPT = 500;
    private static volatile boolean enabled;

    private final String bizCode;
    private final Map<Object, Long> pageStarts = new ConcurrentHashMap<>();

    private CommonAnalyticsAgent(String bizCode) {
        this.bizCode = bizCode;
    }

    public static CommonAnalyticsAgent getInstance(String bizCode) {
        return AGENTS.computeIfAbsent(bizCode, CommonAnalyticsAgent::new);
    }

    public static void setEnable(boolean enable) {
        enabled = enable;
    }

    public void sendBehaviorLog(String name, String bizType, String behaviorId, Map<String, String> params) {
        record(new Log(bizType == null ? bizCode : bizType, behaviorId, name, params));
    }

    public void onPageStart(Object page, String name) {
        pageStarts.put(page == null ? name : page, System.currentTimeMillis());
    }

    /** Logs the page with how long it was shown ("duration", ms) since its onPageStart. */
    public void onPageEnd(Object page, String name, String bizType, Map<String, String> params) {
        Long start = pageStarts.remove(page == null ? name : page);
        Map<String, String> all = new LinkedHashMap<>(params == null ? Collections.emptyMap() : params);
        if (start != null) {
            all.put("duration", String.valueOf(System.currentTimeMillis() - start));
        }
        record(new Log(bizType == null ? bizCode : bizType, "pageEnd", name, all));
    }

    private static void record(Log log) {
        if (!enabled) {
            return;
        }
        synchronized (PENDING) {
            PENDING.add(log);
            if (PENDING.size() > KEPT) {
                PENDING.remove(0);
            }
        }
    }

    /** Moves the pending logs to the uploaded ones; returns how many were moved. */
    static int flush() {
        synchronized (PENDING) {
            int n = PENDING.size();
            UPLOADED.addAll(PENDING);
            PENDING.clear();
            while (UPLOADED.size() > KEPT) {
                UPLOADED.remove(0);
            }
            return n;
        }
    }

    public static List<Log> pendingLogs() {
        synchronized (PENDING) {
            return new ArrayList<>(PENDING);
        }
    }

    public static List<Log> uploadedLogs() {
        synchronized (PENDING) {
            return new ArrayList<>(UPLOADED);
        }
    }
}
