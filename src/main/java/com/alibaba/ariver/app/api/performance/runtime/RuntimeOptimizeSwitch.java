/*
 * Exposes two feature flags, each read through ANROptimizeSwitch.switchJudgment with a key and a
 * default of true.
 */
package com.alibaba.ariver.app.api.performance.runtime;

import androidx.annotation.Keep;

import com.alibaba.ariver.app.api.performance.ANROptimizeSwitch;

public class RuntimeOptimizeSwitch {
    @Keep
    public static boolean runtimeMainOpt() {
        return ANROptimizeSwitch.switchJudgment("runtimeMainOpt", true);
    }

    /**
     * Reads the key "storageIdeOpt", which differs from the method name.
     */
    @Keep
    public static boolean sendMsgToIDEOpt(){
        return ANROptimizeSwitch.switchJudgment("storageIdeOpt", true);
    }
}
