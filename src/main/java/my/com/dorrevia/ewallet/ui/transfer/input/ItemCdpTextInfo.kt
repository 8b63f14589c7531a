/*
 * Serializable text with an associated href, both defaulting to empty.
 */
package my.com.dorrevia.ewallet.ui.transfer.input

import java.io.Serializable

class ItemCdpTextInfo:Serializable{
   var text:String = ""
   var href:String = ""
}
