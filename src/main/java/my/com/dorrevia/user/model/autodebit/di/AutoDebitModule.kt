/*
 * Hilt module that makes IAutoDebitRepository injectable through the activity-retained component
 * and its child components, resolving it to AutoDebitRepositoryImpl.
 */
package my.com.dorrevia.user.model.autodebit.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.user.model.IAutoDebitRepository
import my.com.dorrevia.user.model.autodebit.AutoDebitRepositoryImpl
import dagger.hilt.android.components.ActivityRetainedComponent

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(ActivityRetainedComponent::class)
abstract class AutoDebitModule {
    @Binds
    abstract fun bindAutoDebitRepo(repoImpl: AutoDebitRepositoryImpl): IAutoDebitRepository
}
