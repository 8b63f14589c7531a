/*
 * Presenter contract that starts the forgot-question flow for a phone, or submits an answers
 * request for verification.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.contract.IBase
import my.com.dorrevia.user.rpc.VerifyQuestionRequest

interface ISqVerifyPresenter :IBase.Presenter<ISqVerifyView>{
    fun forgotSqa(phoneCode: String, phoneNo: String)
    fun verifySq(request: VerifyQuestionRequest)
}
