// Stand-in for the Ariver engine's app-log sink (engine class, not in the tree): a log goes to RVLogger.
package com.alibaba.ariver.kernel.common.log;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public final class AppLogger {
    private AppLogger() {
    }

    public static void log(BaseAppLog log) {
        if (log != null) {
            RVLogger.d("AriverApp:" + log.getLogType(), log.toString());
        }
    }
}
