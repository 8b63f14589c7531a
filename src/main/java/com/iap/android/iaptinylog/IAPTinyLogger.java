/*
 * Routes log records to registered observers, gated by per-type switches held in static state that
 * every logger instance shares. dispatchLog drops a record when it is null, when there are no
 * observers or when its type is not switched on. Otherwise it merges the static global parameters
 * into the record and hands it, with the dispatching logger, to each non-null observer.
 */
package com.iap.android.iaptinylog;

import com.iap.android.iaptinylog.data.IAPTinyLog;
import com.iap.android.iaptinylog.data.IAPTinyLogType;
import com.iap.android.iaptinylog.observer.ILogObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class IAPTinyLogger {

    public String tag;
    public String subTag;

    public IAPTinyLogger(String tag, String subTag) {
        this.tag = tag;
        this.subTag = subTag;
    }

    //settings
    public static Map<String, Boolean> logSwitches = new HashMap<>();

    /**
     * Switches are keyed by the enum constant name. A type that was never set, or a null type,
     * counts as disabled.
     */
    public static boolean isEnabled(IAPTinyLogType type) {
        if (type == null || logSwitches == null) {
            return false;
        }
        Boolean v = logSwitches.get(type.name());
        if (v != null) {
            return v.booleanValue();
        }
        return false;
    }

    /**
     * A null type is ignored, and a switch map set to null is recreated before storing.
     */
    public static void setEnabled(boolean enabled, IAPTinyLogType type) {
        if (type == null) {
            return;
        }
        if (logSwitches == null) {
            logSwitches = new HashMap<>();
        }
        logSwitches.put(type.name(), enabled);
    }


    //global params
    public static Map<String, String> globalParams = new HashMap<>();


    //observers
    public static List<ILogObserver> observers = new ArrayList<>();
    public static List<ILogObserver> getObservers() {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        return observers;
    }

    /**
     * Handle log event
     */
    public void dispatchLog(IAPTinyLog log) {
        if (log == null) {
            return;
        }

        List<ILogObserver> observers = getObservers();
        if (observers == null || observers.size() == 0) {
            return;
        }

        if (!isEnabled(log.type)) {
            return;
        }

        //params append
        if (log.parameters == null) {
            log.parameters = new HashMap<>();
        }

        if (globalParams != null) {
            // putAll overwrites keys with the same name: a log carrying env=y, with a global
            // env=x, is delivered with env=x.
            log.parameters.putAll(globalParams);
        }

        // Iterating a copy means observers added or removed during onLog do not affect this pass.
        CopyOnWriteArrayList<ILogObserver> tmp = new CopyOnWriteArrayList<>(observers);
        for (ILogObserver observer: tmp) {
            if (observer == null) {
                continue;
            }
            observer.onLog(this, log);
        }
    }

}
