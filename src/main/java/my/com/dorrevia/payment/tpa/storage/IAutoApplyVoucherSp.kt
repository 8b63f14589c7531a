package my.com.dorrevia.payment.tpa.storage

/**
 * Cache for the auto apply voucher status
 * The status is saved together with a date; a status saved with a date different
 * from the current date is not returned
 */
interface IAutoApplyVoucherSp {
    /**
     * False until saveAutoApplyVoucherCoachMark has been called.
     */
    fun getIsAutoApplyVoucherCoachMarkShown(): Boolean
    fun saveAutoApplyVoucherCoachMark()
    fun getAutoApplyVoucherStatus(currentDate: String): Boolean?
    fun saveAutoApplyVoucherStatus(status: Boolean, cacheDate: String)
    /**
     * By default only the status and its date are removed.
     */
    fun clearAutoApplyVoucherCache(clearCoachmarkCache: Boolean = false)
}
