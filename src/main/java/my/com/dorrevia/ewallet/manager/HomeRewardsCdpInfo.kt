/*
 * Serializable holder pairing a nullable href and text, both starting as empty strings.
 */
package my.com.dorrevia.ewallet.manager

import java.io.Serializable

class HomeRewardsCdpInfo : Serializable {
    var href: String? = ""
    var text: String? = ""
}
