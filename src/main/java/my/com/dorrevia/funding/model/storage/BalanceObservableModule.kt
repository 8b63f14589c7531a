/*
 * Exposes BalanceStorage as IBalanceObservable; BalanceStorage is itself @Singleton, so observers
 * and IBalanceStorage writers share one instance and the same balance flows.
 */
package my.com.dorrevia.funding.model.storage

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import javax.inject.Singleton
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.storage.IBalanceObservable
import dagger.hilt.components.SingletonComponent

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
internal abstract class BalanceObservableModule {

    @Binds
    @Singleton
    abstract fun bindBalanceObservable(balanceStorage: BalanceStorage): IBalanceObservable
}
