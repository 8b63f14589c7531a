/*
 * Combines transportation, common and master-data storage into one contract, and adds a quotation
 * id getter and setter keyed by string.
 */
package my.com.dorrevia.transportation.common.data.source

import my.com.dorrevia.transportation.common.data.source.local.CommonStorage
import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorage

interface OrderStorage : TransportationStorage, CommonStorage, MasterDataStorage {
    fun getQuotationId(key: String): String
    fun setQuotationId(key: String, value: String?): OrderStorage
}
