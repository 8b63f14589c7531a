/*
 * Stores RFID flags as booleans through the provider inherited from
 * TransportationStorageRepository. Every MasterDataStorage call is forwarded to the injected
 * masterDataStorage through delegation. Setters return this, so writes can be chained.
 */
package my.com.dorrevia.transportation.rfid.data.source.local

import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorage
import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorageRepository
import my.com.dorrevia.transportation.common.data.source.local.TransportationStorageRepository
import my.com.dorrevia.transportation.rfid.data.source.RfidStorage

/**
 * The default creates a MasterDataStorageRepository, and a different MasterDataStorage can be
 * passed in its place.
 */
class RfidStorageRepository(private val masterDataStorage: MasterDataStorage =
                                    MasterDataStorageRepository()) : TransportationStorageRepository(), RfidStorage,MasterDataStorage by masterDataStorage {

    companion object {
        private const val IS_FIRST_FUEL = "is_first_time_fuel"
    }


    override fun isFirstTimeEnterFuel(defaultValue: Boolean): Boolean {
        return provider.getBoolean(IS_FIRST_FUEL, defaultValue)
    }

    /**
     * It returns this, so another write can follow in the same expression.
     */
    override fun setFirstTimeEnterFuel(value: Boolean): RfidStorage {
        provider.putBoolean(IS_FIRST_FUEL, value)
        return this
    }

    override fun getIsShowRedDot(key: String, defaultValue: Boolean): Boolean {
       // defaultValue is returned only while the key has never been written.
       return provider.getBoolean(key, defaultValue)
    }

    /**
     * The caller chooses the key, and it shares the provider with IS_FIRST_FUEL. Each red dot
     * needs its own distinct key, otherwise the flags overwrite each other.
     */
    override fun setIsShowRedDot(key: String, value: Boolean): RfidStorage {
        provider.putBoolean(key, value)
        return this
    }

}
