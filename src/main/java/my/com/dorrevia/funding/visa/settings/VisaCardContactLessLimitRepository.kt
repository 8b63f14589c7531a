/*
 * Sends a contactless-limit update through RpcExpress and reports the outcome through two
 * callbacks. The request is wrapped in an RpcPackage with an optional mock and a verify processor,
 * then enqueued; the listener's failure and success are mapped onto fail and success.
 */
package my.com.dorrevia.funding.visa.settings

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.funding.visa.rpc.VisaCardContactLessLimitTask
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateContactLessLimitRequest
import my.com.dorrevia.funding.visa.rpc.VisaCardUpdateContactLessLimitResult

class VisaCardContactLessLimitRepository(
    private val mock: Mock? = null
) : IVisaCardContactLessLimitRepository {

    /**
     * On success it passes back the limit taken from the request, not from the result. On failure
     * it passes the exception's status and message.
     */
    override fun updateCardContactLessLimitRequest(
        request: VisaCardUpdateContactLessLimitRequest,
        success: (String) -> Unit,
        fail: (String?, String?) -> Unit
    ) {
        val rp = RpcPackage(
            request,
            VisaCardUpdateContactLessLimitResult::class.java,
            VisaCardContactLessLimitTask::class.java
        ).apply {
            // mock may be null, which is the constructor default.
            addMock(mock)
            // Each call gets a new processor, because it holds eventLinkId between its needVerify
            // and processRequest steps.
            verifyProcessor = VisaCardContactLessLimitVerifyProcessor()
        }

        // onStart, onFinish and onSpecialStatus use the listener's default implementations
        RpcExpress.pack(rp).enqueue(object :
            RpcListener<VisaCardUpdateContactLessLimitResult> {
            override fun onFailure(cause: RpcApiException) =
                fail(cause.status, cause.message)

            override fun onSuccess(result: VisaCardUpdateContactLessLimitResult) {
                success(request.cardLimit)
            }
        })
    }
}
