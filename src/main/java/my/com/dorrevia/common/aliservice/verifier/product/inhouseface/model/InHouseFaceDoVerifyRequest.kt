/*
 * Serializable request carrying a verification id, the client result map and the final face
 * authentication outcome.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.model

import java.io.Serializable

class InHouseFaceDoVerifyRequest : Serializable {
    var verificationId: String? = null
    var clientResult: Map<String, Any>? = null
    var authenticationResult: InHouseFaceSecVIResult? = null

}
