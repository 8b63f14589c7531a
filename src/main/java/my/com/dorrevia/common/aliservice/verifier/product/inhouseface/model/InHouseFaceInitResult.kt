/*
 * Serializable result of starting a face verification: ids, the check items string and an external
 * authentication token.
 */
package my.com.dorrevia.common.aliservice.verifier.product.inhouseface.model

import java.io.Serializable

class InHouseFaceInitResult : Serializable {
    var verificationId: String? = null
    var checkItems: String? = null
    var externalId: String? = null
    var externalAuthToken: String? = null
}
