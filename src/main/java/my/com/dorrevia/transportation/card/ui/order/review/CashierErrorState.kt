/*
 * Sealed set of cashier failure outcomes, carried by CashierState.Failure, so an exhaustive when
 * must handle each case.
 */
package my.com.dorrevia.transportation.card.ui.order.review

sealed interface CashierErrorState {

    object RateLimit : CashierErrorState

    object CoolingOff : CashierErrorState

    object UapVerifyCancel : CashierErrorState

    object Pending : CashierErrorState

    /**
     * Only disableType is required here; status, message and title fall back to null when not
     * passed.
     */
    data class Exception(
        val disableType: String,
        val status: String? = null,
        val message: String? = null,
        val title: String? = null
    ) : CashierErrorState

    /**
     * Unlike Exception, status has no default, so callers must pass it, even if null.
     */
    data class Error(
        val disableType: String,
        val status: String?
    ) : CashierErrorState

    data class TopUpPay(
        val orderAmount: String,
        val insufficientBalance: String,
        val balance: String,
        val isEBelia: Boolean
    ) : CashierErrorState

}
