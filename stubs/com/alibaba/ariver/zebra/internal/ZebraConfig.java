// Stand-in for the Ariver engine's Zebra (native-render) config (engine class, not in the tree): a key
// is the engine config of that name (RVConfigService), none when unset.
package com.alibaba.ariver.zebra.internal;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;

public final class ZebraConfig {
    private ZebraConfig() {
    }

    public static String getConfig(String key) {
        return RVProxy.get(RVConfigService.class).getConfig(key, null);
    }
}
