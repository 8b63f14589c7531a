/*
 * Sealed outcome type for cashier flows. Success, Redirect and CashierPayQueryPending carry data,
 * Error carries a PayFailBean, and three singleton objects mark outcomes that have no payload.
 */
package my.com.dorrevia.payment.api.bean.cashier

import my.com.dorrevia.payment.api.bean.PayFailBean

sealed class CashierResultState<out T> constructor() {
    data class Success<out T>(val data: T) : CashierResultState<T>()

    /**
     * Typed with Nothing, so through covariance these objects fit any CashierResultState<T>.
     */
    object CoolingOffPeriod : CashierResultState<Nothing>()

    object RateLimit : CashierResultState<Nothing>()

    object VerifyCancel : CashierResultState<Nothing>()

    data class Redirect<out T>(val data: T) :
        CashierResultState<T>()
    data class Error<out T>(val failBean: PayFailBean) : CashierResultState<T>()

    data class CashierPayQueryPending<out T>(val data: T) : CashierResultState<T>()
}
