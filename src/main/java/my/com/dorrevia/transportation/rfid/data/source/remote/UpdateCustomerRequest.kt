/*
 * Carries a customer's profile fields for an update call on MpLoginRequest, and every field is a
 * non-null string.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpLoginRequest

class UpdateCustomerRequest : MpLoginRequest() {
    /**
     * Text fields start as empty strings rather than null.
     */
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
     * Both consent flags start as "1", so they are sent that way unless a caller changes them.
     */
    var tcConsent: String = "1"
    var tngMarketingConsent: String = "1"
}
