/*
 * Pairs a currency with a flag for whether it came from the user's preferred currency.
 */
package my.com.dorrevia.funding.visa

import java.io.Serializable

class CurrencyInfoWrapper(var isFromUserPreferredCurrency : Boolean, var currencyInfo: CurrencyInfo) : Serializable
