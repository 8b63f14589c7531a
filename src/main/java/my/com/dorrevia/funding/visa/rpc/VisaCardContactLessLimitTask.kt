/*
 * RPC interface pairing a query and an update of a card's contactless limit. Both calls are marked
 * @SignCheck, and each maps to its own operation type and takes and returns its matching request
 * and result types.
 */
package my.com.dorrevia.funding.visa.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface VisaCardContactLessLimitTask: RpcTask {

    @OperationType("ap.tngdwallet.finprod.card.limit.query")
    @SignCheck
    fun queryCardContactLessLimitRequest(request: VisaCardQueryContactLessLimitRequest): VisaCardQueryContactLessLimitResult

    @OperationType("ap.tngdwallet.finprod.card.limit.update")
    @SignCheck
    fun updateCardContactLessLimitRequest(request: VisaCardUpdateContactLessLimitRequest): VisaCardUpdateContactLessLimitResult
}
