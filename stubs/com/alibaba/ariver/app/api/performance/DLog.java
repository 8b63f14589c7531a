// Stand-in for the Ariver engine's performance log (engine class, not in the tree): to RVLogger.
package com.alibaba.ariver.app.api.performance;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public final class DLog {
    private DLog() {
    }

    public static void d(String tag, String msg) {
        RVLogger.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        RVLogger.e(tag, msg, t);
    }
}
