package my.com.dorrevia.funding.reload.homeentry.model.repo.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.reload.homeentry.model.repo.AblReloadRepoImpl
import my.com.dorrevia.funding.reload.homeentry.model.repo.IAblReloadRepo

import dagger.hilt.android.components.ActivityRetainedComponent as b_2
/**
 * Hilt module that lets callers inject IAblReloadRepo and receive AblReloadRepoImpl, scoped by the
 * b_2 component.
 */
@Module
@InstallIn(b_2::class)
@ExcludeFromGeneratedJacocoReport
interface AblReloadRepoModule {
    @Binds
    fun bindAblReloadRepo(repo: AblReloadRepoImpl): IAblReloadRepo
}
