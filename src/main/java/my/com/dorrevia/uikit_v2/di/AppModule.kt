package my.com.dorrevia.uikit_v2.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Declares no bindings; it only registers a Hilt module on SingletonComponent.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule
