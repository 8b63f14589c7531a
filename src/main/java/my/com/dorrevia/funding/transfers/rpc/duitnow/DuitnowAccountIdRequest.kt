/*
 * Request body for looking up a user's external id, where only senderUserId changes between calls.
 */
package my.com.dorrevia.funding.transfers.rpc.duitnow

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DuitnowAccountIdRequest : RpcRequest() {
    /**
     * This is lateinit, so it must be set before the field is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var senderUserId: String //当前输入的tng用户id
    val targetType: String = "5" //转账类型,5:duitnow无卡
    val keyType: String = "NAD_EXTERNAL_ID" //转账key类型
}
