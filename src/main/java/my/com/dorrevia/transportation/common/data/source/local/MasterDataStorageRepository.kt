/*
 * Forwards master data reads and writes to a SecurityStoreProvider that it creates itself.
 */
package my.com.dorrevia.transportation.common.data.source.local

import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider

internal class MasterDataStorageRepository : MasterDataStorage {
    /**
     * Each instance builds its own provider rather than taking one injected.
     */
    private val provider = SecurityStoreProvider()

    override fun putString(key: String, value: String): MasterDataStorage {
        provider.putString(key, value)
        return this
    }

    override fun getString(key: String, default: String) = provider.getString(key, default)

}
