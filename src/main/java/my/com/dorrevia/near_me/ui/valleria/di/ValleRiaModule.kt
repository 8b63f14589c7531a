/*
 * Hilt module in the singleton component that provides IValleRiaRepository by constructing
 * ValleRiaRepositoryImpl directly, and is excluded from the Jacoco report.
 */
package my.com.dorrevia.near_me.ui.valleria.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn

import javax.inject.Singleton

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.near_me.ui.valleria.source.IValleRiaRepository
import my.com.dorrevia.near_me.ui.valleria.source.ValleRiaRepositoryImpl

import dagger.hilt.components.SingletonComponent

@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
class ValleRiaModule {

    @Singleton
    @Provides
    fun provideIShopRepository(): IValleRiaRepository = ValleRiaRepositoryImpl()
}
