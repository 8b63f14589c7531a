/*
 * RPC result holding a nullable list of ServiceProviderProduct entries.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult

class ServiceProviderResult : RpcResult() {
    var serviceProviderAndProductList: List<ServiceProviderProduct>? = null
}
