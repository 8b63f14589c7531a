/*
 * Request naming the user and the card whose contactless limit the query reads.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class VisaCardQueryContactLessLimitRequest : RpcRequest() {

    var userId = ""

    var cardId = ""
}
