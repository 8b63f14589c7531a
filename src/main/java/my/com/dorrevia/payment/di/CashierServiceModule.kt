/*
 * Provides one app-wide CashierService built with an optional Mock, and provides that Mock itself
 * as null.
 */
package my.com.dorrevia.payment.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Singleton
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.payment.common.repository.CashierService
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
object CashierServiceModule {

    @Singleton
    @Provides
    fun provideCashierService(mock: Mock?): CashierService {

        return CashierService(mock = mock)
    }

    /**
     * This provider has no scope and always returns null, so CashierService is built with a null
     * mock.
     */
    @Provides
    fun provideMock(): Mock? {
        return null
    }

}
