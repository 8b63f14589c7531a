/*
 * Serializable entry describing one dialling code with its country name, ISO code and flag image
 * URL.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class CallingCodeBean : Serializable {
    var callingCode: String? = null
    var countryFlagUrl: String? = null
    var countryIso2: String? = null
    var countryName: String? = null
    var extInfo: String? = null
}
