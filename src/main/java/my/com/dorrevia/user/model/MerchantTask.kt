/*
 * Declares one RPC call that takes a UserSessionRequest and returns a UserSessionResponse, bound
 * to its remote operation by the OperationType string and carrying SignCheck.
 */
package my.com.dorrevia.user.model

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.user.rpc.UserSessionRequest
import my.com.dorrevia.user.rpc.UserSessionResponse

interface MerchantTask: RpcTask{

    @OperationType("ap.tngdwallet.biz.merchant.session.query")
    @SignCheck
    fun getSessionQuery(request: UserSessionRequest): UserSessionResponse

}
