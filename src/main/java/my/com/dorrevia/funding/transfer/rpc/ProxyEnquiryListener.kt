/*
 * Forwards a proxy enquiry reply to success unchanged. Both ordinary failures and special statuses
 * go to fail with the exception's status and its default message, and nothing happens when fail is
 * null.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcListener

class ProxyEnquiryListener(
    private val success: ResponseSuccess<ProxyEnquiryResponse>,
    private val fail: ResponseFail?
): RpcListener<ProxyEnquiryResponse>{
    override fun onFailure(cause: RpcApiException) {
        fail?.invoke(cause.status, cause.getDefaultMsg())
    }

    override fun onSpecialStatus(cause: RpcApiException) {
        fail?.invoke(cause.status, cause.getDefaultMsg())
    }

    override fun onSuccess(result: ProxyEnquiryResponse) {
        success.invoke(result)
    }

}
