/*
 * Serializable holder for a single nullable image URL string.
 */
package my.com.dorrevia.payment.tpa.review

import java.io.Serializable

class CdpDataDTO : Serializable {
    var imgUrl: String? = null
}
