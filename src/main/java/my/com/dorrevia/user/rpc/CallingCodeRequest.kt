/*
 * MpRequest for calling codes; accessCodes defaults to a JSON array string naming five access
 * scenes.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpRequest

class CallingCodeRequest: MpRequest() {
    var oldCallingCode: String? = null
    var accessCodes = "[\"APP_REG\",\"APP_LOGIN\",\"FORGOT_PIN\",\"ACC_RECOVERY\",\"CHG_MOBILE\"]"
}
