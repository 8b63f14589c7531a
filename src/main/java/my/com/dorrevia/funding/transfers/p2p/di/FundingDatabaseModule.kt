/*
 * Hilt module in the singleton component that supplies the transfer database and its
 * recent-transfer DAO. The database is built once from the application context through
 * TransferDatabase.getDatabase. The DAO provider is unscoped, so each injection calls
 * recentTransferDao() on that single database.
 */
package my.com.dorrevia.funding.transfers.p2p.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.funding.transfers.p2p.db.RecentTransferDao
import my.com.dorrevia.funding.transfers.p2p.db.TransferDatabase
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
@ExcludeFromGeneratedJacocoReport
object FundingDatabaseModule{

    @Provides
    @Singleton
    fun provideFundingDatabase(@ApplicationContext context: Context): TransferDatabase {
        return TransferDatabase.getDatabase(context)
    }

    @Provides
    fun provideRecentTransferDao(database: TransferDatabase): RecentTransferDao {
        return database.recentTransferDao()
    }
}
