/*
 * Wraps SosBalanceData in a loading, success or error state; every state exposes data, but only
 * Success requires it to be non-null, so Loading and Error may or may not carry data.
 */
package my.com.dorrevia.transportation.pnpl.domain.model

sealed interface SosBalanceState {
    val data: SosBalanceData?

    data class Loading(
        override val data: SosBalanceData? = null
    ) : SosBalanceState

    data class Success(
        override val data: SosBalanceData,
        val isRefreshing: Boolean? = false
    ) : SosBalanceState

    data class Error(
        val error: SosBalanceError,
        override val data: SosBalanceData? = null
    ) : SosBalanceState
}
