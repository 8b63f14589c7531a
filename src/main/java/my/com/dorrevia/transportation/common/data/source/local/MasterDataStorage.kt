/*
 * Declares chained string storage for master data, with one key name each for countries, states,
 * country states, ID types, vehicle types, nationalities and vehicle makes.
 */
package my.com.dorrevia.transportation.common.data.source.local

interface MasterDataStorage {
    fun putString(key: String, value: String): MasterDataStorage
    /**
     * The default is empty unless the caller supplies one.
     */
    fun getString(key: String, default: String = ""): String

    companion object {
        const val MASTER_DATA_COUNTRIES = "countries"
        const val MASTER_DATA_STATES = "states"
        const val MASTER_DATA_COUNTRY_STATES = "countryStates"
        const val MASTER_DATA_ID_TYPES = "idTypes"
        const val MASTER_DATA_VEHICLE_TYPES = "vehicleTypes"
        const val MASTER_DATA_NATIONALITIES = "nationalities"
        const val MASTER_DATA_VEHICLE_MAKES_MODEL = "vehicleMakesModel"
    }
}
