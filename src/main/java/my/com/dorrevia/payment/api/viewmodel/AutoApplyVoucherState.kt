package my.com.dorrevia.payment.api.viewmodel

/**
 * Auto-apply voucher state data class
 */
data class AutoApplyVoucherState(
    val status: Boolean = false,
    val loading: Boolean = false
)
