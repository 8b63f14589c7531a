package my.com.dorrevia.initialization.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import my.com.dorrevia.initialization.data.source.local.ModuleConfigDataStore
import dagger.hilt.components.SingletonComponent

/**
 * DataStore构造的依赖注入模块
 */
@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {
    /**
     * A single ModuleConfigDataStore is created per SingletonComponent from the application Context. A
     * shorter-lived Context would be held too long.
     */
    @Provides
    @Singleton
    fun provideModuleConfigDataStore(
        @ApplicationContext context: Context,
    ): ModuleConfigDataStore = ModuleConfigDataStore(context)
}
