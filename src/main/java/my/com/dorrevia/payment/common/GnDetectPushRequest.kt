/*
 * Serializable RPC request for gnDetectPush; userId and region both default to empty strings.
 */
package my.com.dorrevia.payment.common

import java.io.Serializable

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class GnDetectPushRequest : RpcRequest(), Serializable {
    var userId: String = ""
    var region: String = ""
}
