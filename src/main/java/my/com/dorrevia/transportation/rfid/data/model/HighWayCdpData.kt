/*
 * Serializable page data holding a language, a title and a list of highway regions.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class HighWayCdpData : Serializable {
    var language: String? = "en_US"
    var title: String?= ""
    var regionList: List<HighWayType>? = null
}
