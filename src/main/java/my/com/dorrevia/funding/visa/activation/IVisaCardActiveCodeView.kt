package my.com.dorrevia.funding.visa.activation

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.funding.visa.CardActiveCodeVerifyResult

/** The activation code screen: the code matched, did not match (tries left), or failed. */
interface IVisaCardActiveCodeView : IBase.View {

    fun onVerifySuccess(result: CardActiveCodeVerifyResult)

    fun onCodeNotMatch(status: String, remainingCount: Int)

    fun onVerifyError(status: String?, message: String?)
}
