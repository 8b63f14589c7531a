/*
 * Serializable lookup entry whose vehicleModels list holds entries of its own type; that list
 * stays null until one is assigned.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable
import java.util.ArrayList

/**
 * TNG Vehicle Master Data
 */
class VehicleMasterData : Serializable {
    var id: String = ""
    var name: String = ""
    var description: String = ""
    var vehicleModels: ArrayList<VehicleMasterData>? = null
}
