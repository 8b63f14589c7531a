/*
 * Mutable, Serializable vehicle record whose fields are all nullable and start as null, unlike the
 * matching fields on RfidTag.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

/**
 * TNG Vehicle
 */
class Vehicle : Serializable {
    var vehicleRegNo: String? = null
    var vehicleType: String? = null

    var vehicleMake: String? = null
    var vehicleModel: String? = null
    var vehicleYear: String? = null
}
