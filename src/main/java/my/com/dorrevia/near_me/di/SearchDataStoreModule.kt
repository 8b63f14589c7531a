package my.com.dorrevia.near_me.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.near_me.ui.screen_search.data.source.local.RecentSearchDataStore
import my.com.dorrevia.near_me.ui.screen_search.data.source.local.VoucherDataStore
import javax.inject.Singleton

/**
 * Hilt module for providing Search related dependencies.
 * This module is installed in the SingletonComponent, so all dependencies
 * are singletons scoped to the application lifecycle.
 */
@Module
@InstallIn(SingletonComponent::class)
object SearchDataStoreModule {

    /**
     * The application context outlives any Activity, so the singleton store holds no screen
     * reference. One instance per app means a single store object for the recent-search data.
     */
    @Provides
    @Singleton
    fun provideRecentSearchDataStore(
        @ApplicationContext context: Context
    ): RecentSearchDataStore = RecentSearchDataStore(context)

    /**
     * Same scoping as the recent-search store: one VoucherDataStore built on the application
     * context.
     */
    @Provides
    @Singleton
    fun provideVoucherDataStore(
        @ApplicationContext context: Context
    ): VoucherDataStore = VoucherDataStore(context)
}
