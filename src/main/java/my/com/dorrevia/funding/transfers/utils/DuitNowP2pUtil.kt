/*
 * Classifies business type codes: both listed codes count as DuitNow P2P, only one as dynamic, and
 * null gives false.
 */
package my.com.dorrevia.funding.transfers.utils

object DuitNowP2pUtil {
    fun isDuitNowP2P(bizType: String?): Boolean {
        val duitNowBizCodes = listOf("DNW_QR_P2P", "DNW_QR_DYNAMIC_P2P")
        return duitNowBizCodes.contains(bizType)
    }
    fun isDynamicDuitNowP2P(bizType: String?): Boolean = bizType == "DNW_QR_DYNAMIC_P2P"
}
