/*
 * Result of a gift detail query that carries one gift card, with the card field annotated as
 * required.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.Require
import my.com.dorrevia.common.internal.rpccore.RpcResult

class GiftDetailQueryResult : RpcResult() {
    @Require
    var giftCardVO: GiftCardVO? = null
}
