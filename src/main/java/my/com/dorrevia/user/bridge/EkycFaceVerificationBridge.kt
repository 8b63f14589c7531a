/*
 * Runs an eKYC face check for a web page and answers it with a JSON result. Both entry points,
 * exec and the action-filter method, pass their callback to refugeeFaceVerification. That method
 * launches a coroutine on ClientHelper.clientScope and runs three steps in order: an enroll
 * request for a client config and transaction id, the verifier flow with those values, and then a
 * result query for the same transaction. Each step wraps a callback API in
 * suspendCancellableCoroutine, and the first step that fails ends the flow with its own error
 * code.
 */
package my.com.dorrevia.user.bridge

import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import androidx.annotation.VisibleForTesting
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.verifier.UapVerifyCallback
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.h5.bridge.utils.BridgeContextProvider
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.user.model.UserFaceVerificationModel
import my.com.dorrevia.user.rpc.DrabelioConnectEnrollQueryResult
import my.com.dorrevia.user.rpc.DrabelioConnectEnrollResult
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

const val EVENT_EKYC_FACE_VERIFICATION = "tngdEkycFaceVerification"

@JsBridgeCommand(name = EVENT_EKYC_FACE_VERIFICATION)
class EkycFaceVerificationBridge(private val faceVerificationModel: UserFaceVerificationModel = UserFaceVerificationModel()) : BaseBridge() {
    private val verifier = UapWrapper.getInstance()
    /**
     * Adds errorCode and face2dOssPath only when they are non-empty, so the defaults give just the
     * two flags. For example, createResponse(errorCode = "A01") yields {"status": false,
     * "faceLiveness": false, "errorCode": "A01"}.
     */
    private fun createResponse(status: Boolean = false, faceVerification: Boolean = false, errorCode: String = "", imageUrl: String? = ""): JSONObject {
        val response = JSONObject()
        response["status"] = status
        response["faceLiveness"] = faceVerification
        if (errorCode.isNotEmpty()) {
            response["errorCode"] = errorCode
        }

        if (!imageUrl.isNullOrEmpty()) {
            response["face2dOssPath"] = imageUrl
        }
        return response
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // With no callback the result could not be delivered, so the verification is never
        // started.
        if (callback == null) return;
        refugeeFaceVerification(params, callback::sendJSONResponse)
    }

    @VisibleForTesting
    fun refugeeFaceVerification(param: JSONObject, callback: (JSONObject) -> Unit) {
        // getBoolean yields null when the key is absent, so loading is shown both when showLoading
        // is missing and when it is true. Only an explicit false turns it off. The spinner belongs
        // to the activity on top when the call arrives, and it cannot be cancelled.
        val loadingController = if (param.getBoolean("showLoading") != false) {
            val activity = TopActivityProvider.getInstance().getCurrentActivity()
            BridgeContextProvider(activity, null, null, cancelable = false).loadingDelegate
        } else null

        ClientHelper.clientScope.launch {
            val sceneType = param.getString("sceneType")
            // When the page sends no queryRetryCount, 15 is used, and the value is passed
            // unchanged to the result query.
            val retryCount = param.getInteger("queryRetryCount") ?: 15
            // scene type is required
            if (sceneType.isNullOrEmpty()) {
                // A missing or empty sceneType ends the flow before any loading is shown or any
                // request is made.
                callback(createResponse(errorCode = "A00"))
                return@launch
            }

            loadingController?.showLoading() // show loading

            // get client config and transaction id.
            val tokenResult = drabelioConnectEnroll(sceneType)
            // The spinner is hidden before the null check, so it is dismissed whether enrollment
            // failed or succeeded, and before the verifier screen opens.
            loadingController?.hideLoading()
            if (tokenResult == null) {
                callback(createResponse(errorCode = "A01"))
                return@launch
            }

            // Drabelio execute
            val verifyResult = drabelioVerify(tokenResult.clientConfig, tokenResult.transactionId)
            // false covers both an account lock and an error from the verifier. Both map to A02
            // with no further detail.
            if (!verifyResult) {
                callback(createResponse(errorCode = "A02"))
                return@launch
            }

            // Query Verification result.
            loadingController?.showLoading()
            val queryResult = drabelioResultQuery(tokenResult.transactionId, sceneType, retryCount)
            loadingController?.hideLoading()
            // Query failed.
            if (queryResult == null) {
                // Reaching this point means the verifier succeeded but the query gave nothing. The
                // page therefore gets faceLiveness true with status false and no errorCode.
                callback(createResponse(faceVerification = true))
                return@launch
            }

            // 人脸校验成功
            callback(
                createResponse(
                    status = true,
                    faceVerification = true,
                    imageUrl = queryResult.face2dOssPath
                )
            )
        }
    }

    @ActionFilter(EVENT_EKYC_FACE_VERIFICATION)
    fun tngdEkycFaceVerification(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
    ) {
        if (!isCallBackValid(callback)
            || !isParamValid(param, callback)
        ) {
            return
        }
        // The params handed to the web page's callback are the same JSON built by createResponse,
        // as in exec.
        refugeeFaceVerification(param!!) {
            callback?.sendJSONResponse(it)
        }
    }

    @VisibleForTesting
    suspend fun drabelioConnectEnroll(sceneType: String): DrabelioConnectEnrollResult? {
        // Resumes exactly once on each branch, with null for a failed response or for incomplete
        // data, and with the parsed result otherwise.
        return suspendCancellableCoroutine { coroutine ->
            faceVerificationModel.drabelioConnectEnroll(
                verifier.getEnvDataDefault(ClientHelper.client.context),
                sceneType = sceneType
            ) {
                // get client config & transactionId
                if (!it.isSuccess) {
                    coroutine.resume(null)
                    return@drabelioConnectEnroll
                }

                val tokenResult = fromJson(it.other, DrabelioConnectEnrollResult::class.java)
                // check properties
                if (tokenResult.clientConfig.isEmpty() || tokenResult.transactionId.isEmpty()) {
                    coroutine.resume(null)
                    return@drabelioConnectEnroll
                }

                coroutine.resume(tokenResult)
            }
        }
    }

    @VisibleForTesting
    suspend fun drabelioVerify(clientCfg: String, transactionId: String): Boolean {
        // Each of the three callbacks resumes the coroutine once, so the caller waits until the
        // verifier reports an outcome. The activity used is the one on top at this moment.
        return suspendCancellableCoroutine { coroutine ->
            verifier.startManage(
                TopActivityProvider
                    .getInstance()
                    .getCurrentActivity(),
                clientCfg,
                transactionId,
                object : UapVerifyCallback {

                    override fun onAccountLock(msg: String) {
                        coroutine.resume(false)
                    }

                    override fun onError(code: String, msg: String) {
                        coroutine.resume(false)
                    }

                    override fun onSuccess() {
                        coroutine.resume(true)
                    }
                }
            )
        }
    }

    private suspend fun drabelioResultQuery(transactionId: String, sceneType: String, retryCount: Int): DrabelioConnectEnrollQueryResult? {
        // The transaction id and sceneType must be the ones used for enrollment. Only a successful
        // response is parsed, and any other outcome resumes with null.
        return suspendCancellableCoroutine { coroutine ->
            faceVerificationModel.drabelioConnectEnrollResultQuery(
                transactionId,
                null,
                sceneType,
                retryCount
            ) { queryResp ->
                if (queryResp.isSuccess) {
                    val queryResult = fromJson(queryResp.other, DrabelioConnectEnrollQueryResult::class.java)
                    coroutine.resume(queryResult)
                } else {
                    coroutine.resume(null)
                }
            }
        }
    }
}
