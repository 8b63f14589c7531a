/*
 * RPC contract for the currency conversion call, sent under the CURRENCY_CONVERT operation type
 * with a signature check.
 */
package my.com.dorrevia.payment.duitnow.cb.repository

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface DuitnowCrossBorderTask : RpcTask {

    @OperationType(CURRENCY_CONVERT)
    @SignCheck
    fun queryForeignAmount(
        request: DuitnowCurrencyConvertRpcRequest
    ): DuitnowCurrencyConvertRpcResult

    companion object {
        /**
         * Also reused as the API name in the repository's failure tracking records.
         */
        const val CURRENCY_CONVERT = "ap.tngdwallet.duitnow.currencyconvert"
    }
}
