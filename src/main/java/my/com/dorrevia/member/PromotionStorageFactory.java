package my.com.dorrevia.member;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Preconditions;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PromotionStorageFactory {
    /**
     * Returns the module's storage after passing it through Preconditions.checkNotNullFromProvides.
     * Singleton scope is declared in the metadata.
     */
    public static IPromotionStorage providePromotionStorage(PromotionStorageModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providePromotionsStorage());
    }
}
