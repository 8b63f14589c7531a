/*
 * Declares storage of a regex string and a quotation id per product code, added to the shared
 * transportation, common and master-data storage contracts; setters return the storage so calls
 * can be chained.
 */
package my.com.dorrevia.transportation.card.data.source.local

import my.com.dorrevia.transportation.common.data.source.TransportationStorage
import my.com.dorrevia.transportation.common.data.source.local.CommonStorage
import my.com.dorrevia.transportation.common.data.source.local.MasterDataStorage

interface CardOrderStorage : TransportationStorage, CommonStorage, MasterDataStorage {

    fun getProductRegex(productCode: String): String

    fun getQuotationId(productCode: String): String

    fun setProductRegex(productCode: String, value: String?): CardOrderStorage

    fun setQuotationId(productCode: String, value: String?): CardOrderStorage

}
