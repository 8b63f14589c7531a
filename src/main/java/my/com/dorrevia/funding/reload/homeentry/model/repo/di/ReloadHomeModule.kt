/*
 * Hilt module, installed in ActivityRetainedComponent, that answers requests for
 * IReloadHomeRepository with ReloadHomeRepositoryImpl.
 */
package my.com.dorrevia.funding.reload.homeentry.model.repo.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.reload.homeentry.model.repo.IReloadHomeRepository
import my.com.dorrevia.funding.reload.homeentry.model.repo.ReloadHomeRepositoryImpl

import dagger.hilt.android.components.ActivityRetainedComponent
@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
interface ReloadHomeModule {
    @Binds
    fun bindReloadHomeRepo(repo:ReloadHomeRepositoryImpl):IReloadHomeRepository
}
