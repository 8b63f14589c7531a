/*
 * Records click, error, exposure and page start/end events through a loglite CommonAnalyticsAgent
 * tied to the business code, and flushes buffered logs on a main-thread Handler. init must run
 * first. It configures AnalyticsConfig, creates the agent and binds user info, then applies the
 * "logging" AMcs config, which a listener can later re-apply. Until init runs, every logging
 * method reports COMPONENT_INIT_ERROR through its callback. Flushes run after a delay when the app
 * goes to the background, and periodically when the scheduler is enabled.
 */
package com.alipay.plus.android.asap.log

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.annotation.Keep
import com.alipay.plus.android.asap.lifecycle.AppLifecycleMonitor
import com.alipay.plus.android.asap.base.ComponentLoggable
import com.alipay.plus.android.asap.base.IComponentManager
import com.alipay.plus.android.asap.base.common.ComponentError
import com.alipay.plus.android.asap.base.common.amcs.AsapAMcsConfig
import com.alipay.plus.android.asap.base.common.callback.LogCallBack
import com.alipay.plus.android.asap.base.common.config.AssetsConfiguration
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.initialization.ComponentLoggableInitialization
import com.alipay.plus.android.asap.base.logger.ComponentLoggableInternal
import com.alipay.plus.android.asap.base.logger.LogContentItem
import com.alipay.plus.android.asap.log.common.LogliteSetting
import com.iap.ac.android.loglite.api.AnalyticsConfig
import com.iap.ac.android.loglite.api.AnalyticsHelper
import com.iap.ac.android.loglite.api.CommonAnalyticsAgent
import org.json.JSONObject

/**
 * Click, impression, error and page log events are recorded
 */
@Keep
class LogComponent : ComponentLoggable, ComponentLoggableInitialization, ComponentLoggableInternal{
    /**
     * Stays null until init, and every public logging method uses this null check as the
     * "initialized" test.
     */
    private var mCommonAnalyticsAgent: CommonAnalyticsAgent? = null

    /**
     * Holds the composed "businessCode_bizType" keys already registered with the upload URL, so
     * each one is registered only once; key and value are the same string.
     */
    private val otherBizType : MutableMap<String, String> by lazy { LinkedHashMap() }

    /**
     * Holds page names that have had a pageStart but no completed pageEnd; duplicate starts of the
     * same name collapse into one entry.
     */
    private val pageEvent : MutableMap<String, String> by lazy { LinkedHashMap() }

    /**
     * Empty until init fills it from the component manager, and getBizType uses it as the prefix
     * for composed biz types.
     */
    private var businessCode:String = ""
    private var disableBackgroundReporting = false
    // Delay in seconds before flushing after the app enters the background
    private var backgroundDelay = 1
    /**
     * Handed to LogliteSetting.settingConfig, and the AMcs key "maxLogCount" can override it.
     */
    private var maxLogCount = 10

    private var enableScheduler = false
    /**
     * Period of the repeating flush in seconds, so the default 180 gives 180000 ms between
     * flushes.
     */
    private var schedulerIntervalInSeconds = 180
    /**
     * Copied from the assets config in init and reused whenever getBizType registers a new
     * composed biz type.
     */
    private var logUploadURL = ""

    // Returned by LogliteSetting.bindLogUserInfo and passed on to LogliteSetting.settingConfig
    private var openId = true

    /**
     * The handler and the scheduler runnable live in the companion, so all instances share them;
     * the main looper makes posted flushes run on the main thread.
     */
    companion object{
        const val TAG = "LogComponent"
        private val handler = Handler(Looper.getMainLooper())
        /**
         * Created once and then reused, so that removeCallbacks can find and cancel the pending
         * run before it is posted again.
         */
        private var schedulerRun : Runnable? = null
    }

    /**
     * Each call posts its own flush backgroundDelay seconds later, for example 1 second gives 1000
     * ms, and earlier pending flushes are not removed.
     */
    internal fun enterBackground(){
        if (!disableBackgroundReporting){
            handler.postDelayed( {
                flush()
            }, (backgroundDelay * 1000).toLong())
        }
    }

    /**
     * Catches any Throwable from flushLogs and logs it, so a failing flush does not escape into
     * the handler callback.
     */
    private fun flush(){
        try {
            AnalyticsHelper.flushLogs()
            AsapExtensionManager[AsapLoggerExtensionProxy::class]?.d("ASAP_SDK", "Log refresh...")
        } catch (t: Throwable) {
                AsapExtensionManager[AsapLoggerExtensionProxy::class]?.e("ASAP_SDK", t.message.toString(), t)
        }
    }

    /**
     * A null or empty bizType gives businessCode itself. Otherwise, businessCode "pay" with
     * bizType "home" gives "pay_home", which is registered to logUploadURL the first time it is
     * seen.
     */
    private fun getBizType(bizType:String?):String{
        val defaultBizCode = businessCode
        if (!TextUtils.isEmpty(bizType)){
            val encodeBizCode = "${businessCode}_${bizType}"
            if (!otherBizType.containsKey(encodeBizCode)){
                otherBizType[encodeBizCode] = encodeBizCode
                AnalyticsConfig.registerBizTypeToUploadUrl(encodeBizCode, logUploadURL)
            }
            return  encodeBizCode
        }else{
            return defaultBizCode
        }
    }

    /**
     * Each optX call falls back to the current value when the key is missing, so a partial config
     * changes only the fields it carries.
     */
    private fun parseAMcsConfig(it: JSONObject) {
        try {
            maxLogCount = it.optInt("maxLogCount", maxLogCount)
            disableBackgroundReporting = it.optBoolean("disableBackgroundReporting", disableBackgroundReporting)
            backgroundDelay = it.optInt("backgroundDelay", backgroundDelay)
            enableScheduler = it.optBoolean("enableScheduler", enableScheduler)
            schedulerIntervalInSeconds = it.optInt("schedulerIntervalInSeconds", schedulerIntervalInSeconds)
        }catch (e: Exception){
            AsapExtensionManager[AsapLoggerExtensionProxy::class]?.e("ASAP_SDK", "AMcs configuration parsing exception,$it")
        }
    }

    /**
     * The runnable reposts itself after each flush while enableScheduler is true. It reads the
     * flag and the interval when it runs, so later AMcs updates take effect on the next cycle.
     */
    private fun startScheduler(){
        if (schedulerRun == null){
            schedulerRun = Runnable {
                flush()
                if (enableScheduler) {
                    handler.postDelayed(schedulerRun!!, (1000 * schedulerIntervalInSeconds).toLong())
                }
            }
        }
        // Cancels any pending run first, so repeated calls from the AMcs listener never stack up
        // parallel flush chains.
        handler.removeCallbacks(schedulerRun!!)
        if (enableScheduler) {
            handler.postDelayed(schedulerRun!!,(1000 * schedulerIntervalInSeconds).toLong())
        }
    }

    override fun click(name: String, parameter: LogContentItem?, bizType: String?, logCallback: LogCallBack?) {
        // click, error and exposure differ only in the behaviorId string they pass to log.
        log(name, "click", parameter, bizType, logCallback)
    }

    override fun error(name: String, parameter: LogContentItem?, bizType: String?, logCallback: LogCallBack?) {
        log(name, "error", parameter, bizType, logCallback)
    }

    override fun exposure(name: String, parameter: LogContentItem?, bizType: String?, logCallback: LogCallBack?) {
        log(name, "exposure", parameter, bizType, logCallback)
    }

    override fun init(
        application: Application,
        assetConfig: AssetsConfiguration,
        iComponentManager: IComponentManager
    ) {

        AsapExtensionManager[AsapLoggerExtensionProxy::class]?.d("ASAP_SDK", "LogComponent init start")
        // Must be set before the upload URL is registered and the agent is fetched, because both
        // are keyed by it.
        businessCode = iComponentManager.businessCode()

        AnalyticsConfig.init(application, assetConfig.productId, assetConfig.logUploadURL)
        AnalyticsConfig.registerBizTypeToUploadUrl(businessCode, assetConfig.logUploadURL)
        logUploadURL= assetConfig.logUploadURL
        mCommonAnalyticsAgent = CommonAnalyticsAgent.getInstance(businessCode)
        CommonAnalyticsAgent.setEnable(true)

        // The result is kept so that every later settingConfig call, including those from the
        // listener, passes the same value.
        openId = LogliteSetting.bindLogUserInfo(businessCode, iComponentManager.business(), iComponentManager.getConfiguration()?.fetchUserId)

        // Without AMcs, only settingConfig with the default values runs, so no background flush or
        // scheduler is set up.
        if (AsapAMcsConfig.isInitialized()) {
            // Applies the current config before settingConfig below, so the first settings already
            // reflect it.
            AsapAMcsConfig.getAMcsConfig("logging")?.let { parseAMcsConfig(it) }
            // On each later config change, the settings are re-applied, the background hook is
            // registered or unregistered to match disableBackgroundReporting, and the scheduler is
            // restarted.
            AsapAMcsConfig.addLoggingAMcsConfigListener("logging") {
                parseAMcsConfig(it)
                LogliteSetting.settingConfig(businessCode, openId, maxLogCount)
                if (!disableBackgroundReporting) {
                    AppLifecycleMonitor.getInstance().register(application, ::enterBackground)
                } else {
                    AppLifecycleMonitor.getInstance().unregister(application)
                }
                startScheduler()
            }
            LogliteSetting.settingConfig(businessCode, openId, maxLogCount)
            if (!disableBackgroundReporting) {
                AppLifecycleMonitor.getInstance().register(application, ::enterBackground)
            }
            startScheduler()
        } else {
            LogliteSetting.settingConfig(businessCode, openId, maxLogCount)
        }

        AsapExtensionManager[AsapLoggerExtensionProxy::class]?.d("ASAP_SDK", "LogComponent init end")
    }

    /**
     * Sends the event with the resolved biz type and the parameter map, or an empty map. onSuccess
     * fires only after sendBehaviorLog returns. A thrown error reports the COMPONENT_INIT_ERROR
     * code with a write-failed message.
     */
    override fun log(
        name: String,
        behaviorId: String,
        parameter: LogContentItem?,
        bizType: String?,
        logCallback: LogCallBack?
    ) {
        if(mCommonAnalyticsAgent==null) {
            AsapExtensionManager[AsapLoggerExtensionProxy::class]?.d("ASAP_SDK", "Before using the LogComponent, please initialize it first")
            logCallback?.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
        }else{
            AsapExtensionManager[AsapLoggerExtensionProxy::class]?.d("ASAP_SDK", "Trigger $name Logger")
            try {
                mCommonAnalyticsAgent!!.sendBehaviorLog(name, getBizType(bizType), behaviorId, parameter?.params ?: emptyMap())
                logCallback?.onSuccess()
            } catch (t: Throwable) {
                AsapExtensionManager[AsapLoggerExtensionProxy::class]?.e("ASAP_SDK", "$name Log write failed", t)
                logCallback?.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, "$name Log write failed", t)
            }
        }
    }

    /**
     * An end with no matching start calls onSuccess without sending anything. Send errors are
     * logged but still end in onSuccess. The name stays in pageEvent if onPageEnd threw, because
     * the remove call comes after it. This method always uses businessCode, never a composed biz
     * type.
     */
    override fun pageEnd(name: String, page: Any, parameter: LogContentItem?, logCallback: LogCallBack?) {
        if(mCommonAnalyticsAgent==null) {
            AsapExtensionManager[AsapLoggerExtensionProxy::class]?.d("ASAP_SDK", "Before using the LogComponent, please initialize it first")
            logCallback?.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
        }else if (!pageEvent.containsKey(name)){
            AsapExtensionManager[AsapLoggerExtensionProxy::class]?.d("ASAP_SDK", "No pageStart event name found $name")
            logCallback?.onSuccess()
        }else{
            try {
                mCommonAnalyticsAgent!!.onPageEnd(page, name,businessCode, parameter?.params ?: emptyMap())
                pageEvent.remove(name)
                AsapExtensionManager[AsapLoggerExtensionProxy::class]?.d("ASAP_SDK", "Trigger onPageEnd-$name Logger")
            } catch (t: Throwable) {
                AsapExtensionManager[AsapLoggerExtensionProxy::class]?.e("ASAP_SDK", "$name Log write failed", t)
            }
            logCallback?.onSuccess()
        }
    }

    override fun pageStart(name: String, page: Any, logCallback: LogCallBack?) {
        if(mCommonAnalyticsAgent==null) {
            AsapExtensionManager[AsapLoggerExtensionProxy::class]?.d("ASAP_SDK", "Before using the LogComponent, please initialize it first")
            logCallback?.onFailure(ComponentError.COMPONENT_INIT_ERROR.code, ComponentError.COMPONENT_INIT_ERROR.massage)
        }else{
            // The name is stored before onPageStart runs, so even if that call throws, a later
            // pageEnd with this name will still try to send.
            pageEvent[name] = name
            try {
                mCommonAnalyticsAgent!!.onPageStart(page, name)
                AsapExtensionManager[AsapLoggerExtensionProxy::class]?.d("ASAP_SDK", "Trigger onPageStart- $name Logger")
            } catch (t: Throwable) {
                AsapExtensionManager[AsapLoggerExtensionProxy::class]?.e("ASAP_SDK", "$name Log write failed", t)
            }
            logCallback?.onSuccess()
        }
    }
}
