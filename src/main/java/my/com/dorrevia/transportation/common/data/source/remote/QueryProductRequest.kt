/*
 * Request carrying a service provider code, left null unless set.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Declared open so it can be subclassed.
 */
open class QueryProductRequest : RpcRequest() {
    var serviceProviderCode: String? = null
}
