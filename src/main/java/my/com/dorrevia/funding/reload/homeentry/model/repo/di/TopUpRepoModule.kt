/*
 * Lets activity-retained consumers ask for the top-up repository interface without depending on
 * the concrete class.
 */
package my.com.dorrevia.funding.reload.homeentry.model.repo.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.reload.homeentry.model.repo.ITopUpRepository
import my.com.dorrevia.funding.reload.homeentry.model.repo.TopUpRepositoryImpl

import dagger.hilt.android.components.ActivityRetainedComponent
/**
 * Hilt module that binds ITopUpRepository to TopUpRepositoryImpl inside the ActivityRetainedComponent.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
@ExcludeFromGeneratedJacocoReport
interface TopUpRepoModule {
    @Binds
    fun bindTopUpRepo(repo: TopUpRepositoryImpl): ITopUpRepository
}
