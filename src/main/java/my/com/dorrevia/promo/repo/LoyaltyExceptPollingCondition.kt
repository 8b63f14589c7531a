/*
 * Polls on cashback and certificate entries only, with no user-level shortcut.
 */
package my.com.dorrevia.promo.repo

import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryResult

/**
 * Loyalty 外查询轮询结束条件
 */
class LoyaltyExceptPollingCondition : AbsPromoQueryPollingCondition() {
    private val prizeTypes = arrayOf("CASHBACK", "CERTIFICATE")
    override fun getPrizeTypes() = prizeTypes
    /**
     * The Nothing? return type can only yield null, so the inherited scan always decides.
     */
    override fun childContinuePolling(result: ApplyInfoQueryResult): Nothing? {
        return null
    }
}
