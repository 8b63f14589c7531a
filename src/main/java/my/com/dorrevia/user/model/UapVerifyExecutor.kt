/*
 * Builds risk-initialization verification requests and sends them through the RPC layer, either
 * queued with success and fail callbacks or run blocking on the caller's thread. It also offers a
 * risk-sync call that returns an executor without running it. The faceEnable overloads decide
 * whether device environment data goes into metaInfo, then hand off to the metaInfo overloads,
 * which fill a RiskInitVerifyRequest and pass it to enqueueRequest or executeRequest. Both of
 * those paths share createExecutor to assemble the package. The only state is the constructor's
 * dispatcher and mock, which every request reuses.
 */
package my.com.dorrevia.user.model

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting

import com.miridex.fv.engine.FvEngine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import my.com.dorrevia.common.aliservice.verifier.product.inhouseface.amcs.InHouseFaceAmcsCoordinator
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.VerifyProcessor
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.user.rpc.HighRiskTransactionTask
import my.com.dorrevia.user.rpc.RiskInitVerifyProcessor
import my.com.dorrevia.user.rpc.RiskInitVerifyRequest
import my.com.dorrevia.user.rpc.RiskInitVerifyRequestOffline
import my.com.dorrevia.user.rpc.RiskInitVerifyResult
import my.com.dorrevia.user.rpc.RiskSyncRequest
import my.com.dorrevia.user.rpc.RiskTask

/**
 * 风险初始化校验-风险识别探针.
 */
class UapVerifyExecutor(
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
        private val mock: Mock? = null
) : IUapVerifyExecutor {

    /**
     * 求 RpcExecutor
     */
    private fun createExecutor(riskRequest: RiskInitVerifyRequest, verifyProcessor: VerifyProcessor<RiskInitVerifyRequest, RiskInitVerifyResult>):
            RpcExecutor<RiskInitVerifyRequest, RiskInitVerifyResult, RiskTask> {
        // The result class and the RiskTask class given here must agree with the invoker set
        // below, which takes a RiskTask and returns a RiskInitVerifyResult.
        val rpcPackage = RpcPackage(riskRequest, RiskInitVerifyResult::class.java, RiskTask::class.java)
        rpcPackage.verifyProcessor = verifyProcessor
        // The constructor's mock is attached to every online package, and it is null unless a
        // caller supplies one.
        rpcPackage.addMock(mock)
        // The invoker decides which task method the RPC layer calls, here task.initVerify with
        // this request.
        rpcPackage.invoker = initVerifyInvoker()
        return RpcExpress.pack(rpcPackage)
    }

    /**
     * 异步执行网络请求
     */
    private fun enqueueRequest(
            riskRequest: RiskInitVerifyRequest,
            verifyProcessor: VerifyProcessor<RiskInitVerifyRequest, RiskInitVerifyResult>,
            success: (RiskInitVerifyResult) -> Unit,
            fail: UapFail?
    ) {
        val executor = createExecutor(riskRequest, verifyProcessor)
        // Success hands the result straight to the caller. Failure reduces the exception to its
        // status and default message. A null fail means failures reach no one.
        executor.enqueue(object : RpcListener<RiskInitVerifyResult> {
            override fun onSuccess(result: RiskInitVerifyResult) {
                success.invoke(result)
            }

            override fun onFailure(cause: RpcApiException) {
                fail?.invoke(cause.status, cause.getDefaultMsg())
            }

            // These overrides only defer to the listener's default behaviour.
            override fun onSpecialStatus(e: RpcApiException) {
                super.onSpecialStatus(e)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    /**
     * 同步执行网络请求
     */
    private fun executeRequest(riskRequest: RiskInitVerifyRequest, verifyProcessor: VerifyProcessor<RiskInitVerifyRequest, RiskInitVerifyResult>): RiskInitVerifyResult {
        // execute() runs on the calling thread. The suspend riskInitVerifyAsync moves onto the
        // dispatcher before reaching here.
        try {
            val executor = createExecutor(riskRequest, verifyProcessor)
            return executor.execute()
        } catch (e: RpcApiException) {
            // The rethrown exception keeps the status, cause and title but takes getDefaultMsg()
            // as its message. The caught exception itself is not set as the cause.
            throw RpcApiException(e.status, e.getDefaultMsg(), e.cause, e.title)
        }
    }

    /**
     * 根据场景类型获取对应执行类
     */
    @VisibleForTesting
    fun getTask(scene: String): Class<out OpMpTask> {
        // Only the FORGOT_PIN and FORGOT_SQA scenes can switch to HighRiskTransactionTask, and
        // each one only while its own toggle is open. For example, FORGOT_SQA with
        // isChangeSqaOpen() false gives RiskTask. Every other scene gives RiskTask.
        if ("FORGOT_PIN" == scene) {
            return if (HighRiskTransactionAmcsCenter.isForgotPinOpen()) {
                HighRiskTransactionTask::class.java
            } else {
                RiskTask::class.java
            }
        } else if ("FORGOT_SQA" == scene) {
            return if (HighRiskTransactionAmcsCenter.isChangeSqaOpen()) {
                HighRiskTransactionTask::class.java
            } else {
                RiskTask::class.java
            }
        } else {
            return RiskTask::class.java
        }
    }

    /**
     * 设置请求体
     */
    @VisibleForTesting
    fun initVerifyInvoker(): (RiskTask, RiskInitVerifyRequest) -> RiskInitVerifyResult {
        // A new lambda is returned on each call and stored as a package invoker by createExecutor.
        return { task, request -> task.initVerify(request) }
    }

    /**
     * 设置离线请求体
     */
    @VisibleForTesting
    fun initVerifyOfflineInvoker(): (RiskTask, RiskInitVerifyRequestOffline) -> RiskInitVerifyResult {
        // This is the offline counterpart, used only by riskInitVerifyOffline, and it routes to
        // task.initVerifyOffline.
        return { task, request -> task.initVerifyOffline(request) }
    }

    @SuppressLint("FvFaceRenameRule")
    override fun riskInitVerify(
            sceneType: String,
            faceEnable: Boolean,
            success: (RiskInitVerifyResult) -> Unit,
            fail: UapFail?
    ) {
        // Environment data is collected when faceEnable is true or the security-auth menu is
        // enabled, otherwise metaInfo is null. The default RiskInitVerifyProcessor is used.
        riskInitVerify(
                sceneType,
                metaInfo = if (faceEnable || DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
                    UapWrapper.getInstance().getEnvDataDefault(ClientHelper.client.context)
                } else {
                    null
                },
                success = success,
                fail = fail
        )
    }

    /**
     * withContext runs both the environment-data lookup and the blocking executeRequest on the
     * dispatcher, IO by default. RpcApiException from executeRequest propagates to the suspending
     * caller.
     */
    override suspend fun riskInitVerifyAsync(sceneType: String, faceEnable: Boolean): RiskInitVerifyResult = withContext(dispatcher) {
        val meta = if (faceEnable || DeviceBioAmcsCenter.isSecAuthMenuEnabled) {
            UapWrapper.getInstance().getEnvDataDefault(ClientHelper.client.context)
        } else null

        // This resolves to the non-suspend overload taking metaInfo, with its default processor.
        riskInitVerifyAsync(sceneType, meta)
    }

    override fun riskInitVerifyOffline(
            sceneType: String,
            metaInfo: String?,
            accountNo: String,
            mobileNoWithCountryCode: String,
            verifyProcessor: VerifyProcessor<RiskInitVerifyRequestOffline, RiskInitVerifyResult>,
            success: (RiskInitVerifyResult) -> Unit,
            fail: UapFailOffline?
    ) {
        // The offline request carries the account and mobile number, and it never gets the
        // in-house face meta info.
        val request = RiskInitVerifyRequestOffline().also {
            it.sceneType = sceneType
            it.metaInfo = metaInfo
            it.accountNo = accountNo
            it.mobileNo = mobileNoWithCountryCode
        }
        // This mirrors createExecutor but stays separate because the request type and invoker
        // differ.
        val pack = RpcPackage(request, RiskInitVerifyResult::class.java, RiskTask::class.java).also {
            it.verifyProcessor = verifyProcessor
            it.addMock(mock)
            it.invoker = initVerifyOfflineInvoker()
        }
        val executor = RpcExpress.pack(pack)
        executor.enqueue(object : RpcListener<RiskInitVerifyResult> {
            override fun onSuccess(result: RiskInitVerifyResult) {
                success.invoke(result)
            }

            override fun onFailure(cause: RpcApiException) {
                // Unlike UapFail, the offline fail callback receives the whole exception.
                fail?.invoke(cause)
            }

            override fun onSpecialStatus(e: RpcApiException) {
                super.onSpecialStatus(e)
            }

            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }

    override fun riskSync(sceneType: String, code: String, phone: String, recipient: String):
            OpMpExecutor<MpRequestInfo, OpMpResult>? {
        // The arguments are copied into a RiskSyncRequest and handed to riskSync(RiskSyncRequest),
        // so the null result passes through unchanged.
        return RiskSyncRequest().also {
            it.scene = sceneType
            it.mobileCountryCode = code
            it.mobileNumber = phone
            it.recipientNumber = recipient
        }.let {
            riskSync(it)
        }
    }

    /**
     * 风险初始化-同步请求接口
     * @param sceneType     场景
     * @param metaInfo      设备信息
     * @param verifyProcessor   结果处理链
     * @return  [RiskInitVerifyResult]
     */
    @SuppressLint("FvFaceRenameRule")
    fun riskInitVerifyAsync(
            sceneType: String,
            metaInfo: String?,
            verifyProcessor: VerifyProcessor<RiskInitVerifyRequest, RiskInitVerifyResult> =
                    RiskInitVerifyProcessor()
    ): RiskInitVerifyResult {

        // This blocking path sets no inHouseMetaInfo, unlike the queued riskInitVerify(sceneType,
        // metaInfo).
        val riskRequest = RiskInitVerifyRequest().also {
            it.sceneType = sceneType
            it.metaInfo = metaInfo
        }

        return executeRequest(riskRequest, verifyProcessor)
    }

    /**
     * 风险初始化-异步请求接口.
     */
    @SuppressLint("FvFaceRenameRule")
    fun riskInitVerify(
            sceneType: String,
            metaInfo: String?,
            verifyProcessor: VerifyProcessor<RiskInitVerifyRequest, RiskInitVerifyResult> =
                    RiskInitVerifyProcessor(),
            success: (RiskInitVerifyResult) -> Unit,
            fail: UapFail? = null
    ) {

        val riskRequest = RiskInitVerifyRequest().also {
            it.sceneType = sceneType
            it.metaInfo = metaInfo
            // The in-house face meta info is added only when the coordinator enables in-house face
            // for this scene.
            if (InHouseFaceAmcsCoordinator.isInHouseFaceEnabled(sceneType)) {
                it.inHouseMetaInfo = FvEngine.getMetaInfo(ClientHelper.client.context)
            }
        }

        enqueueRequest(riskRequest, verifyProcessor, success, fail)
    }

    @SuppressLint("FvFaceRenameRule")
    override fun riskInitVerify(
            sceneType: String,
            faceEnable: Boolean,
            success: (RiskInitVerifyResult) -> Unit,
            fail: UapFail?,
            verifyProcessor: VerifyProcessor<RiskInitVerifyRequest, RiskInitVerifyResult>?,
            extParams: Map<String, String>
    ) {
        // Only faceEnable decides here. isSecAuthMenuEnabled is not consulted, unlike in the
        // four-argument overload.
        val metaInfo = if (faceEnable) {
            UapWrapper.getInstance().getEnvDataDefault(ClientHelper.client.context)
        } else {
            null
        }
        val verifyRequest = RiskInitVerifyRequest().apply {
            this.sceneType = sceneType
            this.metaInfo = metaInfo
            this.extParams = extParams
        }
        // A null processor falls back to a new RiskInitVerifyProcessor.
        enqueueRequest(verifyRequest, verifyProcessor ?: RiskInitVerifyProcessor(), success, fail)
    }

    /**
     * @param riskSyncRequest   [RiskSyncRequest]
     * @return  [OpMpExecutor]
     */
    fun riskSync(riskSyncRequest: RiskSyncRequest): OpMpExecutor<MpRequestInfo, OpMpResult>? {
        // The scene is passed through toValidString before task selection, so getTask always
        // receives a non-null String.
        val scene = toValidString(riskSyncRequest.scene)
        val task = getTask(scene)
        // getPack may return null. In that case nothing is configured and riskSync returns null.
        val opMpPackage = OpMpPackage.getPack<OpMpResult>(riskSyncRequest, task)
        return opMpPackage?.let {
            // Double verification is switched off for every sync package. The executor is returned
            // unexecuted, so the caller must run it.
            it.needDoubleVerify(false)
            it.addMock(mock)
            it.executor
        }
    }
}
