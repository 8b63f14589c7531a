package my.com.dorrevia.member;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.InstanceProviders;
import di.Provider2;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PromotionStorageFactory implements Provider2 {
    /**
     * Returns the module's storage after passing it through InstanceProviders.checkNotNull.
     * Singleton scope is declared in the metadata.
     */
    public static IPromotionStorage providePromotionStorage(PromotionStorageModule instance) {
        return InstanceProviders.checkNotNull(instance.providePromotionsStorage());
    }
}
