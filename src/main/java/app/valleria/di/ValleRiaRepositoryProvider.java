/*
 * Supplies the singleton-scoped IValleRiaRepository by asking ValleRiaModule for it and rejecting
 * a null result.
 */
package app.valleria.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.merchant.valleria.di.ValleRiaModule;
import my.com.dorrevia.merchant.valleria.source.IValleRiaRepository;

import dagger.internal.Preconditions;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ValleRiaRepositoryProvider {

    /**
     * checkNotNullFromProvides throws if provideIShopRepository returns null, so callers never
     * receive null.
     */
    public static IValleRiaRepository provideValleRiaRepository(
            ValleRiaModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideIShopRepository());
    }

}
