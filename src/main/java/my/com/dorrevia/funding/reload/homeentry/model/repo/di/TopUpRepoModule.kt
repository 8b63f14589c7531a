package my.com.dorrevia.funding.reload.homeentry.model.repo.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.reload.homeentry.model.repo.ITopUpRepository
import my.com.dorrevia.funding.reload.homeentry.model.repo.TopUpRepositoryImpl

import dagger.hilt.android.components.ActivityRetainedComponent as b_2
/**
 * Hilt module that binds ITopUpRepository to TopUpRepositoryImpl inside the b_2 component.
 */
@Module
@InstallIn(b_2::class)
@ExcludeFromGeneratedJacocoReport
interface TopUpRepoModule {
    @Binds
    fun bindTopUpRepo(repo: TopUpRepositoryImpl): ITopUpRepository
}
