package app.valleria.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import my.com.dorrevia.merchant.valleria.di.ValleRiaModule;
import my.com.dorrevia.merchant.valleria.source.IValleRiaRepository;

import inject.InstanceProviders;
import inject.Provider2;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ValleRiaRepositoryProvider implements Provider2 {

    /**
     * The module supplies the repository, and a null result is rejected by checkNotNull instead of
     * being injected.
     */
    public static IValleRiaRepository provideValleRiaRepository(
            ValleRiaModule module) {
        return InstanceProviders.checkNotNull(module.provideIShopRepository());
    }

}
