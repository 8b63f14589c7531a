/*
 * Failure error carrying the currency codes whose favourite update failed, with the RPC error as
 * its cause.
 */
package my.com.dorrevia.funding.visa.dashboard.fxrates

import my.com.dorrevia.common.internal.rpccore.RpcApiException

class UpdateUserFavoriteFxRateException(
    val favCurrencyCodeNumericList: List<String>,
    cause: RpcApiException? = null
): RuntimeException(cause) {
}
