/*
 * Supplies the EyeDetectionEngine for injection by delegating to FvModule.INSTANCE with the given
 * context and model manager.
 */
package com.miridex.fv.di;

import android.content.Context;

import com.miridex.fv.engine.facedetection.common.EyeDetectionEngine;
import com.miridex.utility.manager.ml.EnhancedModelManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@ScopeMetadata("javax.inject.Singleton")
public final class FvModule_ProvideEyeDetectionEngineFactory {
    public static EyeDetectionEngine create(Context context, EnhancedModelManager enhancedModelManager) {
        // checkNotNullFromProvides throws if the module returns null, so callers never get a null
        // engine.
        return Preconditions.checkNotNullFromProvides(FvModule.INSTANCE.provideEyeDetectionEngine(context, enhancedModelManager));
    }
}
