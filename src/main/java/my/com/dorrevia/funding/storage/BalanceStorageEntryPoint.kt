/*
 * Lets code outside Hilt injection fetch the singleton IBalanceStorage from the
 * SingletonComponent.
 */
package my.com.dorrevia.funding.storage

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@EntryPoint
interface BalanceStorageEntryPoint {
    fun balanceStorage(): IBalanceStorage
}
