/*
 * MpRequest for changing a PIN.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class ChangePinRequest : MpRequest() {
    var oldPin: String? = ""
    var newPin: String? = ""
    var loginId: String? = ""
    var businessScenario: String = "Enter new 6-digit PIN"

    /**
     * Masks both PINs so logging the request never prints them, while loginId and scenario stay
     * visible.
     */
    override fun toString(): String {
        return "ChangePinRequest(oldPin=***, newPin=***, loginId=$loginId, businessScenario=$businessScenario)"
    }
}
