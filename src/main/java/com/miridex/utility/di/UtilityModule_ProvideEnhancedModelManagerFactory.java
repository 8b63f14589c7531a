/*
 * Provides the EnhancedModelManager through UtilityModule.INSTANCE from the given Context; the
 * class holds no state, and its annotations only record singleton scope and the ApplicationContext
 * qualifier.
 */
package com.miridex.utility.di;

import android.content.Context;

import com.miridex.utility.manager.ml.EnhancedModelManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Preconditions;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class UtilityModule_ProvideEnhancedModelManagerFactory {
    public UtilityModule_ProvideEnhancedModelManagerFactory() {
    }

    public static EnhancedModelManager provideEnhancedModelManager(Context context) {
        // A null result from the module fails here with a NullPointerException instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(UtilityModule.INSTANCE.provideEnhancedModelManager(context));
    }
}
