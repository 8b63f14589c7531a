// Stand-in for the Ariver engine's ANR-optimisation switches (engine class, not in the tree): a switch
// is the engine config of its name (RVConfigService), else the caller's default.
package com.alibaba.ariver.app.api.performance;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;

public final class ANROptimizeSwitch {
    public interface OnANROptimizeSwitchCallback {
        void enableSwitch(String switchName, String value);
    }

    private ANROptimizeSwitch() {
    }

    public static boolean switchJudgment(String switchName, boolean defaultValue) {
        return RVProxy.get(RVConfigService.class).getConfigBoolean(switchName, defaultValue);
    }
}
