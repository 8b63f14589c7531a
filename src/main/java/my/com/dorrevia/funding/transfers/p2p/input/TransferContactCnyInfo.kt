/*
 * Serializable model parsed from content text, holding a greeting title, background config and
 * wish words.
 */
package my.com.dorrevia.funding.transfers.p2p.input

import java.io.Serializable
import my.com.dorrevia.funding.transfers.p2p.model.TransferPageBg

class TransferContactCnyInfo : Serializable {
    var greetingTitle: String? = ""
    var bgImageConfig: TransferPageBg? = null
    var wishWords: List<String>? = null
}
