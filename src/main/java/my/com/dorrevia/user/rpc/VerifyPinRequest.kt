/*
 * Request for PIN verification. type and verificationType are non-null strings preset to fixed
 * codes, so a caller that sets only loginId and pin sends those defaults.
 */
package my.com.dorrevia.user.rpc

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.common.internal.mpaascore.MpRequest

@StabilityInferred(parameters = 0)
class VerifyPinRequest : MpRequest() {
    var loginId: String? = ""
    var pin: String? = ""
    var type = "NONE_TXN_PIN"
    var verificationType = "RESET_PIN_AFTER_LOGIN"

    /**
     * This string masks the PIN value.
     */
    override fun toString(): String {
        // Every field except pin is printed as it is, so loginId shows up in the string.
        return "VerifyPinRequest(loginId=$loginId, pin=***, type=$type, verificationType=$verificationType)"
    }
}
