/*
 * One region of highways, with its view-more link and display flags.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class HighWayType : Serializable {
    var region: String? = ""
    var viewMoreLink: String? = ""
    var highwayList: List<Highway>? = null
    var isShowViewMore = false
    var isExpand = false

    /**
     * Counts the highways and treats a null list as zero.
     */
    val size: Int
        get() = if (highwayList != null) {
            highwayList!!.size
        } else 0
}
