/*
 * Security question operations, each bound to a remote operation by its annotation. Change and
 * reset take different request types and return a plain OpMpResult. Verify returns
 * VerifyQuestionResult, which callers must read instead of the base result.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface QuestionTask : OpMpTask {

    @OpMpRequestOperation(apiName = "com.abl.wallet.customer.resetsecurityquestion.two")
    fun changeSqa (request: ChangeQuestionRequest): OpMpResult

    @OpMpRequestOperation(apiName = "com.abl.wallet.customer.resetsecurityquestion.two.one")
    fun resetSqa (request: ResetQuestionRequest): OpMpResult

    @OpMpRequestOperation(apiName = "com.abl.wallet.customer.verifysecurityquestion")
    fun verifySqa (request: VerifyQuestionRequest): VerifyQuestionResult

}
