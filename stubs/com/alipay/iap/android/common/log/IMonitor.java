// Stand-in for the A+ common SDK monitor interface (not in the tree): where tracking events (behaviour, spm, page, exception) go.
package com.alipay.iap.android.common.log;

import java.util.Map;

public interface IMonitor {
    void aliveReport();

    @Deprecated
    void behaviour(String seedId, Map<String, String> params);

    void behaviour(String seedId, String bizType, Map<String, String> params);

    void performance(String performanceID, String subType, Map<String, String> extParam);

    void performance(String performanceID, String bizType, String subType, Map<String, String> extParam);

    void exception(String bizType, Map<String, String> params);

    @Deprecated
    void exception(String exceptionType, String bizType, Map<String, String> params);

    void pageOnStart(Object page, String spmId);

    void pageOnEnd(Object page, String spmId, String bizCode, Map<String, String> params);

    void pageOnDestroy(Object page);

    void spmClick(Object page, String spmId, String bizCode, Map<String, String> params);

    void spmExpose(Object page, String spmId, String bizCode, Map<String, String> params);

    void flush();
}
