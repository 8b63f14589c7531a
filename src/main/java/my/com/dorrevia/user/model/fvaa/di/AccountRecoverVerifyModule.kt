/*
 * Hilt module that binds the account-recover verify controller interface to its implementation in
 * the activity-retained component. The module is abstract and holds only a @Binds method, so
 * Dagger never needs an instance of it.
 */
package my.com.dorrevia.user.model.fvaa.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.viewmodel.AccountRecoverVerifyControllerImpl
import my.com.dorrevia.user.viewmodel.IAccountRecoverVerifyController
import dagger.hilt.android.components.ActivityRetainedComponent

@ExcludeFromGeneratedJacocoReport
@InstallIn(ActivityRetainedComponent::class)
@Module
abstract class AccountRecoverVerifyModule {
    /**
     * Any request for IAccountRecoverVerifyController in the ActivityRetainedComponent receives
     * AccountRecoverVerifyControllerImpl; the implementation must be constructor-injectable.
     */
    @Binds
    abstract fun bindAccountRecoverVerifyController(impl: AccountRecoverVerifyControllerImpl): IAccountRecoverVerifyController
}
