/*
 * Fetches space content over RPC and either hands it to callbacks or renders it into a view, while
 * uploading stored behavior records in the same request. init configures an RPC proxy keyed by the
 * business unit code and fills the environment data. Only a successful init sets componentManager,
 * and every pull checks it first. Each pull validates inputs and the user id on the caller's
 * thread. executePull then builds the combined request on the network executor and races the RPC
 * against an optional timer, with an AtomicBoolean guarding the callbacks. The response goes to
 * reportLogProcess and spaceContentProcess. Results and failures reach callbacks through the UI
 * executor, and failures also go to diagnostics.
 */
package com.alipay.plus.android.asap.business

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import androidx.annotation.Keep
import com.alipay.plus.android.asap.ComponentManager
import com.alipay.plus.android.asap.base.ASAPBusinessComponentProtocol
import com.alipay.plus.android.asap.base.IComponentManager
import com.alipay.plus.android.asap.base.businiess.BusinessActionType
import com.alipay.plus.android.asap.base.businiess.BusinessCallBack
import com.alipay.plus.android.asap.base.businiess.BusinessListCallBack
import com.alipay.plus.android.asap.base.businiess.ProtocolMultipleProcess
import com.alipay.plus.android.asap.base.businiess.model.BehaviorVO
import com.alipay.plus.android.asap.base.businiess.model.ContentItem
import com.alipay.plus.android.asap.base.businiess.model.PullSpaceContentsResponse
import com.alipay.plus.android.asap.base.businiess.model.SPM
import com.alipay.plus.android.asap.base.businiess.model.SPMDItem
import com.alipay.plus.android.asap.base.businiess.model.SpaceContent
import com.alipay.plus.android.asap.base.businiess.model.SpacePullInfo
import com.alipay.plus.android.asap.base.common.ComponentError
import com.alipay.plus.android.asap.base.common.config.AssetsConfiguration
import com.alipay.plus.android.asap.base.common.datastorage.BehaviorDataStorage
import com.alipay.plus.android.asap.base.common.extension.AsapExtensionManager
import com.alipay.plus.android.asap.base.common.extension.AsapLoggerExtensionProxy
import com.alipay.plus.android.asap.base.common.tools.AsapExecutorUtils
import com.alipay.plus.android.asap.base.common.tools.AsapUtils
import com.alipay.plus.android.asap.base.common.tools.ExecutorType
import com.alipay.plus.android.asap.base.diagnostic.DiagnosticLogItem
import com.alipay.plus.android.asap.base.diagnostic.DiagnosticLogType
import com.alipay.plus.android.asap.base.diagnostic.DiagnosticUtil
import com.alipay.plus.android.asap.base.initialization.ASAPBusinessComponentInitialization
import com.alipay.plus.android.asap.base.logger.LogContentItem
import com.alipay.plus.android.asap.base.widget.WidgetActionDelegate
import com.alipay.plus.android.asap.base.widget.WidgetRenderCallback
import com.alipay.plus.android.asap.business.common.BusinessSignRpcRequestPlugin
import com.alipay.plus.android.asap.business.helper.RpcParamInterceptor
import com.alipay.plus.android.asap.business.helper.SelfRenderingBehaviorTools
import com.alipay.plus.android.asap.business.helper.SpaceContentProcessor
import com.alipay.plus.android.asap.business.model.BehaviorReportAndDeliveryPullRequest
import com.alipay.plus.android.asap.business.model.BehaviorReportRequest
import com.alipay.plus.android.asap.business.model.BusinessResult
import com.alipay.plus.android.asap.business.model.EnvInfo
import com.alipay.plus.android.asap.business.model.PullSpaceContentsRequest
import com.alipay.plus.android.asap.business.model.UserProfileVO
import com.alipay.plus.android.asap.business.rpc.PullSpaceContentRpcFacade
import com.iap.ac.android.common.instance.InstanceInfo
import com.iap.ac.android.common.rpc.RPCProxyHost
import com.iap.ac.android.common.rpc.RpcAppInfo
import com.iap.ac.android.rpc.RpcProxyImpl
import com.iap.ac.android.rpc.multigateway.RpcGatewayController
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

@Keep
class ASAPBusinessComponent : ASAPBusinessComponentProtocol, ASAPBusinessComponentInitialization {

    /**
     * Application context, set only near the end of a successful init; pull uses it to read the
     * device language when no language fetcher gives one.
     */
    private var context: Context? = null

    /**
     * Last init failure recorded by handleInitError. pull copies its code, message and throwable
     * into the failure it reports while componentManager is null, and falls back to -1 and a
     * default message when no error was stored.
     */
    private var error: ComponentError? = null

    /**
     * Business unit code from the asset config; it keys the RpcProxyImpl instance, the
     * RPCProxyHost registration and the gateway controller, and is sent as businessUnitCode in
     * both request parts.
     */
    private var bizCode = ""

    /**
     * Gateway URL kept for diagnostics extras; exceptionReporter writes it with toString, so an
     * unset value appears as the text null.
     */
    private var rpcURL: String? = null

    /**
     * RPC timeout in milliseconds from configuration, or null when none is configured; executePull
     * arms its own timer only for values 1 to 29999.
     */
    private var timeoutMS: Int? = null

    /**
     * Non-null only after init ran past its RPC setup without throwing; pull treats null as not
     * initialized, and exceptionReporter skips diagnostics while it is null.
     */
    private var componentManager: IComponentManager? = null

    /**
     * Single environment object filled in init with app id, OS type, OS version and app version;
     * pull rewrites its language on every call before the request is built.
     */
    private val envInfo = EnvInfo()


    /**
     * Instance id sent as deviceId in the behavior report; stays empty when InstanceInfo returns
     * null or init fails before that step.
     */
    private var instanceId: String = ""


    /**
     * Configures RPC for this component and collects environment data; failures go to
     * handleInitError instead of being thrown, so callers see them only when a later pull fails.
     */
    override fun init(
        application: Application,
        assetConfig: AssetsConfiguration,
        iComponentManager: IComponentManager
    ) {
        try {
            // An empty rpcURL ends init early, before componentManager is set, so every later pull
            // fails with this message.
            if (TextUtils.isEmpty(assetConfig.rpcURL)) {
                handleInitError(iComponentManager, "ASAPBusinessComponent init Error,rpcURL is empty")
                return
            }
            rpcURL = assetConfig.rpcURL
            bizCode = assetConfig.businessUnitCode

            val rpcAppInfo = RpcAppInfo()
            rpcAppInfo.appId = assetConfig.appId
            rpcAppInfo.rpcGateWayUrl = rpcURL
            rpcAppInfo.addHeader("workspaceId", assetConfig.workspaceId)
            // When configured, the timeout goes both to the RPC app info and to timeoutMS, so the
            // local timer in executePull uses the same number.
            iComponentManager.configuration?.ASAPConfiguration?.rpcTimeout?.toInt()?.let {
                rpcAppInfo.timeoutMS = it
                timeoutMS = it
            }
            val content = application.applicationContext

            val configuration = iComponentManager.configuration
            val business = iComponentManager.business()
            // The proxy is fetched per bizCode, and executePull later looks up the interface proxy
            // with the same key registered by RPCProxyHost.setRpcProxy below.
            val rpcProxyImpl = RpcProxyImpl.getInstance(bizCode)
            rpcProxyImpl.initialize(content, rpcAppInfo)
            rpcProxyImpl.setSignRequest(
                BusinessSignRpcRequestPlugin(
                    content,
                    configuration
                )
            )
            // The existing interceptors are cleared and replaced with RpcParamInterceptor only
            // when a language or header fetcher is configured; otherwise the proxy keeps its
            // interceptors.
            if (configuration.fetchLanguage != null || configuration.fetchRpcHeader != null) {
                //支持多语言或自定义Header时替换拦截器
                rpcProxyImpl.clearRpcInterceptors()
                rpcProxyImpl.addRpcInterceptor(
                    RpcParamInterceptor(
                        rpcAppInfo,
                        configuration,
                        business
                    )
                )
            }
            RPCProxyHost.setRpcProxy(rpcProxyImpl, bizCode)
            RpcGatewayController.initGatewayController(content, bizCode)
            envInfo.appId = assetConfig.walletId
            envInfo.osType = "Android"
            envInfo.osVersion = Build.VERSION.RELEASE
            envInfo.appVersion = AsapUtils.getAppVersion(application.applicationContext)
            // context and componentManager are set only after all RPC setup succeeded; an
            // exception thrown above leaves both null, and pull then reports the stored init
            // error.
            this.context = application.applicationContext
            this.componentManager = iComponentManager

            instanceId = InstanceInfo.getInstanceId(application) ?: ""
        } catch (e: Throwable) {
            // Catches any Throwable, including errors from RPC setup, and records it so init
            // itself never throws.
            handleInitError(iComponentManager, "ASAPBusinessComponent init Error", e)
        }
    }

    /**
     * Wraps the single input in a one-item list; resultCallBack later receives the first
     * SpaceContent of the response, or null.
     */
    override fun pullSpaceContent(
        input: SpacePullInfo,
        resultCallBack: BusinessCallBack?
    ) {
        pull(listOf(input), resultCallBack, null)
    }

    /**
     * Passes the list on unchanged; resultListCallBack later receives all mapped SpaceContent
     * objects in response order.
     */
    override fun pullSpaceContents(
        inputs: List<SpacePullInfo>,
        resultCallBack: BusinessListCallBack?
    ) {
        pull(inputs, null, resultCallBack)
    }

    /**
     * Pulls one space and renders it into containerView; every failure path clears the container
     * before calling completion.onFailure.
     */
    override fun renderWidget(
        input: SpacePullInfo,
        containerView: ViewGroup,
        actionDelegate: WidgetActionDelegate,
        completion: WidgetRenderCallback?
    ) {
        pullSpaceContent(input, object : BusinessCallBack {
            override fun onSuccess(spaceContent: SpaceContent?) {
                // A successful pull that returns no content counts as a render failure, which also
                // sends ASAP_BUSINESS_RENDER diagnostics.
                if (spaceContent == null) {
                    handleRenderError(
                        listOf(input),
                        containerView,
                        completion,
                        "SpaceContent is invalid."
                    )
                    return
                }
                try {
                    // SpaceContentProcessor converts the content into the render model; an
                    // exception here or in renderWidget goes to handleRenderError together with
                    // the exception itself.
                    val widgetRenderModel = SpaceContentProcessor().process(spaceContent)
                    val asap = ComponentManager.getASAP()
                    asap.widgetComponent.renderWidget(
                        containerView,
                        widgetRenderModel,
                        actionDelegate,
                        completion
                    )
                } catch (e: java.lang.Exception) {
                    handleRenderError(
                        listOf(input),
                        containerView,
                        completion,
                        e.message ?: "renderWidget exception.",
                        e
                    )
                }
            }

            // handlePullError has already logged and reported pull failures, so this path only
            // clears the view and forwards code, message and throwable.
            override fun onFailure(code: Int, msg: String, e: Throwable?) {
                containerView.removeAllViews()
                completion?.onFailure(code, msg, e)
            }

        })
    }

    /**
     * Sends a click or exposure log for one content item and, unless disabled, stores the behavior
     * through SelfRenderingBehaviorTools; any error is logged and swallowed.
     */
    override fun reportBehaviorLog(
        actionType: BusinessActionType,
        spm: SPM?,
        contentItem: ContentItem,
        itemPosition: Int?
    ) {
        try {
            // Items without attributes produce no log at all, and an empty parameter map also ends
            // the call.
            if (contentItem.attributes != null) {
                val logParams = SelfRenderingBehaviorTools.buildTrackingParams(
                    actionType,
                    spm,
                    contentItem,
                    itemPosition
                )
                if (logParams.isNotEmpty()) {
                    // spmId and the disable flag are removed from the map, so only the remaining
                    // entries go into the log extras.
                    val spmId: String = (logParams["spmId"] as String?) ?: ""
                    logParams.remove("spmId")
                    // The flag is trimmed and compared in lower case: " True " gives true, while
                    // "yes", "1" or a missing value give false. spaceContentProcess writes an scm
                    // entry with this same key for each item.
                    val disableBehaviorReportWithSDK =
                        (logParams["disableBehaviorReportWithSDK"] as String?)?.trim()?.lowercase()
                            ?.equals("true") == true
                    logParams.remove("disableBehaviorReportWithSDK")
                    val logContent = LogContentItem.Builder().setExtras(logParams).build()
                    // CLICKED goes to click; every other action type is logged as exposure.
                    if (actionType == BusinessActionType.CLICKED) {
                        ComponentManager.getASAP().getComponentLoggable().click(
                            spmId,
                            logContent
                        )
                    } else {
                        ComponentManager.getASAP().getComponentLoggable().exposure(
                            spmId,
                            logContent
                        )
                    }
                    // The click or exposure log above is sent either way; the flag only decides
                    // whether saveBehavior runs.
                    if (!disableBehaviorReportWithSDK) {
                        SelfRenderingBehaviorTools.saveBehavior(actionType, contentItem)
                    } else {
                        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d(
                            "ASAP_SDK",
                            "Behavior reporting disabled"
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e(
                "ASAP_SDK",
                "reportBehaviorLog error:${e.message}",
                e
            )
        }
    }

    /**
     * Multi-space variant: the caller's ProtocolMultipleProcess builds one render model from all
     * pulled contents.
     */
    override fun renderWidget(
        inputs: List<SpacePullInfo>,
        process: ProtocolMultipleProcess,
        containerView: ViewGroup,
        actionDelegate: WidgetActionDelegate,
        completion: WidgetRenderCallback?
    ) {
        pullSpaceContents(inputs, object : BusinessListCallBack {
            override fun onSuccess(content: List<SpaceContent>?) {
                // Both a null and an empty list count as invalid content, whereas the single
                // variant rejects only null.
                if (content == null || content.isEmpty()) {
                    handleRenderError(
                        inputs,
                        containerView,
                        completion,
                        "SpaceContent is invalid."
                    )
                    return
                }
                try {
                    val widgetRenderModel = process.process(content)
                    val asap = ComponentManager.getASAP()
                    asap.widgetComponent.renderWidget(
                        containerView,
                        widgetRenderModel,
                        actionDelegate,
                        completion
                    )
                } catch (e: Exception) {
                    handleRenderError(
                        inputs,
                        containerView,
                        completion,
                        e.message ?: "renderWidget exception.",
                        e.cause
                    )
                }
            }

            override fun onFailure(code: Int, msg: String, e: Throwable?) {
                containerView.removeAllViews()
                completion?.onFailure(code, msg, e)
            }
        })
    }

    /**
     * Records an init failure in error, logs it and sends ASAP_BUSINESS_INIT diagnostics. The
     * manager is passed in because the componentManager field is not yet set during init.
     */
    private fun handleInitError(
        componentManager: IComponentManager,
        massage: String,
        throwable: Throwable? = null
    ) {
        // The BUSINESS_RPC_CLASS_ERROR value gets this call's message and throwable before it is
        // stored, so a later pull reports its code with this text.
        val componentError = ComponentError.BUSINESS_RPC_CLASS_ERROR
        componentError.throwable = throwable
        componentError.massage = massage
        error = componentError
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e(
            "ASAP_SDK",
            massage,
            throwable
        )
        DiagnosticUtil.exceptionReporter(
            componentManager,
            DiagnosticLogType.ASAP_BUSINESS_INIT,
            DiagnosticLogItem.Builder().setErrorCode(componentError.code).setErrorMsg(massage)
                .apply { throwable?.let { setStackTrace(it) } }.build()
        )
    }

    /**
     * Common failure path for pulls: it logs, posts onFailure to both callbacks on the UI
     * executor, then sends ASAP_BUSINESS_PULL diagnostics for the given input list.
     */
    private fun handlePullError(
        inputList: List<SpacePullInfo>,
        resultCallBack: BusinessCallBack?,
        resultListCallBack: BusinessListCallBack?,
        code: Int,
        msg: String,
        e: Throwable? = null
    ) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e(
            "ASAP_SDK",
            "pullSpaceContent failed,code:$code,msg:$msg:",
            e
        )
        // Failures are posted to the UI executor, which is where the renderWidget callbacks clear
        // views; a null callback is skipped.
        AsapExecutorUtils.getExecutor(ExecutorType.UI)
            .execute {
                resultCallBack?.onFailure(
                    code,
                    msg,
                    throwable = e
                )
                resultListCallBack?.onFailure(
                    code,
                    msg,
                    throwable = e
                )
            }
        exceptionReporter(inputList, DiagnosticLogType.ASAP_BUSINESS_PULL, code, msg, e)
    }

    /**
     * Checks state and inputs on the caller's thread, then starts executePull; any failed check
     * ends in handlePullError and sends no network request.
     */
    private fun pull(
        inputPullList: List<SpacePullInfo>,
        resultCallBack: BusinessCallBack?,
        resultListCallBack: BusinessListCallBack?
    ) {

        // Copying the field to a local keeps the non-null check valid for the rest of the method.
        val component = componentManager
        if (component == null) {
            handlePullError(
                inputPullList,
                resultCallBack,
                resultListCallBack,
                error?.code ?: -1,
                error?.massage ?: "Initialization failed, please initialize first.",
                error?.throwable
            )
            return
        }
        val inputList = mutableListOf<SpacePullInfo>()
        // Inputs with a null or empty spaceCode are dropped; for example, codes ["home", ""] send
        // only "home". The failure branches still report the unfiltered list to diagnostics.
        inputPullList.forEach { input ->
            if (!TextUtils.isEmpty(input.spaceCode)) {
                inputList.add(input)
            }
        }

        if (inputList.isEmpty()) {
            handlePullError(
                inputPullList,
                resultCallBack,
                resultListCallBack,
                ComponentError.BUSINESS_PARAM_ERROR.code,
                "SpaceCode is missing from the parameters.",
            )
            return
        }

        // 获取当前登录的用户号
        var userId = ""
        val iUserIDFetch = component.configuration?.fetchUserId
        if (iUserIDFetch != null) {
            userId = iUserIDFetch.fetchUserId(component.business()) ?: ""
        }

        // The language is updated before the user id check, so it changes even when this pull then
        // fails on an empty user id.
        val iLanguageFetch = component.configuration?.fetchLanguage
        // A fetched code that is blank after trimming falls back to the device language from
        // context; if context is null, the previous language stays.
        val fetchLanguage = iLanguageFetch?.fetchLanguageCode()?.trim() ?: ""
        if (TextUtils.isEmpty(fetchLanguage)) {
            context?.let {
                envInfo.language = AsapUtils.getCurrentLanguage(it)
            }
        } else {
            envInfo.language = fetchLanguage
        }

        // An empty user id fails with BUSINESS_PARAM_ERROR and its message plus a suffix. This
        // covers a missing fetcher and a fetcher that returns null or empty.
        if (TextUtils.isEmpty(userId)) {
            val error = ComponentError.BUSINESS_PARAM_ERROR
            handlePullError(
                inputPullList,
                resultCallBack,
                resultListCallBack,
                error.code,
                error.massage + ", User ID is Empty.",
            )
            return
        }

        executePull(inputList, userId, resultCallBack, resultListCallBack)
    }

    /**
     * Runs on the network executor. It reads stored behaviors, sends them with the pull request in
     * one RPC, and lets at most one outcome reach the callbacks.
     */
    private fun executePull(
        inputList: MutableList<SpacePullInfo>,
        userId: String,
        resultCallBack: BusinessCallBack?,
        resultListCallBack: BusinessListCallBack?
    ) {
        AsapExecutorUtils.getExecutor(ExecutorType.NETWORK)
            .execute {
                // isDone is shared by the timer thread and this thread; whichever of timeout,
                // response or exception flips it first is the only one that calls the callbacks.
                val isDone = AtomicBoolean(false)
                var logFileList: List<BehaviorVO> = emptyList()
                var logRemoveMethod: ((Boolean) -> Unit)? = null
                var timer: Timer? = null
                try {
                    // Stored behaviors and their remove callback arrive through a lambda, and
                    // logFileList is read right after readFile returns. Behaviors are therefore
                    // sent only if that lambda has already run.
                    BehaviorDataStorage.get().readFile { behaviorVOS, removeMethod ->
                        logFileList = behaviorVOS
                        logRemoveMethod = removeMethod
                    }
                    AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.d(
                        "ASAP_SDK",
                        "request:${logFileList.size}"
                    )

                    val behaviorReportAndDeliveryPullRequest =
                        BehaviorReportAndDeliveryPullRequest()
                    //行为日志数据
                    if (logFileList.isNotEmpty()) {
                        behaviorReportAndDeliveryPullRequest.behaviorReportRequest =
                            BehaviorReportRequest()
                        behaviorReportAndDeliveryPullRequest.behaviorReportRequest?.apply {
                            behaviors = logFileList
                            businessUnitCode = bizCode
                            userProfile = UserProfileVO()
                            userProfile!!.userId = userId
                            userProfile!!.deviceId = this@ASAPBusinessComponent.instanceId
                        }
                    }
                    //拉取卡片数据
                    behaviorReportAndDeliveryPullRequest.pullSpaceContentsRequest =
                        PullSpaceContentsRequest()
                    behaviorReportAndDeliveryPullRequest.pullSpaceContentsRequest?.apply {
                        this.userId = userId
                        this.businessUnitCode = bizCode
                        this.spacePullInfos = inputList
                        // bizDate is the current epoch time in milliseconds when the request is
                        // built.
                        this.bizDate = System.currentTimeMillis()
                        this.envInfo = this@ASAPBusinessComponent.envInfo
                    }

                    val finalTimeoutMS = timeoutMS
                    // The timer is armed only for 1 to 29999 ms; null, zero, negative or 30000 and
                    // above leave the wait to the RPC call alone. For example, 5000 fires after
                    // five seconds if the call has not returned by then.
                    if (finalTimeoutMS != null && finalTimeoutMS in 1..<30000) {
                        timer = Timer()
                        timer?.schedule(object : TimerTask() {
                            override fun run() {
                                // When the timeout wins, callbacks get a timeout failure now. A
                                // response arriving later still runs reportLogProcess but skips
                                // spaceContentProcess.
                                if (isDone.compareAndSet(false, true)) {
                                    handlePullError(
                                        inputList,
                                        resultCallBack,
                                        resultListCallBack,
                                        ComponentError.BUSINESS_RPC_CLASS_ERROR.code,
                                        "pullSpaceContent access timeout.",
                                    )
                                }
                                // The timer cancels itself after firing, which ends its background
                                // thread.
                                timer.apply {
                                    this?.cancel()
                                    timer = null
                                }
                            }
                        }, finalTimeoutMS.toLong())
                    }
                    // Synchronous call through the proxy registered under bizCode; one
                    // BusinessResult carries both the behavior report result and the pull result.
                    val businessResult =
                        RPCProxyHost.getInterfaceProxy(
                            PullSpaceContentRpcFacade::class.java,
                            bizCode
                        )
                            .pullSpaceContent(behaviorReportAndDeliveryPullRequest)

                    // Cancelling here stops a pending timeout from firing after the response has
                    // arrived.
                    timer?.cancel()
                    // Stored behaviors are settled before the isDone check, so the server result
                    // decides their removal even when the caller already got a timeout.
                    reportLogProcess(businessResult, logRemoveMethod)
                    if (isDone.compareAndSet(false, true)) {
                        spaceContentProcess(
                            inputList,
                            businessResult,
                            resultCallBack,
                            resultListCallBack
                        )
                    }
                } catch (e: Throwable) {
                    timer?.cancel()
                    // The remove callback gets false, the same value reportLogProcess passes when
                    // a report did not succeed. The exception's message is appended to the error
                    // message.
                    logRemoveMethod?.invoke(false)
                    if (isDone.compareAndSet(false, true)) {
                        val error = ComponentError.BUSINESS_RPC_CLASS_ERROR
                        handlePullError(
                            inputList,
                            resultCallBack,
                            resultListCallBack,
                            error.code,
                            "${error.massage}，${e.message}"
                        )
                    }
                }
            }
    }

    /**
     * Turns the RPC result into SpaceContent objects and posts them to the callbacks on the UI
     * executor, or reports a failure.
     */
    private fun spaceContentProcess(
        inputList: MutableList<SpacePullInfo>,
        businessResult: BusinessResult?,
        resultCallBack: BusinessCallBack?,
        resultListCallBack: BusinessListCallBack?
    ) {
        // A null result or a null pull part fails with BUSINESS_RPC_CALL_ERROR.
        if (businessResult == null || businessResult.pullSpaceContentsResult == null) {
            handlePullError(
                inputList,
                resultCallBack,
                resultListCallBack,
                ComponentError.BUSINESS_RPC_CALL_ERROR.code,
                "PullSpaceContent call failed,pullSpaceContentsResult is null "
            )
            return
        }

        // Success requires status "S" on both the outer result and the pull result; any other
        // pair, for example outer "S" with inner "F", goes to the failure branch.
        if (TextUtils.equals(
                businessResult.resultInfo?.resultStatus,
                "S"
            ) && TextUtils.equals(
                businessResult.pullSpaceContentsResult?.resultInfo?.resultStatus,
                "S"
            )
        ) {
            val pullSpaceContentsResponse = PullSpaceContentsResponse().apply {
                spaceContents = mutableListOf()
            }
            businessResult.pullSpaceContentsResult?.spaceContents?.forEach { spaceContent ->
                val localSpaceContentVO = SpaceContent()
                pullSpaceContentsResponse.spaceContents?.add(localSpaceContentVO)
                localSpaceContentVO.spaceCode = spaceContent.spaceCode
                // The space-level disableBehaviorReport property, defaulting to "false", is copied
                // into every item's scm. Because it is put after putAll, it replaces any entry
                // with that key already in the item's scm.
                val disableBehaviorReportWithSDK =
                    spaceContent.spaceProperties?.get("disableBehaviorReport") ?: "false"
                localSpaceContentVO.contentItems = spaceContent.contentItems?.map {
                    val contentItem = ContentItem()
                    contentItem.attributes = it.itemAttrs
                    val scmMap = HashMap<String, String>()
                    it.scm?.let {
                        scmMap.putAll(it)
                    }
                    scmMap["disableBehaviorReportWithSDK"] = disableBehaviorReportWithSDK
                    contentItem.scm = scmMap
                    contentItem.extendInfo = it.extendInfo
                    contentItem.touchLandingInfo = it.touchLandingInfo
                    return@map contentItem
                }
                localSpaceContentVO.overallOffset = spaceContent.pullOffsetInfo?.overallOffset
                localSpaceContentVO.hasMore = spaceContent.hasMore
                localSpaceContentVO.extendedAttributes = spaceContent.extAttrs
                localSpaceContentVO.spaceProperties = spaceContent.spaceProperties
                localSpaceContentVO.isSuccess = spaceContent.recallSuccess
                localSpaceContentVO.spm =
                    spaceContent.spm?.let {
                        val spm = SPM()
                        spm.a = it.spma
                        spm.b = it.spmb
                        spm.c = it.spmc
                        // SPM d-items are mapped one to one; a null spmd leaves dItems null.
                        spm.dItems = it.spmd?.map { item ->
                            val spmItem = SPMDItem()
                            spmItem.name = item.spmName
                            spmItem.type = item.spmType
                            spmItem.key = item.spmKey
                            spmItem.value = item.spmValue
                            spmItem.eventType = item.eventType
                            return@map spmItem
                        } as java.util.ArrayList<SPMDItem>?
                        return@let spm
                    }
            }
            AsapExecutorUtils.getExecutor(ExecutorType.UI).execute {
                if (resultCallBack != null) {
                    // The single callback gets only the first space content, or null when the
                    // server returned none; the list callback gets the whole list, which may be
                    // empty.
                    if (!pullSpaceContentsResponse.spaceContents.isNullOrEmpty()) {
                        resultCallBack.onSuccess(pullSpaceContentsResponse.spaceContents?.first())
                    } else {
                        resultCallBack.onSuccess(null)
                    }
                }
                if (resultListCallBack != null) {
                    resultListCallBack.onSuccess(pullSpaceContentsResponse.spaceContents)
                }
            }
        } else {
            // The pull result's code and message are preferred, and the outer ones are used only
            // when those are null; the failure is reported as BUSINESS_RPC_NETWORK_ERROR.
            val resultCode =
                businessResult.pullSpaceContentsResult?.resultInfo?.resultCode
                    ?: businessResult.resultInfo?.resultCode
            val resultMessage =
                businessResult.pullSpaceContentsResult?.resultInfo?.resultMessage
                    ?: businessResult.resultInfo?.resultMessage
            handlePullError(
                inputList,
                resultCallBack,
                resultListCallBack,
                ComponentError.BUSINESS_RPC_NETWORK_ERROR.code,
                "pullSpaceContentsResult is failed,resultCode:$resultCode,resultMessage:$resultMessage"
            )
        }
    }

    /**
     * Calls the remove callback with true only when the outer status and the behavior report
     * status are both "S". A missing result part, any other status or an exception gives false.
     * When no behaviors were stored the callback is null and nothing happens.
     */
    private fun reportLogProcess(
        businessResult: BusinessResult?,
        logRemoveMethod: ((isSuccess: Boolean) -> Unit)?
    ) {
        try {
            if (businessResult != null && businessResult.behaviorReportResult != null && businessResult.resultInfo != null) {
                if (TextUtils.equals(businessResult.resultInfo?.resultStatus, "S") &&
                    TextUtils.equals(
                        businessResult.behaviorReportResult?.resultInfo?.resultStatus,
                        "S"
                    )
                ) {
                    logRemoveMethod?.invoke(true)
                } else {
                    logRemoveMethod?.invoke(false)
                }
            } else {
                logRemoveMethod?.invoke(false)
            }
        } catch (e: Throwable) {
            logRemoveMethod?.invoke(false)
            AsapExtensionManager.get(AsapLoggerExtensionProxy::class)?.e(
                "ASAP_SDK",
                "reportLogProcess:${e.message}",
                e
            )
        }
    }

    /**
     * Sends diagnostics with rpcURL and the requested space codes as extras, the codes joined by
     * spaces, e.g. ["home", "banner"] gives "home banner". It does nothing while componentManager
     * is null, so failures before a successful init are only logged.
     */
    private fun exceptionReporter(
        inputList: List<SpacePullInfo>,
        typeName: DiagnosticLogType,
        code: Int,
        msg: String,
        e: Throwable? = null
    ) {
        if (this.componentManager == null) {
            return
        }
        DiagnosticUtil.exceptionReporter(
            this.componentManager!!,
            typeName,
            DiagnosticLogItem.Builder().setErrorCode(code).setErrorMsg(msg)
                .apply { e?.let { setStackTrace(it) } }
                .setExtras(
                    mapOf(
                        "rpcURL" to rpcURL.toString(),
                        "pullSpaceCodes" to inputList.map { it.spaceCode }
                            .joinToString(" ")
                    )
                )
                .build()
        )
    }

    /**
     * Clears the container and fails completion with WIDGET_RENDER_BUSINESS_ERROR. The throwable
     * goes only to the log and diagnostics, not to completion. It runs on whatever thread invoked
     * the pull callback.
     */
    fun handleRenderError(
        inputs: List<SpacePullInfo>,
        containerView: ViewGroup,
        completion: WidgetRenderCallback?,
        msg: String,
        throwable: Throwable? = null
    ) {
        AsapExtensionManager.get(AsapLoggerExtensionProxy::class)
            ?.e("ASAP_SDK", msg, throwable)
        containerView.removeAllViews()
        completion?.onFailure(
            ComponentError.WIDGET_RENDER_BUSINESS_ERROR.code,
            msg
        )
        exceptionReporter(
            inputs,
            DiagnosticLogType.ASAP_BUSINESS_RENDER,
            ComponentError.WIDGET_RENDER_BUSINESS_ERROR.code,
            msg,
            throwable
        )
    }


}
