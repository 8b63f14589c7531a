/*
 * Tells Hilt how to build one HomePageDatabase for the whole application from the application
 * Context. It also hands out that database's two banner DAOs to anything that injects them.
 */
package my.com.dorrevia.db

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.db.dynamic.DynamicBannersDao
import my.com.dorrevia.db.dynamic.DynamicBannersStateDao
import my.com.dorrevia.db.dynamic.HomePageDatabase
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
@ExcludeFromGeneratedJacocoReport
@StabilityInferred(parameters = 1)
class DatabaseModule {

    /**
     * Singleton keeps one database for the app's lifetime, and getInstance receives the
     * application Context rather than a shorter-lived one.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context): HomePageDatabase {
        return HomePageDatabase.getInstance(context)
    }

    /**
     * These DAO providers are unscoped, so each injection calls the accessor again on the single
     * database.
     */
    @Provides
    fun provideDynamicBannersDao(appDatabase: HomePageDatabase): DynamicBannersDao {
        return appDatabase.dynamicBannersDao()
    }

    @Provides
    fun provideDynamicBannersStateDao(appDatabase: HomePageDatabase): DynamicBannersStateDao {
        return appDatabase.dynamicBannersStateDao()
    }
}
