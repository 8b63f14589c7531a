/*
 * Static entry point that sends map logs to the SPM tracker or the monitor held by the
 * MapSDKProxyPool singleton. click and expose prefer the tracker and fall back to RVMonitor, while
 * event goes only to the monitor. The MapLog and MapEvent overloads unpack their fields into these
 * calls. Two config switches are read lazily and cached in static ints, where -1 means not yet
 * read, and the dispatch methods catch exceptions and log them instead of throwing.
 */
package com.alibaba.ariver.commonability.map.api.log;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.commonability.map.MapSDKProxyPool;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.reflect.InvocationHandler;
import java.util.Map;

/**
 * SPM LOGGER
 * For record spm and event.
 */
public class MapLogger {

    public static final String TAG = "MapLogger";
    private static int logEventSwitch = -1; // default closed.
    private static int logSpmSwitch = -1; // default open.

    /**
     * Returns silently on a null context or an empty SPM id, which is how event-form MapLog
     * records are dropped here.
     */
    public static void click(Context context, String spmId, Map<String, String> params) {
        if (context == null || TextUtils.isEmpty(spmId)) {
            return;
        }
        try {
            MapSDKProxyPool pool = MapSDKProxyPool.INSTANCE;
            RVMapSpmTracker spmCtrl = pool.mapSpmTracker.get();
            // a tracker that is only a dynamic proxy falls back to the monitor
            if (spmCtrl != null && !(spmCtrl instanceof InvocationHandler)) {
                spmCtrl.click(context, spmId, "WalletFrame", params);
            } else {
                RVMonitor monitor = pool.monitor.get();
                if (monitor != null) {
                    monitor.markSpmBehavor(spmId, params);
                }
            }
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }

    public static void event(String eventId, String appId, Map<String, String> params) {
        event(eventId, appId, MapEvent.LEVEL_MEDIUM, params);
    }

    public static void expose(Context context, String spmId, Map<String, String> params) {
        if (context == null || TextUtils.isEmpty(spmId)) {
            return;
        }
        try {
            MapSDKProxyPool pool = MapSDKProxyPool.INSTANCE;
            RVMapSpmTracker spmCtrl = pool.mapSpmTracker.get();
            // a tracker that is only a dynamic proxy falls back to the monitor
            if (spmCtrl != null && !(spmCtrl instanceof InvocationHandler)) {
                spmCtrl.expose(context, spmId, "WalletFrame", params);
            } else {
                RVMonitor monitor = pool.monitor.get();
                if (monitor != null) {
                    monitor.markSpmExpose(context, spmId, params);
                }
            }
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }

    /**
     * The config is read only once; after that the cached 0 or 1 is returned, so later config
     * changes are not seen by this class.
     */
    public static boolean isLogEvent() {
        if (logEventSwitch == -1) {
            boolean flag = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_log_event", false);
            logEventSwitch = flag ? 1 : 0;
        }
        return logEventSwitch == 1;
    }

    protected static boolean isLogSpm() {
        if (logSpmSwitch == -1) {
            boolean flag =
                    RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_log_spm", true);
            logSpmSwitch = flag ? 1 : 0;
        }
        return logSpmSwitch == 1;
    }

    /**
     * Blocks a log only when the SPM switch is off and its seed id is one of the two map SPM ids;
     * a null log or any other seed id passes.
     */
    public static boolean isSpmEnabled(MapLog log) {
        if (log != null
                && !isLogSpm()
                && (MapLog.SPM_MAP_BUSINESS.equals(log.seedId) || MapLog.SPM_MAP_PERFORMANCE.equals(log.seedId))) {
            return false;
        }
        return true;
    }

    public static void event(String eventId, String appId, int level, Map<String, String> params) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        try {
            RVMonitor monitor = MapSDKProxyPool.INSTANCE.monitor.get();
            if (monitor != null) {
                monitor.event(eventId, appId, level, params);
                // The debug line is written only after the monitor has accepted the event without
                // throwing.
                RVLogger.d(TAG, "event " + eventId + " - " + appId + " - " + params);
            }
        } catch (Exception e) {
            RVLogger.e(TAG, e);
        }
    }

    /**
     * Sends with the fixed app id WalletFrame and medium level. An SPM-form log has a null event
     * id, so the inner call returns at its empty check.
     */
    public static void event(MapLog log) {
        if (log == null) {
            return;
        }
        event(log.eventId, "WalletFrame", log.extras);
    }

    public static void click(MapLog log) {
        if (log == null || !isSpmEnabled(log)) {
            return;
        }
        click(log.context, log.seedId, log.extras);
    }

    /**
     * The event's bizCode is passed in the appId position, so with builder defaults it is reported
     * as aomp.
     */
    public static void event(MapEvent event) {
        if (event == null) {
            return;
        }
        event(event.eventId, event.bizCode, event.level, event.extras);
    }

    public static void expose(MapLog log) {
        if (log == null || !isSpmEnabled(log)) {
            return;
        }
        expose(log.context, log.seedId, log.extras);
    }
}
