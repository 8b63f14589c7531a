/*
 * Open RPC request that names a service provider by its code.
 */
package my.com.dorrevia.transportation.rfid.data.source.remote

import my.com.dorrevia.common.internal.rpccore.RpcRequest

open class QueryProductRequest : RpcRequest() {
    var serviceProviderCode: String? = null
}
