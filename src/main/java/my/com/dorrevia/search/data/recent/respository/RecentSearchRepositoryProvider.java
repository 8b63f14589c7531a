package my.com.dorrevia.search.data.recent.respository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import w3.c_2;
import w3.d_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RecentSearchRepositoryProvider implements d_2 {
    /**
     * Delegates to RecentSearchRepositoryModule, and the result passes through c_2.d before being
     * returned.
     */
    public static IRecentSearchRepository provideRecentSearchRepository() {
        return c_2.d(RecentSearchRepositoryModule.INSTANCE.provideRecentSearchRepositoryImpl());
    }
}
