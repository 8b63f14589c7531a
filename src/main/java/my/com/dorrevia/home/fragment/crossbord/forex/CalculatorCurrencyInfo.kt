/*
 * Pairs source and destination currencies with a display name and unit rate.
 */
package my.com.dorrevia.home.fragment.crossbord.forex

data class CalculatorCurrencyInfo(
    val srcCurrencyCode: String = "MYR",
    val destCurrencyCode: String,
    val destCurrencyDisplayName: String,
    val oneSrcExchangeToDestValue: String,
)
