/*
 * Abstraction over the conversion query, returning an event instead of throwing for RPC failures.
 */
package my.com.dorrevia.payment.duitnow.cb.repository

interface IDuitnowCrossBorderRepository {

    suspend fun queryCurrencyConvertedAmount(
        request: DuitnowCurrencyConvertRpcRequest
    ) : DuitnowCbCurrencyConvertEvent<DuitnowCurrencyConvertRpcResult>
}
