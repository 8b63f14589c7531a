/*
 * Implements IMonitor by forwarding calls to the aplog logging library. Alive reports and
 * behaviour events are built as log objects and appended to a single LogContext, which is obtained
 * when the monitor is constructed. Page lifecycle, click and expose calls go to that context's
 * spmMonitor. Exception calls and the three-argument performance call go through LogHelper. The
 * deprecated overloads adapt their arguments and then delegate to a newer call.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import com.alipay.iap.android.aplog.api.LogContext
import com.alipay.iap.android.aplog.api.LogHelper
import com.alipay.iap.android.aplog.core.LoggerFactory
import com.alipay.iap.android.aplog.log.behavior.AliveReportLog
import com.alipay.iap.android.aplog.log.behavior.BehaviourLog
import com.alipay.iap.android.common.log.IMonitor

import java.util.HashMap

import my.com.dorrevia.common.util.LogUtils

class TngdMonitor : IMonitor {
    private val logContext: LogContext = LoggerFactory.getLogContext()

    // 保活日志
    override fun aliveReport() {
        logContext.appendLog(AliveReportLog())
    }

    @Deprecated("Deprecated in Java", ReplaceWith("behaviour(seedId, null, params)"))
    override fun behaviour(seedId: String?, params: MutableMap<String, String>?) {
        // Delegates to the three-argument form with a null bizType.
        behaviour(seedId, null, params)
    }

    override fun behaviour(seedId: String?, bizType: String?, params: MutableMap<String, String>?) {
        val behaviourLog = BehaviourLog.Builder()
            .setSeedID(seedId)
            .setBizType(bizType)
        // Entries with a null key, or with a null or empty value, are left out of the log. For
        // example, {a=1, b=""} logs only a=1.
        params?.forEach { (key, value) ->
            if (key != null && !value.isNullOrEmpty()) {
                behaviourLog.putExtParam(key, value)
            }
        }
        logContext.appendLog(behaviourLog.build())
    }

    override fun performance(performanceID: String?, subType: String?, extParam: MutableMap<String, String>?) {
        LogHelper.performance(performanceID, subType, extParam)
    }

    override fun performance(
        performanceID: String?,
        bizType: String?,
        subType: String?,
        extParam: MutableMap<String, String>?
    ) {
        LogUtils.i("performance")
    }

    override fun exception(bizType: String?, params: MutableMap<String, String>?) {
        LogHelper.exception(bizType, params)
    }

    @Deprecated("Deprecated in Java")
    override fun exception(
        exceptionType: String?,
        bizType: String?,
        params: MutableMap<String?, String?>?
    ) {
        // The params are copied into a new map so the caller's map is not changed when
        // exceptionType is added. If params already has an exceptionType key, that value is
        // replaced.
        val map = HashMap<String?, String?>()
        if (params != null) {
            map.putAll(params)
        }
        map["exceptionType"] = exceptionType
        LogHelper.exception(bizType, map)
    }

    // page_onxxx相关接口
    override fun pageOnDestroy(page: Any?) {
        logContext.spmMonitor.pageOnDestroy(page)
    }

    override fun pageOnEnd(page: Any?, spmId: String?, bizCode: String?, map: MutableMap<String, String>?) {
        logContext.spmMonitor.pageOnEnd(page, spmId, bizCode, map)
    }

    override fun pageOnStart(page: Any?, spmId: String?) {
        logContext.spmMonitor.pageOnStart(page, spmId)
    }

    // 控件曝光与点击
    override fun spmClick(page: Any?, spmId: String?, bizCode: String?, map: MutableMap<String, String>?) {
        logContext.spmMonitor.spmClick(page, spmId, bizCode, map)
    }

    override fun spmExpose(page: Any?, spmId: String?, bizCode: String?, map: MutableMap<String, String>?) {
        logContext.spmMonitor.spmExpose(page, spmId, bizCode, map)
    }

    override fun flush() {
        LogUtils.i("flush")
    }
}
