package my.com.dorrevia.funding.visa.dashboard.fxrates

import my.com.dorrevia.funding.visa.CurrencyInfo

const val ERROR_CODE_CURRENCY_NOT_SUPPORTED = "ME003010"

/**
 * One shared instance: a caller that changes its fields changes them for every user. Codes follow
 * ISO 4217.
 */
val CURRENCY_INFO_USD = CurrencyInfo().apply {
    currencyCode = "USD"
    currencyCodeNumeric = "840"
    currencyLabel = "U.S. Dollar"
}

val CURRENCY_INFO_MYR = CurrencyInfo().apply {
    currencyCode = "MYR"
    currencyCodeNumeric = "458"
    currencyLabel = "Malaysian Ringgit"
}
