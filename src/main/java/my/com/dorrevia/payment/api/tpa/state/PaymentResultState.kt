/*
 * Sealed result type for a payment call, with cases for data, failure details, verification
 * cancellation and a cooling-off period.
 */
package my.com.dorrevia.payment.api.tpa.state

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.payment.api.bean.InsufficientBalanceResult
import my.com.dorrevia.payment.api.bean.PayFailBean

/**
 * Because T is declared out, the single CoolingOffPeriod object, typed Nothing, can stand in for a
 * PaymentResultState of any T.
 */
sealed class PaymentResultState<out T> {
    data class Redirect<T>(val data: T) : PaymentResultState<T>()
    data class Success<T>(val data: T) : PaymentResultState<T>()
    data class Error<T>(
        val failBean: PayFailBean
    ) : PaymentResultState<T>()

    data class CashierPayQueryPending<T>(val data: T) : PaymentResultState<T>()
    data class CashierPayQueryAgain<T>(val data: T) : PaymentResultState<T>()
    /**
     * Keeps the RPC exception itself rather than a PayFailBean.
     */
    data class CurrentLimit<T>(
        val msg: RpcApiException
    ) : PaymentResultState<T>()

    data class InsufficientBalance<T>(
        val balanceResult: InsufficientBalanceResult,
        val failBean: PayFailBean
    ) : PaymentResultState<T>()

    data class VerifyCancel<T>(
        val state: String?
    ) : PaymentResultState<T>()

    /**
     * One shared instance with no payload, compared by identity.
     */
    object CoolingOffPeriod : PaymentResultState<Nothing>()
}
