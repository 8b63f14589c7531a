/*
 * Sealed outcome of a currency conversion query: Success carries the result, while Failed and
 * CacheKeyExpired carry an optional message.
 */
package my.com.dorrevia.payment.duitnow.cb.repository

sealed class DuitnowCbCurrencyConvertEvent<T> {

    data class Success<T>(
        val data: T
    ): DuitnowCbCurrencyConvertEvent<T>()

    data class Failed<T>(
        val data: String?
    ): DuitnowCbCurrencyConvertEvent<T>()


    data class CacheKeyExpired<T>(
        val data: String?
    ) : DuitnowCbCurrencyConvertEvent<T>()


}
