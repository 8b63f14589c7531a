/*
 * Serializable pair of a public key and its nounce.
 */
package my.com.dorrevia.common.internal.encrypt

import java.io.Serializable

class EncryptData : Serializable {
    var publicKey: String = ""

    var nounce: String = ""
}
