package my.com.dorrevia.common.model

import my.com.dorrevia.common.internal.rpccore.RpcResult

/**
 * Extracted data of QR Code
 * 二维码解码结果
 *
 * @constructor Create empty Qr decode rpc result
 */
class QrDecodeRpcResult : RpcResult() {
   /**
    * Fields stay null when the response omits them.
    */
   var bizType: String? = null
    var uri: String? = null
    var qrString: String? = null
    var outBizNo: String? = null
    var uriMethod: String? = null
}
