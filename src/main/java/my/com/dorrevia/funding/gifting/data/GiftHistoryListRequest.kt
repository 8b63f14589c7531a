/*
 * Defines the paged gift-history request, plus string codes for the history direction and for gift
 * detail status.
 */
package my.com.dorrevia.funding.gifting.data

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Direction codes meant to fill the types list below.
 */
const val GIFT_HISTORY_REQUEST_SEND = "SEND"
const val GIFT_HISTORY_REQUEST_RECEIVE = "RECEIVE"

/**
 * GiftSendingStatePollingProcessor keeps polling only while a card's status equals INIT.
 */
const val GIFT_DETAIL_STATUS_INIT = "INIT"
const val GIFT_DETAIL_STATUS_SUCCESS = "SUCCESS"
const val GIFT_DETAIL_STATUS_CLOSE = "CLOSE"

class GiftHistoryListRequest(
    val userId: String,
    val countPerPage: Int,
    val page: Int,
    val types: List<String>
) : RpcRequest()
