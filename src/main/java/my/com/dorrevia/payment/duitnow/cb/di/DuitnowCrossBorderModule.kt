/*
 * Hilt module that supplies IDuitnowCrossBorderRepository by binding it to
 * DuitnowCrossBorderRepositoryImpl. The binding is installed in and scoped to the
 * activity-retained component, so one repository instance is shared within that component and
 * survives configuration changes.
 */
package my.com.dorrevia.payment.duitnow.cb.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.payment.duitnow.cb.repository.DuitnowCrossBorderRepositoryImpl
import my.com.dorrevia.payment.duitnow.cb.repository.IDuitnowCrossBorderRepository

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(ActivityRetainedComponent::class)
abstract class DuitnowCrossBorderModule {

    @Binds
    @ActivityRetainedScoped
    abstract fun bindDuitnowCrossBorderRepo(repositoryImpl: DuitnowCrossBorderRepositoryImpl): IDuitnowCrossBorderRepository
}
