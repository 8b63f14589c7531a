/*
 * Sends the security-question change and reset requests through a single shared path. Both public
 * methods pass their request to executeRpc. It builds an OpMpPackage for QuestionTask, adds a
 * SensitiveInterceptor built from the injected processor, adds the optional mock, and enqueues it
 * with a ResponseModelListener that wraps the caller's block. The constructor defaults mean
 * callers only pass what they want to replace.
 */
package my.com.dorrevia.user.model

import kotlin.Unit
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.SensitiveInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.SensitiveProcessor
import my.com.dorrevia.user.contract.IResetSqaModel
import my.com.dorrevia.user.rpc.ChangeQuestionRequest
import my.com.dorrevia.user.rpc.QuestionRequest
import my.com.dorrevia.user.rpc.QuestionTask
import my.com.dorrevia.user.rpc.ResetQuestionRequest
import my.com.dorrevia.user.rpc.ResponseModelListener

class UserResetSqaModelImpl(
        private val processor: SensitiveProcessor<MpRequestInfo> = SensitiveProcessor(),
        private val mock: Mock? = null
): IResetSqaModel {


    private fun executeRpc(request: QuestionRequest, block: (ResponseModel) -> Unit){
        // The !! throws a NullPointerException if getPack returns null for this request.
        val omp = OpMpPackage.getPack<OpMpResult>(request, QuestionTask::class.java)!!
        omp.addInterceptor(SensitiveInterceptor(processor))
        // The mock is passed along even when it is null.
        omp.addMock(mock)
        omp.executor.enqueue(ResponseModelListener(block))
    }

    override fun changeSqa(request: ChangeQuestionRequest, block: (ResponseModel) -> Unit) {
        executeRpc(request,block)
    }

    override fun resetSqa(request: ResetQuestionRequest, block: (ResponseModel) -> Unit) {
        executeRpc(request,block)
    }

}
