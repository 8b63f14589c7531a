package my.com.dorrevia.transportation.rfid.data.source.remote

import java.util.ArrayList

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.transportation.rfid.data.model.Product

/**
 * Holds the products returned for a service provider.
 */
class QueryProductResult : RpcResult() {
    /**
     * Typed as java.util.ArrayList, so the list is mutable, and it is null until set.
     */
    var serviceProviderProductList: ArrayList<Product>? = null
}
