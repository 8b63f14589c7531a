/*
 * Paginated request for one packet's detail, keyed by activityId and senderUserId. The page size
 * defaults to MONEY_PACKET_LISTING_MAX_RESULT, which is 10.
 */
package my.com.dorrevia.funding.moneypacket.common.data.rpc

import my.com.dorrevia.funding.moneypacket.common.data.repo.MONEY_PACKET_LISTING_MAX_RESULT

class MoneyPacketDetailRequest(
    val activityId: String,
    val senderUserId: String,
    val loadTime: String? = null,
    page: Int,
		maxResult: Int = MONEY_PACKET_LISTING_MAX_RESULT,
) : RpcPaginationRequest(page, maxResult) {
    /**
     * All three lateinit ids must be assigned before any read; otherwise the read throws.
     */
    lateinit var loginId: String
    lateinit var sessionId: String
    lateinit var userId: String
}
