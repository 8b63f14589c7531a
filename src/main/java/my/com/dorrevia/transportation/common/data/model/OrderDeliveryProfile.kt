/*
 * Mutable, Java-serializable record of a person's contact details and delivery address; every
 * property is nullable and starts null, so callers fill in only what they have.
 */
package my.com.dorrevia.transportation.common.data.model

import java.io.Serializable

open class OrderDeliveryProfile : Serializable {
    var accountId: String? = null
    var fullName: String? = null
    var mobileCountryCode: String? = null
    var mobileNo: String? = null
    var email: String? = null
    var address1: String? = null
    var address2: String? = null
    var postcode: String? = null
    var city: String? = null
    var state: String? = null
    var country: String? = null
    var address: String? = null
    var addressType: String? = null

    companion object {
        /**
         * Three-letter country codes, for comparison with the country property.
         */
        const val COUNTRY_MALAYSIA = "MYS"
        const val COUNTRY_SINGAPORE = "SGP"
        const val ADDRESS_TYPE_HOME = "H"
        const val ADDRESS_TYPE_OFFICE = "O"
    }
}
