/*
 * Request body that carries customer profile fields for an update call and is sent as a logged-in
 * request because it extends MpLoginRequest.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

@StabilityInferred(parameters = 0)
class UpdateCustomerRequest : MpLoginRequest() {
    var name: String = ""
    var mobileNo: String = ""
    var countryCode: String = ""
    var email: String = ""
    var idTypeCode: String = ""
    var idType: String = ""
    var idNumber: String = ""
    var nationality: String = ""
    var dateOfBirth: String = ""
    var gender: String = ""
    var address1: String = ""
    var address2: String = ""
    var postcode: String = ""
    var city: String = ""
    var state: String = ""
    var country: String = ""
    /**
     * Both consent flags default to "1", while every other field defaults to an empty string until
     * the caller sets it.
     */
    var tcConsent: String = "1"
    var tngMarketingConsent: String = "1"
}
