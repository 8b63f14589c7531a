/*
 * Request for the location-based money packet query; the coordinates and paging fields are
 * optional and default to null.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class MmpHuntGeoRequest(
    val longitude: String? = null,
    val latitude: String? = null,
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val loadTime: String? = null

) : RpcRequest() {
    /**
     * Reading any of these three lateinit ids before it has been assigned throws.
     */
    lateinit var loginId: String
    lateinit var sessionId: String
    lateinit var userId: String

}
