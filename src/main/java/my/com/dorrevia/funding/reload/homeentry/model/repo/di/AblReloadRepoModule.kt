package my.com.dorrevia.funding.reload.homeentry.model.repo.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.reload.homeentry.model.repo.AblReloadRepoImpl
import my.com.dorrevia.funding.reload.homeentry.model.repo.IAblReloadRepo

import dagger.hilt.android.components.ActivityRetainedComponent
/**
 * Hilt module that lets callers inject IAblReloadRepo and receive AblReloadRepoImpl, scoped by the
 * ActivityRetainedComponent.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
interface AblReloadRepoModule {
    @Binds
    fun bindAblReloadRepo(repo: AblReloadRepoImpl): IAblReloadRepo
}
