/*
 * RPC interface whose nonEmvcoQrDecode sends a QrNonEmvcoDecodeRpcRequest under operation
 * sellania.mobile.duitnow.accountenquiry, with @SignCheck, and returns a QrDecodeRpcResult.
 */
package my.com.dorrevia.payment.api

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.model.QrDecodeRpcResult

interface QrDecodeTask : RpcTask {

    @OperationType("sellania.mobile.duitnow.accountenquiry")
    @SignCheck
    fun nonEmvcoQrDecode(request: QrNonEmvcoDecodeRpcRequest): QrDecodeRpcResult
}
