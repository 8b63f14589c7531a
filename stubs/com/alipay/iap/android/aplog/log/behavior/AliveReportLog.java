// Stand-in for the A+ tracking-log SDK class (not in the tree): the keep-alive event.
package com.alipay.iap.android.aplog.log.behavior;

public class AliveReportLog {
    private final long time = System.currentTimeMillis();

    @Override
    public String toString() {
        return "alive time=" + time;
    }
}
