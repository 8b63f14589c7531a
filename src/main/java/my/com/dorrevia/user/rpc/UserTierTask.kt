/*
 * Declares the signed RPC call that queries a user's tier. It takes a plain RpcRequest, with no
 * request fields of its own, and returns a UserTierResult.
 */
package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface UserTierTask : RpcTask {
  @OperationType(value = "ap.tngdwallet.user.tier.query")
  @SignCheck
  fun queryUserTier(rpcRequest: RpcRequest): UserTierResult
}
