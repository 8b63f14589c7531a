/*
 * RPC interface with one operation that queries a user's relation links, taking any RpcRequest as
 * its body and returning a RelLinkResult.
 */
package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface FamilyWalletTask : RpcTask {

    @OperationType("ap.tngdwallet.user.rel.link.query")
    fun queryUserRelLink(request: RpcRequest): RelLinkResult
}
