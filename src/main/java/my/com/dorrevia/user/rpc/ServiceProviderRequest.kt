/*
 * RPC request whose single added field is a nullable biz type.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class ServiceProviderRequest : RpcRequest() {
    var bizType: String? = null
}
