/*
 * A code paired with its readable reason text, both nullable.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class ReasonTerminal: Serializable {
    var code: String? = null
    var reason: String? = null
}
