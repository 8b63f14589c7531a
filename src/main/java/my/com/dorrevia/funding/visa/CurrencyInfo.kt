/*
 * Serializable description of one currency and its country, which can turn itself into an Option
 * for selection lists.
 */
package my.com.dorrevia.funding.visa

import my.com.dorrevia.common.mvi.Option
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import java.io.Serializable

class CurrencyInfo : Serializable {

    var countryCode: String? = null

    var countryName: String? = null

    var currencyCode: String? = null

    var currencyCodeNumeric: String? = null

    var currencyLabel: String? = null

    /**
     * The label and numeric code pass through toValidString. The third field joins code, label and
     * country name with commas, so a null shows as the text "null". The last field is this object
     * as JSON.
     */
    fun toOption() = Option(currencyLabel.toValidString(), currencyCodeNumeric.toValidString(),
            "$currencyCode,$currencyLabel,$countryName", toJson(this).toValidString())

}
