/*
 * Lets code that Hilt does not inject fetch these bindings directly from the singleton component
 * by calling the accessor methods.
 */
package com.miridex.fv.di

import com.miridex.fv.engine.facedetection.common.EyeDetectionEngine
import com.miridex.utility.api.BiApiClient
import com.miridex.utility.manager.ml.EnhancedModelManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Entry point for accessing engines from non-Hilt components
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface FvEntryPoint {
    fun getBiApiClient(): BiApiClient
    fun getEnhancedModelManager(): EnhancedModelManager
    fun getEyeDetectionEngine(): EyeDetectionEngine
}
