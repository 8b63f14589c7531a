/*
 * Runs the security-question flow over the OpMp layer: a risk check by phone number, then
 * verification of the answer. riskSyncBySqa builds a forget-SQA risk request and hands it to the
 * executor. Its outcome is split into separate success and fail callbacks. verifySq packs the
 * given request with QuestionTask and adds a SensitiveInterceptor around the shared processor,
 * plus the optional mock. It reports through a single ResponseModel callback. In riskSyncBySqa,
 * start, finish and special-status events go only to the shared handle helpers.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.handleFinish
import my.com.dorrevia.common.internal.opmpaasexpress.handleSpecialStatus
import my.com.dorrevia.common.internal.opmpaasexpress.handleStart
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.SensitiveInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.SensitiveProcessor
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.user.contract.ISqVerifyModel
import my.com.dorrevia.user.rpc.QuestionTask
import my.com.dorrevia.user.rpc.ResponseModelListener
import my.com.dorrevia.user.rpc.RiskSyncRequest
import my.com.dorrevia.user.rpc.VerifyQuestionRequest
import my.com.dorrevia.user.rpc.VerifyQuestionResult

/**
 * 安全问题模块
 */
class SqVerifyModel(
    private val processor: SensitiveProcessor<MpRequestInfo> = SensitiveProcessor(),
    private val executor: UapVerifyExecutor = UapVerifyExecutor(),
    private val mock: Mock? = null,
) : ISqVerifyModel {

    /**
     * @see [ISqVerifyModel]
     * 风险校验，通过手机号和安全问题验证方式
     */
    override fun riskSyncBySqa(phoneCode: String, phoneNo: String, success: (OpMpResult) -> Unit, fail: (status: String, msg: String) -> Unit) {
        val request = RiskSyncRequest.getRequestByForgetSqa(phoneCode, phoneNo)
        // riskSync can return null, in which case the safe call skips enqueue and neither success
        // nor fail is ever called.
        executor.riskSync(riskSyncRequest = request)?.enqueue(object : OpMpListener<OpMpResult> {
            override fun onFailure(cause: OpMpException) {
                // The message is passed through toValidString before reaching fail, while the
                // status goes through unchanged.
                fail.invoke(cause.status, cause.message.toValidString())
            }

            override fun onFinish() {
                handleFinish(this)
            }

            // A special status goes to handleSpecialStatus only; fail is not invoked from here.
            override fun onSpecialStatus(e: OpMpException) {
                handleSpecialStatus(this, e)
            }

            override fun onStart() {
                handleStart(this)
            }

            override fun onSuccess(result: OpMpResult) {
                success.invoke(result)
            }
        })
    }

    /**
     * @see[ISqVerifyModel]
     */
    override fun verifySq(request: VerifyQuestionRequest, callback: (ResponseModel) -> Unit) {
        // If getPack returns null, the whole chain is skipped and callback never runs.
        OpMpPackage.getPack<VerifyQuestionResult>(request,QuestionTask::class.java)?.apply {
            // The interceptor is added before the package is enqueued and wraps the constructor's
            // processor, so one processor instance serves every verifySq call on this model.
            addInterceptor(SensitiveInterceptor(processor))
            addMock(mock)
        }?.executor?.enqueue(object :ResponseModelListener<VerifyQuestionResult>(callback){
            // The verification token goes into the ResponseModel's other field, passed through
            // toValidString first.
            override fun onHandleResponse(result: VerifyQuestionResult, responseModel: ResponseModel) {
                responseModel.other = result.verificationToken.toValidString()
            }
        })
    }


}
