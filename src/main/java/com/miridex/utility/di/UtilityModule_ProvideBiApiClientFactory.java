/*
 * Provides the BiApiClient by delegating to UtilityModule.INSTANCE with the given Context; the
 * annotations only record singleton scope and the ApplicationContext qualifier, and the class
 * holds no state.
 */
package com.miridex.utility.di;

import android.content.Context;

import com.miridex.utility.api.BiApiClient;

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
public final class UtilityModule_ProvideBiApiClientFactory {
    public UtilityModule_ProvideBiApiClientFactory() {
    }

    public static BiApiClient provideBiApiClient(Context context) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(UtilityModule.INSTANCE.provideBiApiClient(context));
    }
}
