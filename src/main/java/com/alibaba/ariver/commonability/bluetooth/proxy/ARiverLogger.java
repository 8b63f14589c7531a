/*
 * Forwards the BLE SDK's debug and error log lines, with their tag and throwable, to RVLogger
 * unchanged.
 */
package com.alibaba.ariver.commonability.bluetooth.proxy;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.Logger;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/** The BLE SDK's logger over the engine's log. */
public class ARiverLogger implements Logger {
    @Override
    public void d(String tag, String msg) {
        RVLogger.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable t) {
        RVLogger.e(tag, msg, t);
    }
}
