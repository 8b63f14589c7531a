/*
 * Supplies the Room database class, file name and builder settings for the merchant discovery
 * database to the shared factory base, which presumably builds the instance.
 */
package my.com.dorrevia.near_me.ui.review.data.source.local

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.RoomDatabase
import my.com.dorrevia.db.AbsDbFactory

@StabilityInferred(parameters = 0)
class MerchantDiscoveryDbFactory : AbsDbFactory<MerchantDiscoveryDatabase>() {

    override fun getDbClass(): Class<MerchantDiscoveryDatabase> = MerchantDiscoveryDatabase::class.java

    override fun getDbName(): String = "merchant_discovery.db"

    override fun configDb(build: RoomDatabase.Builder<MerchantDiscoveryDatabase>): RoomDatabase.Builder<MerchantDiscoveryDatabase> {
        // Destructive fallback drops and recreates tables when no migration matches the schema
        // version, and main-thread queries are allowed.
        return build.fallbackToDestructiveMigration().allowMainThreadQueries()
    }
}
