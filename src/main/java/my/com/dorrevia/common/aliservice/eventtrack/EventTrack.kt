/*
 * Routes app analytics through the aplog monitoring library: behaviour, page start, end and
 * destroy, click, exposure and caught-exception events. Every public report goes through spmTrack,
 * which checks the spmId and event type to decide whether the report runs inline or is launched on
 * the client coroutine scope, and passes that choice into the payload as isTrackerUsingThread.
 * Payloads are built either from a plain string map by spmParams or from an EventReportItem by
 * convertSpmData. init must run first to set up the shared LogContext, and initExceptionReport
 * must run before reportException sends anything, because it turns on the monitorEnable switch
 * from section config.
 */
package my.com.dorrevia.common.aliservice.eventtrack

import android.app.Application
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.alipay.iap.android.aplog.api.LogContext
import com.alipay.iap.android.aplog.core.LoggerFactory
import com.alipay.iap.android.aplog.track.api.ViewTools
import com.alipay.iap.android.common.log.MonitorWrapper
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import rpc.TngRpcConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.SpmTrackerAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.addSectionConfigListener
import my.com.dorrevia.common.aliservice.amcs.isSectionEnable
import my.com.dorrevia.common.aliservice.aplog.IAPLogWrapper
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toValidString

/**
 * These type names are passed to isRunInThreadOn by spmTrack, so each event type can be switched
 * to threaded reporting on its own.
 */
const val CLICKED = "clicked"
const val EXPOSURE = "exposure"
const val PAGE_END = "pageEnd"
const val BEHAVIOUR = "behaviour"
private const val EXCEPTION = "exception"
private const val PAGE_START = "pageStart"
private const val PAGE_ON_DESTROY = "pageOnDestroy"
private const val SPM_DATA_KEY = "spmData"
private const val TO_JSON_DURATION_SPM_ID = "toJsonDuration"
private const val IS_USING_THREAD_SPM_ID = "isTrackerUsingThread"

@StabilityInferred(parameters = 0)
object EventTrack {
    private const val sectionTag = "Monitor"
    private const val sectionKey = "exception_monitor_switch"

    /**
     * This is read each time spmTrack launches a report, so a swap through setTestDispatcher or
     * resetDispatcher applies to every report launched after it.
     */
    var defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
        private set

    /**
     * This stays false until initExceptionReport reads the section config, and reportException
     * drops every exception while it is false.
     */
    private var monitorEnable : Boolean = false

    /**
     * 设置CoroutineDispatchers
     */
    @JvmStatic
    fun resetDispatcher() {
        defaultDispatcher = Dispatchers.Default
    }

    /**
     * 设置CoroutineDispatchers
     */
    @JvmStatic
    fun setTestDispatcher(dispatcher: CoroutineDispatcher) {
        defaultDispatcher = dispatcher
    }

    //base--Start
    /**
     * 上传报告
     */
    @JvmOverloads
    fun behaviour(
        spmId: String,
        bizCode: String? = null,
        values: Map<String, String>? = null,
        processMapFunc: ((HashMap<String, String>) -> Unit)? = null
    ) {
        spmTrack(spmId, BEHAVIOUR) { isTrackerUsingThread ->
            MonitorWrapper.behaviour(spmId, bizCode, spmParams(values, isTrackerUsingThread, processMapFunc))
        }
    }

    /**
     * 上传报告
     */
    @JvmOverloads
    fun behaviour(dataItem: EventReportItem) {
        spmTrack(dataItem.spmId, BEHAVIOUR) { isTrackerUsingThread ->
            MonitorWrapper.behaviour(dataItem.spmId, dataItem.bizCode, convertSpmData(dataItem, isTrackerUsingThread))
        }
    }

    /**
     * 埋点初始化
     */
    fun init(application: Application, logConfig: TngRpcConfig?, appChannel:String) {
        // If the config is null or its productId is null or empty, the logger is never
        // initialised, so a later getLogContext call depends on the library's own state.
        if (logConfig == null || logConfig.productId.isNullOrEmpty()) {
            IAPLogWrapper.e(EventTrack::class.java.simpleName, "initIAPLog tngrpcConfig  is null ")
            return
        }
        //埋点Start
        LoggerFactory.init(application)
        // LoggerFactory.init must come before this call, because the context is read from the
        // initialised factory.
        val logContext: LogContext = LoggerFactory.getLogContext()
        // 设置常用数据
        // SPM 主机地址
        logContext.logHost = logConfig.logHost
        // 配置更新地址
        logContext.logConfigHost = logConfig.logHost
        // 设置 pid
        logContext.productID = logConfig.productId
        // 设置渠道id
        logContext.channelId = appChannel
        // 设置用户id
        logContext.userID =
            StorageHelper.getString(application, "accountId")
        // 上次 keepalive日志上传至现在的时间差，单位毫秒，30分钟进行一次上报
        logContext.logAliveInterval = 60 * 1000 * 30L
        // 设置扩展字段比较器
        val comparator =
            Comparator { t: String?, t1: String? ->
                var result = 0
                // If either key is null, the pair counts as equal. For example, "a" against "b"
                // gives a negative result, while null against "b" gives 0.
                if (t != null && t1 != null) {
                    result = t.compareTo(t1)
                }
                result
            }
        logContext.extParamComparator = comparator
        MonitorWrapper.customizeMonitor(TngdMonitor())
    }

    fun initExceptionReport(){
        // The switch is read once now so reporting works before any config change arrives. The
        // listener then re-reads it whenever the "Monitor" section changes.
        setMonitorEnable()

        addSectionConfigListener(sectionTag) { _, _, _ ->
            setMonitorEnable()
        }
    }
    //pageOnDestroy
    /**
     * 页面销毁时横跳解绑
     * @param page 页面
     */
    fun pageOnDestroy(page:Any?) {
        // A null page, or a class whose simpleName is null, gives an empty spmId, and that empty
        // id is what the threading check sees.
        val pageName = page?.let { it::class.simpleName } ?: ""

        spmTrack(pageName, PAGE_ON_DESTROY) {
            MonitorWrapper.pageOnDestroy(page)
        }
    }

    /**
     * 上传页面报告
     */
    @JvmOverloads
    fun pageOnEnd(
        page: Any?,
        spmId: String,
        bizCode: String? = null,
        values: Map<String, String>? = null,
        processMapFunc: ((HashMap<String, String>) -> Unit)? = null
    ) {
        spmTrack(spmId, PAGE_END) { isTrackerUsingThread ->
            MonitorWrapper.pageOnEnd(
                page,
                spmId,
                bizCode,
                spmParams(values, isTrackerUsingThread, processMapFunc)
            )
        }
    }

    /**
     * 上传页面报告
     */
    @JvmOverloads
    fun pageOnEnd(dataItem: EventReportItem) {
        spmTrack(dataItem.spmId, PAGE_END) { isTrackerUsingThread ->
            MonitorWrapper.pageOnEnd(
                dataItem.page,
                dataItem.spmId,
                dataItem.bizCode,
                convertSpmData(dataItem, isTrackerUsingThread)
            )
        }
    }

    /**
     * 上传页面报告
     */
    fun pageOnStart(page: Any?, spmId: String) {
        spmTrack(spmId, PAGE_START) {
            MonitorWrapper.pageOnStart(page, spmId)
        }
    }

    // ExceptionMonitor reportWithBizMessage
    fun reportException(exception: Throwable?, bizMessage: String?= null) {
        // Exceptions are dropped silently while the switch is off, so anything caught before
        // initExceptionReport runs is never reported.
        if (null == exception || !monitorEnable) {
            return
        }
        // The catch only covers inline runs. When spmTrack launches a coroutine, the block runs
        // later, outside this try.
        try {
            // When bizMessage is present, it doubles as the spmId for the threading decision.
            // Otherwise "Exception" is used.
            spmTrack(bizMessage ?: "Exception", EXCEPTION) {
                val biMap = HashMap<String, String>(8)
                // 异常名称
                biMap["message"] = exception.javaClass.canonicalName.toValidString()
                // eg. DispatchingAndroidInjector.inject.push(DispatchingAndroidInjector.java:63)...
                biMap["simpleStack"] = getStackSummary(exception.stackTrace, 0, 3)
                // 异常信息
                biMap["errorMessage"] = exception.message.toValidString()
                // bizMessage
                biMap["bizMessage"] = bizMessage.toValidString()

                // The type string is passed to the library unchanged under the "exceptionType"
                // key.
                biMap["exceptionType"] = "AppNormalCaughtError"
                MonitorWrapper.exception("APP_CAUGHT_EXCEPTION", biMap)
            }
        } catch (e: Throwable) {
            IAPLogWrapper.e("ExceptionMonitor", "ExceptionMonitor reportWithBizMessage error ", e)
        }
    }

    fun setUserId(userId: String?) {
        // A null userId leaves the current id in place, so this method cannot clear the id.
        if (userId != null) {
            try {
                val logContext: LogContext = LoggerFactory.getLogContext()
                logContext.userID = userId
            } catch (e: Exception) {
                LogUtils.e(e)
            }
        }
    }

    fun setViewToolsTraceId(view: View, id: String) {
        ViewTools.setTraceId(view, id)
    }

    /**
     * 事件埋点
     */
    @JvmOverloads
    fun spmClick(
        page: Any?,
        spmId: String,
        bizCode: String? = null,
        values: Map<String, String>? = null,
        processMapFunc: ((HashMap<String, String>) -> Unit)? = null
    ) {
        spmTrack(spmId, CLICKED) { isTrackerUsingThread ->
            MonitorWrapper.spmClick(
                page,
                spmId,
                bizCode,
                spmParams(values, isTrackerUsingThread, processMapFunc)
            )
        }
    }

    /**
     * 事件埋点
     */
    fun spmClick(dataItem: EventReportItem) {
        spmTrack(dataItem.spmId, CLICKED) { isTrackerUsingThread ->
            MonitorWrapper.spmClick(
                dataItem.page,
                dataItem.spmId,
                dataItem.bizCode,
                convertSpmData(dataItem, isTrackerUsingThread)
            )
        }
    }

    /**
     * 事件曝光
     */
    @JvmOverloads
    fun spmExpose(
        page: Any?,
        spmId: String,
        bizCode: String? = null,
        values: Map<String, String>? = null,
        processMapFunc: ((HashMap<String, String>) -> Unit)? = null
    ) {
        spmTrack(spmId, EXPOSURE) { isTrackerUsingThread ->
            MonitorWrapper.spmExpose(
                page,
                spmId,
                bizCode,
                spmParams(values, isTrackerUsingThread, processMapFunc)
            )
        }
    }

    /**
     * 事件曝光
     */
    fun spmExpose(dataItem: EventReportItem) {
        spmTrack(dataItem.spmId, EXPOSURE) { isTrackerUsingThread ->
            MonitorWrapper.spmExpose(
                dataItem.page,
                dataItem.spmId,
                dataItem.bizCode,
                convertSpmData(dataItem, isTrackerUsingThread)
            )
        }

    }

    /**
     * 取最近 maxDepth 层堆栈,使用换行符分隔
     */
    private fun getStackSummary(stackTrace: Array<StackTraceElement>?, start: Int, maxDepth: Int): String {
        // For a trace shorter than maxDepth this returns an empty string. With maxDepth 3, a
        // trace needs at least three frames to give a summary.
        if (stackTrace == null || stackTrace.isEmpty() || maxDepth < 0 || maxDepth > stackTrace.size) {
            // A null or empty trace gives an empty string, and so does a negative maxDepth.
            return ""
        }
        val stringWriter = StringBuilder()
        return try {
            // For example, with start 0, maxDepth 3 and frames f0 to f4, the loop appends "f0\n",
            // "f1\n" and "f2\n".
            for (i in start until maxDepth) {
                val str = stackTrace[i].toString()
                stringWriter.append(str).append("\n")
            }
            // Dropping the last character removes the trailing newline, which gives "f0\nf1\nf2".
            // If the loop appended nothing, this call throws, and the catch returns "".
            stringWriter.deleteCharAt(stringWriter.length- 1)
            stringWriter.toString()
        } catch (e: Exception) {
            ""
        }
    }

    //is need the function to run in the thread.
    private fun isRunInThread(spmId: String, type: String): Boolean {
        // Both the spmId and the event type must pass the check. Because && short-circuits, the
        // type is only checked when the spmId passes.
        return with(SpmTrackerAmcsCenter) { spmId.isRunInThreadOn() && type.isRunInThreadOn() }
    }

    private fun setMonitorEnable() {
        monitorEnable = isSectionEnable(sectionTag, sectionKey)
        IAPLogWrapper.i("ExceptionMonitor", "Config changed, now switch is $monitorEnable")
    }

    private fun spmParams(
        values : Map<String, String>?,
        isTrackerUsingThread: Boolean = false,
        processMapFunc: ((HashMap<String, String>) -> Unit)? = null,
    ): Map<String, String> {
        // A fresh map is built on every call, so neither the caller's values nor a shared map is
        // changed.
        val params = HashMap<String, String>()

        if (values?.isNotEmpty() == true) {
            params.putAll(values)
        }
        // This is written after the caller's values, so a caller entry with the same key is
        // overwritten. For example, {a=1} on a threaded run becomes {a=1,
        // isTrackerUsingThread=true}.
        params[IS_USING_THREAD_SPM_ID] = "$isTrackerUsingThread"
        // The hook runs last, so it can add, change or remove any entry, the thread flag included.
        // On a threaded run, it runs on the launched coroutine.
        processMapFunc?.invoke(params)
        return params
    }

    private fun convertSpmData(dataItem: EventReportItem, isTrackerUsingThread: Boolean) : Map<String, String> {
        // The duration covers only the read of spmJson, measured in whole milliseconds, so a fast
        // read is reported as "0".
        val startTime = System.currentTimeMillis()
        val spmData = dataItem.spmJson
        val toJsonDuration = System.currentTimeMillis() - startTime

        // Only these three keys are sent for an EventReportItem, and no caller map or hook is
        // applied.
        return mutableMapOf(SPM_DATA_KEY to spmData, TO_JSON_DURATION_SPM_ID to "$toJsonDuration", IS_USING_THREAD_SPM_ID to "$isTrackerUsingThread")
    }

    private fun spmTrack(spmId: String, type: String, method: (Boolean) -> Unit) {
        // On the threaded path, the public method returns before the report is made, and the block
        // receives true. On the inline path, the report finishes before the method returns, and
        // the block receives false.
        if (isRunInThread(spmId, type)) {
            ClientHelper.getClientScopeDefault().launch(defaultDispatcher) {
                method.invoke(true)
            }
        } else {
            method.invoke(false)
        }
    }
}
