/*
 * Decides whether a promotion-apply query should be polled again, based on the status entries for
 * a subclass's prize types. A subclass hook can settle the answer first. Otherwise the entries are
 * scanned, and any success ends polling at once. Failures end polling only when no matching entry
 * is still undecided.
 */
package my.com.dorrevia.promo.repo

import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryResult

abstract class AbsPromoQueryPollingCondition : PromoQueryPollingProcessor.PollingCondition {

    /**
     * A non-null value is returned as the final answer; null falls through to the status scan.
     */
    abstract fun childContinuePolling(result: ApplyInfoQueryResult): Boolean?
    abstract fun getPrizeTypes(): Array<String>
    override fun continuePolling(result: ApplyInfoQueryResult): Boolean {
        childContinuePolling(result)?.let { return it }

        // A null or empty status list means nothing has been reported yet, so polling continues.
        val statusList = result.statusAndAmoutList?.takeIf { it.isNotEmpty() }
            ?: return true

        // result1 stays true until a matching entry fails; result2 stays true until a matching
        // entry has a null status. For [false, null], true || true keeps polling; for [false],
        // false || false stops.
        var result1 = true
        var result2 = true
        for (status in statusList) {
            val prizeType = status.prizeType
            if (getPrizeTypes().contains(prizeType)) {
                val status = status.isApplyStatusSuccess()
                // One successful matching entry stops polling immediately, whatever the later
                // entries hold.
                if (status == true) {
                    return false
                }
                if (status == false) {
                    result1 = false
                } else {
                    result2 = false
                }
            }
        }
        // Stop only when matching entries exist and all of them have failed
        return result1 || !result2
    }
}
