/*
 * Sealed result of a cashier request: a typed payload, a PayFailBean failure, a verify cancel with
 * an optional state, or a fixed pending, cooling-off or rate-limit outcome.
 */
package my.com.dorrevia.payment.api.tpa.state

import my.com.dorrevia.payment.api.bean.PayFailBean

/**
 * 收银台请求结果状态密封类
 */
sealed class TpaCashierResultState<out T> {
    data class Success<out T>(val data: T) : TpaCashierResultState<T>()
    data class Error<T>(val failBean: PayFailBean) : TpaCashierResultState<T>()
    data class CashierConsultPinRisk<T>(val data: T) : TpaCashierResultState<T>()
    /**
     * With Nothing and the covariant parent, this single object fits a result of any T.
     */
    object CashierPayQueryPending : TpaCashierResultState<Nothing>()
    data class VerifyCancel<T>(val state: String?) : TpaCashierResultState<T>()
    object CoolingOffPeriod : TpaCashierResultState<Nothing>()
    object RateLimit : TpaCashierResultState<Nothing>()
}
