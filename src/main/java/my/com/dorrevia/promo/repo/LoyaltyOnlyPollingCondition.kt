/*
 * Polls on point entries only, stopping immediately when the user is explicitly non-loyalty.
 */
package my.com.dorrevia.promo.repo

import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryResult

/**
 * Loyalty 查询轮询结束条件
 */
class LoyaltyOnlyPollingCondition : AbsPromoQueryPollingCondition() {
    private val prizeTypes = arrayOf("POINT")
    override fun getPrizeTypes() = prizeTypes
    override fun childContinuePolling(result: ApplyInfoQueryResult): Boolean? {
        // A null flag is not treated as non-loyalty and reaches the scan.
        if (result.isLoyaltyUser == false) {
            return false
        }
        return null
    }
}
