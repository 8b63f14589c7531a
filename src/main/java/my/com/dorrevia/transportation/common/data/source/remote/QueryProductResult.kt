/*
 * Result holding the service provider's product list, which is null if no list was set.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.transportation.common.data.model.Product

class QueryProductResult : RpcResult() {
    var serviceProviderProductList: ArrayList<Product>? = null
}
