/*
 * Result of summing balances: the total in cents, or a marker that no total is available.
 */
package my.com.dorrevia.funding.balance.balanceconfig

sealed class TotalBalanceCombineV2State {
    data class Success(val amountInCents: Long) : TotalBalanceCombineV2State()
    object DataUnavailable : TotalBalanceCombineV2State()
}
