package com.iap.android.iaptinylog.data;

/**
 * The kinds of log event; IAPTinyLogger keys its on/off switches by their names. No caller in the
 * tree names a kind.
 */
public enum IAPTinyLogType {
}
