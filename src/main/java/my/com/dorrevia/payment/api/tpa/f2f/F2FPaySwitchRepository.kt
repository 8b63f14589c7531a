/*
 * Runs the remote check-open call for face-to-face pay and hands the answer back through
 * callbacks. checkOpen wraps the request in an RpcPackage bound to F2fPayCheckOpenRpcResult and
 * the F2FPaySwitchTask interface, attaches the optional mock, and enqueues it. The listener then
 * turns the outcome into either the SDK's F2fpayCheckOpenResult or a ResultError.
 */
package my.com.dorrevia.payment.api.tpa.f2f

import androidx.compose.runtime.internal.StabilityInferred

import com.sellania.mobile.component.f2fpay.service.result.F2fpayCheckOpenResult

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.model.ResultError

@StabilityInferred(parameters = 0)
internal class F2FPaySwitchRepository @JvmOverloads constructor(
    val mock: Mock? = null,
) {

    fun checkOpen(
        rpcRequest: RpcRequest,
        successCallback: (F2fpayCheckOpenResult) -> Unit,
        failCallback: (ResultError) -> Unit
    ) {
        // The caller gets results only through the two callbacks below.
        RpcExpress.pack(
            RpcPackage(
                rpcRequest,
                F2fPayCheckOpenRpcResult::class.java,
                F2FPaySwitchTask::class.java
            ).addMock(mock)
        ).enqueue(object : RpcListener<F2fPayCheckOpenRpcResult> {
            override fun onSuccess(result: F2fPayCheckOpenRpcResult) {
                // Copies each field into the SDK type; success, errorCode, errorMessage and
                // extendInfo come from the RpcResult base, since this result class declares only
                // openFlag and publicKey.
                val response = F2fpayCheckOpenResult()
                response.openFlag=result.openFlag;
                response.publicKey=result.publicKey;
                response.success=result.success;
                response.errorCode=result.errorCode;
                response.errorMessage=result.errorMessage;
                response.extendInfo=result.extendInfo;
                successCallback.invoke(response)
            }

            override fun onFailure(cause: RpcApiException) {
                // Puts the RPC status, message and default message into a ResultError.
                failCallback.invoke(ResultError(cause.status, cause.message, cause.getDefaultMsg()))
            }
        })
    }
}
