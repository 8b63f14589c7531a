/*
 * Serializable holder pairing a service provider's code, status and biz type with its provided
 * products.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class ServiceProviderProduct : Serializable {
    var serviceProviderCode: String? = null
    var serviceProviderStatus: String? = null
    var productCode: String? = null
    var bizType: String? = null
    var serviceProviderProductList: List<ProvidedProduct>? = null
}
