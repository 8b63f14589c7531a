/*
 * Declares the Room database holding the recent_transfers table and hands out one lazily created
 * instance shared by all callers.
 */
package my.com.dorrevia.funding.transfers.p2p.db

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import my.com.dorrevia.funding.transfers.p2p.db.entity.RecentTransferEntity

@Database(
    entities = [RecentTransferEntity::class],
    version = TRANSFER_DATABASE_VERSION,
    exportSchema = false
)
abstract class TransferDatabase : RoomDatabase() {
    
    abstract fun recentTransferDao(): RecentTransferDao
    
    companion object {
        @Volatile
        private var INSTANCE: TransferDatabase? = null
        
        fun getDatabase(context: Context): TransferDatabase {
            // The check outside the lock skips locking once an instance exists. The check inside
            // stops two racing threads from each building a database.
            return INSTANCE ?: synchronized(this) {
                val database = INSTANCE ?: TransferDatabaseFactory().init(context) as TransferDatabase
                INSTANCE = database
                database
            }
        }
    }
}
