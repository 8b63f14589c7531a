/*
 * Declares the remote check-open operation that F2FPaySwitchRepository passes by class to
 * RpcPackage.
 */
package my.com.dorrevia.payment.api.tpa.f2f

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask

internal interface F2FPaySwitchTask : RpcTask {
    /**
     * The operation type value names the remote operation that this method maps to.
     */
    @OperationType(value = "sellania.mobileprod.f2fpay.checkopen")
    @SignCheck
    fun checkOpen(request: RpcRequest): F2fPayCheckOpenRpcResult
}
