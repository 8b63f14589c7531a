// Stand-in for the ExtHub runtime of the Ariver engine (proprietary, not in the tree); only the members the app calls.
package com.alibaba.exthub.proxy;

import com.alibaba.ariver.kernel.api.annotation.DefaultImpl;

/** ExtHub's cached switches. */
@DefaultImpl("com.alibaba.exthub.proxy.DefaultExthubConfigImpl")
public interface RVExthubConfig {
    boolean getConfigCacheValue(String key, boolean defaultValue);

    String getConfigCacheValue(String key, String defaultValue);

    boolean isCallbackPriority();
}
