/*
 * Serializable set of nullable colour and icon strings, each starting empty.
 */
package my.com.dorrevia.ewallet.manager

import java.io.Serializable

class RewardItemInfo : Serializable {
    var bg_start_color: String? = ""
    var bg_end_color: String? = ""
    var icon: String? = ""
    var des_text_color: String? = ""
}
