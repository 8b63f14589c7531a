/*
 * Request for QrDecodeTask.nonEmvcoQrDecode; bizType stays UNCERTAIN_DNW_QR_CB unless the caller
 * overrides it.
 */
package my.com.dorrevia.payment.api

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class QrNonEmvcoDecodeRpcRequest : RpcRequest() {
    var originalCode: String? = null
    var bizType: String? = UNCERTAIN_DNW_QR_CB
    var userId: String? = null
}
