/*
 * Security-question model. riskSyncBySqa has separate success and failure callbacks, and the
 * failure callback takes two strings. verifySq reports through a single ResponseModel callback.
 */
package my.com.dorrevia.user.contract

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.user.model.ResponseModel
import my.com.dorrevia.user.rpc.VerifyQuestionRequest

interface ISqVerifyModel {
    fun riskSyncBySqa(phoneCode: String, phoneNo: String, success: (result: OpMpResult) -> Unit, fail: (String, String) -> Unit)
    fun verifySq(request: VerifyQuestionRequest, callback: (ResponseModel) -> Unit)
}
