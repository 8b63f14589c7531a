/*
 * Serializable logo and name of one highway, both empty by default.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class Highway : Serializable {
    var highwayLogo: String? = ""
    var highwayName: String? = ""
}
