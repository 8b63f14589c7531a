/*
 * A serializable holder that pairs ciphertext with the initialization vector needed for decrypting
 * it.
 */
package my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils

import java.io.Serializable

class CiphertextWrapper : Serializable {
    var ciphertext: ByteArray? = null
    var initializationVector: ByteArray? = null
}
