package com.miridex.utility.di;

import android.content.Context;

import com.miridex.utility.manager.ml.EnhancedModelManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import injection.InstanceProviders;
import injection.Provider2;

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
public final class UtilityModule_ProvideEnhancedModelManagerFactory implements Provider2 {
    public UtilityModule_ProvideEnhancedModelManagerFactory() {
    }

    // Static entry point that builds the manager from the application context through the module
    // singleton.
    public static EnhancedModelManager provideEnhancedModelManager(Context context) {
        // A null from the module fails at this null check instead of reaching the code that
        // injects the manager.
        return InstanceProviders.checkNotNullFromProvides(UtilityModule.INSTANCE.provideEnhancedModelManager(context));
    }
}
