package my.com.dorrevia.user.model.fvaa.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.model.fvaa.AccountRecoveryRepoImpl
import my.com.dorrevia.user.model.fvaa.IAccountRecoveryRepo
import dagger.hilt.android.components.ActivityRetainedComponent

@ExcludeFromGeneratedJacocoReport
@InstallIn(ActivityRetainedComponent::class)
@Module
abstract class AccountRecoveryModule {
    /**
     * Binds the recovery repository interface to AccountRecoveryRepoImpl within the ActivityRetainedComponent,
     * so callers depend only on the interface.
     */
    @Binds
    abstract fun bindAccountRecoveryRepo(accountRecoveryRepoImpl: AccountRecoveryRepoImpl): IAccountRecoveryRepo
}
