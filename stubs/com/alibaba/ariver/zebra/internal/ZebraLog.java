// Stand-in for the Ariver engine's Zebra (native-render) log (engine class, not in the tree): to RVLogger.
package com.alibaba.ariver.zebra.internal;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public final class ZebraLog {
    private ZebraLog() {
    }

    public static void d(String tag, String msg) {
        RVLogger.d(tag, msg);
    }

    public static void e(String tag, Throwable t) {
        RVLogger.e(tag, t);
    }
}
