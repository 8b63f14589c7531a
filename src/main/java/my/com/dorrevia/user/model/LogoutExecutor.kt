/*
 * Sends a logout request through an OpMpPackage and reports the outcome to an optional callback as
 * a ResponseModel. The result payload is ignored, so success and failure differ only in how the
 * ResponseModel is built.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpListener
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.user.rpc.LogoutRequest
import my.com.dorrevia.user.rpc.LogoutTask

class LogoutExecutor(
    private val mock: Mock? = null
) {

    /**
     * If getPack returns null or the package has no executor, nothing is sent and block is never
     * called.
     */
    fun logout(request: LogoutRequest, block: ((ResponseModel) -> Unit)? = null) {
        OpMpPackage.getPack<OpMpResult>(request, LogoutTask::class.java)?.apply {
            addMock(mock)
            executor?.enqueue(object : OpMpListener<OpMpResult> {
                override fun onSuccess(result: OpMpResult) {
                    block?.invoke(ResponseModel().setSuccess())
                }

                override fun onFailure(cause: OpMpException) {
                    block?.invoke(ResponseModel(cause))
                }

            })
        }
    }
}
