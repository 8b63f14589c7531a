/*
 * Base for RPC requests that carry a card id and a verify id; setParams copies both from the
 * dashboard params, and subclasses may override it.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.funding.visa.dashboard.DashBoardVerifiedRequestParams

abstract class AbsVerifiedRequest : RpcRequest() {

    var cardId = ""

    var verifyId = ""

    open fun setParams(params: DashBoardVerifiedRequestParams) {
        cardId = params.cardId
        verifyId = params.verifyId
    }

}
