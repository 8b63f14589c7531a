/*
 * Gives AbsDbFactory the file name, database class and builder options it needs to build
 * MerchantDiscoveryDatabase.
 */
package my.com.dorrevia.merchant.near_me.review.data.source.local

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.RoomDatabase
import my.com.dorrevia.db.AbsDbFactory

@StabilityInferred(parameters = 0)
class MerchantDiscoveryDbFactory : AbsDbFactory<MerchantDiscoveryDatabase>() {
    override fun getDbName(): String {
        return "merchant_discovery.db"
    }

    override fun getDbClass(): Class<MerchantDiscoveryDatabase> {
        return MerchantDiscoveryDatabase::class.java
    }

    override fun configDb(build: RoomDatabase.Builder<MerchantDiscoveryDatabase>): RoomDatabase.Builder<MerchantDiscoveryDatabase> {
        // When no migration covers a version change, Room drops and recreates every table, losing
        // cached rows; queries may also run on the main thread.
        return build.fallbackToDestructiveMigration().allowMainThreadQueries()
    }
}
