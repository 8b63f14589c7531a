/*
 * Declares the RPC that sends a QR login auth request and returns its result, with sign checking
 * enabled.
 */
package my.com.dorrevia.payment.qrlogin.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface  QrAuthRpcTask: RpcTask {
    @OperationType("ap.mobileprod.mfa.qrl.auth")
    @SignCheck
    fun qrlAuthRequest(request: QrLoginAuthRequest): QrAuthResult
}
