/*
 * Request body for activation code verification; triggerType is SCAN_QR unless a caller changes
 * it.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class VisaCardActiveCodeVerifyRequest : RpcRequest() {

    var activationCode = ""

    var trackingId = ""

    var userId = ""

    var triggerType = "SCAN_QR"

}
