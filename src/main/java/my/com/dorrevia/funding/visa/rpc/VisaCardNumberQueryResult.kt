/*
 * Result of the card detail query: card id, type, status and PIN-set time, plus card number,
 * display name, expiry and CVV, all strings that start empty.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class VisaCardNumberQueryResult : RpcResult() {

    var cardId = ""
    var type = ""
    var status = ""
    var issuanceType = ""
    var pinSetModifiedTime = ""

    var cardNumber = ""
    var displayName = ""
    var expireDate = ""
    var cvv = ""


}
