/*
 * RPC interface whose qrPatternDecode sends a QrDecodeRpcRequest under operation
 * sellania.mobile.codec.decode.duitnow and returns a QrDecodeRpcResult.
 */
package my.com.dorrevia.payment.api

import com.alipay.mobile.framework.service.annotation.OperationType

import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.payment.api.bean.QrDecodeRpcRequest

interface QrDecodePatternTask: RpcTask {
    @OperationType("sellania.mobile.codec.decode.duitnow")
    fun qrPatternDecode(request: QrDecodeRpcRequest): QrDecodeRpcResult
}
