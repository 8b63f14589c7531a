/*
 * RPC interface with one call that sends an activation code request to the card activation verify
 * operation, marked @SignCheck, and returns a CardActiveCodeVerifyResult.
 */
package my.com.dorrevia.funding.visa.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.visa.CardActiveCodeVerifyResult

interface VisaCardActiveCodeVerifyTask : RpcTask {

    @OperationType("ap.tngdwallet.finprod.card.activation.verify")
    @SignCheck
    fun queryCardActiveCodeVerifyRequest(request: VisaCardActiveCodeVerifyRequest): CardActiveCodeVerifyResult
}
