/*
 * Serializable product description with four nullable string fields.
 */
package my.com.dorrevia.user.rpc

import java.io.Serializable

class ProvidedProduct : Serializable {

    var productType: String? = null
    var productName: String? = null
    var productDescription: String? = null
    var productCode: String? = null
}
