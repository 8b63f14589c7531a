package my.com.dorrevia.funding.balances

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.funding.balance.IAccountApiListener
import dagger.hilt.components.SingletonComponent as e_2

/**
 * Callers that depend on IAccountApiListener receive AccountApiListener, resolved in the e_2
 * component.
 */
@Module
@InstallIn(e_2::class)
abstract class AccountApiListenerModule {
    @Binds
    abstract fun bindAccountApiListener(impl: AccountApiListener): IAccountApiListener
}
