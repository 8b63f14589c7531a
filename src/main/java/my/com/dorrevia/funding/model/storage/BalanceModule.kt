/*
 * Binds BalanceStorage as the IBalanceStorage implementation in the application-wide singleton
 * component, so every injection of IBalanceStorage receives one shared BalanceStorage instance.
 */
package my.com.dorrevia.funding.model.storage

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import javax.inject.Singleton
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.storage.IBalanceStorage
import dagger.hilt.components.SingletonComponent

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
internal abstract class BalanceModule {

    @Binds
    @Singleton
    abstract fun bindBalanceStorage(balanceStorage: BalanceStorage): IBalanceStorage
}
