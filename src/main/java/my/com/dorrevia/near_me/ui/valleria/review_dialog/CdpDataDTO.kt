/*
 * Serializable holder for a single nullable image URL.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog

import java.io.Serializable

class CdpDataDTO : Serializable {
    var imgUrl: String? = null
}
