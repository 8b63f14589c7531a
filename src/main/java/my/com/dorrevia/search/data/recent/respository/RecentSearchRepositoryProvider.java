/*
 * Dagger provider for the singleton-scoped IRecentSearchRepository. get() forwards to the static
 * provideRecentSearchRepository(), which takes the implementation from
 * RecentSearchRepositoryModule's INSTANCE.
 */
package my.com.dorrevia.search.data.recent.respository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RecentSearchRepositoryProvider implements Provider<IRecentSearchRepository> {
    @Override
    public IRecentSearchRepository get() {
        return provideRecentSearchRepository();
    }

    /**
     * Delegates to RecentSearchRepositoryModule, and the result passes through Preconditions.d before being
     * returned.
     */
    public static IRecentSearchRepository provideRecentSearchRepository() {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers never receive a null repository.
        return Preconditions.checkNotNullFromProvides(RecentSearchRepositoryModule.INSTANCE.provideRecentSearchRepositoryImpl());
    }
}
