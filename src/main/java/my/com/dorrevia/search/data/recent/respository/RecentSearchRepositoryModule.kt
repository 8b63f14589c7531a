/*
 * Hilt module in the singleton component that binds IRecentSearchRepository to one shared
 * RecentSearchRepositoryImpl, built with no arguments.
 */
package my.com.dorrevia.search.data.recent.respository

import dagger.hilt.components.SingletonComponent
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RecentSearchRepositoryModule {

    @Singleton
    @Provides
    fun provideRecentSearchRepositoryImpl(): IRecentSearchRepository {
        return RecentSearchRepositoryImpl()
    }
}
