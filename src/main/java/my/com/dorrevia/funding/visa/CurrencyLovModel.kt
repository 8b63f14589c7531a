/*
 * Offers lookups over a currency list that may be null. Each finder returns the first exact match,
 * or null when the list is null or nothing matches.
 */
package my.com.dorrevia.funding.visa

class CurrencyLovModel(val currencyList: List<CurrencyInfo>? = null) {

    public fun findCurrencyInfoByCountryCode(countryCode: String): CurrencyInfo? {
        return currencyList?.find { it.countryCode == countryCode }
    }

    public fun findCurrencyInfoByCurrencyCodeNumeric(currencyCodeNumeric: String): CurrencyInfo? {
        return currencyList?.find { it.currencyCodeNumeric == currencyCodeNumeric }
    }

}
