/*
 * Ends polling at once for a user explicitly marked non-loyalty. Otherwise it scans cashback,
 * certificate and point entries.
 */
package my.com.dorrevia.promo.repo

import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryResult

/**
 * All 查询轮询结束条件
 */
class AllPromoQueryPollingCondition : AbsPromoQueryPollingCondition() {
    private val prizeTypes = arrayOf("CASHBACK", "CERTIFICATE", "POINT")
    override fun getPrizeTypes() = prizeTypes
    override fun childContinuePolling(result: ApplyInfoQueryResult): Boolean? {
        // Only an explicit false stops here; a null flag falls through to the scan.
        if (result.isLoyaltyUser == false) {
            return false
        }
        return null
    }
}
