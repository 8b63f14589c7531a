/*
 * Hilt bindings that supply one shared BiApiClient and one EnhancedModelManager for the singleton
 * component, each built from the application context.
 */
package com.miridex.utility.di

import android.content.Context
import com.miridex.utility.api.BiApiClient
import com.miridex.utility.manager.ml.EnhancedModelManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object UtilityModule {
    @Provides
    @Singleton
    fun provideBiApiClient(@ApplicationContext context: Context): BiApiClient {
        return BiApiClient(context)
    }

    @Provides
    @Singleton
    fun provideEnhancedModelManager(@ApplicationContext context: Context): EnhancedModelManager {
        return EnhancedModelManager(context)
    }
}
