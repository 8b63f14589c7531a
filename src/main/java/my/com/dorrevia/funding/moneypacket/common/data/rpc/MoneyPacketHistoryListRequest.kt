/*
 * Requests a page of packet history between startDate and endDate, and passes page and maxResult
 * to RpcPaginationRequest.
 */
package my.com.dorrevia.funding.moneypacket.common.data.rpc

class MoneyPacketHistoryListRequest(
        val startDate: String,
        val endDate: String,
        page: Int,
        maxResult: Int
) : RpcPaginationRequest(page, maxResult) {

        /**
         * These are lateinit, so reading any of the three before it is assigned throws
         * UninitializedPropertyAccessException.
         */
        lateinit var loginId: String
        lateinit var userId: String
        lateinit var sessionId: String
}
