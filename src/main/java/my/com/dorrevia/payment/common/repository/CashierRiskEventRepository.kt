/*
 * Sends a cashier risk event over RPC and reports the outcome through two callbacks. sendEvent
 * packs the request with RpcResult as the response type and CashierRiskEventTask as the task. It
 * attaches the optional mock and enqueues the package with RpcExpress. success receives the
 * RpcResult, and fail receives the exception's status and its message passed through
 * toValidString.
 */
package my.com.dorrevia.payment.common.repository

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.toValidString

class CashierRiskEventRepository(private val mock: Mock? = null) {

    companion object {
        /**
         * These key names are not read by sendEvent itself.
         */
        const val BUSINESS_NO = "business_no"
        const val PWD_VERIFY_PASS = "pwd_verify_pass"
        const val PWD_VERIFY_TOKEN = "pwd_verify_token"
    }

    /**
     * 发送收银台风控事件
     *
     * @param cashierRiskEventRequest
     * @param success
     * @param fail
     */
    fun sendEvent(cashierRiskEventRequest: CashierRiskEventRequest, success: (result: RpcResult) -> Unit, fail: (status: String, errorMsg: String) -> Unit) {
        val rp = RpcPackage(cashierRiskEventRequest, RpcResult::class.java, CashierRiskEventTask::class.java)
        rp.addMock(mock)
        RpcExpress.pack(rp).enqueue(object : RpcListener<RpcResult> {
            override fun onSuccess(result: RpcResult) {
                success(result)
            }

            override fun onFailure(cause: RpcApiException) {
                fail(cause.status, cause.message.toValidString())
            }
        })
    }
}
