/*
 * Holds a public key and nounce returned as an OpMpResult.
 */
package my.com.dorrevia.common.model

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

class PublicKeyBean : OpMpResult() {

    var publicKey: String? = null
    var nounce: String? = null
    fun keyInvalid(): Boolean {
        // True if either value is null or empty.
        return nounce == null || nounce?.isNotEmpty() == false
                || publicKey == null || publicKey?.isNotEmpty() == false
    }
}
