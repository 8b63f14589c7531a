package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

/**
 * TNG Vehicle Info
 */
class VehicleInfo @JvmOverloads constructor(
    val vehicleRegNo: String,
    val vehicleType: String? = null,
    val vehicleMake: String? = null,
    val vehicleModel: String? = null,
    val vehicleYear: String? = null,
    val vehicleCountry: String? = null,
    val vehicleOwnership: String? = null,
    val vehicleVerified: String? = null,
) : Serializable
