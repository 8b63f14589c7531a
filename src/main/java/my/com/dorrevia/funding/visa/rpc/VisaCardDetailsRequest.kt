/*
 * Card details request; by default it asks for PREPAID_CARD in FULL mode, with
 * includeTerminateStatus false.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class VisaCardDetailsRequest : RpcRequest() {

    var includeTerminateStatus = false

    var userId = ""

    var cardType = "PREPAID_CARD"

    var queryMode = "FULL"

}
