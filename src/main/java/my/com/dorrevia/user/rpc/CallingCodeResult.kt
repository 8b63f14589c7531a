/*
 * MpResult holding one calling-code list per scene named in CallingCodeRequest.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.mpaascore.MpResult

class CallingCodeResult : MpResult() {
    /**
     * Each list has a non-null type and starts empty.
     */
    var APP_REG: List<CallingCodeBean> = emptyList()
    var APP_LOGIN: List<CallingCodeBean> = emptyList()
    var FORGOT_PIN: List<CallingCodeBean> = emptyList()
    var CHG_MOBILE: List<CallingCodeBean> = emptyList()
    var ACC_RECOVERY: List<CallingCodeBean> = emptyList()
}
