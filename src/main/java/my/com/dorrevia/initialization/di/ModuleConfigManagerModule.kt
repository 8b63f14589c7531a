package my.com.dorrevia.initialization.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import my.com.dorrevia.initialization.data.repository.ModuleConfigManager
import my.com.dorrevia.initialization.data.source.local.ModuleConfigAssetReader
import my.com.dorrevia.initialization.data.source.local.ModuleConfigDataStore
import my.com.dorrevia.initialization.data.source.remote.ModuleConfigRemoteRepository
import dagger.hilt.components.SingletonComponent

/**
 * ModuleConfigManager相关SingletonComponent构造的依赖注入模块
 */
@Module
@InstallIn(SingletonComponent::class)
object ModuleConfigManagerModule {
    /**
     * One ModuleConfigManager is shared across SingletonComponent. It combines the asset reader, the
     * local DataStore and the remote repository, and each of these must be injectable here or the
     * graph fails to compile.
     */
    @Provides
    @Singleton
    fun provideModuleConfigManager(
        @ApplicationContext context: Context,
        assetReader: ModuleConfigAssetReader,
        dataStore: ModuleConfigDataStore,
        remote: ModuleConfigRemoteRepository,
    ): ModuleConfigManager =
        ModuleConfigManager(
            context,
            assetReader,
            dataStore,
            remote,
        )
}
