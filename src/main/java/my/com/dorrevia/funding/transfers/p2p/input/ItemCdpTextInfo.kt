/*
 * Serializable holder for a content item's text and link, parsed from JSON.
 */
package my.com.dorrevia.funding.transfers.p2p.input

import java.io.Serializable

/**
 *  文本型
 */
class ItemCdpTextInfo : Serializable {
    var text: String = ""
    var href: String = ""
}
