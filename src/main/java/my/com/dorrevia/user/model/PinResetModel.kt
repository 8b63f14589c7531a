/*
 * Sends MPIN change and MPIN reset requests asynchronously. Each request is wrapped in an
 * OpMpPackage, given a SensitiveInterceptor built from the shared processor and the optional mock,
 * then enqueued with a ResponseModelListener that hands the ResponseModel to the caller's block.
 * changePin picks its task class from a remote switch, while resetPin always uses PinTask.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.SensitiveInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.SensitiveProcessor
import my.com.dorrevia.user.contract.IPinResetModel
import my.com.dorrevia.user.rpc.ChangePinRequest
import my.com.dorrevia.user.rpc.HighRiskTransactionTask
import my.com.dorrevia.user.rpc.PinTask
import my.com.dorrevia.user.rpc.ResetPinRequest
import my.com.dorrevia.user.rpc.ResponseModelListener

/**
 * Both methods share processor and mock; mock defaults to null and is passed to addMock unchanged.
 */
class PinResetModel(
    private val processor: SensitiveProcessor<MpRequestInfo> = SensitiveProcessor(),
    private val mock: Mock? = null
) : IPinResetModel {

    /**
     * 修改 MPIN
     */

    override fun changePin(request: ChangePinRequest,block:  (ResponseModel) -> Unit) {
        // 修改 MPIN

        // 获取请求pack
        val cls = when(HighRiskTransactionAmcsCenter.isChangePinOpen()){
            // A true result from isChangePinOpen routes the change through
            // HighRiskTransactionTask; any other result falls back to PinTask.
            true -> HighRiskTransactionTask::class.java
            else -> PinTask::class.java
        }



        // The safe calls below mean a null pack or null executor skips the request silently, so
        // the caller's block is never invoked by this code.
        val omp = OpMpPackage.getPack<OpMpResult>(request, cls)

        // 敏感字段加密
        omp?.addInterceptor(SensitiveInterceptor(processor))

        // mock
        omp?.addMock(mock)

        // enqueue
        omp?.executor?.enqueue(
            ResponseModelListener(block=block)
        )
    }

    /**
     * 重置 MPIN
     */
    override fun resetPin(request: ResetPinRequest, block: (ResponseModel) -> Unit) {
        // 重置 MPIN

        // 获取请求pack
        val omp = OpMpPackage.getPack<OpMpResult>(request, PinTask::class.java)

        // 敏感字段加密
        omp?.addInterceptor(SensitiveInterceptor(processor))

        // mock
        omp?.addMock(mock)

        // enqueue
        omp?.executor?.enqueue(
            ResponseModelListener(block=block)
        )

    }

}
