package my.com.dorrevia.funding.balances

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.funding.balance.IAccountApiListener
import dagger.hilt.components.SingletonComponent

/**
 * Callers that depend on IAccountApiListener receive AccountApiListener, resolved in the SingletonComponent
 * component.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class AccountApiListenerModule {
    @Binds
    abstract fun bindAccountApiListener(impl: AccountApiListener): IAccountApiListener
}
