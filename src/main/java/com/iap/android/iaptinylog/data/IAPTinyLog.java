package com.iap.android.iaptinylog.data;

import java.util.Map;

/**
 * One log event: its type, which IAPTinyLogger checks against the type switches, and its
 * parameters, to which the logger adds the global ones.
 */
public class IAPTinyLog {
    public IAPTinyLogType type;
    public Map<String, String> parameters;
}
