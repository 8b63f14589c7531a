/*
 * OTP request parameters; every field starts as an empty string, not null.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class OtpRequest : MpRequest() {
    var userId: String? = ""
    var mobileNumber: String? = ""
    var mobileCountryCode: String? = ""
    var otpType: String? = ""
}
