/*
 * Extends RpcRequest with a user ID and an original code string, both null until they are set.
 */
package my.com.dorrevia.payment.api.bean

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class QrDecodeRpcRequest : RpcRequest() {
    var userId: String? = null
    var originalCode: String? = null
}
