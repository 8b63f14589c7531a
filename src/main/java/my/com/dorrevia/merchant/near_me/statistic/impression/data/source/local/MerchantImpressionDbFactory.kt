/*
 * Supplies the database class, file name and builder options for MerchantImpressionDatabase.
 */
package my.com.dorrevia.merchant.near_me.statistic.impression.data.source.local

import androidx.room.RoomDatabase
import my.com.dorrevia.db.AbsDbFactory

internal class MerchantImpressionDbFactory : AbsDbFactory<MerchantImpressionDatabase>() {
    override fun getDbClass(): Class<MerchantImpressionDatabase> {
        return MerchantImpressionDatabase::class.java
    }

    override fun getDbName(): String {
        return "merchant_review_impression.db"
    }

    override fun configDb(build: RoomDatabase.Builder<MerchantImpressionDatabase>): RoomDatabase.Builder<MerchantImpressionDatabase> {
        // A version change without a migration drops and recreates the table, losing stored
        // impressions; Room also permits main-thread queries.
        return build.fallbackToDestructiveMigration().allowMainThreadQueries()
    }
}
