/*
 * Tells Hilt how to build the eye detection engine. It keeps one instance per singleton component,
 * built from the application context and a model manager that Hilt resolves from its own binding.
 */
package com.miridex.fv.di

import android.content.Context
import com.miridex.fv.engine.facedetection.common.EyeDetectionEngine
import com.miridex.utility.manager.ml.EnhancedModelManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Dagger Hilt module for face verification dependencies.
 *
 * Provides EyeDetectionEngine with EnhancedModelManager dependency injection.
 */
@Module
@InstallIn(SingletonComponent::class)
object FvModule {

    @Provides
    @Singleton
    fun provideEyeDetectionEngine(
        @ApplicationContext context: Context,
        modelManager: EnhancedModelManager
    ): EyeDetectionEngine {
        return EyeDetectionEngine(context, modelManager)
    }
}
