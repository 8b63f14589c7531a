package my.com.dorrevia.user.model.fvaa.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.model.fvaa.AccountRecoveryRepoImpl
import my.com.dorrevia.user.model.fvaa.IAccountRecoveryRepo
import dagger.hilt.android.components.ActivityRetainedComponent as b_2

@ExcludeFromGeneratedJacocoReport
@InstallIn(b_2::class)
@Module
abstract class AccountRecoveryModule {
    /**
     * Binds the recovery repository interface to AccountRecoveryRepoImpl within the b_2 component,
     * so callers depend only on the interface.
     */
    @Binds
    abstract fun bindAccountRecoveryRepo(accountRecoveryRepoImpl: AccountRecoveryRepoImpl): IAccountRecoveryRepo
}
