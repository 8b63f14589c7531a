/*
 * Serializable country entry whose three strings default to empty rather than null.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class CountryItem : Serializable {
    var title: String? = ""
    var countryCode: String? = ""
    var countryName: String? = ""
}
