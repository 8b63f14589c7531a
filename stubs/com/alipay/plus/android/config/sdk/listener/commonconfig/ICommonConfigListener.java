// Stand-in for the A+ remote-config (AMCS) SDK interface (not in the tree): told when one key changes.
package com.alipay.plus.android.config.sdk.listener.commonconfig;

import com.alipay.plus.android.config.sdk.listener.ConfigChangeType;

public interface ICommonConfigListener {

    void onCommonConfigChanged(String key, Object newValue, ConfigChangeType changeType);
}
