/*
 * Declares how risk verification is started and synced for a verification scene. Results reach
 * callers in one of three ways: success and fail callbacks, a suspend call returning a nullable
 * result, or an executor handed back for the caller to run. The offline variant takes an explicit
 * account and mobile number and reports failures as an RpcApiException rather than a code and
 * message pair.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.VerifyProcessor
import my.com.dorrevia.user.rpc.RiskInitVerifyRequest
import my.com.dorrevia.user.rpc.RiskInitVerifyRequestOffline
import my.com.dorrevia.user.rpc.RiskInitVerifyResult

/**
 * Same shape as the fail callback of both riskInitVerify overloads.
 */
typealias UapFail = (errorCode: String, errorMsg: String) -> Unit

/**
 * Same shape as the fail callback of riskInitVerifyOffline.
 */
typealias UapFailOffline = (e: RpcApiException) -> Unit

interface IUapVerifyExecutor : IPrototype {

    /**
     * A three-argument call can only resolve here, because the longer overload has no default for
     * fail.
     */
    fun riskInitVerify(
        sceneType: String,
        faceEnable: Boolean,
        success: (data: RiskInitVerifyResult) -> Unit,
        fail: ((errorCode: String, errorMsg: String) -> Unit)? = null
    )

    /**
     * When a call supplies fail without a processor or extParams, Kotlin picks the shorter
     * overload, because that match needs no defaults. This overload runs only when verifyProcessor
     * or extParams is passed.
     */
    fun riskInitVerify(
        sceneType: String,
        faceEnable: Boolean,
        success: (data: RiskInitVerifyResult) -> Unit,
        fail: ((errorCode: String, errorMsg: String) -> Unit)?,
        verifyProcessor: VerifyProcessor<RiskInitVerifyRequest, RiskInitVerifyResult>? = null,
        extParams: Map<String, String> = mapOf(),
    )

    /**
     * Has no failure callback; the result type is nullable.
     */
    suspend fun riskInitVerifyAsync(
        sceneType: String,
        faceEnable: Boolean,
    ): RiskInitVerifyResult?

    fun riskInitVerifyOffline(
        sceneType: String,
        metaInfo: String?,
        accountNo: String,
        mobileNoWithCountryCode: String,
        verifyProcessor: VerifyProcessor<RiskInitVerifyRequestOffline, RiskInitVerifyResult>,
        success: (data: RiskInitVerifyResult) -> Unit,
        fail: ((e: RpcApiException) -> Unit)? = null
    )

    /**
     * Returns an executor for the caller to run, not a result, and may return null.
     */
    fun riskSync(
        sceneType: String,
        code: String,
        phone: String,
        recipient: String
    ): OpMpExecutor<MpRequestInfo, OpMpResult>?
}
