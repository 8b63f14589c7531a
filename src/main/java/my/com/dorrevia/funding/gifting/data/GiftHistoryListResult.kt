/*
 * Holds the gift cards returned for a history page; the list stays null until it is filled.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcResult

class GiftHistoryListResult : RpcResult() {
    var giftCards: List<GiftCardVO>? = null
}
