/*
 * RpcRequest for an eKYC query; userTierFlag is a string while relLinkFlag is a Boolean.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class EkycQueryRequest : RpcRequest() {
    var userId: String? = null
    var type: String = ""
    var userTierFlag = "false"
    var relLinkFlag = false
}
