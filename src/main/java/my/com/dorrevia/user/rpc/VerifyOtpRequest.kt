/*
 * Request for OTP verification. It carries the phone number, the OTP and its type, plus the token
 * and security IDs for the step.
 */
package my.com.dorrevia.user.rpc

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.mpaascore.MpRequest

@StabilityInferred(parameters = 0)
class VerifyOtpRequest : MpRequest() {
  /**
   * Every field starts as an empty string, not null, so an unassigned field reads as "".
   */
  var mobileNumber: String? = ""
  var mobileCountryCode: String? = ""
  var otpType: String? = ""
  var otp: String? = ""
  var tokenId: String? = ""
  var verificationType: String? = ""
  var verificationToken: String? = ""
  var userId: String? = ""
  var bizSecurityId: String? = ""
}
