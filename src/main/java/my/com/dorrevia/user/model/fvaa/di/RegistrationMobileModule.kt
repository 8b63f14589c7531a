/*
 * Hilt module that maps the registration mobile model contract to RegistrationMobileModel in the
 * activity-retained component. The binding carries no scope here, so whether instances are shared
 * depends on the implementation's own scope annotation.
 */
package my.com.dorrevia.user.model.fvaa.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.contract.IRegistrationMobileModel
import my.com.dorrevia.user.model.RegistrationMobileModel
import dagger.hilt.android.components.ActivityRetainedComponent

@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(ActivityRetainedComponent::class)
abstract class RegistrationMobileModule {

    /**
     * Any injection of IRegistrationMobileModel in the ActivityRetainedComponent resolves to
     * RegistrationMobileModel.
     */
    @Binds
    abstract fun bindRegistrationMobileModel(model: RegistrationMobileModel): IRegistrationMobileModel

}
