/*
 * Mutable, serializable state of one RFID tag's fuel service; the FuelTagKt helpers compare its
 * status strings against the companion constants.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

class FuelTag : Serializable {
    var rfidTagID: String? = null
    var bonuslinkPan: String? = null
    var rfidFuelStatus: String? = null
    /**
     * Defaults to zero until the amount is set.
     */
    var denoAmount: Int = 0
    var rfidTagStatus : String? = null
    var statusDateTime: String? = null
    var vehicle: Vehicle? = null
    var customerConsent: Boolean = true

    /**
     * Fuel and tag statuses share the value ACTIVE, so which field a string comes from decides
     * what it means.
     */
    companion object {
        const val FUEL_STATUS_ACTIVE = "ACTIVE"
        const val FUEL_STATUS_DEACTIVE = "DEACTIVE"
        const val FUEL_STATUS_NEW = "NEW"
        const val FUEL_STATUS_PENDING_ACTIVE = "PENDING_ACTIVE"
        const val FUEL_STATUS_PENDING_DEACTIVE = "PENDING_DEACTIVE"
        const val TAG_STATUS_ACTIVE = "ACTIVE"
        const val TAG_STATUS_SUSPENDED = "SUSPENDED"
    }
}
