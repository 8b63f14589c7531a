/*
 * Request with the card id and user id for the card security settings query.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class VisaCardClickToPayQueryRequest : RpcRequest() {

    var cardId = ""

    var userId = ""

}
