package my.com.dorrevia.initialization.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import my.com.dorrevia.initialization.data.repository.LocationInfoManager
import my.com.dorrevia.initialization.data.source.local.LocationInfoDataStore
import my.com.dorrevia.initialization.data.source.local.ModuleConfigDataStore
import dagger.hilt.components.SingletonComponent

/**
 * LocationInfo相关SingletonComponent构造的依赖注入模块
 */
@Module
@InstallIn(SingletonComponent::class)
object LocationInfoModule {
    /**
     * One LocationInfoManager is shared across SingletonComponent. It reads both the location store and
     * the module config store, and both must also be bound in this component.
     */
    @Provides
    @Singleton
    fun provideLocationInfoManager(
        @ApplicationContext context: Context,
        locationInfoDataStore: LocationInfoDataStore,
        moduleConfigDataStore: ModuleConfigDataStore,
    ): LocationInfoManager =
        LocationInfoManager(
            context,
            locationInfoDataStore,
            moduleConfigDataStore,
        )
}
