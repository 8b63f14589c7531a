/*
 * Declares the RFID feature's local settings on top of the transportation, common and master-data
 * storage contracts: a keyed red-dot flag and a first-time fuel entry flag.
 */
package my.com.dorrevia.transportation.rfid.data.source

import my.com.dorrevia.transportation.common.data.source.TransportationStorage
import my.com.dorrevia.transportation.common.data.source.local.CommonStorage
import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorage

interface RfidStorage : TransportationStorage, CommonStorage , MasterDataStorage {
    /**
     * The setters return RfidStorage so calls can be chained.
     */
    fun setIsShowRedDot(key: String,value: Boolean): RfidStorage

    fun getIsShowRedDot(key: String,defValue: Boolean): Boolean

    fun setFirstTimeEnterFuel(value:Boolean): RfidStorage

    fun isFirstTimeEnterFuel(defValue: Boolean): Boolean

}
