/*
 * Runs the pin token RPC through RpcExpress, either with listener callbacks or blocking on the
 * calling thread. Each outcome records a behaviour event tagged with the request's scene.
 * getExecutor builds a new package for every call and adds the optional mock passed to the
 * constructor. Failures in the blocking call are reported first and then rethrown through
 * RpcExceptionHandler.buildRpcApiException, which is also the path EncryptManagerImpl receives
 * errors through.
 */
package my.com.dorrevia.common.internal.encrypt

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.internal.RpcExceptionHandler
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.internal.rpcexpress.logFinish
import my.com.dorrevia.common.internal.rpcexpress.logSpecialStatus
import my.com.dorrevia.common.internal.rpcexpress.logStart
import my.com.dorrevia.common.util.toValidString

internal class EncryptPinTokenApiImpl @JvmOverloads constructor(private val mock: Mock? = null)  :
    EncryptPinTokenApi{

    private fun getExecutor(request: PinTokenRequest): RpcExecutor<PinTokenRequest, PinTokenResult, EncryptPinTokenTask> {
        val rp = RpcPackage(
            request,
            PinTokenResult::class.java,
            EncryptPinTokenTask::class.java
        )
        rp.addMock(mock)
        return RpcExpress.pack(rp)
    }

    /**
     * errorCode and errorMsg are added only for failures; nulls pass through toValidString.
     */
    private fun pushEvent(success: Boolean, scene: String?, errorCode: String? = null, msg: String? = null) {
        EventTrack.behaviour(" TNGAPP.NETWORK.BASICS.TOKEN") {
            it["success"] = success.toString()
            it["scene"] = scene.toValidString()
            if (!success) {
                it["errorCode"] = errorCode.toValidString()
                it["errorMsg"] = msg.toValidString()
            }
        }
    }

    override fun queryPinToken(request: PinTokenRequest, success: (PinTokenResult) -> Unit, fail: ((String?, String?) -> Unit)?) {
        // Results reach the caller only through this listener, not through a return value.
        getExecutor(request).enqueue(object : RpcListener<PinTokenResult> {

            override fun onFinish() {
                logFinish()
            }

            override fun onSpecialStatus(e: RpcApiException) {
                logSpecialStatus(e)
            }

            override fun onStart() {
                logStart()
            }

            override fun onSuccess(result: PinTokenResult) {
                pushEvent(true, request.scene)
                success(result)
            }

            override fun onFailure(cause: RpcApiException) {
                pushEvent(false, request.scene, cause.message)
                // fail is optional; when it is null, the failure is only recorded as an event.
                fail?.invoke(cause.status, cause.message)
            }
        })
    }

    override fun queryPinTokenSync(request: PinTokenRequest): PinTokenResult {
        val scene = request.scene
        try {
            val result = getExecutor(request).execute()
            pushEvent(true, scene)
            return result
        } catch (e: Exception) {
            // Only RpcApiException supplies a status to report as the error code; other exceptions
            // send just their message.
            if (e is RpcApiException) {
                pushEvent(false, scene, e.status, e.message)
            } else {
                pushEvent(false, scene, msg = e.message)
            }
            throw RpcExceptionHandler.buildRpcApiException(e)
        }

    }

}
