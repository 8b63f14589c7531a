/*
 * Serializable rate entry for a source and destination currency pair, with its rates held as
 * strings.
 */
package my.com.dorrevia.funding.visa

import java.io.Serializable

class FavCurrencyRateInfo : Serializable {

    var srcCurrencyCode: String? = null

    var destCurrencyCode: String? = null

    var success: Boolean? = null

    var conversionRate: String? = null

    var markupRate: String? = null

}
