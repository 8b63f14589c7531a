/*
 * Holds the spend section's text values; only goPlusDailyReturnRate may be null.
 */
package my.com.dorrevia.funding.balance.model

data class BalanceSpendUIModel(
    val spendAmount: String,
    val eWalletBalance: String,
    val goPlusBalance: String,
    val goPlusDailyReturnRate: String?
)
