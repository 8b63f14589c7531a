// Stand-in for the A+ remote-config (AMCS) SDK enum (not in the tree): how a key's value changed.
package com.alipay.plus.android.config.sdk.listener;

public enum ConfigChangeType {
    ADDED,
    MODIFIED,
    DELETED
}
