/*
 * Status query request; targetType and keyType are fixed, and targetId must be assigned before any
 * read.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class DuitnowStatusRequest:RpcRequest() {
    val targetType = "5"
    lateinit var targetId: String
    val keyType = "NAD_EXTERNAL_ID"
}
