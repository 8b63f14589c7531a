/*
 * Declares the data-side calls for mobile-number registration: calling-code lookup, phone
 * verification, risk sync and login options. Every call except the calling-code getters reports
 * through a callback instead of returning a value.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.widget.BottomMenuBean
import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.rpc.RiskSyncRequest

interface IRegistrationMobileModel {
    /**
     * failure is nullable and defaults to null, so a caller may pass only the success callback;
     * oldCallingCode defaults to null too.
     */
    fun getCallingCodeList(accessCode: String, oldCallingCode: String? = null, callback: (List<BottomMenuBean>) -> Unit, failure: ((OpMpException) -> Unit)? = null)
    fun getCallingCodeForChangeMobile(callingCode: String?): BottomMenuBean?
    val callingCodeListForChangeMobile: List<BottomMenuBean>
    fun verifyPhone(phoneCode: String, phone: String, accessCode: String? = null, block: (ResponseModel) -> Unit)

    fun riskSyncRequest(riskSyncRequest: RiskSyncRequest, block: (ResponseModel) -> Unit)

    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun getLoginOption(accessCode: String? = null, callingCode: String? = null, phoneNumber: String, metaInfo: String, block: (ResponseModel) -> Unit)
}
