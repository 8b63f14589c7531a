package my.com.dorrevia.transportation.paydirect.di

import dagger.hilt.components.SingletonComponent
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn

import javax.inject.Singleton

import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.transportation.paydirect.IPayDirectNavigator
import my.com.dorrevia.transportation.paydirect.PayDirectNavigator

/**
 * Dagger-Hilt module provides the real implementation of the PayDirect navigator
 */
@ExcludeFromGeneratedJacocoReport
@Module
@InstallIn(SingletonComponent::class)
internal abstract class PayDirectNavigatorModule {
    /**
     * Binds the interface to PayDirectNavigator as one shared instance for the whole SingletonComponent,
     * so every injection point gets the same navigator.
     */
    @Singleton
    @Binds
    abstract fun payDirectNavigator(navigator: PayDirectNavigator): IPayDirectNavigator
}
