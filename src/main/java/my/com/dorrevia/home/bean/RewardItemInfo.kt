/*
 * Serializable set of nullable strings for text color, background start and end colors, and an
 * icon.
 */
package my.com.dorrevia.home.bean

import java.io.Serializable

class RewardItemInfo :Serializable {
    var des_text_color: String? = ""
    var bg_start_color: String? = ""
    var bg_end_color: String? = ""
    var icon: String? = ""
}
