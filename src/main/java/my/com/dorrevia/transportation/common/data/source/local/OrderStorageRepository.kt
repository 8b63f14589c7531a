/*
 * Adds quotation ID storage to the shared transportation store and exposes the master data methods
 * by delegating to a MasterDataStorage, which is a MasterDataStorageRepository by default.
 */
package my.com.dorrevia.transportation.common.data.source.local

import my.com.dorrevia.transportation.common.data.source.OrderStorage

internal class OrderStorageRepository(
    private val masterDataStorage: MasterDataStorage = MasterDataStorageRepository()
) : TransportationStorageRepository(),
    OrderStorage,
    MasterDataStorage by masterDataStorage {

    override fun setQuotationId(key: String, value: String?): OrderStorage {
        // Null or empty removes the key instead of storing an empty string.
        if (value.isNullOrEmpty()) {
            provider.remove(key)
        } else {
            provider.putString(key, value)
        }
        return this
    }

    override fun getQuotationId(key: String): String {
        return provider.getString(key)
    }

}
