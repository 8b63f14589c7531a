/*
 * RPC interface with two operations. qrDecode sends a QrDecodeRpcRequest under
 * sellania.mobile.codec.decode with @SignCheck. getNfcTokenDecode sends an NfcTokenDecodeRequest
 * under sellania.mobile.nfctoken.decode without it.
 */
package my.com.dorrevia.payment.api.bean

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.model.QrDecodeRpcResult

/**
 * 二维码 / NFC token 解码 RPC。
 */
interface DecodeRpcTask : RpcTask {
    @SignCheck
    @OperationType("sellania.mobile.codec.decode")
    fun qrDecode(request: QrDecodeRpcRequest): QrDecodeRpcResult

    @OperationType("sellania.mobile.nfctoken.decode")
    fun getNfcTokenDecode(request: NfcTokenDecodeRequest): NfcTokenDecodeResult
}
