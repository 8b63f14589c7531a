/*
 * Hilt module that builds the single AppSecurityManager injected across the app and returned by
 * AppSecurityManagerAccessor.
 */
package my.com.dorrevia.common.security

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn

import javax.inject.Singleton

import my.com.dorrevia.common.security.shielding.AppSecurityManager
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

import dagger.hilt.components.SingletonComponent

/**
 * Installed in SingletonComponent, so the binding lives as long as the application.
 */
@Module
@ExcludeFromGeneratedJacocoReport
@InstallIn(SingletonComponent::class)
object SecurityModule {

    /**
     * Singleton in SingletonComponent: every injection and entry-point lookup shares one
     * AppSecurityManager.
     */
    @Provides
    @Singleton
    fun provideAppSecurityManager(): AppSecurityManager = AppSecurityManager()
}
